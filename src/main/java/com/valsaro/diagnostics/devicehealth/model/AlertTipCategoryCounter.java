/*
 * Keeps per-category counts of the alerts and tips that currently qualify for display. update
 * resets every counter, then asks AlertTipHelper whether each definition should show. Each shown
 * definition is added both to its own category and to ALL. The counts live in mutable fields of
 * the enum constants, so they are shared across the process; clear and update are synchronized on
 * the class, but the getters are not.
 */
package com.valsaro.diagnostics.devicehealth.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;

import java.util.Map;

import timber.log.Timber;

public enum AlertTipCategoryCounter {
    COVERAGE, BATTERY, PERFORMANCE, ALL;

    private int tipCounter;
    private int alertCounter;

    /**
     * Maps every current definition to a category and never returns ALL, which serves only as the
     * aggregate. Example: ALERT_TIP_TURN_OFF_BLUETOOTH gives BATTERY.
     */
    public static AlertTipCategoryCounter getCategory(AlertTipDefinition alertTipDefinition) {
        final AlertTipCategoryCounter category;

        switch (alertTipDefinition) {
            case ALERT_TIP_TURN_ON_WFC_CALL_SUCCESS:
            case ALERT_TIP_TURN_OFF_WFC_CALL_SUCCESS:
            case ALERT_TIP_TURN_ON_WFC_MESSAGES_SUCCESS:
            case ALERT_TIP_TURN_OFF_WFC_MESSAGES_SUCCESS:
            case ALERT_TIP_GET_PERSONAL_CELLSPOT_CALL_SUCCESS:
            case ALERT_TIP_GET_PERSONAL_CELLSPOT_MESSAGES_SUCCESS:
            case ALERT_TIP_REMOVE_COVER_CASE_CALL_SUCCESS:
            case ALERT_TIP_CHANGE_WIFI_CALLING_PREFS:
            case ALERT_TIP_TURN_ON_MOBILE_DATA:
            case ALERT_TIP_SET_APN_SETTINGS:
            case ALERT_TIP_TURN_OFF_AIRPLANE_MODE:
                category = COVERAGE;
                break;
            case ALERT_TIP_TURN_OFF_BLUETOOTH:
                category = BATTERY;
                break;
            case ALERT_TIP_LEARN_HOW_TO_RESTART:
            case ALERT_TIP_TURN_OFF_DEVELOPER_MODE:
            case ALERT_TIP_TURN_OFF_CAR_MODE:
            case ALERT_TIP_TURN_OFF_TALKBACK_MODE:
            case ALERT_TIP_UPDATE_SOFTWARE:
            case ALERT_TIP_GO_TO_URL_TMOBILE_ACCESSORIES:
                category = PERFORMANCE;
                break;
            default:
                throw new IllegalArgumentException(String.format(
                        "AlertTip '%s' has no assigned fragment", alertTipDefinition.name()));
        }

        return category;
    }

    public int getAlertsCount() {
        return alertCounter;
    }

    /**
     * Example: 2 alerts and 3 tips give 5 improvements.
     */
    public int getImprovementsCount() {
        return alertCounter + tipCounter;
    }

    public int getTipsCount() {
        return tipCounter;
    }

    /**
     * Any type other than ALERT, including null, is counted as a tip.
     */
    private void add(AlertTipType alertTipType) {
        if (alertTipType == AlertTipType.ALERT) {
            alertCounter++;
        } else {
            tipCounter++;
        }
    }

    public static synchronized void clear() {
        for (AlertTipCategoryCounter category : values()) {
            category.tipCounter = 0;
            category.alertCounter = 0;
        }
    }

    public static synchronized void update(@NonNull Context context, Map<DiagnosticTest,
            TestResult> testMap, ApplicationCardsConfiguration configModel) {
        // Clearing first keeps repeated calls from piling counts on top of earlier ones.
        clear();

        for (AlertTipDefinition alertTonDefinition : AlertTipDefinition.values()) {
            if (AlertTipHelper.shouldDisplay(alertTonDefinition, context, testMap, configModel)) {
                AlertTipCategoryCounter category = getCategory(alertTonDefinition);
                // Example: a shown ALERT_TIP_SET_APN_SETTINGS, an ALERT, raises both the COVERAGE
                // and the ALL alert counters by one.
                category.add(alertTonDefinition.getType());
                ALL.add(alertTonDefinition.getType());
                Timber.d(String.format("Count alert %s (%s)",
                        alertTonDefinition.name(), category.name()));
            }
        }
    }
}
