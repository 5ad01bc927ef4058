package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;

/**
 * Local receiver of the DAT state machine: when the Connection SDK reports the DAT expired, the
 * machine is told through the event bus ("dat.event.dat.expired").
 */
public final class DatLocalReceiver extends BroadcastReceiver {

    public void register() {
        // Unregister first, so registering twice does not deliver each broadcast twice.
        unregister();
        final IntentFilter filter = new IntentFilter(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
        LocalBroadcastManager.getInstance(KoinStatic.getAppContext()).registerReceiver(this, filter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(KoinStatic.getAppContext()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && EventCollector.ACTION_DAT_TOKEN_EXPIRED.equalsIgnoreCase(intent.getAction())) {
            TmoLog.d("<DAT> CSDK reports the DAT expired.");
            Instances.eventBus().broadcast(new BusEvent("dat.event.dat.expired"));
        }
    }
}
