/*
 * Holds the payload of an event recording that an outbox fetch was performed. It has two enum
 * fields: which kind of outbox message was fetched and whether the fetch succeeded. Each nested
 * enum keeps its wire string in value. Gson uses the SerializedName strings for JSON, while
 * fromValue does the same lookup by hand through a static map. equals and hashCode add both fields
 * to the superclass result. The with methods mutate and return this instance.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.outbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OutboxFetchPerformedEventData extends BaseEventData {

	/**
	 * Outcome of the fetch. Here the wire strings happen to equal the constant names.
	 */
	public enum Result {

		@SerializedName("SUCCESS")
		SUCCESS("SUCCESS"),

		@SerializedName("FAIL")
		FAIL("FAIL");

		public final String value;

		private Result(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		/**
		 * Looks the string up in valueMap instead of using valueOf, which matches by constant
		 * name. An unknown string, or null, finds no entry and throws IllegalArgumentException
		 * carrying that string.
		 */
		public static Result fromValue(String value) {
			Result constant = valueMap.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

		public static final Map<String, Result> valueMap;

		static {
			valueMap = new HashMap<String, Result>();
			for (Result c: Result.values()) {
				valueMap.put(c.value, c);
			}
		}

	}

	/**
	 * The constant names differ from the wire strings where a string is not a legal identifier:
	 * 1CF becomes _1_CF.
	 */
	public enum OutboxMessageType {

		@SerializedName("MSGS")
		MSGS("MSGS"),

		@SerializedName("1CF")
		_1_CF("1CF"),

		@SerializedName("ALTS")
		ALTS("ALTS");

		public final String value;

		private OutboxMessageType(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}

		/**
		 * For example, fromValue("1CF") finds _1_CF through valueMap, while valueOf("1CF") would
		 * throw because no constant has that name. fromValue("MSGS") returns MSGS.
		 */
		public static OutboxMessageType fromValue(String value) {
			OutboxMessageType constant = valueMap.get(value);
			if (constant == null) {
				throw new IllegalArgumentException(value);
			} else {
				return constant;
			}
		}

		public static final Map<String, OutboxMessageType> valueMap;

		static {
			valueMap = new HashMap<String, OutboxMessageType>();
			for (OutboxMessageType c: OutboxMessageType.values()) {
				valueMap.put(c.value, c);
			}
		}

	}

	@Expose
	@SerializedName("outbox_message_type")
	public OutboxMessageType outboxMessageType;

	@Expose
	@SerializedName("result")
	public Result result;

	public OutboxFetchPerformedEventData() {

    }

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof OutboxFetchPerformedEventData))
			return false;
		OutboxFetchPerformedEventData r = (OutboxFetchPerformedEventData) o;
		return new EqualsBuilder().appendSuper(super.equals(o)).append(outboxMessageType, r.outboxMessageType).append(result, r.result).isEquals();
	}

	public OutboxMessageType getOutboxMessageType() {
		return outboxMessageType;
	}

	public Result getResult() {
		return result;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(outboxMessageType).append(result).toHashCode();
	}

	public void setOutboxMessageType(OutboxMessageType outboxMessageType) {
		this.outboxMessageType = outboxMessageType;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public OutboxFetchPerformedEventData withOutboxMessageType(OutboxMessageType outboxMessageType) {
		this.outboxMessageType = outboxMessageType;
		return this;
	}

	public OutboxFetchPerformedEventData withResult(Result result) {
		this.result = result;
		return this;
	}

    /**
     * Only imeisvSvn goes to the superclass. The message type and result are set here, and either
     * may be null.
     */
    public OutboxFetchPerformedEventData(OutboxMessageType outboxMessageType, Result result, String imeisvSvn) {
		super(imeisvSvn);
		this.outboxMessageType = outboxMessageType;
		this.result = result;
	}

	/**
	 * Overridden so the chain keeps this class's type, letting withOutboxMessageType or withResult
	 * follow.
	 */
	@Override
	public OutboxFetchPerformedEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

}
