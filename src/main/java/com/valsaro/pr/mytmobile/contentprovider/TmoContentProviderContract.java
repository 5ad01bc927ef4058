package com.valsaro.pr.mytmobile.contentprovider;

import android.net.Uri;

public interface TmoContentProviderContract {

    String AUTHORITY = "com.valsaro.pr.mytmobile.contentprovider";

    String CONTENT_SCHEME = "content://";

    String READ_PERMISSION = "com.valsaro.pr.mytmobile.permission.READ_CONTENT_PROVIDER";

    interface DiagnosticConsent {
        String TABLE = "diagnostic_consent";
        Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + "/" + TABLE);
        String COLUMN_IS_ALLOWED_DEVICE_DATA_COLLECTION = "is_allowed_device_data_collection";
        String COLUMN_IS_ALLOWED_ISSUE_ASSIST = "is_allowed_issue_assist";
        String COLUMN_IS_ALLOWED_PERSONALIZED_OFFERS = "is_allowed_personalized_offers";
    }

    interface Dat {
        String TABLE = "dat";
        Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + "/" + TABLE);
        /**
         * "_id" follows the Android convention for a row id column, which cursor-based adapters
         * expect.
         */
        String COLUMN_DAT_RECORD_ID = "_id";
        String COLUMN_DAT_TOKEN = "dat_token";
        String COLUMN_DAT_EXPIRY = "dat_expiry";
    }
}
