/*
 * Creates extension processor objects by reflection from a list of class names in the app
 * configuration, through one lazily created shared instance. getInstance keeps the context from
 * its first call, and loadCustomExtensions builds the processors with that context and caches
 * them.
 */
package com.dorrotro.android.uaf.extensions;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ExtensionLoader {
	public static final String	TAG = "ExtensionLoader";
	
	public Context context = null;
	
	public static ExtensionLoader instance = null;
	
	public List<IExtensionProcessor> loadedExtensions = null;
	
	public ExtensionLoader(Context context) {
		this.context = context;
	}
	
	public static ExtensionLoader getInstance(Context context) {
		
	    if (instance == null) {
	        synchronized (ExtensionLoader.class) {
	            if (instance == null) {
	            	// Later calls return this same instance even when they pass a different
	            	// context.
	            	instance = new ExtensionLoader(context);
	            }
	        }
	    }
	    
	    return instance;
	}
	
	public List<IExtensionProcessor> loadCustomExtensions()
	{
		if(loadedExtensions == null) {
			JsonElement customExtensions = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customExtensions);
			
			// When the configuration key is absent, the method returns null without caching
			// anything, so each later call reads the configuration again.
			if (customExtensions != null)
				loadedExtensions = new ArrayList<IExtensionProcessor>();
			else
				return loadedExtensions;
			
			JsonArray extensionNames = customExtensions.getAsJsonArray();
			
			for (JsonElement elem: extensionNames){
				
				String extenstionName = elem.getAsString();
				
				/* Now, we need to load this extenstion class */
				try {
					// Each name must be a class that implements IExtensionProcessor and has a
					// public constructor taking a Context. Any failure is logged and that name is
					// skipped, so the list keeps configuration order with the failures left out.
					Class<? extends IExtensionProcessor> extensionClass = Class.forName(extenstionName).asSubclass(IExtensionProcessor.class);
					Constructor<? extends IExtensionProcessor> ct = extensionClass.getConstructor(new Class[] {Context.class});
					
					IExtensionProcessor ext = ct.newInstance(context);
					
					loadedExtensions.add(ext);
				} catch (Exception e){
					Logger.e(TAG, "Unable to load extension class :" + extenstionName, e);
				}
			}
		}
		
		return loadedExtensions;
	}
	
}
