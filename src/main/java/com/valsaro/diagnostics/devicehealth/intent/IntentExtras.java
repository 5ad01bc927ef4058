/*
 * Holds extra keys for the update-related intents built by IntentFactory; the private constructor
 * blocks instantiation.
 */
package com.valsaro.diagnostics.devicehealth.intent;

public final class IntentExtras {

    private IntentExtras() {
        // Instantiation not allowed.
    }

    public static final String INSTALLATION_SUCCESS = "installation_success";
    public static final String UPDATE_NOTIFICATION_DELETED = "update_notification_deleted";

}
