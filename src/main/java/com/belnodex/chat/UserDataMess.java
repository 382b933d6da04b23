/*
 * Holds the values of one message record as a mutable object, with a getter and setter for each
 * field. The fields are package-private, so code in this package can read or write them without
 * the accessors. Several accessor names differ from their fields: getDTMESS reads _datmess,
 * getTETMESS reads _titmess and getANYSTRMESS1 reads _anystrmess.
 */
package com.belnodex.chat;

public class UserDataMess {

    int _nomess;
    int _tymess;
	int _frmess;
	String _datmess;
	String _titmess;
	String _datamess;
	String _urlamess;
	int _statmess;
	int _annmess;
	String _antmess;
	String _datmess2;
	String _anystrmess;

	/**
	 * Leaves every int field at 0 and every String field null until the setters fill them.
	 */
	public UserDataMess(){

    }
    // constructor
    public UserDataMess(int nomess, int tymess, int frmess, String datmess, String titmess,
			String datamess,String urlamess, int statmess, int annmess, String antmess,String datmess2,String anystrmess){
        this._nomess=nomess;
        this._tymess=tymess;
		this._frmess=frmess;
		this._datmess=datmess;
		this._titmess=titmess;
		this._datamess=datamess;
		this._urlamess=urlamess;
		this._statmess=statmess;
		this._annmess=annmess;
		this._antmess=antmess;
		this._datmess2=datmess2;
		this._anystrmess=anystrmess;
    }
    
    public int getNOMESS(){
        return this._nomess;
    }
     
    public void setNOMESS(int nomess){
        this._nomess=nomess;
    }

	public int getTYMESS(){
		return this._tymess;
	}
	public void setTYMESS(int tymess){
		this._tymess=tymess;
	}
	 
	public int getFRMESS(){
		return this._frmess;
	}
	 
	public void setFRMESS(int frmess){
		this._frmess=frmess;
	}

	public String getDTMESS(){
		return this._datmess;
	}

	public void setDTMESS(String datmess){
		this._datmess=datmess;
	}

	public String getTETMESS(){
		return this._titmess;
	}

	public void setTETMESS(String titmess){
		this._titmess=titmess;
	}
	public String getDATAMESS(){
		return this._datamess;
	}

	public void setDATAMESS(String datamess){
		this._datamess=datamess;
	}
	public String getURLMESS(){
		return this._urlamess;
	}

	public void setURLMESS(String urlamess){
		this._urlamess=urlamess;
	}
	public int getSTATMESS(){
		return this._statmess;
	}
	 
	public void setSTATMESS(int statmess){
		this._statmess=statmess;
	}


	public int getANNMESS(){
		return this._annmess;
	}

	public void setANNMESS(int annmess){
		this._annmess=annmess;
	}
	public String getANTMESS(){
		return this._antmess;
	}
	 
	public void setANTMESS(String antmess){
		this._antmess=antmess;
	}
	public String getDTMESS2(){
		return this._datmess2;
	}
	 
	public void setDTMESS2(String datmess2){
		this._datmess2=datmess2;
	}
	public String getANYSTRMESS1(){
		return this._anystrmess;
	}
	 
	public void setANYSTRMESS1(String anystrmess){
		this._anystrmess=anystrmess;
	}

	/**
	 * Only _frmess is printed, so two messages that differ in every other field print the same
	 * text.
	 */
	@Override
	public String toString() {
		return "UserInfo [frmess=" + _frmess + "]";
	}
}
