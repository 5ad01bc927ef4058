/*
 * Maps each alert or tip definition to the Action shown for it, taking the title from the string
 * resources of the supplied Context. getDefinedAction switches on the tip's definition and builds
 * a fresh Action on each call. One definition is routed through getDefinedUrlAction, which picks
 * the title by the URL constant it is handed. A definition with no case throws
 * IllegalArgumentException carrying the enum name. AlertTip.initialize calls in here to fill its
 * action field.
 */
package com.valsaro.diagnostics.devicehealth.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnosticsdk.R;

public final class ActionHelper {
    /**
     * Blocks instantiation, even through reflection, because every member is static.
     */
    private ActionHelper() {
        throw new IllegalAccessError("Utility class");
    }

    /**
     * Returns a new Action on each call. The Context is read only through getString, so it must be
     * able to resolve this library's resources.
     */
    @NonNull
    public static Action getDefinedAction(@NonNull Context context, @NonNull AlertTip alertTip) {
        final Action action;

        // Only the definition is read from alertTip; its listener, state and counters play no part
        // in the result.
        switch (alertTip.getDefinition()) {
            case ALERT_TIP_LEARN_HOW_TO_RESTART:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_settings_learn_how_to_restart))
                        .build();
                break;
            case ALERT_TIP_TURN_OFF_DEVELOPER_MODE:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_settings_turn_off_dev_mode))
                        .build();
                break;
            case ALERT_TIP_TURN_OFF_CAR_MODE:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_settings_turn_off_car_mode))
                        .build();
                break;
            case ALERT_TIP_TURN_OFF_TALKBACK_MODE:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_settings_turn_off_talkback_mode))
                        .build();
                break;
            case ALERT_TIP_UPDATE_SOFTWARE:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_settings_update_software))
                        .build();
                break;
            // This case goes through the URL path with the class's accessories constant, so its
            // title is chosen in getDefinedUrlAction rather than here.
            case ALERT_TIP_GO_TO_URL_TMOBILE_ACCESSORIES:
                action = getDefinedUrlAction(context, WEB_URL_TMOBILE_ACCESSORIES);
                break;
            case ALERT_TIP_TURN_OFF_BLUETOOTH:
                action = Action.create()
                    .withTitle(context.getString(R.string.battery_life_action_turn_off_bluetooth))
                    .build();
                break;
            case ALERT_TIP_TURN_ON_MOBILE_DATA:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_enable_mobile_data))
                    .build();
                break;
            case ALERT_TIP_SET_APN_SETTINGS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_set_apn_now))
                    .build();
                break;
            case ALERT_TIP_TURN_OFF_AIRPLANE_MODE:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_disable_airplane_mode))
                    .build();
                break;
            case ALERT_TIP_CHANGE_WIFI_CALLING_PREFS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_change_wifi_calling_prefs))
                    .build();
                break;
            // The call and messaging variants fall through to the same title.
            case ALERT_TIP_GET_PERSONAL_CELLSPOT_CALL_SUCCESS:
            case ALERT_TIP_GET_PERSONAL_CELLSPOT_MESSAGES_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_get_personal_cellspot))
                    .build();
                break;
            case ALERT_TIP_REMOVE_COVER_CASE_CALL_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_remove_cover_case))
                    .build();
                break;
            case ALERT_TIP_TURN_OFF_WFC_MESSAGES_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_messaging_turn_off_wfc))
                    .build();
                break;
            case ALERT_TIP_TURN_OFF_WFC_CALL_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_turn_off_wfc))
                    .build();
                break;
            case ALERT_TIP_TURN_ON_WFC_MESSAGES_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_messaging_turn_on_wfc))
                    .build();
                break;
            case ALERT_TIP_TURN_ON_WFC_CALL_SUCCESS:
                action = Action.create()
                    .withTitle(context.getString(R.string.coverage_turn_on_wfc))
                    .build();
                break;
            // The switch has a case for each of the 18 current definitions, so only a constant
            // without a case lands here. The exception message is the constant's name, and
            // AlertTip.initialize does not catch it.
            default:
                throw new IllegalArgumentException(alertTip.getDefinition().name());
        }

        return action;
    }

    /**
     * Chooses a title by comparing the URL with a String switch, which uses equals. The URL itself
     * is not stored in the returned Action; only the title is.
     */
    @NonNull
    private static Action getDefinedUrlAction(@NonNull Context context, @NonNull String url) {
        final Action action;

        switch (url) {
            case WEB_URL_TMOBILE_ACCESSORIES:
                action = Action.create()
                        .withTitle(context.getString(R.string.performance_buy_sd_card))
                        .build();
                break;
            // Any URL other than the accessories constant throws, with the URL as the message.
            default:
                throw new IllegalArgumentException(url);
        }

        return action;
    }

    /**
     * Used both as the case label in getDefinedUrlAction and as the argument passed from the
     * accessories case. It must stay a compile-time constant for the case label to compile.
     */
    private static final String WEB_URL_TMOBILE_ACCESSORIES = "https://t-mo.co/accessories";
}
