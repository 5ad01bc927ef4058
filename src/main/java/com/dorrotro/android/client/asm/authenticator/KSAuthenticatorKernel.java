/*
 * Loads a named native library once per process and hands each authenticator request, together
 * with the crypto layer and salt map, to native code. The constructor loads the library, stores
 * the crypto layer and then calls initJni before any request is processed. Requests go through
 * processRequest to processJni. Digests use AKDigestMethod, and deregistration asks for a key
 * handle.
 */
package com.dorrotro.android.client.asm.authenticator;

import com.dorrotro.android.client.asm.core.AKDigestMethod;
import com.dorrotro.android.client.asm.core.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.AuthenticatorException;
import com.dorrotro.android.client.asm.sdk.IAKDigestMethod;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.utils.Logger;

import java.util.Map;

public abstract class KSAuthenticatorKernel implements IAuthenticatorKernel {

	private final static String TAG = "KSAuthenticatorKernel";
	
	// the native library is loaded only once per process
	private static boolean libraryLoaded = false;

	protected final ICryptoLayer mCryptoLayer;

	public KSAuthenticatorKernel(final ICryptoLayer cryptoLayer, String libName) {
		// The static flag is set only after a load succeeds, so a failed load is logged and tried
		// again by the next instance.
		if (!libraryLoaded) {
			try {
				System.loadLibrary(libName);
				libraryLoaded = true;
				Logger.i(TAG, "Library Loaded : " + libName);
			} catch (UnsatisfiedLinkError e) {
				Logger.w(TAG, "Unable to load " + libName, e);
			}
		}

		mCryptoLayer = cryptoLayer;

		// Runs after mCryptoLayer is assigned; its returned String is ignored.
		initJni();
	}

	public native byte[] processJni(final ICryptoLayer cryptoLayer, final byte[] message, final Map<AKDataKeys, Object> salt);

	@Override
	public IAKDigestMethod getDigestMethod() {
		return new AKDigestMethod();
	}

	public native String initJni();

	@Override
	public byte[] processRequest(byte[] message, Map<AKDataKeys, Object> salt) throws AuthenticatorException {
		// Passes the crypto layer stored at construction, not one supplied per call.
		return processJni(mCryptoLayer, message, salt);
	}

	@Override
	public boolean postProcess() {
		return true;
	}

	@Override
	public boolean requiresKeyHandleForDereg() {
		return true;
	}

}
