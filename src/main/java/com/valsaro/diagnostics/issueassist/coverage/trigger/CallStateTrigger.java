/*
 * Turns call-state callbacks into VOICE_CALL_STARTED on entering OFFHOOK from another state, and
 * VOICE_CALL_ENDED on IDLE directly after OFFHOOK. lastCallState holds the previous state and is
 * seeded from the current call state, so a callback repeating that state fires nothing.
 */
package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.issueassist.coverage.CoverageDataCollector;

/**
 * Listens for call state change events
 *
 * <ol>
 * <li>When a call is answered (onCallStateChanged == OFFHOOK)</li>
 * <li>When a call is ended (onCallStateChanged == IDLE)</li>
 * </ol>
 */
public class CallStateTrigger extends AbstractTelephonyTrigger
{

	/**
	 * -1 matches no CALL_STATE constant.
	 */
	private int lastCallState = -1;

	public CallStateTrigger(Context context, CoverageDataCollector dataCollector)
	{
		super(context, dataCollector);
		if (isTelephonyAvailable())
		{
			lastCallState = getTelephonyManager().getCallState();
		}
	}


	@Override
	public PhoneStateListener createPhoneStateListener()
	{
		return new InternalPhoneStateListener();
	}

	@Override
	public int getEventsToListen()
	{
		return PhoneStateListener.LISTEN_CALL_STATE;
	}

	public class InternalPhoneStateListener extends PhoneStateListener
	{
		private InternalPhoneStateListener()
		{
		}

		@Override
		public void onCallStateChanged(int state, String phoneNumber)
		{
			// RINGING then OFFHOOK triggers a start; a repeated OFFHOOK does not.
			if (state == TelephonyManager.CALL_STATE_OFFHOOK && lastCallState != state)
			{
				triggerDataCollection(TriggerSource.VOICE_CALL_STARTED);
			}
			else if (state == TelephonyManager.CALL_STATE_IDLE &&
					lastCallState == TelephonyManager.CALL_STATE_OFFHOOK)
			{
				// IDLE after RINGING, as with an unanswered call, triggers nothing because the
				// last state was not OFFHOOK.
				triggerDataCollection(TriggerSource.VOICE_CALL_ENDED);
			}
			// This updates on every callback, so RINGING, OFFHOOK, IDLE yields exactly one start
			// and one end.
			lastCallState = state;
		}
	}
}
