/*
 * Recursive, depth-first searches of a folder tree for database files by exact name, reporting
 * through two static strings that callers read afterwards. walkdir0 matches "aa.db" or "dXX.db",
 * and walkdir00 only "dXX.db". Each match overwrites the statics, so the last match in listFiles
 * traversal order wins.
 */
package com.belnodex.yemen_call;

import java.io.File;

public class activity_dir_se2{
	
	    	/**
	    	 * dirse holds the matching file's folder with a trailing "/". ndbse holds its file
	    	 * name and is set only by walkdir0.
	    	 */
	    	public static String dirse = ""; 
	    	public static String ndbse = ""; 
	    	
	       public String walkdir0(File dir) {      
	    	    
	           String dbPattern = "aa.db";     
	           String itemPattern ="dXX.db";
	                     
	             // Null for a folder that cannot be listed; such a folder is skipped silently.
	             File listFile[] = dir.listFiles();
	                 
	             if (listFile != null) {       
	                 for (int i = 0; i < listFile.length; i++) {     
	                    if (listFile[i].isDirectory()) {       
	                  	  walkdir0(listFile[i]);     
	                  	  }     
	                    else {           
	                        if (listFile[i].getName().equals(dbPattern)||listFile[i].getName().equals(itemPattern)) {           
	                   	// For a match at /x/y/aa.db, dirse becomes "/x/y/" and ndbse becomes
	                   	// "aa.db".
	                   	dirse = dir+"/";
	                   	ndbse = listFile[i].getName();	                   	                          
	                            }    
	                 }
	                  
	               }
	              // Returns the pattern whether or not anything matched; results come only through
	              // the statics.
	              return dbPattern; 
	             }	      
	       return dbPattern;  
	           }
	      /**
	       * Same traversal as walkdir0, but it updates only dirse and leaves ndbse as it was.
	       */
	      public String walkdir00(File dir) {      
	           String itemPattern ="dXX.db";
	                     
	             File listFile[] = dir.listFiles();
	                 
	             if (listFile != null) {       
	                 for (int i = 0; i < listFile.length; i++) {     
	                    if (listFile[i].isDirectory()) {       
	                  	  walkdir00(listFile[i]);     
	                  	  }     
	                    else {           
	                        if (listFile[i].getName().equals(itemPattern)) {           
	                   	dirse = dir+"/";
	                            }    
	                 }
	                  
	               }
	              return itemPattern; 
	             }	      
	       return itemPattern;  
	           }

	
	 }
