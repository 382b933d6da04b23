package com.belnodex.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form to the chat server and gives back the reply. A request that fails (no connection,
 * an error status) throws, so each caller's catch takes its error branch.
 */
public class RequestHandler {

	public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
			// Pairs are joined with '&' in HashMap order, so the server must not rely on the field
			// order.
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
		conn.setReadTimeout(15000);
		conn.setConnectTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = conn.getOutputStream();
		os.write(form.toString().getBytes("UTF-8"));
		os.close();
		// getInputStream throws on an error status, which is how a failed post reaches the
		// caller's catch.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			body.write(buffer, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
