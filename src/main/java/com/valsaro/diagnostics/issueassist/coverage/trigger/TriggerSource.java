package com.valsaro.diagnostics.issueassist.coverage.trigger;

import com.valsaro.diagnostics.issueassist.coverage.model.CoverageConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.CoverageTriggers;
import com.valsaro.diagnostics.issueassist.coverage.model.DataSessionAttemptConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.DataSessionEndConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.DiagnosticConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.ScreenEventsConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.VoiceCallEndConfiguration;
import com.valsaro.diagnostics.issueassist.coverage.model.VoiceCallStartConfiguration;

/**
 * Indicates the trigger source.
 * <p>
 * Please update the SDK configuration model if any triggers are added or removed.
 * See {@link CoverageConfiguration#getCoverageTriggers()}
 * </p>
 */
public enum TriggerSource
{
	/**
	 * Unknown source
	 */
	UNKNOWN(false),
	/**
	 * Screen events, ACTION_SCREEN_ON/ACTION_SCREEN_OFF
	 */
	SCREEN_ACTIVITY(true),
	/**
	 * Data Session attempt - DATA_CONNECTING event
	 */
	DATA_SESSION_ATTEMPT(true),
	/**
	 * Data Session End - DATA_DISCONNECTED event
	 */
	DATA_SESSION_END(true),
	/**
	 * Voice Call Started - CALL_STATE_OFFHOOK event
	 */
	VOICE_CALL_STARTED(true),
	/**
	 * Voice Call Ended - CALL_STATE_IDLE event
	 */
	VOICE_CALL_ENDED(true),

	/**
	 * Diagnostics Completed
	 */

	DIAGNOSTIC_PERFORMED(true);


	/**
	 * The number of samples per hour by default.
	 */
	public int SAMPLES_PER_HOUR_DEFAULT = 1;

	/**
	 * Indicates if the trigger overrides the time slices.
	 */
	private final boolean overridesTimeslots;

	TriggerSource(boolean overridesTimeslots)
	{
		this.overridesTimeslots = overridesTimeslots;
	}

	/**
	 * Maps by declaration order, so inserting or reordering constants changes what stored ints
	 * mean, e.g. 1 is SCREEN_ACTIVITY now. Negative or out-of-range values give UNKNOWN.
	 */
	public static TriggerSource fromInt(int value)
	{
		for (TriggerSource source : values())
		{
			if (source.ordinal() == value)
			{
				return source;
			}
		}
		// Gave bad value
		return UNKNOWN;
	}

	/**
	 * Matches the constant name ignoring case, e.g. "screen_activity" gives SCREEN_ACTIVITY. Null
	 * or unmatched text gives UNKNOWN.
	 */
	public static TriggerSource fromString(String value)
	{
		for (TriggerSource source : values())
		{
			if (source.name().equalsIgnoreCase(value))
			{
				return source;
			}
		}
		return UNKNOWN;
	}

	/**
	 * Gets the number of samples for the TriggerSource.
	 *
	 * @param config coverage measurement configuration
	 * @return the number of samples
	 */
	public int getNumSamples(CoverageConfiguration config) {
		// Requires a non-null config, trigger set and per-source configuration; unlike isEnabled
		// there are no null checks here.
		CoverageTriggers triggers = config.getCoverageTriggers();
		switch (this)
		{
			case DATA_SESSION_ATTEMPT:
				// A configured count of zero or below is replaced by the count from that source's
				// default configuration. The same rule applies to every case below.
				return (triggers.getDataSessionAttemptConfiguration().getNumSamples() <= 0)
						? DataSessionAttemptConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getDataSessionAttemptConfiguration().getNumSamples();
			case DATA_SESSION_END:
				return (triggers.getDataSessionEndConfiguration().getNumSamples() <= 0)
						? DataSessionEndConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getDataSessionEndConfiguration().getNumSamples();
			case VOICE_CALL_STARTED:
				return (triggers.getVoiceCallStartConfiguration().getNumSamples() <= 0)
						? VoiceCallStartConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getVoiceCallStartConfiguration().getNumSamples();
			case VOICE_CALL_ENDED:
				return (triggers.getVoiceCallEndConfiguration().getNumSamples() <= 0)
						? VoiceCallEndConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getVoiceCallEndConfiguration().getNumSamples();
			case SCREEN_ACTIVITY:
				return (triggers.getScreenEventsConfiguration().getNumSamples() <= 0)
						? ScreenEventsConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getScreenEventsConfiguration().getNumSamples();
			case DIAGNOSTIC_PERFORMED:
				return (triggers.getDiagnosticConfiguration().getNumSamples() <= 0)
						? DiagnosticConfiguration.DEFAULT_CONFIGURATION.getNumSamples()
						: triggers.getDiagnosticConfiguration().getNumSamples();
			default:
				// Reached only by UNKNOWN, which gets SAMPLES_PER_HOUR_DEFAULT (1).
				return SAMPLES_PER_HOUR_DEFAULT;
		}
	}

	/**
	 * Checks the enabled state for the TriggerSource.
	 *
	 * @param config coverage measurement configuration
	 * @return true if enabled, false if disabled
	 */
	public boolean isEnabled(CoverageConfiguration config) {
		// The config itself must be non-null. A null trigger set or a null per-source
		// configuration means disabled.
		CoverageTriggers triggers = config.getCoverageTriggers();
		switch (this)
		{
			// UNKNOWN defaults to true
			case DATA_SESSION_ATTEMPT:
				return triggers != null && triggers.getDataSessionAttemptConfiguration() != null &&
						triggers.getDataSessionAttemptConfiguration().isEnabled();
			case DATA_SESSION_END:
				return triggers != null && triggers.getDataSessionEndConfiguration() != null &&
						triggers.getDataSessionEndConfiguration().isEnabled();
			case VOICE_CALL_STARTED:
				return triggers != null && triggers.getVoiceCallStartConfiguration() != null &&
						triggers.getVoiceCallStartConfiguration().isEnabled();
			case VOICE_CALL_ENDED:
				return triggers != null && triggers.getVoiceCallEndConfiguration() != null &&
						triggers.getVoiceCallEndConfiguration().isEnabled();
			case SCREEN_ACTIVITY:
				return triggers != null && triggers.getScreenEventsConfiguration() != null &&
						triggers.getScreenEventsConfiguration().isEnabled();
			case DIAGNOSTIC_PERFORMED:
				return triggers != null && triggers.getDiagnosticConfiguration() != null &&
						triggers.getDiagnosticConfiguration().isEnabled();
			default:
				return true;
		}
	}

	/**
	 * Returns overridesTimeslots, which is true for every source except UNKNOWN.
	 */
	public boolean shouldIgnoreTimeslot()
	{
		return overridesTimeslots;
	}
}
