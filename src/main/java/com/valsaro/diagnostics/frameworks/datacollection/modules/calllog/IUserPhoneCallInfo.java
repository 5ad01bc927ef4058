/*
 * Read-only view of one phone call, together with the column names of the callLog table used in
 * database queries; CallLogModel implements it.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.IUserExperience;

public interface IUserPhoneCallInfo extends IUserExperience {

    /**
     * These strings are passed to where and orderBy clauses, so they must equal the ORMLite column
     * names in CallLogModel; the module uses the start time and contact number names.
     */
    String COLUMN_NAME_START_TIME = "startTime";
    String COLUMN_NAME_STOP_TIME = "stoptime";
    String COLUMN_NAME_CONTACT_NUMBER = "contactPhoneNumber";

    String COLUMN_NAME_STATUS = "status";

    String COLUMN_NAME_DURATION = "duration";

    String COLUMN_NAME_CONTACT_NAME = "contactName";

    String COLUMN_NAME_DIRECTION = "direction";

    String COLUMN_NAME_DISPOSITION = "disposition";

    String COLUMN_NAME_IS_WIFI_CALL = "isWifiCall";

    String TABLE_NAME = "callLog";

    CallDirection getCallDirection();

    long getCallDuration();

    CallStatus getCallStatus();

    @Nullable
    String getContactName();

    String getContactPhoneNumber();

    /**
     * Calculation based on {@link #getStartTime()}
     * and {@link #getCallDuration()}
     */
    long getEndTime();

    @NonNull
    Location getLocation();

    long getStartTime();

    boolean isWifiCall();
}
