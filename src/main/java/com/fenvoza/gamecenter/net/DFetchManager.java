/*
 * Downloads the whole body of a URL into memory with a GET, for images and JSON alike.
 */
package com.fenvoza.gamecenter.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DFetchManager {
	/**
	 * The bytes the URL serves (an image or a short JSON text), null on any failure.
	 **/
	public static byte[] getImageFromNet(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(20000);
			// HttpURLConnection throws here on error statuses, so those also yield null.
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len = 0;
			// Reads in 4 KB chunks until the end of the stream; an empty body gives an empty
			// array, not null.
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			conn.disconnect();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
