/*
 * Walks the archive's entries in order. It creates folders for directory entries and parent
 * folders for files, then copies each file through one shared 8 KB buffer. finally blocks close
 * each stream and the archive even when a copy throws.
 */
package com.belnodex.yemen_call;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a zip file into a folder, overwriting what is there.
 */
public class UnzipUtil {
	private String zipFile;
	private String location;

	public UnzipUtil(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException {
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names are joined to location as they stand, so "a/b.txt" lands in
				// location/a/b.txt.
				File out = new File(location, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				FileOutputStream fout = new FileOutputStream(out);
				try {
					for (int n; (n = in.read(buffer)) > 0;)
						fout.write(buffer, 0, n);
				} finally {
					fout.close();
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
