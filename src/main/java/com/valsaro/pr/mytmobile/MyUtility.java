/*
 * Reports whether the device's active network is a connected Wi-Fi link, logging under a shared
 * tag.
 */
package com.valsaro.pr.mytmobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class MyUtility {

	/**
	 * Debug switch: while false, the guarded Log.d calls are skipped, though the first check
	 * message in isWiFiEnabled is logged regardless.
	 */
	public static final Boolean d = false;
	public static final String APPNAME = "MyTMobile";
	
    public static Boolean isWiFiEnabled(Context appContext)
    {
        // Stays false when there is no active network, it is not connected, its type is not Wi-Fi,
        // or the lookup throws.
        Boolean retval = false;
        Log.d(APPNAME, "checking for WiFi");
        try {                    
            ConnectivityManager cn = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cn.getActiveNetworkInfo();

            if (info != null) {
                if (info.isConnected())
                    if (info.getType() == ConnectivityManager.TYPE_WIFI){
                    	if (d) Log.d(APPNAME,"WiFi Network detected");
                    	retval = true;
                    }
            } 
        } catch (Exception ex) {
            // The exception is swallowed, so callers receive false instead.
            Log.e(APPNAME, "WiFi Check failed: " + ex.getMessage());
        }

        if (d) Log.d(APPNAME,"WiFi check returning " + retval.toString());
        return retval;
    }
}
