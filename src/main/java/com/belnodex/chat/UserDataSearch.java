/*
 * Carries one search entry: three strings, a long time value and a spare int and string, each with
 * a getter and setter. The no-arg constructor leaves the strings null and the numbers 0.
 */
package com.belnodex.chat;

public class UserDataSearch {

    String _numsearch;
    String _namsearch;
	String _addsearch;
	long _timesearch;
	int _anynsearch;
	String _anytsearch;

	public UserDataSearch(){

    }
    // constructor
    public UserDataSearch(String numsearch, String namsearch, String addsearch, long timesearch, int anynsearch,
			String anytsearch){
        this._numsearch=numsearch;
        this._namsearch=namsearch;
		this._addsearch=addsearch;
		this._timesearch=timesearch;
		this._anynsearch=anynsearch;
		this._anytsearch=anytsearch;
    }
    
    public String getNUMSERCH(){
        return this._numsearch;
    }
     
    public void setNUMSERCH(String numsearch){
        this._numsearch=numsearch;
    }

	public String getNAMSERCH(){
		return this._namsearch;
	}
	public void setNAMSERCH(String namsearch){
		this._namsearch=namsearch;
	}
	 
	public String getADDSERCH(){
		return this._addsearch;
	}
	 
	public void setADDSERCH(String addsearch){
		this._addsearch=addsearch;
	}

	/**
	 * Although the accessors say DATE, they read and write the long _timesearch.
	 */
	public long getDATESEARCH(){
		return this._timesearch;
	}

	public void setDATESEARCH(long timesearch){
		this._timesearch=timesearch;
	}

	public int getANYNSEARCH(){
		return this._anynsearch;
	}

	public void setANYNSEARCH(int anynsearch){
		this._anynsearch=anynsearch;
	}
	public String getANYTSEARCH(){
		return this._anytsearch;
	}
	 
	public void setANYTSEARCH(String anytsearch){
		this._anytsearch=anytsearch;
	}

	@Override
	public String toString() {
		return "UserInfo [numsearch=" + _numsearch + "]";
	}
}
