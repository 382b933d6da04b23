/*
 * Holds the values of one user record in sixteen package-private fields, set all at once through
 * the long constructor or one by one through the setters. Three fields (_expdate, _imgdate,
 * _statdate) are long values, and the remaining numbers are ints. Accessor names mostly follow the
 * field names, except getMUCHEXP and setMUCHEXP, which work on _muchcont.
 */
package com.belnodex.chat;

public class UserDataUs {

    String _nauser;
    String _nuuser;
	String _coduser;
	String _emiuser;
	String _imeiuser;
	int _okexp;
	int _muchcont;
	long _expdate;
	int _okch1;
	int _okch2;
	long _imgdate;
	String _statuser;
	long _statdate;
	int _anyint1;
	String _anyst1;
	String _anyst11;

	/**
	 * Leaves every String null and every number 0, so callers must set the fields they later read.
	 */
	public UserDataUs(){

    }
    // constructor
    public UserDataUs(String nauser, String nuuser, String coduser, String emiuser, String imeiuser,
			int okexp,int muchcont, long expdate, int okch1,int okch2, long imgdate, String statuser, long statdate, int anyint1, String anyst1,String anyst11){
        this._nauser=nauser;
        this._nuuser=nuuser;
		this._coduser=coduser;
		this._emiuser=emiuser;
		this._imeiuser=imeiuser;
		this._okexp=okexp;
		this._muchcont=muchcont;
		this._expdate=expdate;
		this._okch1=okch1;
		this._okch2=okch2;
		this._imgdate=imgdate;
		this._statuser=statuser;
		this._statdate=statdate;
		this._anyint1=anyint1;
		this._anyst1=anyst1;
		this._anyst11=anyst11;
    }
    
    public String getNAUSER(){
        return this._nauser;
    }
     
    public void setNAUSER(String nauser){
        this._nauser=nauser;
    }

	public String getNUUSER(){
		return this._nuuser;
	}
	public void setNUUSER(String nuuser){
		this._nuuser=nuuser;
	}
	 
	public String getCODUSER(){
		return this._coduser;
	}
	 
	public void setCODUSER(String coduser){
		this._coduser=coduser;
	}

	public String getEMIUSER(){
		return this._emiuser;
	}

	public void setEMIUSER(String emiuser){
		this._emiuser=emiuser;
	}

	public String getIMEIUSER(){
		return this._imeiuser;
	}

	public void setIMEIUSER(String imeiuser){
		this._imeiuser=imeiuser;
	}
	public int getOKEXP(){
		return this._okexp;
	}

	public void setOKEXP(int okexp){
		this._okexp=okexp;
	}
	/**
	 * Reads _muchcont, not an expiry value, despite the name.
	 */
	public int getMUCHEXP(){
		return this._muchcont;
	}
	 
	public void setMUCHEXP(int muchcont){
		this._muchcont=muchcont;
	}


	/**
	 * The long fields hold any 64-bit value; no range is checked here.
	 */
	public long getEXPDATE(){
		return this._expdate;
	}

	public void setEXPDATE(long expdate){
		this._expdate=expdate;
	}
	public int getOKCH1(){
		return this._okch1;
	}
	 
	public void setOKCH1(int okch1){
		this._okch1=okch1;
	}
	public int getOKCH2(){
		return this._okch2;
	}
	 
	public void setOKCH2(int okch2){
		this._okch2=okch2;
	}
	public long getIMGDATE(){
		return this._imgdate;
	}
	 
	public void setIMGDATE(long imgdate){
		this._imgdate=imgdate;
	}
	public String getSTATUSER(){
		return this._statuser;
	}
	 
	public void setSTATUSER(String statuser){
		this._statuser=statuser;
	}
	public long getSTATDATE(){
		return this._statdate;
	}
	 
	public void setSTATDATE(long statdate){
		this._statdate=statdate;
	}

	public int getANYINT1(){
		return this._anyint1;
	}
	 
	public void setANYINT1(int anyint1){
		this._anyint1=anyint1;
	}
	public String getANYST1(){
		return this._anyst1;
	}
	 
	public void setANYST1(String anyst1){
		this._anyst1=anyst1;
	}
	public String getANYST11(){
		return this._anyst11;
	}
	 
	public void setANYST11(String anyst11){
		this._anyst11=anyst11;
	}

	@Override
	public String toString() {
		return "UserInfo [nauser=" + _nauser + "]";
	}
}
