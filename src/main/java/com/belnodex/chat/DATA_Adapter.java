/*
 * Keeps the chat app's local SQLite data in four tables: one user profile (TUSER), looked-up
 * contacts (TSEARCH), messages (TMESS), and TUSERS, which this class only creates and drops. All
 * members are static and share one DataBaseHelper, so init must run before any other call, and
 * every other method reaches the database through open(). Writers fill ContentValues and call
 * insert, update or delete, while readers run raw SELECTs and copy each cursor row into
 * UserDataUs, UserDataMess or UserDataSearch by column position. Text placed inside a quoted SQL
 * literal passes through sqlEscapeString first, and every write method catches and logs its
 * failures instead of throwing.
 */
package com.belnodex.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DATA_Adapter {
	
/**
 * Protected, and every member is static, so no instance is needed to use the adapter.
 */
protected DATA_Adapter() {
   }

 /**
  * Builds the helper only on the first call; later calls keep the helper made from the first
  * context and ignore the new one.
  */
 public static void init(Context context) {
  if (DBHelper == null) {
   if(DEBUG)
	   Log.i(LOG_TAG, context.toString());
   DBHelper = new DataBaseHelper(context);
  }
 }

 /**
  * getWritableDatabase creates the file or runs onCreate or onUpgrade on first use; if init has
  * not run, DBHelper is still null and this throws NullPointerException.
  */
 private static synchronized SQLiteDatabase open() throws SQLException {
  return DBHelper.getWritableDatabase();
 }
 
 /**
  * Counts TUSER rows by fetching all of them; 0 means addUserNewData has not stored a profile yet.
  */
 public static int validateUser() {

	  String countQuery = "SELECT  * FROM " + TUSER_TABLE;
	  SQLiteDatabase db1 = open();
      Cursor cursor1 = db1.rawQuery(countQuery, null);
	  int count = cursor1.getCount();
	  cursor1.close();
	  return count;
	  };
	  
    /**
     * Cursor indices follow the column order in TUSER_CREATE, so changing that order breaks this
     * mapping.
     */
    public static List<UserDataUs> getAllDataUser() {     
      List<UserDataUs> contactList = new ArrayList<UserDataUs>();
      String selectQuery = "SELECT  * FROM " + TUSER_TABLE;

      SQLiteDatabase db = open();
      Cursor cursor = db.rawQuery(selectQuery, null);
      if (cursor.moveToFirst()) {
          do {
              UserDataUs data = new UserDataUs();
              data.setNAUSER(cursor.getString(0));
              data.setNUUSER(cursor.getString(1));
              data.setCODUSER(cursor.getString(2));
              data.setEMIUSER(cursor.getString(3));
              data.setIMEIUSER(cursor.getString(4));
              // Numeric columns are read as text and parsed, so a NULL or non-numeric value throws
              // NumberFormatException; addUserNewData writes every column parsed here.
              data.setOKEXP(Integer.parseInt(cursor.getString(5)));
              data.setMUCHEXP(Integer.parseInt(cursor.getString(6)));
              data.setEXPDATE(Long.parseLong(cursor.getString(7)));
              data.setOKCH1(Integer.parseInt(cursor.getString(8)));
              data.setOKCH2(Integer.parseInt(cursor.getString(9)));
              
              // Index 10 is the LOGOUSER blob, which this method does not read.
              data.setIMGDATE(Long.parseLong(cursor.getString(11)));
              // addUserNewData writes no STATUSER, so a row stored only through it comes back null
              // here.
              data.setSTATUSER(cursor.getString(12)); 
              data.setSTATDATE(Long.parseLong(cursor.getString(13)));
              
              // ANYN1 starts at 0 on insert and is changed by editUserData and editUserData6.
              data.setANYINT1(Integer.parseInt(cursor.getString(14)));

              data.setANYST1(cursor.getString(15));
              data.setANYST11(cursor.getString(16));
             
              contactList.add(data);
          } while (cursor.moveToNext());
      }
     
      cursor.close();
      // Closes the shared connection; the next open() gets a fresh one because getWritableDatabase
      // reopens a closed database.
      db.close();
      return contactList;
  }
    
    /**
     * Numbers become digit strings, for example OKEXP 5 becomes "5", which contain no quotes and
     * so pass sqlEscapeString unchanged; text fields go through sqlValue, which turns null into
     * "". A new row is appended even when one already exists.
     */
    public static void addUserNewData(UserDataUs uData) {
     try
     {
    	   SQLiteDatabase db = open();

    	   String expok = sqlEscapeString(Integer.toString(uData.getOKEXP()));
    	   String expcont = sqlEscapeString(Integer.toString(uData.getMUCHEXP()));
    	   String expdate = sqlEscapeString(Long.toString(uData.getEXPDATE()));
    	   String inch1 = sqlEscapeString(Integer.toString(uData.getOKCH1()));
    	   String inch2 = sqlEscapeString(Integer.toString(uData.getOKCH2()));
    	   String emailmy = sqlValue(uData.getEMIUSER());
    	   String imeimy = sqlValue(uData.getIMEIUSER());
    	   String logodate = sqlEscapeString(Long.toString(uData.getIMGDATE()));
    	   String statdate = sqlEscapeString(Long.toString(uData.getSTATDATE()));
    	  	      
	   ContentValues cVal = new ContentValues();
       cVal.put(KEY_NAUSER, sqlValue(uData.getNAUSER()));
       cVal.put(KEY_NUMUSER, sqlValue(uData.getNUUSER()));
       cVal.put(KEY_CODNUM, sqlValue(uData.getCODUSER()));

       cVal.put(KEY_EXPCONT, expok);
       cVal.put(KEY_HOWCONT, expcont);
       cVal.put(KEY_EXPDATE, expdate);
       cVal.put(KEY_EMAILUSER, emailmy);
       cVal.put(KEY_IMEIUSER, imeimy);
       cVal.put(KEY_INCHAT1, inch1);
       cVal.put(KEY_INCHAT2, inch2);
       
       cVal.put(KEY_LOGODATE, logodate);
       cVal.put(KEY_STATDATE, statdate);
       // ANYN1 is always 0 here, whatever the object holds.
       cVal.put(KEY_ANYN1, 0);
       cVal.put(KEY_ANYT1, sqlValue(uData.getANYST1()));
       cVal.put(KEY_ANYT11, sqlValue(uData.getANYST11()));

       
       // insert reports a constraint failure by returning -1 rather than throwing, so only other
       // errors reach the catch below.
       db.insert(TUSER_TABLE, null, cVal);
     }
     catch(Throwable t) {
             Log.i("Database", "Exception caught: " + t.getMessage(), t);
     }
}
    
    /**
     * With no WHERE clause every TUSER row gets these values; LUCKSER goes to ANYN1. Numeric text
     * put into the integer columns is stored as an integer by SQLite's column affinity.
     */
    public static void editUserData(String OKEXPP,String MUCHEXPP,String EXPDATEE,String LUCKSER){
        try {
        	SQLiteDatabase db = open();

        	String okkexpp = sqlEscapeString(OKEXPP);
        	String muchexp = sqlEscapeString(MUCHEXPP);
        	String dateexp = sqlEscapeString(EXPDATEE);
      	    String luckserver = sqlEscapeString(LUCKSER);
        	
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_EXPCONT, okkexpp);
        	cVal.put(KEY_HOWCONT, muchexp);
        	cVal.put(KEY_EXPDATE, dateexp);
            cVal.put(KEY_ANYN1, luckserver);
       
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Name, email and IMEI go through sqlValue and okch1 through sqlEscapeString, so a null in any
     * of them is written as "". Every TUSER row is updated.
     */
    public static void editUserData2(String namch,String mailme,String imeime,String okch1){
        try {
        	SQLiteDatabase db = open();

        	String namchh = sqlValue(namch);
        	String mailmee = sqlValue(mailme);
        	String imeimee = sqlValue(imeime);
        	String okch11 = sqlEscapeString(okch1);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_NAUSER, namchh);
        	cVal.put(KEY_EMAILUSER, mailmee);
        	cVal.put(KEY_IMEIUSER, imeimee);
        	cVal.put(KEY_INCHAT1, okch11);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Replaces only NAUSER, on every TUSER row.
     */
    public static void editUserData3(String namch){
        try {
        	SQLiteDatabase db = open();

        	String namchh = sqlValue(namch);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_NAUSER, namchh);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Writes ANYT1, which getAllDataUser returns as ANYST1.
     */
    public static void editUserData4(String timeup){
        try {
        	SQLiteDatabase db = open();

        	String timeupdate = sqlEscapeString(timeup);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_ANYT1, timeupdate);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Writes ANYT11, which getAllDataUser returns as ANYST11.
     */
    public static void editUserData5(String idmessend){
        try {
        	SQLiteDatabase db = open();

        	String idmessendd = sqlEscapeString(idmessend);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_ANYT11, idmessendd);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Writes only ANYN1, the same column editUserData fills from its fourth argument.
     */
    public static void editUserData6(String luckser){
        try {
        	SQLiteDatabase db = open();

        	String luckserv = sqlEscapeString(luckser);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_ANYN1, luckserv);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
    
    /**
     * Writes only INCHAT1, the same column editUserData2 fills from okch1.
     */
    public static void editUserData7(String okch1){
        try {
        	SQLiteDatabase db = open();

        	String okch11 = sqlEscapeString(okch1);
        	
        	ContentValues cVal = new ContentValues();
        	
        	cVal.put(KEY_INCHAT1, okch11);
            
        	db.update(TUSER_TABLE, cVal, null, null);
        }
        catch(Throwable t) {
        	Log.i("Database", "Exception caught: " + t.getMessage(), t);
        }
   }
   
    
    
    /**
     * The getter-to-column mapping differs from the names (TYMESS to MESSCH, URLMESS to IDSENDER,
     * TETMESS to NAMSENDER, ANNMESS to MESSTYPE, ANTMESS to MESSURL, DTMESS to MESSTIMESS, DTMESS2
     * to MESSTIMESR); the readers use the same mapping, so fields round-trip. IDMESS is
     * autoincrement and left for SQLite to assign.
     */
    public static void addNewMessCh1(UserDataMess uData) {
     try
     {
         String dat1,dat2,dat3,dat4,dat5,dat6,dat7,dat8; 
         
         String dat9, dat10,dat11;
         
          SQLiteDatabase db = open();
    	  dat1 = sqlEscapeString(Integer.toString(uData.getNOMESS()));

          dat2 = sqlEscapeString(Integer.toString(uData.getTYMESS()));
    	  dat3 = sqlEscapeString(Integer.toString(uData.getFRMESS()));
    	  dat4 = sqlValue(uData.getDTMESS());
    	  dat5 = sqlValue(uData.getTETMESS());
    	  dat6 = sqlValue(uData.getDATAMESS());
    	  dat7 = sqlValue(uData.getURLMESS());
    	  // Every new message starts with MESSFOV "0"; editMessCh22 changes it, and
    	  // getAllDataMess3 and validateMess4 filter on it.
    	  dat8 = sqlEscapeString("0");
    	  
    	  dat9 = sqlEscapeString(Integer.toString(uData.getSTATMESS()));
    	  dat10 = sqlValue(uData.getDTMESS2());
    	  
    	  dat11 = sqlEscapeString(Integer.toString(uData.getANNMESS()));
    	 
    	 String dat12 = sqlValue(uData.getANTMESS());
          
          ContentValues cVal = new ContentValues();
          
          cVal.put(KEY_NOMESS, dat1);
          cVal.put(KEY_MESSCH, dat2);
          cVal.put(KEY_MESSFRTO, dat3);
          cVal.put(KEY_MESSTIMESS, dat4);
          cVal.put(KEY_NAMSENDER, dat5);
          cVal.put(KEY_MESSDATA, dat6);
          cVal.put(KEY_IDSENDER, dat7);
          cVal.put(KEY_MESSFOV, dat8);
          cVal.put(KEY_MESSSTATE, dat9);
          cVal.put(KEY_MESSTIMESR, dat10);
          cVal.put(KEY_MESSTYPE, dat11);
          cVal.put(KEY_MESSURL, dat12);
          cVal.put(KEY_MESS_ANYT1, sqlValue(uData.getANYSTRMESS1()));
         
          db.insert(TMESS_TABLE, null, cVal);
         
     }
     catch(Throwable t)
     {
             Log.i("Database", "Exception caught: " + t.getMessage(), t);
     }
}

/**
 * Sets MESSSTATE on each row whose MESSTIMESR and MESSFRTO equal TIM and FRR; escaping keeps a
 * quote inside the literal, so "a'b" becomes 'a''b'. If no row matches, nothing changes and no
 * error is raised.
 */
public static void editMessCh1(String STAT,String TIM,String FRR){
    try {
    	SQLiteDatabase db = open();

    	// Each one-element array only holds the escaped string.
    	String[] STATT = {sqlEscapeString(STAT)};
    	String[] TIMM = {sqlEscapeString(TIM)};
    	String[] FRRM = {sqlEscapeString(FRR)};
    	
    	ContentValues cVal = new ContentValues();
    	
        cVal.put(KEY_MESSSTATE, STATT[0]);
    	db.update(TMESS_TABLE, cVal, "MESSTIMESR='"+TIMM[0]+"' and MESSFRTO='"+FRRM[0]+"'", null);
    }
    catch(Throwable t) {
    	Log.i("Database", "Exception caught: " + t.getMessage(), t);
    }
}
     
/**
 * Returns rows whose MESSCH equals the argument, ordered by MESSTIMESR; that column is declared
 * long, which gives NUMERIC affinity, so numeric values sort by value. The catch swallows every
 * exception and returns the rows parsed before it, so a bad NOMESS on the third row yields the
 * first two.
 */
public static List<UserDataMess> getAllDataMess1(String TYMESSFR) {
    
    List<UserDataMess> contactList = new ArrayList<UserDataMess>();
      
    try {
    	String[] TYMESSFRR = {sqlEscapeString(TYMESSFR)};
    	String selectQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSCH='"+TYMESSFRR[0]+"'  ORDER BY MESSTIMESR asc";

        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                UserDataMess data = new UserDataMess();
                // Indices follow TMESS_CREATE: 0 is IDMESS (skipped), 1 NOMESS, 2 MESSCH, 5
                // MESSFRTO, 14 MESSTIMESS, 15 MESSTIMESR, 20 MESS_ANYT1. Index 10 (MESSURL) is not
                // read here, so ANTMESS stays unset.
                data.setNOMESS(Integer.parseInt(cursor.getString(1)));
                data.setTYMESS(Integer.parseInt(cursor.getString(2)));
                data.setURLMESS(cursor.getString(3)); 
                data.setTETMESS(cursor.getString(4)); 
                data.setFRMESS(Integer.parseInt(cursor.getString(5)));
                data.setANNMESS(Integer.parseInt(cursor.getString(6)));
                data.setSTATMESS(Integer.parseInt(cursor.getString(7)));
                data.setDATAMESS(cursor.getString(8));
                data.setDTMESS(cursor.getString(14)); 
                data.setDTMESS2(cursor.getString(15)); 
                data.setANYSTRMESS1(cursor.getString(20)); 
                
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    } catch (Exception e) {
    }

    return contactList;
}
 
/**
 * Filters on MESSFRTO and orders by NOMESS, a varchar column with TEXT affinity, so the order is
 * textual: "10" sorts before "9". With no try/catch, parse and SQL errors reach the caller.
 */
public static List<UserDataMess> getAllDataMess2(String TYMESSFR) {
    
    List<UserDataMess> contactList = new ArrayList<UserDataMess>();
      
    
	String[] TYMESSFRR = {sqlEscapeString(TYMESSFR)};
	String selectQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSFRTO='"+TYMESSFRR[0]+"'  ORDER BY NOMESS asc";
    
        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                UserDataMess data = new UserDataMess();
                data.setNOMESS(Integer.parseInt(cursor.getString(1)));
                data.setTYMESS(Integer.parseInt(cursor.getString(2)));
                data.setURLMESS(cursor.getString(3)); 
                data.setTETMESS(cursor.getString(4)); 
                data.setFRMESS(Integer.parseInt(cursor.getString(5)));
                data.setANNMESS(Integer.parseInt(cursor.getString(6)));
                data.setSTATMESS(Integer.parseInt(cursor.getString(7)));
                data.setDATAMESS(cursor.getString(8));
                data.setDTMESS(cursor.getString(14)); 
                data.setDTMESS2(cursor.getString(15));
                data.setANYSTRMESS1(cursor.getString(20)); 
                
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    
    return contactList;
}

/**
 * Both MESSCH and MESSFOV must match; DELENOTE "0" selects rows still at the insert default. This
 * is the only reader that fills ANTMESS, from MESSURL at index 10.
 */
public static List<UserDataMess> getAllDataMess3(String TYMESSFR, String DELENOTE) {
    
    List<UserDataMess> contactList = new ArrayList<UserDataMess>();
    
        
    	String[] TYMESSFRR = {sqlEscapeString(TYMESSFR)};
    	String[] DELENOTEE = {sqlEscapeString(DELENOTE)};
    	String selectQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSCH='"+TYMESSFRR[0]+"'  and  MESSFOV='"+DELENOTEE[0]+"'  ORDER BY MESSTIMESR asc";

        SQLiteDatabase db = open();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                UserDataMess data = new UserDataMess();
                data.setNOMESS(Integer.parseInt(cursor.getString(1)));
                data.setTYMESS(Integer.parseInt(cursor.getString(2)));
                data.setURLMESS(cursor.getString(3)); 
                data.setTETMESS(cursor.getString(4)); 
                data.setFRMESS(Integer.parseInt(cursor.getString(5)));
                data.setANNMESS(Integer.parseInt(cursor.getString(6)));
                data.setSTATMESS(Integer.parseInt(cursor.getString(7)));
                data.setDATAMESS(cursor.getString(8));
                data.setANTMESS(cursor.getString(10));
                data.setDTMESS(cursor.getString(14)); 
                data.setDTMESS2(cursor.getString(15)); 
                data.setANYSTRMESS1(cursor.getString(20));
                
                contactList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    
    return contactList;
}

/**
 * Counts messages with the given NOMESS and MESSFRTO by fetching them; 0 means no such row is
 * stored.
 */
public static int validateMess(String NOMESS, String FRMESS) {

	  	  String[] NOMESSS = {sqlEscapeString(NOMESS)};
	  	  String[] FRMESSS = {sqlEscapeString(FRMESS)};
	  	  String countQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE NOMESS='"+NOMESSS[0]+"' and MESSFRTO='"+FRMESSS[0]+"'";
		  SQLiteDatabase db1 = open();
	      Cursor cursor1 = db1.rawQuery(countQuery, null);
		  int count = cursor1.getCount();
		  cursor1.close();
		  
		  return count;
		  };
	  
		  /**
		   * Counts rows whose MESSFRTO equals the argument.
		   */
		  public static int validateMess2(String FRMESS) {

			  	
			  	  String[] FRMESSS = {sqlEscapeString(FRMESS)};
			  	  String countQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSFRTO='"+FRMESSS[0]+"'";
				  SQLiteDatabase db1 = open();
			      Cursor cursor1 = db1.rawQuery(countQuery, null);
				  int count = cursor1.getCount();
				  cursor1.close();
				  
				  return count;
				  };
				  
			/**
			 * Uses the same filter as getAllDataMess1, so it equals that list's size when every
			 * row parses.
			 */
			public static int validateMess3(String RECMESS) {

			  	
			  	  String[] RECMESSS = {sqlEscapeString(RECMESS)};
			  	  String countQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSCH='"+RECMESSS[0]+"'";
				  SQLiteDatabase db1 = open();
				  Cursor cursor1 = db1.rawQuery(countQuery, null);
				  int count = cursor1.getCount();
				  cursor1.close();
				  
				  return count;
				  };
				  
			/**
			 * Uses the same filter as getAllDataMess3, so it counts the rows that method would
			 * return.
			 */
			public static int validateMess4(String RECMESS, String DELENOTE) {

			  	
					String[] DELENOTEE = {sqlEscapeString(DELENOTE)};
					String[] RECMESSS = {sqlEscapeString(RECMESS)};
					String countQuery = "SELECT  * FROM " + TMESS_TABLE + " WHERE MESSCH='"+RECMESSS[0]+"' and MESSFOV='"+DELENOTEE[0]+"'";
				  SQLiteDatabase db1 = open();
				  Cursor cursor1 = db1.rawQuery(countQuery, null);
				  int count = cursor1.getCount();
				  cursor1.close();
				  
				  return count;
				  };
				  
/**
 * Removes rows of one MESSCH whose MESSTIMESR is strictly below timeR. NUMERIC affinity converts
 * the quoted literal, so with timeR "1500" a row at 1200 is deleted and a row at 1500 stays.
 */
public static void deleNotData1(String timeR,String typnott){
    try {
    	SQLiteDatabase db = open();

    	String[] timeRR = {sqlEscapeString(timeR)};
    	String[] typnoty = {sqlEscapeString(typnott)};
    	
    	db.delete(TMESS_TABLE, "MESSTIMESR<'"+timeRR[0]+"' and MESSCH='"+typnoty[0]+"'", null);
    }
    catch(Throwable t) {
    	Log.i("Database", "Exception caught: " + t.getMessage(), t);
    }
}

/**
 * Deletes the rows of one MESSCH whose NOMESS equals Idm, which is compared as text because NOMESS
 * is varchar.
 */
public static void deleNotData2(String Idm,String typnott){
    try {
    	SQLiteDatabase db = open();

    	String[] postwwid = {sqlEscapeString(Idm)};
    	String[] typnoty = {sqlEscapeString(typnott)};
    	
    	db.delete(TMESS_TABLE, "NOMESS='"+postwwid[0]+"' and MESSCH='"+typnoty[0]+"'", null);
    }
    catch(Throwable t) {
    	Log.i("Database", "Exception caught: " + t.getMessage(), t);
    }
}

/**
 * Changes MESSFOV instead of deleting, so readers that filter on MESSFOV (getAllDataMess3,
 * validateMess4) find the row only under the new value.
 */
public static void editMessCh22(String Idm,String typnott,String typdele){
    try {
    	SQLiteDatabase db = open();

    	String[] Idmm = {sqlEscapeString(Idm)};
    	String[] typnottt = {sqlEscapeString(typnott)};
    	String[] typdelee = {sqlEscapeString(typdele)};
    	
    	ContentValues cVal = new ContentValues();
    	
    	cVal.put(KEY_MESSFOV, typdelee[0]);
    	db.update(TMESS_TABLE, cVal, "NOMESS='"+Idmm[0]+"' and MESSCH='"+typnottt[0]+"'", null);
    }
    catch(Throwable t) {
    	Log.i("Database", "Exception caught: " + t.getMessage(), t);
    }
}



/**
 * Counts TSEARCH rows holding this number; 0 means it has not been stored.
 */
public static int validateSearchContact(String NUMM) {
	
	  String[] NUMMB = {sqlEscapeString(NUMM)};
	  String countQuery = "SELECT  * FROM " + TSEARCH_TABLE + " WHERE NUMSEARCH='"+NUMMB[0]+"'";
	  SQLiteDatabase db1 = open();
    Cursor cursor1 = db1.rawQuery(countQuery, null);
	  int count = cursor1.getCount();
	  cursor1.close();
	  return count;
	  };
	  
	    /**
	     * Indices 1 to 4 follow IDS at index 0; ANYN2 and ANYT2 are not read back. DATESEARCH must
	     * hold numeric text or parseLong throws.
	     */
	    public static List<UserDataSearch> getAllDataSearch(String NUMSEARCHY) {
      
	      List<UserDataSearch> contactList = new ArrayList<UserDataSearch>();
	      String[] NUMSEARCHYH = {sqlEscapeString(NUMSEARCHY)};
	      String selectQuery = "SELECT  * FROM " + TSEARCH_TABLE + " WHERE NUMSEARCH='"+NUMSEARCHYH[0]+"'  ORDER BY NUMSEARCH asc";


      SQLiteDatabase db = open();
      Cursor cursor = db.rawQuery(selectQuery, null);
      if (cursor.moveToFirst()) {
          do {
              UserDataSearch data = new UserDataSearch();
              data.setNUMSERCH(cursor.getString(1));
              data.setNAMSERCH(cursor.getString(2)); 
              data.setADDSERCH(cursor.getString(3));
              data.setDATESEARCH(Long.parseLong(cursor.getString(4)));
           
              contactList.add(data);
          } while (cursor.moveToNext());
      }
     
      cursor.close();
      db.close();
      return contactList;
  }
    
    /**
     * Always appends a row, even for a number already stored; validateSearchContact reports how
     * many rows a number has.
     */
    public static void addNewNumSearch(UserDataSearch uData) {
     try
     {
          SQLiteDatabase db = open();
          ContentValues cVal = new ContentValues();

          cVal.put(KEY_NUMSEARCH, sqlValue(uData.getNUMSERCH()));
          cVal.put(KEY_NAMSEARCH, sqlValue(uData.getNAMSERCH()));
          cVal.put(KEY_ADDSEARCH, sqlValue(uData.getADDSERCH()));
          // The long date becomes digit text, which escaping leaves unchanged.
          cVal.put(KEY_DATESEARCH, sqlEscapeString(Long.toString(uData.getDATESEARCH())));
        
          cVal.put(KEY_ANYN2, sqlEscapeString(Integer.toString(uData.getANYNSEARCH())));
          cVal.put(KEY_ANYT2, sqlValue(uData.getANYTSEARCH()));
         
          
          db.insert(TSEARCH_TABLE, null, cVal);
         
     }
     catch(Throwable t)
     {
             Log.i("Database", "Exception caught: " + t.getMessage(), t);
     }
}
    
/**
 * Updates name and address on every row with this number. The number is escaped because it sits in
 * a quoted literal; name and address are bound as they are, with null written as "".
 */
public static void editNumSearch(String NUMM, String NAMM, String ADDD){
      try {
      	SQLiteDatabase db = open();

      	String[] NUMM1 = {sqlEscapeString(NUMM)};
      	String[] NAMM1 = {sqlValue(NAMM)};
      	String[] ADDD1 = {sqlValue(ADDD)};

      	ContentValues cVal = new ContentValues();
    	cVal.put(KEY_NAMSEARCH, NAMM1[0]);
    	cVal.put(KEY_ADDSEARCH, ADDD1[0]);
          
      	db.update(TSEARCH_TABLE, cVal, "NUMSEARCH='"+NUMM1[0]+"'", null);
      }
      catch(Throwable t) {
      	Log.i("Database", "Exception caught: " + t.getMessage(), t);
      }
 }

    
    
  /**
   * LOG_TAG tags the adapter's log lines; with DEBUG true, init and onCreate also log at info
   * level.
   */
  public static final String LOG_TAG = "DATA_Adapter";
  public static final boolean DEBUG = true;
  /**
   * Used as ContentValues keys, which insert and update take as column names, so each must match
   * its create statement; several WHERE clauses spell names such as MESSCH and NOMESS literally
   * and must change with them.
   */
  public static final String KEY_ADDSEARCH = "ADDSEARCH";
  public static final String KEY_ANYN1 = "ANYN1";
  public static final String KEY_ANYN2 = "ANYN2";
  public static final String KEY_ANYN3 = "ANYN3";
  public static final String KEY_ANYT1 = "ANYT1";
  public static final String KEY_ANYT11 = "ANYT11";
  public static final String KEY_ANYT2 = "ANYT2";
  public static final String KEY_ANYT3 = "ANYT3";
  public static final String KEY_CODNUM = "CODNUM";
  public static final String KEY_CODUSS = "CODUSS";
  public static final String KEY_DATELOGOUSS = "DATELOGOUSS";
  public static final String KEY_DATESEARCH = "DATESEARCH";
  public static final String KEY_DATESTATEUSS = "DATESTATEUSS";
  public static final String KEY_EMAILUSER = "EMAILUSER";
  public static final String KEY_EMAILUSS = "EMAILUSS";
  public static final String KEY_EXPCONT = "EXPCONT";
  public static final String KEY_EXPDATE = "EXPDATE";
  public static final String KEY_HOWCONT = "HOWCONT";
  public static final String KEY_IDMESS = "IDMESS";
  public static final String KEY_IDS = "IDS";
  public static final String KEY_IDSENDER = "IDSENDER";
  public static final String KEY_IDUSS = "IDUSS";
  public static final String KEY_IMEIUSER = "IMEIUSER";
  public static final String KEY_IMEIUSS = "IMEIUSS";
  public static final String KEY_INCHAT1 = "INCHAT1";
  public static final String KEY_INCHAT2 = "INCHAT2";
  public static final String KEY_LOGODATE = "LOGODATE";
  public static final String KEY_LOGOUSER = "LOGOUSER";
  public static final String KEY_LOGOUSS = "LOGOUSS";
  public static final String KEY_MESSCH = "MESSCH";
  public static final String KEY_MESSDATA = "MESSDATA";
  public static final String KEY_MESSFOV = "MESSFOV";
  public static final String KEY_MESSFRTO = "MESSFRTO";
  public static final String KEY_MESSHASH = "MESSHASH";
  public static final String KEY_MESSIMG = "MESSIMG";
  public static final String KEY_MESSMEDIAN = "MESSMEDIAN";
  public static final String KEY_MESSSIZE = "MESSSIZE";
  public static final String KEY_MESSSTATE = "MESSSTATE";
  public static final String KEY_MESSTIMESR = "MESSTIMESR";
  public static final String KEY_MESSTIMESS = "MESSTIMESS";
  public static final String KEY_MESSTYPE = "MESSTYPE";
  public static final String KEY_MESSURL = "MESSURL";
  public static final String KEY_MESS_ANYN1 = "MESS_ANYN1";
  public static final String KEY_MESS_ANYN2 = "MESS_ANYN2";
  public static final String KEY_MESS_ANYT1 = "MESS_ANYT1";
  public static final String KEY_MESS_ANYT2 = "MESS_ANYT2";
  public static final String KEY_MESS_MTYPE = "MESS_MTYPE";
  public static final String KEY_NAMSEARCH = "NAMSEARCH";
  public static final String KEY_NAMSENDER = "NAMSENDER";
  public static final String KEY_NAMUSS = "NAMUSS";
  public static final String KEY_NAMUSS1 = "NAMUSS1";
  public static final String KEY_NAMUSS2 = "NAMUSS2";
  public static final String KEY_NAUSER = "NAUSER";
  public static final String KEY_NOMESS = "NOMESS";
  public static final String KEY_NUMSEARCH = "NUMSEARCH";
  public static final String KEY_NUMUSER = "NUMUSER";
  public static final String KEY_NUMUSS = "NUMUSS";
  public static final String KEY_STATDATE = "STATDATE";
  public static final String KEY_STATEUSS = "STATEUSS";
  public static final String KEY_STATUSER = "STATUSER";
  public static final String KEY_TIMEUSS = "TIMEUSS";
  
  /**
   * The create statements and ALL_TABLES spell these names again literally.
   */
  public static final String TMESS_TABLE = "TMESS";
  public static final String TSEARCH_TABLE = "TSEARCH";
  public static final String TUSERS_TABLE = "TUSERS";
  public static final String TUSER_TABLE = "TUSER";
  
  /**
   * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade drops every
   * table, so all stored data is lost.
   */
  public static final int DATABASE_VERSION = 11;
  /**
   * onUpgrade drops these before onCreate runs; a table missing here would survive, and its create
   * table statement would then throw.
   */
  private static final String[] ALL_TABLES = new String[] { "TUSER","TSEARCH","TUSERS","TMESS"};
  /**
   * TUSER has no primary key, and getAllDataUser reads its columns by position in this order.
   */
  private static final String TUSER_CREATE = "create table TUSER(NAUSER text, NUMUSER text, CODNUM text, EMAILUSER text, IMEIUSER text, EXPCONT integer default 0, HOWCONT integer default 0, EXPDATE long, INCHAT1 integer default 0, INCHAT2 integer default 0, LOGOUSER blob, LOGODATE long, STATUSER text, STATDATE long, ANYN1 integer default 0, ANYT1 text, ANYT11 text);";
  private static final String TSEARCH_CREATE = "create table TSEARCH(IDS integer primary key autoincrement, NUMSEARCH text, NAMSEARCH text, ADDSEARCH text, DATESEARCH long, ANYN2 integer, ANYT2 text);";
  private static final String TUSERS_CREATE = "create table TUSERS(IDUSS integer primary key autoincrement, NAMUSS text, NUMUSS text, EMAILUSS text, IMEIUSS text, CODUSS text, TIMEUSS long, STATEUSS text, DATESTATEUSS long, LOGOUSS blob, DATELOGOUSS long, NAMUSS1 text, NAMUSS2 text, ANYN3 integer, ANYT3 text);";
  /**
   * The getAllDataMess methods read by position in this order; a column added before MESS_ANYT1
   * would shift index 20.
   */
  private static final String TMESS_CREATE = "create table TMESS(IDMESS integer primary key autoincrement, NOMESS varchar, MESSCH integer, IDSENDER text, NAMSENDER text, MESSFRTO integer, MESSTYPE integer, MESSSTATE integer, MESSDATA text, MESSSIZE text, MESSURL text, MESS_MTYPE integer, MESSHASH text, MESSMEDIAN text, MESSTIMESS long, MESSTIMESR long, MESSIMG blob, MESSFOV integer, MESS_ANYN1 integer, MESS_ANYN2 integer, MESS_ANYT1 text, MESS_ANYT2 text);";

  /**
   * Set once by init and shared by every method through open().
   */
  private static DataBaseHelper DBHelper = null;
  

  /**
   * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles the quotes inside;
   * the substring then drops the outer pair, so "it's" becomes "'it''s'" and then "it''s". Null
   * gives "".
   */
  private static String sqlEscapeString(String aString) {
	  String aReturn = "";

	  if (null != aString) {
		  aReturn = DatabaseUtils.sqlEscapeString(aString);
		  // Remove the enclosing single quotes ...
		  aReturn = aReturn.substring(1, aReturn.length() - 1);
	  }

	  return aReturn;  
  }

  // ContentValues binds its values, so they go in as they are (null as "")
  private static String sqlValue(String aString) {
	  // Unlike sqlEscapeString, quotes stay single: "it's" is returned as "it's".
	  return null == aString ? "" : aString;
  }
  
  /**
   * SQLiteOpenHelper calls onCreate when the database file has no version yet and onUpgrade when
   * the stored version is lower than DATABASE_VERSION.
   */
  private static class DataBaseHelper extends SQLiteOpenHelper {
	  public DataBaseHelper(Context context) {
		  super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }

	  /**
	   * The four statements run in order; if one throws, the later ones are skipped and only a
	   * fixed message is logged.
	   */
	  public void onCreate(SQLiteDatabase db) {
		  if(DEBUG) Log.i(LOG_TAG, "new create");
		  
		  try {
			  db.execSQL(TUSER_CREATE);
			  db.execSQL(TSEARCH_CREATE);
			  db.execSQL(TUSERS_CREATE);
			  db.execSQL(TMESS_CREATE);
		  }
		  catch (Exception e) {
			  Log.i(LOG_TAG, "Exception onCreate() exception");
		  }
	  }

	  /**
	   * The versions only go into the log; every listed table is dropped and recreated empty.
	   */
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		  Log.w(LOG_TAG, "Upgrading database from version" + oldVersion + "to" + newVersion + "...");      
		  for (String table : ALL_TABLES) {
			  db.execSQL("DROP TABLE IF EXISTS " + table);     
		  } 
		  onCreate(db);
	  }
  }
  
   /**
    * File name passed to the helper constructor; changing it makes the app open a new, empty
    * database.
    */
   public static final String DATABASE_NAME = "YCALL_DATA.db";
}
