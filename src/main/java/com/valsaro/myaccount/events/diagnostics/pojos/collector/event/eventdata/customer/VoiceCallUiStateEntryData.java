package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Information on UI Call State
 * 
 */
public class VoiceCallUiStateEntryData {
	/**
	 * UI Call State
	 * 
	 */
	@SerializedName("UI_call_state")
	@Expose
	public UICallState uiCallState;

	/**
	 * Voice Call Event info
	 * 
	 */
	@SerializedName("event_info")
	@Expose
	public VoiceCallCommonData eventInfo;

	/**
	 * No args constructor
	 * 
	 */
	public VoiceCallUiStateEntryData() {
	}

	/**
	 * Both fields are stored as given, and either may be null.
	 */
	public VoiceCallUiStateEntryData(UICallState uiCallState, VoiceCallCommonData eventInfo) {
		this.uiCallState = uiCallState;
		this.eventInfo = eventInfo;
	}

	/**
	 * Two objects are equal when uiCallState and eventInfo both match, with nulls counting as
	 * equal. A null argument or another type gives false. hashCode must use the same two fields.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof VoiceCallUiStateEntryData) == false) {
			return false;
		}
		VoiceCallUiStateEntryData rhs = ((VoiceCallUiStateEntryData) other);
		return new EqualsBuilder().append(uiCallState, rhs.uiCallState).append(eventInfo, rhs.eventInfo).isEquals();
	}

	/**
	 * Voice Call Event info
	 * 
	 * @return
	 *     The eventInfo
	 */
	public VoiceCallCommonData getEventInfo() {
		return eventInfo;
	}

	/**
	 * UI Call State
	 * 
	 * @return
	 *     The uiCallState
	 */
	public UICallState getUICallState() {
		return uiCallState;
	}

	@Override
	public int hashCode() {
		// The hash changes when either public field is reassigned, so an instance must not be
		// changed while it is a key in a hash-based collection.
		return new HashCodeBuilder().append(uiCallState).append(eventInfo).toHashCode();
	}

	/**
	 * Voice Call Event info
	 * 
	 * @param eventInfo
	 *     The event_info
	 */
	public void setEventInfo(VoiceCallCommonData eventInfo) {
		this.eventInfo = eventInfo;
	}

	/**
	 * UI Call State
	 * 
	 * @param uiCallState
	 *     The UI_call_state
	 */
	public void setUICallState(UICallState uiCallState) {
		this.uiCallState = uiCallState;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Voice Call Event info
	 * 
	 * @param eventInfo
	 *     The event_info
	 * @return
	 *     A reference to this builder, with the same properties,
	 *     but with the eventInfo field changed to the provided eventInfo
	 */
	public VoiceCallUiStateEntryData withEventInfo(VoiceCallCommonData eventInfo) {
		// This changes this instance and returns it. No copy is made, so other references see the
		// new value.
		this.eventInfo = eventInfo;
		return this;
	}

	/**
	 * UI Call State
	 * 
	 * @param uiCallState
	 *     The UI_call_state
	 * @return
	 *     A reference to this builder, with the same properties,
	 *     but with the uiCallState field changed to the provided uiCallState
	 */
	public VoiceCallUiStateEntryData withUICallState(UICallState uiCallState) {
		this.uiCallState = uiCallState;
		return this;
	}

	/**
	 * Unlike the setting enums, this one has no NA constant, so fromValue("NA") throws
	 * IllegalArgumentException.
	 */
	public enum UICallState {

		@SerializedName("CALL_PRESSED")
		CALL_PRESSED("CALL_PRESSED"),
		@SerializedName("END_PRESSED")
		END_PRESSED("END_PRESSED"),
		@SerializedName("MUTE_PRESSED")
		MUTE_PRESSED("MUTE_PRESSED"),
		@SerializedName("UNMUTE_PRESSED")
		UNMUTE_PRESSED("UNMUTE_PRESSED"),
		@SerializedName("HOLD_PRESSED")
		HOLD_PRESSED("HOLD_PRESSED"),
		@SerializedName("UNHOLD_PRESSED")
		UNHOLD_PRESSED("UNHOLD_PRESSED"),
		@SerializedName("CALL_CONNECTED")
		CALL_CONNECTED("CALL_CONNECTED"),
		@SerializedName("CALL_DISCONNECTED")
		CALL_DISCONNECTED("CALL_DISCONNECTED"),
		@SerializedName("RINGING")
		RINGING("RINGING"),
		@SerializedName("SCREEN_ON")
		SCREEN_ON("SCREEN_ON"),
		@SerializedName("SCREEN_OFF")
		SCREEN_OFF("SCREEN_OFF");
		public final String value;
		public final static Map<String, UICallState> valueMap = new HashMap<String, UICallState>();

		static {
			// The map is filled here because an enum constructor may not reach the enum's own
			// static map.
			UICallState[] values = UICallState.values();
			for (UICallState e: values) {
				valueMap.put(e.value, e);
			}
		}

		private UICallState(String value) {
			this.value = value;
		}

		/**
		 * The match on the wire string is exact and case-sensitive. Unknown or null input throws
		 * IllegalArgumentException.
		 */
		public static UICallState fromValue(String value) {
			UICallState value2 = valueMap.get(value);
			if (value2 == null) {
				throw new IllegalArgumentException(value);
			}
			return value2;
		}

		@Override
		public String toString() {
			return this.value;
		}

	}

}
