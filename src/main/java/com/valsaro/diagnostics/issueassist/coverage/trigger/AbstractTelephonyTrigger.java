/*
 * Registers a subclass-supplied PhoneStateListener with the system telephony service at
 * construction and unregisters it in dispose. Subclasses provide the listener and the event mask
 * through the two abstract hooks. Registration happens only when the device reports the telephony
 * feature and the service lookup returns non-null, and telephonyAvailable records that outcome for
 * subclasses to check.
 */
package com.valsaro.diagnostics.issueassist.coverage.trigger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.issueassist.coverage.CoverageDataCollector;

public abstract class AbstractTelephonyTrigger extends AbstractTrigger
{
	private final TelephonyManager telephonyManager;
	private final PhoneStateListener phoneStateListener;
	private boolean telephonyAvailable = false;

	public AbstractTelephonyTrigger(Context context, CoverageDataCollector dataCollector)
	{
		super(context, dataCollector);

		// Both abstract hooks are called here, before the subclass's field initializers and
		// constructor body run, so implementations must not rely on subclass state.
		phoneStateListener = createPhoneStateListener();
		if (hasTelephonyFeature(context))
		{
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if (telephonyManager != null)
			{
				telephonyManager.listen(phoneStateListener, getEventsToListen());
				telephonyAvailable = true;
			}
		}
		else
		{
			// The final field needs a value on every path. If the feature exists but the lookup
			// returns null, it is already null from the assignment above.
			telephonyManager = null;
		}
	}

	private boolean hasTelephonyFeature(Context context)
	{
		final PackageManager packageManager = context.getPackageManager();
		return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public abstract PhoneStateListener createPhoneStateListener();

	public abstract int getEventsToListen();


	@Override
	public void dispose()
	{
		// The manager is null without telephony, so dispose then does nothing.
		if (telephonyManager != null)
		{
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	/**
	 * May return null, so callers should check isTelephonyAvailable first.
	 */
	public TelephonyManager getTelephonyManager()
	{
		return telephonyManager;
	}


	public boolean isTelephonyAvailable()
	{
		return telephonyAvailable;
	}
}
