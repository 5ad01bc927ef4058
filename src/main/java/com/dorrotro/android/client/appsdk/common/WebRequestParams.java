/*
 * Holds the parameters of a web request: an origin, TLS data and a check-policy-only flag.
 * setOrigin normalizes the origin by cutting off the query and everything after the last path
 * slash. The static helpers read a raw resource by name as a UTF-8 string, returning null on
 * failure, and join two named scripts.
 */
package com.dorrotro.android.client.appsdk.common;

import android.content.Context;

import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

public class WebRequestParams {

	public String origin = null;
	public String tlsData = null;
	public boolean checkPolicyOnly = false;
	
	public boolean getCheckPolicyOnly()
	{
		return checkPolicyOnly;
	}
	
	public String getOrigin()
	{
		return origin;
	}
	
	public String getTlsData()
	{
		return tlsData;
	}
	
	public void setCheckPolicyOnly(boolean checkPolicyOnly)
	{
		this.checkPolicyOnly = checkPolicyOnly;
	}
	public void setOrigin(String origin)
	{
		// 63 is the code of '?', so the query string is dropped first.
		int indexOfQuestionMark = origin.indexOf(63);
		if (indexOfQuestionMark != -1) {
			origin = origin.substring(0, indexOfQuestionMark);
		}
		int indexOfSlash = origin.lastIndexOf(47);
		int indexOfScheme = origin.indexOf("://");
		if (indexOfSlash != -1 && (indexOfScheme == -1 || indexOfSlash > indexOfScheme + 2)) {
			origin = origin.substring(0, indexOfSlash+1);
		}
		this.origin = origin;
	}
	
	public void setTlsData(String tlsData)
	{
		this.tlsData = tlsData;
	}
	
	public static String readRawFile(Context context, String rawFileName) {
		InputStream s = null;
		String rawFile = null;
		try {
			// getIdentifier returns 0 for an unknown name, and openRawResource then throws; the
			// catch below logs it and the method returns null.
			int id = context.getResources().getIdentifier(rawFileName, "raw", context.getPackageName());
			s = context.getResources().openRawResource(id);
			byte[] buffer = new byte[s.available()];
			s.read(buffer);
			rawFile = new String(buffer, Charsets.utf8Charset);
		} catch (Exception x) {
			Logger.e("WebRequestParams", "Error reading " + rawFileName + " file", x);
		} finally {
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					Logger.e("WebRequestParams", "Error reading " + rawFileName + " file", e);
					// A failure to close discards the content already read, so the result is null.
					rawFile = null;
				}
			}
		}
		return rawFile;
	}
	
	public static String getFidoJS(Context c)
	{
		String startFido = null;
		// The first resource is followed by a newline and the second is appended to it; the result
		// is null if neither resource can be read.
		String mfacsdk = readRawFile(c, "mfacsdk");
		if (mfacsdk != null) {
			startFido = mfacsdk + "\n";
		}
		String injectedfido = readRawFile(c, "injectedfido");
		if (injectedfido != null) {
			startFido = startFido + injectedfido;
		}
		return startFido;
	}
	
}
