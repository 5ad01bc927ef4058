package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class BatteryDiagnosticsData.java - Battery diagnostics data
 */
public class BatteryDiagnosticsData extends BaseEventData {
	/**
	 * Only fields marked with Expose are read or written when Gson is set to require it. The
	 * SerializedName value is the JSON key, so renaming a Java field leaves the wire format
	 * unchanged. Primitive fields keep 0 or false when their key is absent, so a missing value
	 * looks the same as a real zero or false.
	 */
	@Expose
	@SerializedName("screen_brightness")
	public long screenBrightness;

	/**
	 * When Gson reads a string that matches no constant of this enum, it sets the field to null
	 * instead of failing. fromValue would throw for the same text.
	 */
	@Expose
	@SerializedName("bluetooth_state")
	public BluetoothState bluetoothState;

	@Expose
	@SerializedName("battery_state")
	public BatteryState batteryState;

	@Expose
	@SerializedName("gps_on")
	public boolean gpsOn;

	@Expose
	@SerializedName("wifi_on")
	public boolean wifiOn;

	@Expose
	@SerializedName("battery_level")
	public long batteryLevel;

	/** empty constructor */
	public BatteryDiagnosticsData() {
	}

	/** full constructor */
	public BatteryDiagnosticsData(long screenBrightness, final BluetoothState bluetoothState, final BatteryState batteryState, boolean gpsOn, boolean wifiOn, long batteryLevel, final String imeiSvn) {
		// The base constructor has to run first. The remaining arguments are copied with no range
		// or null checks, so a null state or a negative level is kept as given.
		super(imeiSvn);
		this.screenBrightness = screenBrightness;
		this.bluetoothState = bluetoothState;
		this.batteryState = batteryState;
		this.gpsOn = gpsOn;
		this.wifiOn = wifiOn;
		this.batteryLevel = batteryLevel;
	}

	/**
	 * Helper method for setters
	 * @param imeiSvn
	 * @return BatteryDiagnosticsData
	 */
	@Override
	public BatteryDiagnosticsData withImeisvSvn(final String imeiSvn) {
		// Overridden only to narrow the return type. A chain that starts with this call can then
		// continue with the battery-specific with methods.
		super.withImeisvSvn(imeiSvn);
		return this;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		// This is an instanceof test, not an exact class test, so an instance of a subclass can
		// compare equal when the fields listed here match.
		if (!(other instanceof BatteryDiagnosticsData)) {
			return false;
		}
		final BatteryDiagnosticsData batteryDiagnosticsData = (BatteryDiagnosticsData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// The base class result is added first, and once it is false no later append can make the
		// result true. hashCode appends the same fields in the same order; change both together so
		// that equal objects hash alike.
		builder.appendSuper(super.equals(other));
		builder.append(this.screenBrightness, batteryDiagnosticsData.screenBrightness);
		builder.append(this.bluetoothState, batteryDiagnosticsData.bluetoothState);
		builder.append(this.batteryState, batteryDiagnosticsData.batteryState);
		builder.append(this.gpsOn, batteryDiagnosticsData.gpsOn);
		builder.append(this.wifiOn, batteryDiagnosticsData.wifiOn);
		builder.append(this.batteryLevel, batteryDiagnosticsData.batteryLevel);
		return builder.isEquals();
	}

	/**
	 * @return the batteryLevel
	 */
	public long getBatteryLevel() {
		return batteryLevel;
	}

	/**
	 * @return the batteryState
	 */
	public BatteryState getBatteryState() {
		return batteryState;
	}

	/**
	 * @return the bluetoothState
	 */
	public BluetoothState getBluetoothState() {
		return bluetoothState;
	}

	/**
	 * @return the screenBrightness
	 */
	public long getScreenBrightness() {
		return screenBrightness;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.appendSuper(super.hashCode());
		builder.append(this.screenBrightness);
		builder.append(this.bluetoothState);
		builder.append(this.batteryState);
		builder.append(this.gpsOn);
		builder.append(this.wifiOn);
		builder.append(this.batteryLevel);
		return builder.toHashCode();
	}

	/**
	 * @return the gpsOn
	 */
	public boolean isGpsOn() {
		return gpsOn;
	}

	/**
	 * @return the wifiOn
	 */
	public boolean isWifiOn() {
		return wifiOn;
	}

	/**
	 * @param batteryLevel the batteryLevel to set
	 */
	public void setBatteryLevel(long batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	/**
	 * @param batteryState the batteryState to set
	 */
	public void setBatteryState(BatteryState batteryState) {
		this.batteryState = batteryState;
	}

	/**
	 * @param bluetoothState the bluetoothState to set
	 */
	public void setBluetoothState(BluetoothState bluetoothState) {
		this.bluetoothState = bluetoothState;
	}

	/**
	 * @param gpsOn the gpsOn to set
	 */
	public void setGpsOn(boolean gpsOn) {
		this.gpsOn = gpsOn;
	}

	/**
	 * @param screenBrightness the screenBrightness to set
	 */
	public void setScreenBrightness(long screenBrightness) {
		this.screenBrightness = screenBrightness;
	}

	/**
	 * @param wifiOn the wifiOn to set
	 */
	public void setWifiOn(boolean wifiOn) {
		this.wifiOn = wifiOn;
	}

	@Override
	public String toString() {
		// Reflection picks up every field, so the output changes whenever a field is added or
		// renamed. The enum fields print their labels through their own toString.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param batteryLevel
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withBatteryLevel(long batteryLevel) {
		this.batteryLevel = batteryLevel;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param batteryState
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withBatteryState(BatteryState batteryState) {
		this.batteryState = batteryState;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param bluetoothState
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withBluetoothState(BluetoothState bluetoothState) {
		this.bluetoothState = bluetoothState;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param gpsOn
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withGpsOn(boolean gpsOn) {
		this.gpsOn = gpsOn;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param screenBrightness
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withScreenBrightness(long screenBrightness) {
		this.screenBrightness = screenBrightness;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param wifiOn
	 * @return BatteryDiagnosticsData
	 */
	public BatteryDiagnosticsData withWifiOn(boolean wifiOn) {
		this.wifiOn = wifiOn;
		return this;
	}

	/**
	 * Each constant's SerializedName and its label hold the same text. Gson uses the
	 * SerializedName, while toString and fromValue use the label. Both must stay equal for the two
	 * paths to agree.
	 */
	public enum BluetoothState {
		/** Bluetooth is resetting. */
		@SerializedName("Resetting")
		RESETTING("Resetting"),
		/** Bluetooth is not supported on this platform. */
		@SerializedName("Unsupported")
		UNSUPPORTED("Unsupported"),
		/** This app is not authorized to use Bluetooth. */
		@SerializedName("Unauthorized")
		UNAUTHORIZED("Unauthorized"),
		/** The platform/hardware is powered off. */
		@SerializedName("Powered off")
		POWERED_OFF("Powered off"),
		/** The platform/hardware is powered on and ready for use. */
		@SerializedName("Powered on")
		POWERED_ON("Powered on"),
		/** The Bluetooth state is unknown. */
		@SerializedName("Unknown")
		UNKNOWN("Unknown");

		public final String label;

		/**
		 * Filled once by the static block, which runs after all constants exist. Labels must stay
		 * unique, because a repeated label would leave only the last constant in the map.
		 */
		public static final Map<String, BluetoothState> valuesByLabel = new HashMap<String, BluetoothState>();

		static {
			for (BluetoothState value : BluetoothState.values()) {
				valuesByLabel.put(value.label, value);
			}
		}

		/**
		 * Constructor
		 * @param label
		 */
		private BluetoothState(final String label) {
			this.label = label;
		}

		/**
		 * Helper method
		 * @return label
		 */
		@Override
		public String toString() {
			return this.label;
		}

		/**
		 * Utility method to return the enum in this class with the
		 * specified label
		 * @param key Label of the desired enum
		 * @return Enum in this class with the given label
		 * @throws IllegalArgumentException If an enum in this class does not have 
		 * the label specified by key
		 */
		public static BluetoothState fromValue(final String key) {
			// The lookup is exact and case sensitive: "Powered off" matches and "powered off" does
			// not. A null key also finds nothing and throws, with "null" as the message.
			final BluetoothState ret = valuesByLabel.get(key);
			if (ret == null) {
				throw new IllegalArgumentException(key);
			}
			return ret;
		}
	}

	/**
	 * The same label rules apply as in BluetoothState: SerializedName and label must match, and
	 * labels must stay unique.
	 */
	public enum BatteryState {
		/** The unplugged state. */
		@SerializedName("Unplugged")
		UNPLUGGED("Unplugged"),
		/** The full charge state. */
		@SerializedName("Full")
		FULL("Full"),
		/** The  charging state. */
		@SerializedName("Charging")
		CHARGING("Charging"),
		/** The charging state of the battery is unknown. */
		@SerializedName("Unknown")
		UNKNOWN("Unknown");

		public final String label;

		public static final Map<String, BatteryState> valuesByLabel = new HashMap<String, BatteryState>();

		static {
			for (BatteryState value : BatteryState.values()) {
				valuesByLabel.put(value.label, value);
			}
		}

		/**
		 *  Constructor
		 * @param label
		 */
		private BatteryState(final String label) {
			this.label = label;
		}

		/**
		 * Helper method
		 * @return label
		 */
		@Override
		public String toString() {
			return this.label;
		}

		/**
		 * Utility method to return the enum in this class with the
		 * specified label
		 * @param key Label of the desired enum
		 * @return Enum in this class with the given label
		 * @throws IllegalArgumentException If an enum in this class does not have 
		 * the label specified by key
		 */
		public static BatteryState fromValue(final String key) {
			// Exact, case-sensitive lookup. A null or unknown key throws IllegalArgumentException
			// carrying that key.
			final BatteryState ret = valuesByLabel.get(key);
			if (ret == null) {
				throw new IllegalArgumentException(key);
			}
			return ret;
		}
	}
}
