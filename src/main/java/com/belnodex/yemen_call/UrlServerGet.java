/*
 * Fetches a text file from a fixed settings address and splits it at the markers "%_#" and "%_*"
 * into three static values. It stores the first value in default shared preferences under
 * "urlservermysql" when that value is longer than five characters. The constructor reads that same
 * key into urlservmysql, so a later construction picks up what main saved. Any failure is
 * swallowed, including a missing marker, and leaves the static fields either as they were or
 * partly updated.
 */
package com.belnodex.yemen_call;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class UrlServerGet {
	/*reads the server url from a remote text file*/
	static Context context;
	public static String ulrserverget ="http://appserver.example/calls/";
	public static String urlservmysql;
	static String veryemencall ="16";
	static String luckurl = "0";
	
	public UrlServerGet(Context context){
		  urlservmysql = PreferenceManager.getDefaultSharedPreferences(context).getString("urlservermysql", "http://appserver.example/calls/");
	}
	public static void main(String args[]) {
		
		BufferedReader txreader = null;
		try{
			DefaultHttpClient httpclient = new DefaultHttpClient(
			new BasicHttpParams());
			HttpPost httppost2 = new HttpPost("https://settings.example/server_url.txt");
			httppost2.setHeader("Content-type", "application/json");
			HttpResponse response = httpclient.execute(httppost2);
			HttpEntity entity = response.getEntity();
			InputStream inputstream = entity.getContent();
			txreader = new BufferedReader(new InputStreamReader(inputstream, "UTF-8"), 8);
			
			StringBuilder builder1 = new StringBuilder();
			String line1 = null;
			while ((line1 = txreader.readLine()) != null) {
				// Each line keeps a trailing newline, and the later replace calls remove only
				// markers and spaces, so a newline stays in whichever field holds it.
				builder1.append(line1 + "\n");
			}
			String result = builder1.toString();
			// For "abc %_# 16 %_* 0\n", ulrserverget becomes "abc", veryemencall becomes "16" and
			// luckurl becomes "0\n". If a marker is absent, indexOf returns -1 and substring
			// throws into the empty catch.
			ulrserverget =result.substring(0,result.indexOf("%_#"));
			ulrserverget=ulrserverget.replace("%_#", "").replace(" ", "");
			veryemencall=result.substring(result.indexOf("%_#"),result.indexOf("%_*"));
			veryemencall=veryemencall.replace("%_#", "").replace("%_*", "").replace(" ", "");
			luckurl=result.substring(result.indexOf("%_*"),result.length());
			luckurl=luckurl.replace("%_*", "").replace(" ", "");
			if(ulrserverget != null){
				if(ulrserverget.length() > 5){
					urlserversav(ulrserverget,context);
					}
			}
			result.toString();
			
     	} catch (Exception e) {
     	}finally{
         	// If the reader was never created, close throws and the inner catch absorbs it.
         	try{txreader.close(); }catch(Exception e){};
    	}
    }
					
		/**
		 * commit writes synchronously; any exception here is dropped without notice.
		 */
		static public void urlserversav(String urls,Context appContext){
				
			    try{
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			    SharedPreferences.Editor editor = sharedPrefs.edit();
			    editor.putString("urlservermysql", urls);
			    editor.commit();
			    }catch(Exception e){}
			}
		
}
