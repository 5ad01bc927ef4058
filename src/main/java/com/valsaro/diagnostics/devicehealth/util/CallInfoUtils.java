/*
 * Holds injected telephony, location, network and collection helpers, and converts the platform's
 * cell info list into this package's CellInfo objects. The constructor asks the shared injection
 * component to fill the fields. getCellInfo depends on collections2 being set by that step.
 */
package com.valsaro.diagnostics.devicehealth.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class CallInfoUtils {

    @Inject
    public SignalStrengthListener signalStrengthListener;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public Collections2 collections2;

    @Inject
    public Context context;

    /**
     * The constructor requests field injection itself, so injection also runs for an instance
     * created with new.
     */
    @Inject
    public CallInfoUtils() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Uses the manager passed in, not the injected field. Returns null when the platform gives no
     * list. Entries whose conversion throws are logged and left out by transform, so the result
     * can be shorter than the input.
     */
    @Nullable
    @VisibleForTesting
    public List<CellInfo> getCellInfo(@NonNull SharedTelephonyManager sharedTelephonyManager) {
        final List<android.telephony.CellInfo> allCellInfo = sharedTelephonyManager.getAllCellInfo();
        if (allCellInfo == null) {
            return null;
        }
        return collections2.transform(allCellInfo, new Function<android.telephony.CellInfo, CellInfo>() {
            @Override
            public CellInfo apply(android.telephony.CellInfo cellInfo) {
                return CellInfo.fromCellInfo(cellInfo);
            }
        });
    }
}
