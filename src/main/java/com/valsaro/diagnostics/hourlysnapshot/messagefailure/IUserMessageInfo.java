package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.IUserExperience;

public interface IUserMessageInfo extends IUserExperience {
    String TABLE_NAME = "MessageData";
    String COLUMN_NAME_MESSAGE_FAILURE_AGGREGATE_DATA_ID = "messageFailureAggregateData_id";
    String COLUMN_NAME_INTERNAL_ID = "internalId";
    String COLUMN_NAME_MESSAGE_TYPE = "messageType";
    String COLUMN_NAME_PHONE_NUMBER = "phoneNumber";
    String COLUMN_NAME_TYPE = "type";
    String COLUMN_NAME_REASON = "reason";
    String COLUMN_NAME_LOCATION = "location";
    String COLUMN_NAME_NETWORK_TYPE_NAME = "networkTypeName";
    String COLUMN_NAME_HS_REPORT_CONFIGURATION_ID = "hsReportConfiguration_id";

    String decryptAndGetPhoneNumber();

    int getMessageType();

    int getType();

    int getErrorCode();

    int getNetworkType();

    String getNetworkTypeName();

    String getLocation();

    boolean hasResultType();

    Float getUserLatitude();

    Float getUserLongitude();
}
