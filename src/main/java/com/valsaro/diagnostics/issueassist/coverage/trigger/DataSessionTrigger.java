package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.issueassist.coverage.CoverageDataCollector;

import timber.log.Timber;

/**
 * Listens for mobile data session events.
 * <p>
 * Activates when the mobile data session states:
 * <ol>
 * <li>CONNECTING (started)</li>
 * <li>DISCONNECTED (ended)</li>
 * </ol>
 * </p>
 */
public class DataSessionTrigger extends AbstractTelephonyTrigger
{
	private int lastState = -1;

	public DataSessionTrigger(Context context, CoverageDataCollector dataCollector)
	{
		super(context, dataCollector);
		if (isTelephonyAvailable())
		{
			// Seeded with the current data state so that a first callback repeating it is ignored.
			lastState = getTelephonyManager().getDataState();
		}

	}

	private String getStateName(int state)
	{
		switch (state)
		{
			case TelephonyManager.DATA_CONNECTED:
				return "DATA_CONNECTED";

			case TelephonyManager.DATA_CONNECTING:
				return "DATA_CONNECTING";

			case TelephonyManager.DATA_DISCONNECTED:
				return "DATA_DISCONNECTED";

			case TelephonyManager.DATA_SUSPENDED:
				return "DATA_SUSPENDED";

			default:
				// Unrecognised values are still logged, by number.
				return "data conn state: " + state;
		}
	}

	@Override
	public PhoneStateListener createPhoneStateListener()
	{
		return new DataSessionListener();
	}

	@Override
	public int getEventsToListen()
	{
		return PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
	}

	public class DataSessionListener extends PhoneStateListener
	{
		private DataSessionListener()
		{
		}

		@Override public void onDataConnectionStateChanged(int state, int networkType) {
			Timber.i(getStateName(state));
			// Only trigger events on actual state changes to prevent basic noise.
			if (lastState != state)
			{
				// CONNECTING then CONNECTED yields a single attempt. A direct jump to CONNECTED,
				// e.g. from SUSPENDED or DISCONNECTED, also counts. SUSPENDED triggers nothing but
				// is still recorded, so SUSPENDED followed by CONNECTED counts as a new attempt.
				if (state == TelephonyManager.DATA_CONNECTING ||
						(state == TelephonyManager.DATA_CONNECTED &&
								lastState != TelephonyManager.DATA_CONNECTING))
				{
					// Something is attempting to use the data connection, or it became connected without a connecting phase.
					triggerDataCollection(TriggerSource.DATA_SESSION_ATTEMPT);
				}
				else if(state==TelephonyManager.DATA_DISCONNECTED)
				{
					triggerDataCollection(TriggerSource.DATA_SESSION_END);
				}
				lastState = state;
			}
		}
	}
}
