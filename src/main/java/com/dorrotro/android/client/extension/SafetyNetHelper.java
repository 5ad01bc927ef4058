/*
 * Adds a SafetyNet attestation result to the extension list under "fido.uaf.safetynet" when the
 * "sendSafetyNet" configuration allows it. start() decides whether to act, builds a nonce from the
 * FC params and sends an asynchronous attest request with this object as both success and failure
 * listener. The callbacks store the JWS result and release a semaphore. finish() waits up to five
 * seconds on that semaphore if no result is stored yet, then adds whatever jwsResult holds.
 * start() must run before finish() for the same operation, because finish() does nothing unless
 * start() set attestationRequested.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Helper class which implements send SafetyNet extension.
 *
 * It requests a Google SafetyNet attestation and adds its result as the "fido.uaf.safetynet" extension,
 * depending on the "sendSafetyNet" configuration.
 */
public class SafetyNetHelper implements IExtensionProcessor, OnSuccessListener<SafetyNetApi.AttestationResponse>, OnFailureListener
{
	public static final String TAG = "SafetyNetHelper";

	public final Context context;
	/**
	 * It has no permits at first, so tryAcquire in finish() succeeds only after onSuccess or
	 * onFailure releases one.
	 */
	public final Semaphore attestationSemaphore = new Semaphore(0, true);
	/**
	 * start() sets this once configuration enables the extension, and finish() clears it after
	 * adding the extension, so each enabling start() leads to at most one added extension.
	 */
	public boolean attestationRequested;
	/**
	 * Null means an attest request is pending. start() and the callbacks replace it with either
	 * the JWS string or a marker value such as "a" or "p".
	 */
	public String jwsResult = null;

	public SafetyNetHelper(Context context)
	{
		this.context = context;
		attestationRequested = false;
	}

	@Override
	public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse)
	{
		jwsResult = attestationResponse.getJwsResult();
		attestationSemaphore.release();
	}

	@Override
	public void onFailure(@NonNull Exception e)
	{
		Logger.e(TAG, "Failed to get attestation result.", e);
		// Stores the marker "a" rather than leaving null, so finish() still adds an extension
		// after a failed attestation.
		jwsResult = "a";
		attestationSemaphore.release();
	}

	/**
	 * Add google SafetyNet attestation result as "fido.uaf.safetynet" extension.
	 */
	@Override
	public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params)
	{
		// Without a prior enabling start() call, the extension list is left untouched.
		if (attestationRequested)
		{
			// A non-null value means start() already stored a marker or a callback has already
			// delivered. Only a pending request is waited for.
			if (jwsResult == null)
			{
				try
				{
					// Waits at most 5000 ms. On timeout the marker "a" is used, so a slow
					// attestation cannot hold up the operation indefinitely.
					if (!attestationSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS))
					{
						Logger.e(TAG, "Failed to acquire semaphore");
						jwsResult = "a";
					}
				}
				catch (InterruptedException e)
				{
					Logger.e(TAG, "SafetyNet attestation process was interrupted.", e);
					jwsResult = "a";
				}
			}

			extensions.addExtension("fido.uaf.safetynet", jwsResult, false);
			attestationRequested = false;
		}
	}

	@Override
	public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params)
	{
		boolean exists = extensions.getExtension("fido.uaf.safetynet") != null;
		String extOpType = params.get(ExtProcParamKey.EXT_OP_TYPE);
		boolean configExtension;
		// The mode's ordinal picks the behavior: 0 and 3 always attest, 2 attests only if the
		// extension was preloaded, 1 returns early, and any other ordinal disables the extension.
		switch (ExtensionConfigHelper.getConfigExtensionMode(context, "sendSafetyNet", extOpType).ordinal())
		{
			case 0:
			case 3:
				configExtension = true;
				break;
			case 1:
				// processing disabled by configuration
				if (exists)
				{
					Logger.i(TAG, "SafetyNet extension processing disabled");
				}
				return;
			case 2:
				// only when the extension was preloaded
				configExtension = exists;
				break;
			default:
				configExtension = false;
				break;
		}
		if (!configExtension)
		{
			return;
		}

		// This is set before the availability checks, so finish() adds an extension even when the
		// checks below fail and only a marker is stored.
		attestationRequested = true;

		if (exists)
		{
			// A preloaded value is dropped so that finish() replaces it with the freshly computed
			// result.
			extensions.removeExtension("fido.uaf.safetynet");
		}

		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int playServiceAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context);

		if (playServiceAvailable == ConnectionResult.SUCCESS)
		{
			JsonElement apiKey = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.googleApiKey);
			if (apiKey.isJsonNull())
			{
				jwsResult = "a";
				Logger.e(TAG, "Google API key is not provided, API key should be added in mfac_config.json with googleApiKey field name.");
				return;
			}

			String fcParamString = params.get(ExtProcParamKey.FC_PARAMS_KEY);
			if (fcParamString == null)
			{
				jwsResult = "a";
				Logger.e(TAG, "FC_PARAMS_KEY is not set");
				return;
			}

			// The nonce binds the attestation to the FC params. It is the SHA-256 of their UTF-8
			// bytes, base64url-encoded without padding or line breaks, placed in JSON as
			// {"hashAlg":"S256","fcHash":...}. For example, the 32-byte digest encodes to 43
			// characters.
			byte[] fcParam = fcParamString.getBytes(Charsets.utf8Charset);
			byte[] nonce = null;

			try
			{
				MessageDigest digest = MessageDigest.getInstance("SHA256");
				byte[] fcHash = Base64.encode(digest.digest(fcParam), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

				JsonObject nonceJson = new JsonObject();
				nonceJson.addProperty("hashAlg", "S256");
				nonceJson.addProperty("fcHash", new String(fcHash, Charsets.utf8Charset));

				nonce = nonceJson.toString().getBytes(Charsets.utf8Charset);
			}
			catch (NoSuchAlgorithmException e)
			{
				Logger.e(TAG, "Failed to calculate nonce", e);
			}

			if (nonce != null)
			{
				// Resetting to null and removing leftover permits means a release from an earlier
				// request cannot satisfy this request's wait in finish().
				jwsResult = null;
				attestationSemaphore.drainPermits();
				SafetyNet.getClient(context)
						.attest(nonce, apiKey.getAsString())
						.addOnSuccessListener(this)
						.addOnFailureListener(this);
				return;
			}

			Logger.e(TAG, "Failed to create nonce");
		}
		else
		{
			// These results mean Play services is missing, outdated, disabled or invalid, or the
			// API is unavailable, and they store the marker "p". Any other connection error falls
			// through and stores "a".
			if (playServiceAvailable == ConnectionResult.SERVICE_MISSING ||
					playServiceAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
					playServiceAvailable == ConnectionResult.SERVICE_DISABLED ||
					playServiceAvailable == ConnectionResult.SERVICE_INVALID ||
					playServiceAvailable == ConnectionResult.API_UNAVAILABLE)
			{
				Logger.w(TAG, "Google play services is not available");
				jwsResult = "p";
				return;
			}

			Logger.w(TAG, "Google play services connection error: " + playServiceAvailable);
		}
		// Reached after a nonce failure or after a connection error not listed above.
		jwsResult = "a";
	}
}
