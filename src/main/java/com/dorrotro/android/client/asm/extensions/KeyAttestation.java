/*
 * Handles the fido.uaf.android.key_attestation extension across an operation. start removes any
 * incoming copy and sets mode from the sendKSAttestation config and from whether a copy was
 * present. finish, later on the same instance, adds the extension back with a value taken from
 * params.
 */
package com.dorrotro.android.client.asm.extensions;

import android.content.Context;

import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.util.HashMap;

public class KeyAttestation implements IExtensionProcessor
{
	
	public ExtensionMode mode = ExtensionMode.never;
	public final Context context;
	
	public KeyAttestation(Context context)
	{
		this.context = context;
	}

	@Override
	public void finish(IExtensionList extList, HashMap<ExtProcParamKey, String> params)
	{
		if(this.mode == ExtensionMode.never) {
			return;
		}

		String keyAttestation = "a";
		if(params == null) {
			keyAttestation = "a";
		} else {
			keyAttestation = params.get(ExtProcParamKey.KS_ATTESTATION_KEY);
		}
		if(keyAttestation == null || "".equals(keyAttestation)) {
			keyAttestation = "a";
		}
		// In always mode the values p and a are not sent. For example, a missing param becomes a
		// and returns here, while in requested mode it would be added as a.
		if(this.mode == ExtensionMode.always && ("p".equals(keyAttestation) || "a".equals(keyAttestation))) {
			return;
		}
		extList.addExtension("fido.uaf.android.key_attestation", keyAttestation, false);
	}

	@Override
	public void start(IExtensionList extList, HashMap<ExtProcParamKey, String> optionalArgsMap)
	{
		boolean hasExt = (extList.getExtension("fido.uaf.android.key_attestation") != null) ? true : false;
		if(hasExt) {
			extList.removeExtension("fido.uaf.android.key_attestation");
		}
		// valueOf throws IllegalArgumentException unless the configured string names a constant.
		// Example: config always with no incoming extension gives mode always, while config
		// requested without one gives never.
		ExtensionMode config = ExtensionMode.valueOf(
			AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.sendKSAttestation).getAsString());
		switch (config) {
		case never:
			this.mode = ExtensionMode.never;
			break;
		case requested:
			this.mode = (hasExt) ? ExtensionMode.requested : ExtensionMode.never;
			break;
		case always:
			this.mode = (hasExt) ? ExtensionMode.requested : ExtensionMode.always;

		default:
			break;
		}
		if(this.mode != ExtensionMode.never && optionalArgsMap != null) {
			optionalArgsMap.put(ExtProcParamKey.KS_ATTESTATION_KEY, null);
		}
	}
}
