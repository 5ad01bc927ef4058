/*
 * Runs a SafetyNet attestation between an extension processor's start and finish calls and adds
 * its outcome as the extension. start checks the configured mode, resets state, and then either
 * sets result at once or requests an attestation whose nonce is built from the FC_PARAMS_KEY
 * value. The success and failure callbacks set result and release resultSemaphore. finish must
 * follow start: if result is still null it waits up to five seconds for that release, then adds
 * whatever result holds.
 */
package com.dorrotro.android.uaf.extensions;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.garletra.android.framework.service.Mfac;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class SafetyNetHelper implements OnFailureListener, OnSuccessListener<SafetyNetApi.AttestationResponse>, IExtensionProcessor{

	public static final String TAG = "SafetyNetHelper";	
	/**
	 * The semaphore starts with no permits and is fair, so finish blocks until a callback releases
	 * one.
	 */
	public final Semaphore resultSemaphore = new Semaphore(0, true);
	public Context context = null;
	public String result = null;
	
	/**
	 * start sets this once attestation is in scope, even when it then sets result at once. finish
	 * adds the extension only while this is true.
	 */
	public boolean attestationPending;

	public SafetyNetHelper(Context context){
		this.context = context;
		attestationPending = false;
	}

	public static byte[] buildNonce(byte[] fcParams){
		 JsonObject j_obj =  new JsonObject();
		 /*
		  * The hashing algorithm is SHA256.
		  */
		 String hashAlgName = "SHA256";
		 byte[] nonce = null;
		 
		 try {
			MessageDigest md = MessageDigest.getInstance(hashAlgName);
			// The 32-byte SHA-256 digest becomes 43 unpadded URL-safe Base64 characters. These go
			// into a JSON object with hashAlg and fcHash, which is returned as UTF-8 bytes.
			byte[] encodedFc = Base64.encode(md.digest(fcParams), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
			
			j_obj.addProperty("hashAlg", "S256");
			j_obj.addProperty("fcHash", new String(encodedFc, Charsets.utf8Charset));
			
			nonce = j_obj.toString().getBytes(Charsets.utf8Charset);
			 
		 } catch (NoSuchAlgorithmException e) {
			// A null return makes start abandon the attestation.
			Logger.e(TAG, "Failed to calculate nonce", e);
		 }

		 return nonce;
	}

	@Override
	public void onFailure(@NonNull Exception e){
		Logger.e(TAG, "Failed to get attestation result.", e);
		result = "a";
		resultSemaphore.release();
	}

	@Override
	public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse){
		result = attestationResponse.getJwsResult();
		resultSemaphore.release();
	}

	@Override
	public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params) {
		
		boolean isExtensionRequested = extensionList.getExtension("fido.uaf.safetynet") != null? true : false;

		AppSDKConfig.ExtensionMode mode = AppSDKConfig.ExtensionMode.valueOf(
				Mfac.Instance().getConfig().get(AppSDKConfig.Key.sendSafetyNet).getAsString());
		
		switch(mode){			
		case never:
			if (isExtensionRequested)
				Logger.i(TAG, "SafetyNet extension processing disabled");
			// In never mode, a requested extension is left in the list untouched.
			return;
		case requested:
			if( !isExtensionRequested)
				return;
			break;
		case always:
			break;
		default:
			return;
		}
		
		attestationPending = true;
		result = null;
		// Removes any permit left by a callback from an earlier attestation, so that finish waits
		// for this one.
		resultSemaphore.drainPermits();
		
		if (isExtensionRequested)
			extensionList.removeExtension("fido.uaf.safetynet");
		
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		
        int status = availability.isGooglePlayServicesAvailable(context);

		switch (status) {
			case ConnectionResult.SUCCESS:
				JsonElement apiKey = Mfac.Instance().getConfig().get(AppSDKConfig.Key.googleApiKey);

				if(apiKey.isJsonNull()){
					result = "a";
					Logger.e(TAG, "Google API key is not provided, " +
							"API key should be added in mfac_config.json with googleApiKey field name.");
					// These early returns leave attestationPending true, so finish adds the preset
					// result without waiting.
					return;
				}
				
				String fcParams = params.get(ExtProcParamKey.FC_PARAMS_KEY);
				
				if(fcParams == null){
					result = "a";
					Logger.e(TAG, "FC_PARAMS_KEY is not set");
					return;
				}
				
				byte[] nonce = buildNonce(fcParams.getBytes(Charsets.utf8Charset));

				if(nonce == null){
					Logger.e(TAG, "Failed to create nonce");
					result = "a";
					return;
				}

				// The call returns at once, and result stays null until one of the listeners on
				// this object fires.
				SafetyNet.getClient(context).attest(nonce, apiKey.getAsString())
						.addOnSuccessListener(this)
						.addOnFailureListener(this);
				break;

			case ConnectionResult.SERVICE_MISSING:
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			case ConnectionResult.SERVICE_DISABLED:
			case ConnectionResult.SERVICE_INVALID:
			case ConnectionResult.API_UNAVAILABLE:

				// Missing, outdated, disabled or invalid Play services give this result instead of
				// the one used for other connection errors.
				result = "p";

				Logger.w(TAG, "Google play services is not available");

				break;
			default:
				result = "a";
				Logger.w(TAG, "Google play services connection error: " + status);

		}

	}

	@Override
	public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params) {

		if (attestationPending) {

			if (result == null) {
				try {
					if(!resultSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
						Logger.e(TAG, "Failed to acquire semaphore");
						result = "a";
					}
				} catch (InterruptedException e){
					Logger.e(TAG, "SafetyNet attestation process was interrupted.", e);
					result = "a";
				}
			}

			extensionList.addExtension("fido.uaf.safetynet", result, false);

			attestationPending = false;
		}
	}  

}
