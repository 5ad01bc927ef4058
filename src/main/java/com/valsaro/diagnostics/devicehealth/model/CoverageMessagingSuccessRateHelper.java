/*
 * Decides whether the messaging success rate card shows: only a non-null model that reports data
 * passes, and a hidden card is logged at debug level.
 */
package com.valsaro.diagnostics.devicehealth.model;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.MessagingSuccessRateUtil;

import timber.log.Timber;

public class CoverageMessagingSuccessRateHelper {
    private CoverageMessagingSuccessRateHelper() {
        throw new IllegalAccessError("Utility class");
    }

    public static boolean checkCardDisplayCondition(
            MessagingSuccessRateUtil.MessagingSuccessRateModel messagingSuccessRateModel) {
        if (messagingSuccessRateModel != null && messagingSuccessRateModel.hasData()) {
            return true;
        }

        Timber.d("Messaging Success Rate card hidden (reason: has no data)");
        return false;
    }
}
