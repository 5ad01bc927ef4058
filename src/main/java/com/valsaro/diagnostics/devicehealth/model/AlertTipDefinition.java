/*
 * Lists every alert and tip the device health model knows about, pairing each with its type, ALERT
 * or TIP, and with a condition object that decides display from test results and configuration.
 * Declaration order is the iteration order of AlertTip's registry and of
 * AlertTipCategoryCounter.update. Each condition is created once per constant when the class loads
 * and is shared. setCondition swaps a constant's condition for tests, which changes it for every
 * user of that constant.
 */
package com.valsaro.diagnostics.devicehealth.model;

import static com.valsaro.diagnostics.devicehealth.model.AlertTipType.ALERT;
import static com.valsaro.diagnostics.devicehealth.model.AlertTipType.TIP;

import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.alerttip.AlertTipCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateRemoveCaseCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.ChangeWifiCallingPrefsCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.GoToAccessoriesUrlCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.HowToRestartCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.SetApnSettingsCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOffAirplaneModeCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOffBluetoothCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOffCarModeCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOffDeveloperModeCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOffTalkBackModeCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.TurnOnMobileDataCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.UpdateSoftwareCondition;

import java.io.Serializable;

public enum AlertTipDefinition implements Serializable {

    /**
     * Five constants are ALERTs and thirteen are TIPs; the type decides which counter
     * AlertTipCategoryCounter increments.
     */
    ALERT_TIP_TURN_OFF_DEVELOPER_MODE(ALERT, new TurnOffDeveloperModeCondition()),
    ALERT_TIP_TURN_OFF_CAR_MODE(TIP, new TurnOffCarModeCondition()),
    ALERT_TIP_TURN_OFF_TALKBACK_MODE(TIP, new TurnOffTalkBackModeCondition()),
    ALERT_TIP_UPDATE_SOFTWARE(ALERT, new UpdateSoftwareCondition()),
    ALERT_TIP_LEARN_HOW_TO_RESTART(TIP, new HowToRestartCondition()),
    ALERT_TIP_TURN_OFF_BLUETOOTH(TIP, new TurnOffBluetoothCondition()),
    ALERT_TIP_TURN_OFF_WFC_CALL_SUCCESS(TIP, new CallSuccessRateWifiCallingOffCondition()),
    ALERT_TIP_TURN_ON_WFC_MESSAGES_SUCCESS(TIP, new MessagingSuccessRateWifiCallingOnCondition()),
    ALERT_TIP_TURN_OFF_WFC_MESSAGES_SUCCESS(TIP, new MessagingSuccessRateWifiCallingOffCondition()),
    ALERT_TIP_TURN_ON_WFC_CALL_SUCCESS(TIP, new CallSuccessRateWifiCallingOnCondition()),
    ALERT_TIP_TURN_ON_MOBILE_DATA(ALERT, new TurnOnMobileDataCondition()),
    ALERT_TIP_GET_PERSONAL_CELLSPOT_CALL_SUCCESS(TIP, new CallSuccessRateGetPersonalCellSpotCondition()),
    ALERT_TIP_GET_PERSONAL_CELLSPOT_MESSAGES_SUCCESS(TIP, new MessagingSuccessRateGetPersonalCellSpotCondition()),
    ALERT_TIP_REMOVE_COVER_CASE_CALL_SUCCESS(TIP, new CallSuccessRateRemoveCaseCondition()),
    ALERT_TIP_CHANGE_WIFI_CALLING_PREFS(TIP, new ChangeWifiCallingPrefsCondition()),
    ALERT_TIP_SET_APN_SETTINGS(ALERT, new SetApnSettingsCondition()),
    ALERT_TIP_TURN_OFF_AIRPLANE_MODE(ALERT, new TurnOffAirplaneModeCondition()),
    ALERT_TIP_GO_TO_URL_TMOBILE_ACCESSORIES(TIP, new GoToAccessoriesUrlCondition());

    private final AlertTipType type;
    /**
     * Transient keeps the condition out of serialization. Enum constants are serialized by name
     * and resolve back to the same instance, so a deserialized constant still has its condition.
     */
    private transient AlertTipCondition condition;

    AlertTipDefinition(AlertTipType type, AlertTipCondition condition) {
        this.type = type;
        this.condition = condition;
    }

    /**
     * Returns the shared condition that both AlertTip.getNeededTests and
     * AlertTipHelper.shouldDisplay call through.
     */
    public AlertTipCondition getCondition() {
        return condition;
    }

    public AlertTipType getType() {
        return type;
    }

    /**
     * The replacement lasts for every later use of this constant in the same process.
     */
    @VisibleForTesting
    public void setCondition(AlertTipCondition condition) {
        this.condition = condition;
    }
}
