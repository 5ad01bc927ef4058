/*
 * Holds the payload of an event recording that a push message was received, tagged with the
 * message's type. The nested Type enum maps its wire strings to constants both for Gson, through
 * SerializedName, and for fromValue, through a static lookup map. equals and hashCode combine the
 * superclass result with the type. The fluent setters change this instance and return it for
 * chaining.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PushMessageReceivedEventData extends BaseEventData {

	/**
	 * These are the same three wire strings as the outbox message types, but declared as a
	 * separate enum, so values of the two enums are never equal to each other.
	 */
	public enum Type {

		@SerializedName("MSGS")
		MSGS("MSGS"),

		@SerializedName("1CF")
		_1_CF("1CF"),

		@SerializedName("ALTS")
		ALTS("ALTS");

		public final String value;

		private Type(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		/**
		 * For example, "ALTS" returns ALTS and "1CF" returns _1_CF. Any other string, including
		 * null, throws IllegalArgumentException.
		 */
		public static Type fromValue(String value) {
			Type constant = valueMap.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

		public static final Map<String, Type> valueMap;

		static {
			valueMap = new HashMap<String, Type>();
			for (Type c: Type.values()) {
				valueMap.put(c.value, c);
			}
		}

	}

	/**
	 * Serialized by Gson under type. It is null when the key is missing or the no-arg constructor
	 * is used.
	 */
	@Expose
	@SerializedName("type")
	public Type type;

	public PushMessageReceivedEventData() {

    }

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof PushMessageReceivedEventData))
			return false;
		PushMessageReceivedEventData r = (PushMessageReceivedEventData) o;
		return new EqualsBuilder().appendSuper(super.equals(o)).append(type, r.type).isEquals();
	}

	public Type getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(type).toHashCode();
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public PushMessageReceivedEventData withType(Type type) {
		this.type = type;
		return this;
	}

    /**
     * Passes imeisvSvn up to the superclass and keeps the type locally.
     */
    public PushMessageReceivedEventData(Type type, String imeisvSvn) {
		super(imeisvSvn);
		this.type = type;
	}

	@Override
	public PushMessageReceivedEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

}
