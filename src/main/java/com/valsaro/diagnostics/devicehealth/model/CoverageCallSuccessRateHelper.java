/*
 * Decides whether the call success rate card can show. The device must list the OEM call-state
 * intent capability, and the model must be non-null and have data. The capability string comes
 * from CapabilitiesTestUtils once, and the answer is cached in a static field for the life of the
 * process.
 */
package com.valsaro.diagnostics.devicehealth.model;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.test.impl.capabilities.CapabilitiesTestUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;

import timber.log.Timber;

public class CoverageCallSuccessRateHelper {
    private static final String CALL_OEM_INTENTS = "datasrc.intents.oem.callstate";
    /**
     * Null means not yet checked; the boxed Boolean gives a third state besides true and false.
     */
    private static Boolean supportsOemIntents;

    private CoverageCallSuccessRateHelper() {
        throw new IllegalAccessError("Utility class");
    }

    public static boolean checkCardDisplayCondition(Context context,
            CallSuccessRateUtil.CallSuccessRateModel callSuccessRateModel) {
        return checkIfDeviceSupportsOemIntents(context, callSuccessRateModel);
    }

    private static boolean checkIfDeviceSupportsOemIntents(
            Context context, CallSuccessRateUtil.CallSuccessRateModel callSuccessRateModel) {
        if (supportsOemIntents == null) {
            String oemCapabilitiesInfo = CapabilitiesTestUtils.getOemCapabilitiesInfo(context);
            Timber.i("OEM capabilities: %s , we need: %s", oemCapabilitiesInfo, CALL_OEM_INTENTS + ".");
            // Lower-casing both sides makes the match case-insensitive, so a capability list that
            // holds the constant in upper case still matches.
            supportsOemIntents = oemCapabilitiesInfo.toLowerCase()
                    .contains(CALL_OEM_INTENTS.toLowerCase());
        }
        // Returns true only if there is data & device supports it
        return supportsOemIntents && callSuccessRateModel != null && callSuccessRateModel.hasData();
    }
}
