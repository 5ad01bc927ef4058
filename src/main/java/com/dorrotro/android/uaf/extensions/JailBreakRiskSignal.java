package com.dorrotro.android.uaf.extensions;

import android.os.Build;

import com.garletra.android.framework.service.Mfac;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;

import java.io.File;
import java.util.HashMap;

public class JailBreakRiskSignal implements IExtensionProcessor {
	
	/*
	 * JailBreakParams class, implements the object to be encoded
	 * and sent as part of the extension data block.
	 */
	public static class JailBreakParams {
		@Expose
		public int  status = 0;
		@Expose
		public boolean isJailbroken = false;	
	}
	
	//Jail break status codes
	public enum StatusCode {
		/**
		 * OK is the only code and always has code 0.
		 */
		OK ("Success");

		public final int		code = 0;
		public final String	description;

		private StatusCode(String description){
			this.description = description;
		}

		public final int getCode(){
			return code;
		}

		public final String getDescription(){
			return description;
		}
	}
	
	/*
	 * A simple implementation for example only!
	 * Replace this to implement a more reliable method.
	 */
	class Jailbreak 
	{
		public boolean isJailBroken() {
			// Evaluation stops at the first check that returns true.
			return checkRoot() || checkTestKeys()  || checkSuperUserApk() ;
			
		}
		
		public boolean checkRoot(){
			boolean result = false;
			String paths[]={  "/sbin/su",
		            "/system/bin/su",
		            "/system/xbin/su",
		            "/data/local/xbin/su",
		            "/data/local/bin/su",
		            "/system/sd/xbin/su",
		            "/system/bin/failsafe/su",
		            "/data/local/su" };
			for (String path : paths) 
			{
				// Every path is checked; any one that exists marks the device as rooted.
				if(new File(path).exists() )result=true;
			}
			return result;
		}

		public boolean checkSuperUserApk() {
			return new File("/system/app/Superuser.apk").exists();
		}

		public boolean checkTestKeys() {
			String buildTags = android.os.Build.TAGS;
			return buildTags != null && buildTags.contains("test-keys");
		}
		
	}

	//JSON object which holds the extension information
	public static JailBreakParams 				params;	       		
	//Boolean that track the use of the extension
	public boolean pendingSend;  
	
	public JailBreakRiskSignal() {
		// params is static, so each new instance replaces the shared object used by every
		// instance.
		params = new JailBreakParams();
		pendingSend = false;
	}
		
	@Override
	public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params){
		// Only sends after a start call that passed the mode checks; the flag is then cleared so a
		// repeat finish adds nothing.
		if (pendingSend) {
			//Creates the Gson engine used to convert objects to/from JSON.
			Gson gson=new Gson();
			//Convert the extension object to the String JSON.
			String json=gson.toJson(JailBreakRiskSignal.params);
			//Add the extenstion to the extension list, note the Jail break extension name.
			extensionList.addExtension("dorrotro.uaf.jailbreak", json, false);
			pendingSend=false;
		}
	}

	@Override
	public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> params) {
		// We are interested if extension sending demanded
		boolean isExtensionRequested = (extensionList.getExtension("dorrotro.uaf.jailbreak") != null)? true: false;
		// valueOf throws IllegalArgumentException when the configured string is not a constant of
		// the mode.
		AppSDKConfig.ExtensionMode mode = AppSDKConfig.ExtensionMode.valueOf(Mfac.Instance().getConfig().get(AppSDKConfig.Key.sendJailBreakRiskSignal).getAsString());
		switch(mode) {
			case never:
				return;
			case requested:
				// Send only if requested. So if extensionRequested is false, don't send.
				if(!isExtensionRequested) return;
				break;
			case always:
				break;
			default:
				return;
		}
		
		Jailbreak j=new Jailbreak();
		//This is where the boolean status is set
		JailBreakRiskSignal.params.isJailbroken=j.isJailBroken();
		
		// A requested extension is removed here and added back with the computed value in finish,
		// so only one copy is sent.
		if(isExtensionRequested) {
			// If the extension is specified we have to override it. Remove it first.
			extensionList.removeExtension("dorrotro.uaf.jailbreak");
		}
			
		// Mark the extension to be added in finish.
		pendingSend=true;
	}
}
