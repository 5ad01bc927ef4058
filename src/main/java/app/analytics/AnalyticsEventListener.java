/*
 * Forwards selected measurement events: when the owner's `a` collection contains the event name, a
 * bundle holding the name under "events" goes to onMessageTriggered with code 2, and all other
 * events are dropped.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zze;

public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    public final zze owner;

    public AnalyticsEventListener(zze zze) {
        this.owner = zze;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        if (this.owner.a.contains(name)) {
            Bundle bundle = new Bundle();
            zzjb constants = zzc.a;
            String mappedName = zzhc.zza(name);
            // A null result from zzhc.zza falls back to the raw event name.
            bundle.putString("events", mappedName != null ? mappedName : name);
            zze.a(this.owner).onMessageTriggered(2, bundle);
        }
    }
}
