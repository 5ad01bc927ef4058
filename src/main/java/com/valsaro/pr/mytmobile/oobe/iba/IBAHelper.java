/*
 * Pushes locally cached consent choices to the backend for the MSISDN in the current DAT. verify
 * reads that MSISDN, then for the network screen and then the location screen,
 * updateOrClearSetting checks the cached PersonalizationRequestModel. If the model's id contains
 * the MSISDN, it is sent through IBAUpdateSettingsCallable; otherwise the cached model is dropped
 * and the mismatch reported.
 */
package com.valsaro.pr.mytmobile.oobe.iba;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.dat.DatManager;
import com.valsaro.pr.mytmobile.login.MSISDN;
import com.valsaro.pr.mytmobile.oobe.OOBEScreen;
import com.valsaro.pr.mytmobile.oobe.iba.settings.IBAUpdateSettingsCallable;
import com.valsaro.pr.mytmobile.oobe.personalization.PersonalizationRequestModel;
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences;

import java.util.Locale;

/**
 * This class is only used to centralize calls that are done on multiple places.
 */
public final class IBAHelper {
    /**
     * Does nothing when no setting is cached for the screen. The id check is a substring match, so
     * "msisdn:5551234" matches 5551234.
     */
    public static void updateOrClearSetting(@NonNull OOBEPreferences preferences, @NonNull String dat, long msisdn, @NonNull OOBEScreen screen) {
        if (preferences.hasCachedIBASetting(screen)) {
            PersonalizationRequestModel model = preferences.getPersonalizationRequestModel(screen);
            // A null id is treated as a mismatch and clears the cached model.
            if (null != model.id && model.id.contains(String.valueOf(msisdn))) {
                new IBAUpdateSettingsCallable(dat, model)
                        .buildAndRequest();
            } else {
                preferences.clearPersonalizationRequestModel(screen);
                IBACrashlytics.msisdnMismatch();
            }
        }
    }

    @NonNull
    public static String getIdValue(long msisdn) {
        // Example: 5551234 becomes "msisdn:5551234".
        return String.format(Locale.US, "msisdn:%d", msisdn);
    }

    public static void verify() {
        String msisdnStr = MSISDN.getFromCurrentDAT();
        // Without an MSISDN in the current DAT, nothing is sent or cleared.
        if (Verify.isEmpty(msisdnStr))
            return;

        OOBEPreferences preferences = new OOBEPreferences();
        String dat                  = DatManager.getCurrentDat();
        long msisdn                 = MSISDN.parseWithTrim(msisdnStr);

        updateOrClearSetting(preferences, dat, msisdn, OOBEScreen.PERSONALIZATION_NETWORK);
        updateOrClearSetting(preferences, dat, msisdn, OOBEScreen.PERSONALIZATION_LOCATION);
    }
}
