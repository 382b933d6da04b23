/*
 * Creates and reads a small XML file, upd.xml, in the Android/yemencontacts folder under the
 * external storage root. crdir0 (through Editupd and editup) and crxmlup write the same fixed
 * document: a udata root with five data children, each carrying nod, nad, nou and deu attributes.
 * readxmlup parses that file with a DOM parser and copies each data element's four attributes into
 * the four static arrays, so code reading those arrays must run readxmlup first. Neither writer
 * creates the yemencontacts folder, so it must already exist for either write to succeed.
 */
package com.belnodex.yemen_call;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

public class activity_cr_xmlup{	
	
	/**
	 * Static, so they are shared by every instance; slot i holds the attribute of the i-th data
	 * element read by readxmlup. A file with more than six data elements throws
	 * ArrayIndexOutOfBoundsException on the seventh, which readxmlup's Throwable catch swallows,
	 * leaving the first six slots filled.
	 */
	static String[] nomm1 = new String[6];
	static String[] naco1 = new String[6];
	static String[] upno1 = new String[6];
	static String[] deup1 = new String[6];
	
	/**
	 * Returns its argument unchanged. Its only side effect is writing the default upd.xml when the
	 * file is absent, so an existing file is never overwritten here.
	 */
	public String crdir0(String namdir){	
		  
		String diryame = namdir;		
		String[] dirArgs = {diryame};
		String fullPath = Environment.getExternalStorageDirectory()+"/Android/yemencontacts/";
		String updPth = fullPath +"upd.xml";
		File upFile = new File(updPth);		
		if (!upFile.exists()) 
		{
			Editupd(dirArgs);			
		}
	return diryame;
	}
	
	/**
	 * Lifts StrictMode's thread checks with permitAll before writing, so the disk write in editup
	 * does not raise a StrictMode violation when called on the main thread. The policy stays in
	 * force for the calling thread afterwards.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public static void Editupd(String[] str) {

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		editup("", "yemencontacts/upd.xml");
	}
	
	/**
	 * The output path is built inside the method from the external storage root. Returns true only
	 * when every step, including closing the stream, completes. Any exception prints its stack
	 * trace and returns false, which can leave a partly written file behind.
	 */
	public static boolean editup(String var, String fileName) {

		boolean res = false;

		try {

			File myFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/yemencontacts/upd.xml");
			// FileOutputStream truncates an existing file, so each call replaces upd.xml entirely.
			// It throws FileNotFoundException if the yemencontacts folder does not exist.
			OutputStream fOut = new FileOutputStream(myFile.getPath());
			// creating xml Serializer
			XmlSerializer xmlSerializer = Xml.newSerializer();
			xmlSerializer.setOutput(fOut, "UTF-8");			
			// Writes the XML declaration with standalone set and the UTF-8 encoding given to
			// setOutput. The indent feature is set before the first tag, so the element tree is
			// written indented.
			xmlSerializer.startDocument(null,true);			
			xmlSerializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);			
			xmlSerializer.startTag(null, "udata");

			// The five entries differ only in nod (1 to 5) and nad. All five start with the same
			// nou and deu values.
			xmlSerializer.startTag(null, "data");
			xmlSerializer.attribute(null, "nod", "1");
			xmlSerializer.attribute(null, "nad", "saba");
			xmlSerializer.attribute(null, "nou", "0");
			xmlSerializer.attribute(null, "deu", "01/01/2014");
			xmlSerializer.endTag(null, "data");			
			
			xmlSerializer.startTag(null, "data");
			xmlSerializer.attribute(null, "nod", "2");
			xmlSerializer.attribute(null, "nad", "mtn");
			xmlSerializer.attribute(null, "nou", "0");
			xmlSerializer.attribute(null, "deu", "01/01/2014");
			xmlSerializer.endTag(null, "data");

			xmlSerializer.startTag(null, "data");
			xmlSerializer.attribute(null, "nod", "3");
			xmlSerializer.attribute(null, "nad", "mob");
			xmlSerializer.attribute(null, "nou", "0");
			xmlSerializer.attribute(null, "deu", "01/01/2014");
			xmlSerializer.endTag(null, "data");

			xmlSerializer.startTag(null, "data");
			xmlSerializer.attribute(null, "nod", "4");
			xmlSerializer.attribute(null, "nad", "y");
			xmlSerializer.attribute(null, "nou", "0");
			xmlSerializer.attribute(null, "deu", "01/01/2014");
			xmlSerializer.endTag(null, "data");

			xmlSerializer.startTag(null, "data");
			xmlSerializer.attribute(null, "nod", "5");
			xmlSerializer.attribute(null, "nad", "aa");
			xmlSerializer.attribute(null, "nou", "0");
			xmlSerializer.attribute(null, "deu", "01/01/2014");
			xmlSerializer.endTag(null, "data");
			xmlSerializer.endTag(null, "udata");			
			xmlSerializer.endDocument();
			// write xml data into the FileOutputStream
			xmlSerializer.flush();
			// finally we close the file stream
			fOut.close();
			

			// Reached only after close has succeeded.
			res = true;
			System.out.println("Successful" + res);
		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Writes the same five-entry document as editup, but each stage has its own catch. If
	 * createNewFile or opening the stream fails, the error is only logged and fileOutput stays
	 * null. setOutput then fails inside the second try, which logs the generic message. Nothing is
	 * returned, so callers cannot tell whether the write worked.
	 */
	public void crxmlup(){
	   String updatePath = Environment.getExternalStorageDirectory()+"/Android/yemencontacts/";	
		File file = new File(updatePath,"upd.xml");
	    try {
	    	   // Returns false without error when the file already exists. The stream opened below
	    	   // truncates it in either case.
	    	   file.createNewFile();
	    	  }
	    	 catch(IOException e)
	    	   {
	    	  Log.e("IOException", "Exception in create new File(");
	    	   }	    	   
	        FileOutputStream fileOutput = null;
			try 
			{
				fileOutput = new FileOutputStream(file);
			}
			 catch(FileNotFoundException e)
			    {
				 Log.e("FileNotFoundException" , e.toString());
			    }
	        XmlSerializer serializer = Xml.newSerializer();
	        try 
	        {        
	            serializer.setOutput(fileOutput, "UTF-8");
	            serializer.startDocument(null, true);
	            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);	           

	            serializer.startTag(null,"udata");
	            serializer.startTag(null, "data");
	            serializer.attribute(null, "nod", "1");
	            serializer.attribute(null, "nad", "saba");
	            serializer.attribute(null, "nou", "0");
	            serializer.attribute(null, "deu", "01/01/2014");
	            serializer.endTag(null, "data");
	            
	            serializer.startTag(null, "data");
	            serializer.attribute(null, "nod", "2");
	            serializer.attribute(null, "nad", "mtn");
	            serializer.attribute(null, "nou", "0");
	            serializer.attribute(null, "deu", "01/01/2014");
	            serializer.endTag(null, "data");
	            
	            serializer.startTag(null, "data");
	            serializer.attribute(null, "nod", "3");
	            serializer.attribute(null, "nad", "mob");
	            serializer.attribute(null, "nou", "0");
	            serializer.attribute(null, "deu", "01/01/2014");
	            serializer.endTag(null, "data");
	            
	            serializer.startTag(null, "data");
	            serializer.attribute(null, "nod", "4");
	            serializer.attribute(null, "nad", "y");
	            serializer.attribute(null, "nou", "0");
	            serializer.attribute(null, "deu", "01/01/2014");
	            serializer.endTag(null, "data");
	            
	            serializer.startTag(null, "data");
	            serializer.attribute(null, "nod", "5");
	            serializer.attribute(null, "nad", "aa");
	            serializer.attribute(null, "nou", "0");
	            serializer.attribute(null, "deu", "01/01/2014");
	            serializer.endTag(null, "data");            
	           
	            serializer.endTag(null,"udata");
	            serializer.endDocument();
	            serializer.flush();
	            fileOutput.close();
	          } 
	        catch(Exception e)
	           {
	        	  Log.e("Exception", "Exception occured in wroting");
	           }		
	    
	}
	
	/**
	 * Any failure, such as a missing file or malformed XML, is swallowed silently. The arrays then
	 * keep whatever they held before, which starts as null in every slot.
	 */
	public void readxmlup()
	{

	try {
		
		ArrayList<String> al = new ArrayList<String>();
			
	File file = new File(Environment.getExternalStorageDirectory()+"/Android/yemencontacts/upd.xml");
	InputStream fis = new FileInputStream(file.getPath());

	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	DocumentBuilder db = dbf.newDocumentBuilder();
	Document doc = db.parse(new InputSource(fis));
	doc.getDocumentElement().normalize();

	NodeList nodeList = doc.getElementsByTagName("data");
	// Elements are visited in document order. The default file gives nomm1 =
	// {"1","2","3","4","5",null} and naco1 = {"saba","mtn","mob","y","aa",null}.
	for (int i = 0; i < nodeList.getLength(); i++) {
		Node node = nodeList.item(i);
		// The cast holds because getElementsByTagName returns only Element nodes.
		Element fstElmnt = (Element) node;

		al.add(fstElmnt.getAttribute("nod"));
		// getAttribute returns an empty string, not null, when the attribute is absent.
		nomm1[i] = ((Element) nodeList.item(i)).getAttribute("nod");

		al.add(fstElmnt.getAttribute("nad"));
		naco1[i] = ((Element) nodeList.item(i)).getAttribute("nad");

		al.add(fstElmnt.getAttribute("nou"));
		upno1[i] = ((Element) nodeList.item(i)).getAttribute("nou");

		al.add(fstElmnt.getAttribute("deu"));
		deup1[i] = ((Element) nodeList.item(i)).getAttribute("deu");
	}

	
	fis.close();

	
	} catch (FileNotFoundException e) {
	
	} catch (Throwable th) {
	
	}
			}
	}
