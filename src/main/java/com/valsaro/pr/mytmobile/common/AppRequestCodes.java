package com.valsaro.pr.mytmobile.common;

/**
 * Request codes used at app level in application.
 */
public interface AppRequestCodes {
    /**
     * Each code must be unique, so a result or permission callback can tell which request it is
     * answering.
     */
    int PHONE_PERMISSION = 103;
    int LOCATION_PERMISSION = 104;
    int SMS_PERMISSION = 105;
    int WRITE_EXTERNAL_STORAGE = 111;
    int FILE_CHOOSER_STORAGE_PERMISSION = 112;
    int LOCATION_PERMISSION_RESULT = 113;

    int DEVICE_HELP_DIAG_CONSENT_FROM_MENU = 200;
    int DEVICE_HELP_DIAG_CONSENT_FROM_ACTIVITY = 201;

    // Request Code used for PlaceAutocompleteActivity
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 301;

    // Request code used for File Chooser
    int REQUEST_CODE_FILE_CHOOSER = 401;

}
