package unnamed;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.mytmobile.dat.BusEventsDat;
import com.valsaro.pr.mytmobile.dat.DatLog;
import com.valsaro.pr.mytmobile.sharedpreferences.TmoIdDatPreferences;

import java.util.List;

/**
 * Steps the DAT state machine runs for every DAT it receives.
 */
public final class DatUtils2 {

    private DatUtils2() {
    }

    /**
     * Logs the REM session actions that came with an ASDK DAT response. A null list (a DAT taken
     * from storage) logs nothing.
     */
    public static void handleSessionActions(List<SessionAction> sessionActions) {
        if (sessionActions == null) {
            return;
        }
        for (SessionAction sessionAction : sessionActions) {
            TmoLog.d("<DAT> Session action: " + sessionAction.getRemStringObject());
        }
    }

    /**
     * Stores the DAT as the current one, under the key TmoIdDatPreferences reads it from.
     */
    public static void updateCurrentDat(String dat) {
        new TmoIdDatPreferences().putString("dat_info_dat_token", dat);
    }

    /**
     * Logs the network and device claims and the expiry of the new DAT. A token that cannot be
     * decoded is only reported.
     */
    public static void updateDatClaims(String dat) {
        try {
            DatLog.INSTANCE.jwtNetwork(dat);
            DatLog.INSTANCE.jwtDevice(dat);
            DatLog.INSTANCE.expiry(dat);
        } catch (RuntimeException e) {
            TmoLog.w("<DAT> Could not read the DAT claims: " + e);
        }
    }

    /**
     * Tells the app a new DAT is in place ("dat.event.dat.success").
     */
    public static void notifyDatChanged(String dat) {
        Instances.eventBus().broadcast(new BusEvent(BusEventsDat.DAT_SUCCESS));
    }
}
