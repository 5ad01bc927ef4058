package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.datsdk.utils.Prefs;

import dat.TelephonyInfo;

import timber.log.Timber;

/**
 * Watches SIM state changes for the DAT SDK. The state is recorded; when the SIM is removed, or a
 * SIM with another number is loaded, the stored DATs belong to a line no longer present and are
 * dropped, so the next fetch asks for new ones.
 */
public final class SimStateReceiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction())) {
            return;
        }
        final String simState = intent.getStringExtra("ss");
        if (simState == null) {
            return;
        }
        Timber.d("SimChangeReceiver: SIM state " + simState);
        final Prefs prefs = Prefs.getInstance(context);
        prefs.store(Prefs.PREFS_SIM_STATE, simState);

        final boolean lineGone;
        if ("ABSENT".equals(simState)) {
            lineGone = true;
        } else if ("LOADED".equals(simState)) {
            // The number stored with the last DAT fetch; empty when none was stored.
            final String storedMsisdn = prefs.get(Prefs.PREFS_MSISDN);
            final String currentMsisdn = currentLineNumber(context);
            lineGone = currentMsisdn != null && !storedMsisdn.isEmpty() && !storedMsisdn.equals(currentMsisdn);
        } else {
            lineGone = false;
        }
        if (lineGone) {
            Timber.d("SimChangeReceiver: SIM changed, clearing stored DATs");
            prefs.remove(Prefs.PREFS_DAT_TOKEN);
            prefs.remove(Prefs.PREFS_AKA_DAT_TOKEN);
            prefs.remove(Prefs.PREFS_ENRICHED_TOKEN);
            prefs.remove(Prefs.PREFS_MSISDN);
        }
    }

    private static String currentLineNumber(Context context) {
        try {
            return TelephonyInfo.INSTANCE.getLine1Number(context);
        } catch (SecurityException e) {
            // Without the phone permission the numbers cannot be compared, so the DATs are kept.
            return null;
        }
    }
}
