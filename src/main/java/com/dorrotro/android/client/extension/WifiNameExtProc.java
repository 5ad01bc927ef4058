/*
 * Adds the connected Wi-Fi network's SSID under "dorrotro.wifi.ssid" when the "sendWifiSSID"
 * configuration allows it. start() checks configuration, the Wi-Fi state and location permissions,
 * Play services and the GPS provider, and may launch a helper activity to request location
 * permission. If every check passes, start() obtains the WifiManager and leaves ssidRequested
 * true. finish() then reads the SSID, but only if a Wi-Fi network is connected. start() must
 * precede finish() for each operation.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * Implement the Wifi SSID extension
 */
public class WifiNameExtProc implements IExtensionProcessor {

	/**
	 * Lock that lets only one location permission request run at a time
	 */
	public static final Semaphore locationLock = new Semaphore(1);

	/**
	 * The constructor stores the application context here, so starting HelperActivity from it
	 * needs FLAG_ACTIVITY_NEW_TASK.
	 */
	public final Context context;
	/**
	 * Assigned only on start()'s success path, which is also the only path that leaves
	 * ssidRequested true, so finish() uses it only after it has been set.
	 */
	public WifiManager wifiManager;
	/**
	 * True from a successful start() until the finish() that adds the SSID. It stays true if
	 * finish() finds no connected Wi-Fi network.
	 */
	public boolean ssidRequested;

	/**
	 * Construct a new instance of this extension
	 *
	 * @param context The context this will run within
	 */
	public WifiNameExtProc(Context context) {
		this.context = context.getApplicationContext();
	}

	public final boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params) {
		if (ssidRequested) {
			WifiInfo info;

			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Looks up the Wi-Fi network specifically rather than the active network, so on mobile
			// data alone no SSID is added.
			NetworkInfo activeNetwork = connectivityManager != null
					? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
			boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
			if (isConnected) {
				info = wifiManager.getConnectionInfo();
				extensions.addExtension("dorrotro.wifi.ssid", info.getSSID(), false);
				ssidRequested = false;
			}
		}
	}

	@Override
	public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params) {
		// Cleared first so that an unfinished earlier request does not carry over into this
		// operation.
		ssidRequested = false;
		boolean exists = extensions.getExtension("dorrotro.wifi.ssid") != null;
		String extOpType = params.get(ExtProcParamKey.EXT_OP_TYPE);
		boolean configExtension;
		// Ordinal 0 always sends, 2 sends only if the extension was preloaded, and 3 sends only if
		// Wi-Fi state and location permissions are already granted, so no permission request
		// follows. Every other ordinal, 1 included, disables the extension.
		switch (ExtensionConfigHelper.getConfigExtensionMode(context, "sendWifiSSID", extOpType).ordinal()) {
			case 0:
				configExtension = true;
				break;
			case 2:
				// only when the extension was preloaded
				configExtension = exists;
				break;
			case 3:
				// only when the needed permissions are already granted
				int perm = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
				configExtension = perm == PackageManager.PERMISSION_GRANTED && hasLocationPermission();
				break;
			default:
				configExtension = false;
				break;
		}

		if (configExtension) {
			ssidRequested = true;
		}

		if (!ssidRequested) {
			return;
		}

		// The preloaded value is dropped so that finish() supplies the live SSID, or nothing if
		// the checks below fail.
		if (exists) {
			extensions.removeExtension("dorrotro.wifi.ssid");
		}

		String missingReason = null;

		// First check ACCESS_WIFI_STATE permission
		int wifiPerm = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
		if (wifiPerm != PackageManager.PERMISSION_GRANTED) {
			missingReason = "Missing wifi state permission";
		} else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
			final boolean hasLocationPermission;
			if (hasLocationPermission()) {
				hasLocationPermission = true;
			} else {
				// Ask for the location permission through the helper activity
				try {
					// The static lock lets only one instance at a time start the helper activity.
					// The permission is checked again after this block.
					locationLock.acquire();
					Intent intent = new Intent(context, HelperActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityStarter.startActivityForResult(context, intent, null, 0);
				} catch (InterruptedException e) {
					throw new IllegalStateException("Problem during wait", e);
				} finally {
					locationLock.release();
				}
				// The permission is re-read after the helper activity was started. If it is still
				// not granted, the missing-location reason is recorded below.
				hasLocationPermission = hasLocationPermission();
			}

			if (!hasLocationPermission) {
				missingReason = "Missing location permission, User has disabled location visibility";
			} else {
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				// Only the GPS provider is checked. With GPS off, the SSID is not sent.
				boolean enabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if (!enabled) {
					missingReason = "Location is disabled.";
				} else {
					wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				}
			}
		} else {
			missingReason = "GooglePlayServices unavailable";
		}

		// Any failed check logs its reason and clears the flag, so finish() adds nothing.
		if (missingReason != null) {
			Logger.w("WifiNameExtProc", missingReason);
			ssidRequested = false;
		}
	}
}
