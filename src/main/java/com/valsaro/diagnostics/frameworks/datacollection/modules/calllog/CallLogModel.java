/*
 * Persistent record of one phone call, mapped by ORMLite to the callLog table, that also exposes
 * its fields through the IUserPhoneCallInfo getters. Records come from two sources in the module:
 * the extras of a call-ended event and rows copied from the system call log. The end time is
 * derived rather than stored. The location is a field that is not persisted; it is built lazily
 * from the provider, longitude and latitude held by the superclass.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

import android.location.Location;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.ExperienceableAbstract;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.Rating;

@DatabaseTable(tableName = "callLog")
public class CallLogModel extends ExperienceableAbstract implements IUserPhoneCallInfo {

    @DatabaseField
    public String contactName;
    @DatabaseField
    public String contactPhoneNumber;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public CallDirection direction;
    @DatabaseField
    public long startTime;
    @DatabaseField(columnName = "duration")
    public long duration;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public CallStatus status;
    @DatabaseField
    public int disposition;
    @DatabaseField
    public boolean isWifiCall;
    /**
     * Not annotated as a database field, so it is never stored; on a record read back from the
     * table it is null until getLocation rebuilds it.
     */
    public Location location;

    public CallLogModel() {
    }

    public CallLogModel(long occurrenceTime) {
        super(occurrenceTime);
    }

    @Override
    public CallDirection getCallDirection() {
        return direction;
    }

    @Override
    public long getCallDuration() {
        return duration;
    }

    @Override
    public CallStatus getCallStatus() {
        return status;
    }

    @Nullable
    @Override
    public String getContactName() {
        return contactName;
    }

    @Override
    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    @Override
    public long getEndTime() {
        // Derived as start time plus duration; for example, start 1000 and duration 30000 give
        // 31000.
        return startTime + duration;
    }

    @Override
    public Location getLocation() {
        // Built once and then cached in the field, so later changes to the superclass coordinates
        // are not reflected in the returned object.
        if (location == null) {
            location = new Location(provider);
            location.setLongitude(longitude);
            location.setLatitude(latitude);
        }

        return location;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Rating getUserRating() {
        return experience.getUserRating();
    }

    @Override
    public boolean isWifiCall() {
        return isWifiCall;
    }

    @Override
    public String toString() {

        return super.toString() +
                " contactName: " + contactName +
                ", contactPhoneNumber: " + contactPhoneNumber +
                ", duration: " + duration +
                ", startTime: " + startTime +
                ", direction: " + direction +
                ", status: " + status +
                ", disposition: " + disposition +
                ", isWifiCall: " + isWifiCall +
                ", location: " + location;
    }
}
