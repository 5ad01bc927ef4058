package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.ExperienceableAbstract;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.Rating;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import timber.log.Timber;

@DatabaseTable(tableName = IUserMessageInfo.TABLE_NAME)
public class MessageData extends ExperienceableAbstract implements IUserMessageInfo {

    public static final int MESSAGE_TYPE_INBOX = 1;
    public static final int MESSAGE_TYPE_SENT = 2;
    public static final int MESSAGE_TYPE_DRAFT = 3;
    public static final int MESSAGE_TYPE_OUTBOX = 4;
    public static final int MESSAGE_TYPE_FAILED = 5;
    public static final int MESSAGE_TYPE_QUEUED = 6;

    public static final int UNKNOWN_INTERNAL_ID = -1;

    private static final String LOCATION_OPTOUT = "optout";
    private static final int LATITUDE_TOKEN_INDEX = 0;
    private static final int LONGITUDE_TOKEN_INDEX = 1;

    @DatabaseField(columnName = COLUMN_NAME_INTERNAL_ID, dataType = DataType.LONG)
    public long internalId;

    @DatabaseField(columnName = COLUMN_NAME_MESSAGE_TYPE, dataType = DataType.ENUM_INTEGER)
    public MessagesType messageType;

    @DatabaseField(columnName = COLUMN_NAME_PHONE_NUMBER)
    public String phoneNumber;

    @DatabaseField(columnName = COLUMN_NAME_TYPE)
    public int type;

    @DatabaseField(columnName = COLUMN_NAME_REASON)
    public int reason;

    @DatabaseField(columnName = COLUMN_NAME_NETWORK_TYPE_NAME)
    public String networkTypeName;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION)
    public String location;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public MessageFailureAggregateData messageFailureAggregateData;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public HsReportConfigurationData hsReportConfiguration;

    @Inject public EncryptionUtils encryptionUtils;

    public MessageData() {
        this(0);
    }

    public MessageData(long timestamp) {
        super(timestamp);
        Injection.instance().getComponent().inject(this);
    }

    private String decryptLocationToken(int tokenIndex, String encryptedLocation) {
        if (encryptedLocation == null || LOCATION_OPTOUT.equals(encryptedLocation)) {
            return null;
        }

        try {
            String decryptedString = encryptionUtils.decodeFromBase64AndDecryptInEcbMode(encryptedLocation);
            String[] tokens = decryptedString.split("/");
            return tokens[tokenIndex];
        } catch (UnsupportedEncodingException ex) {
            Timber.e(ex);
            return null;
        }
    }

    private Float parseUserCoordinate(String coordinate) {
        Float result = null;

        if (coordinate != null) {
            try {
                result = Float.valueOf(coordinate);
            } catch (NumberFormatException ex) {
                Timber.e("logExceptionWithStackTrace" + ex.getStackTrace());
            }
        }

        return result;
    }

    @Override
    public String decryptAndGetPhoneNumber() {
        try {
            return encryptionUtils.decodeFromBase64AndDecryptInEcbMode(this.phoneNumber);
        } catch (UnsupportedEncodingException ex) {
            Timber.e(ex);
            return null;
        }
    }

    public void encryptAndSetPhoneNumber(String newPhoneNumber) {
        this.phoneNumber = encryptionUtils.encryptInEcbModeAndEncodeToBase64(newPhoneNumber);
    }

    @Override
    public int getErrorCode() {
        return reason;
    }

    public long getInternalId() {
        return this.internalId;
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    @Override
    public int getMessageType() {
        return this.messageType.ordinal();
    }

    @Override
    public int getNetworkType() {
        return this.networkType;
    }

    @Override
    public String getNetworkTypeName() {
        return this.networkTypeName;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Nullable
    @Override
    public Float getUserLatitude() {
        String decryptedLatitude = decryptLocationToken(LATITUDE_TOKEN_INDEX, this.location);
        return parseUserCoordinate(decryptedLatitude);
    }

    @Nullable
    @Override
    public Rating getUserRating() {
        if (!isUserExperienceSaved()) {
            return null;
        }

        return this.experience.getUserRating();
    }

    @Nullable
    @Override
    public Float getUserLongitude() {
        String decryptedLongitude = decryptLocationToken(LONGITUDE_TOKEN_INDEX, this.location);
        return parseUserCoordinate(decryptedLongitude);
    }

    public boolean hasFailed() {
        switch (this.messageType) {
            case MMS:
                return this.type == MESSAGE_TYPE_FAILED || this.type == MESSAGE_TYPE_OUTBOX;
            case SMS:
            case IMS:
                return this.type == MESSAGE_TYPE_FAILED;
            default:
                Timber.w("Unhandled value in switch statement.");
                return false;
        }
    }

    @Override
    public boolean hasResultType() {
        switch (this.messageType) {
            case MMS:
                return this.type == MESSAGE_TYPE_FAILED || this.type == MESSAGE_TYPE_SENT || this.type == MESSAGE_TYPE_OUTBOX;
            case SMS:
            case IMS:
                return this.type == MESSAGE_TYPE_FAILED || this.type == MESSAGE_TYPE_SENT;
            default:
                Timber.w("Unhandled value in switch statement.");
                return false;
        }
    }

    public boolean isUserExperienceSaved() {
        return this.experience != null;
    }

    public void setEncryptedLocation(Context context) {
        this.location = Injection.create(context)
                .getComponent()
                .sharedLocationManager()
                .getEncryptedLocationString(false);
    }

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }
}
