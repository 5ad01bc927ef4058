/*
 * Reads the fingerprintUI section of AppSDKConfig into this class once with Gson and keeps it in a
 * static cache. getModeForDeviceIfExists matches the running device against the devices list to
 * pick a UI mode.
 */
package com.dorrotro.android.client.asm.json;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.util.List;

@SuppressWarnings("unused")
public class FingerprintUIConfig
{
	public static FingerprintUIConfig cachedConfig;
	
	public static synchronized FingerprintUIConfig getConfig(Context context)
	{
		if (cachedConfig != null)
			return cachedConfig;
		else
		{
			JsonObject configObj =  (JsonObject)AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.fingerprintUI);
			cachedConfig = new Gson().fromJson(configObj, FingerprintUIConfig.class);
			return cachedConfig;
		}
	}

	public enum Mode
	{
		hide,
		no_icon,
		as_is,
		not_found,
	}

	public static class Device
	{
		public String manufacturer;
		public String model;
		public Integer maxApiLevel;
		public String mode;
	}

	public boolean useBottomSheetDialog;
	public boolean useBiometricPrompt;
	public final List<Device> devices = null;

	public String getModeForDeviceIfExists(Context context)
	{
		getConfig(context);
		if (cachedConfig.devices == null)
			return Mode.not_found.toString();
		
		// The first entry wins if its manufacturer equals Build.MANUFACTURER ignoring case, its
		// model is a case-insensitive prefix of Build.MODEL, and its maxApiLevel, if set, is at
		// least SDK_INT. For example, model ab with maxApiLevel 28 matches AB-12 on API 28 but is
		// skipped on API 29.
		for (Device device : cachedConfig.devices)
		{
			if (Build.MANUFACTURER.equalsIgnoreCase(device.manufacturer) &&
				Build.MODEL.toLowerCase().startsWith(device.model.toLowerCase()))
			{
				if (device.maxApiLevel == null || Build.VERSION.SDK_INT <= device.maxApiLevel)
				return device.mode;
			}
		}

		return Mode.not_found.toString();
	}
}
