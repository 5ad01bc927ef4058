/*
 * Compares the Wi-Fi state read through WifiSettings with the enabled and connected flags expected
 * by WiFiTestParameters, passing only when both match. performTest reads the state alone and
 * returns a SimpleResult. performLongTest also scans for nearby networks and records the connected
 * SSID, without its quotes, in a Result. Both methods read the timeout fields, so the setters must
 * be called before a run for their values to apply.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;
import com.valsaro.diagnosticsdk.R;

import java.util.List;

/**
 * A Test to determine the Wi-Fi's state.  Use the {@link WiFiTestParameters} to define the expected
 * state.
 *
 */
public class WiFiTest extends AbstractTest<WiFiTestParameters> {
	
	private static final String QUOTATION_MARK = "\"";

	/**
	 * Passed to WifiSettings.getAvailableSsids, and only performLongTest uses it.
	 */
	private long wifiSsidsTimeout = 10000L;
	/**
	 * Passed to WifiSettings.getWifiState by both test methods.
	 */
	private long wifiStateTimeout = 10000L;
	
	public WiFiTest(@NonNull Context context) {
		super(context, WiFiTestParameters.class);
	}
	
	// Strips the surrounding quotation marks from an SSID
	private String parseSSID(String ssid) {
		// Example: an SSID stored with surrounding quote characters, such as "Home" including the
		// quotes, becomes Home; an SSID without them is returned unchanged. The caller only ever
		// passes a non-null value.
		if (ssid.startsWith(QUOTATION_MARK) && ssid.endsWith(QUOTATION_MARK)){
			return ssid.substring(1, ssid.length() - 1);
		} else {
			return ssid;
		}
	}
	
	public void setWifiSsidsTimeout(long wifiSsidsTimeout) {
		this.wifiSsidsTimeout = wifiSsidsTimeout;
	}
	
	public void setWifiStateTimeout(long wifiStateTimeout) {
		this.wifiStateTimeout = wifiStateTimeout;
	}

	@Override
	public TestResult performLongTest(@NonNull WiFiTestParameters parameters) {
		// Retrieve status
		WifiSettings.WiFiState wifiState = WifiSettings.getWifiState(context, wifiStateTimeout);
		// If no state comes back, Wi-Fi counts as disabled and not connected, and connectedTo
		// stays null; such a run still passes when the parameters expect both flags to be false.
		boolean enabled = false;
		boolean connected = false;
		String connectedTo = null;
		if (wifiState != null) {
			enabled = wifiState.isEnabled();
			connected = wifiState.isConnected();
			connectedTo = wifiState.getSsid();
			// The SSID is kept only while connected and is otherwise replaced by an empty string,
			// so connectedTo is null only when no state was read.
			if (connectedTo != null && connected) {
				connectedTo = parseSSID(connectedTo);
			} else {
				connectedTo = "";
			}
		}

		// The scan runs whatever the Wi-Fi state is, and its list is stored in the Result as
		// returned.
		List<WifiSettings.ScanResultWithBssid> availableSSID = WifiSettings.getAvailableSsids(context, wifiSsidsTimeout);
		
		// Message choice: wifi_disabled when Wi-Fi is off; when it is on, wifi_enabled if
		// connected and wifi_not_connected if not. A connected flag alone, with Wi-Fi off, still
		// shows wifi_disabled.
		int messageId = R.string.wifi_disabled;
		
		if(enabled) {
			messageId = connected ? R.string.wifi_enabled : R.string.wifi_not_connected;
		}
		
		// success if state matches
		boolean status = ( enabled == parameters.isEnable() && connected == parameters.isConnected());
		
		return new TestResult(status ? TestStatus.SUCCESS : TestStatus.FAILURE,
				context.getString(messageId), parameters,
				new Result(enabled, connected, connectedTo, availableSSID));
	}
	
	
	@NonNull
	@Override
	public TestResult performTest(@NonNull WiFiTestParameters parameters) {
		// Retrieve status
		WifiSettings.WiFiState wifiState = WifiSettings.getWifiState(context, wifiStateTimeout);
		// Same fallback as performLongTest: a null state counts as disabled and not connected.
		boolean enabled = false;
		boolean connected = false;
		if (wifiState != null) {
			enabled = wifiState.isEnabled();
			connected = wifiState.isConnected();
		}
		int messageId = R.string.wifi_disabled;
		
		if(enabled) {
			messageId = connected ? R.string.wifi_enabled : R.string.wifi_not_connected;
		}
		
		// success if state matches
		boolean status = ( enabled == parameters.isEnable() && connected == parameters.isConnected());
		
		return new TestResult(status ? TestStatus.SUCCESS : TestStatus.FAILURE,
				context.getString(messageId), parameters,
				new SimpleResult(enabled, connected));
	}
	
	
	@VisibleForTesting
	public static class SimpleResult extends TestReportData {
		
		private static final long serialVersionUID = -5830984070223994269L;
		
		private final boolean enabled;
		private final boolean connected;
		
		/**
		 * Private, so SimpleResult is built only by performTest.
		 */
		private SimpleResult(boolean enabled, boolean connected) {
			this.enabled = enabled;
			this.connected = connected;
		}
		
		public boolean isEnabled() {
			return enabled;
		}
		
		public boolean isConnected() {
			return connected;
		}
		
	}
	
	@VisibleForTesting
	public static class Result extends TestReportData {
		
		private static final long serialVersionUID = -5830984070223994269L;
		
		private final boolean enabled;
		private final boolean connected;
		private final String connectedSSID;
		private final List<WifiSettings.ScanResultWithBssid> availableSSID;
		
		/**
		 * Private, so Result is built only by performLongTest; connectedSSID is empty when not
		 * connected and null when no state was read.
		 */
		private Result(boolean enabled, boolean connected, String connectedSSID, List<WifiSettings.ScanResultWithBssid> availableSSID) {
			this.enabled = enabled;
			this.connected = connected;
			this.connectedSSID = connectedSSID;
			this.availableSSID = availableSSID;
		}
		
		public boolean isEnabled() {
			return enabled;
		}
		
		public boolean isConnected() {
			return connected;
		}
		
		public String getConnectedToSsid() {
			return connectedSSID;
		}
	}
	
	
}
