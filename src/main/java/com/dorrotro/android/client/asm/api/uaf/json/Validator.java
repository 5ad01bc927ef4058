package com.dorrotro.android.client.asm.api.uaf.json;

import android.util.Base64;

import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

public class Validator {

	private final static String TAG = "Validator";
	
	/**
	 * Validates AAID against UAFSpec
	 * @param aAAID the AAID. Leading and trailing whitespaces are not allowed
	 * @return true if the parameter matches the pattern:
	 * <code><br>^[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}$</code> 
	 */
	public static boolean isValidAAID(String aAAID) {
		return aAAID != null && aAAID.matches("^[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}$");
	}

	/**
	 * Validates if the string format is correct for UAF-base64url
	 * 
	 * @param data the string to check
	 * @return true if the string fulfills the following criteria:
	 * <ul>
	 * <li>String contains only letters, digits, '-' and '_'</li>
	 * <li>The string is decodeable by {@link Base64#URL_SAFE}</li>
	 * <li>The decoded data length is in the range [minDataLength..maxDataLength]</li>
	 * </ul>
	 */
	public static boolean isValidBase64Format(String data, int minDataLength, int maxDataLength) {
		String error = "The data is not a valid base64-encoded string.";
		// Throws NullPointerException on null data; callers must check for null first, as
		// isValidServerChallenge does.
		for (char c : data.toCharArray()) {
			// Character.isLetterOrDigit also accepts non-ASCII letters and digits, so this pass
			// only rejects padding, '+', '/', whitespace and punctuation; the decode below does
			// the rest.
			if (!Character.isLetterOrDigit(c) && c != '-'
					&& c != '_') {
				error = "The data is not a valid UAF-base64url-encoded string";
				Logger.e(TAG, error);
				return false;
			}
		}

		// check the string is decodeable
		try {
			// The decoded byte count is checked, not the string length: for example 11 characters
			// decode to 8 bytes, the minimum a server challenge allows.
			byte[] buffer = Base64.decode(data.getBytes(Charsets.utf8Charset), Base64.URL_SAFE);
			if (buffer.length >= minDataLength && buffer.length<=maxDataLength)
				return true;
			
			error = "The data length is not in the range [" + minDataLength +"..."+maxDataLength+"].";
		} catch (IllegalArgumentException ex) {
			// not decodeable, the default error message applies
		}
		Logger.e(TAG, error);

		return false;
	}
	
	public static boolean isValidServerChallenge(String aServerChallenge) {
		// The empty check comes first because isValidBase64Format does not reject an empty string
		// by itself when minDataLength is zero.
		if (aServerChallenge == null || aServerChallenge.equals("")) {
			Logger.e(TAG,  "Server Challenge is missing.");
			return false;
		}
		// The challenge must decode to between 8 and 64 bytes inclusive.
		if (!isValidBase64Format(aServerChallenge, 8, 64)) {
			Logger.e(TAG,  "Server Challenge format is incorrect.");
			return false;
		}
		return true;
	}
	
}
