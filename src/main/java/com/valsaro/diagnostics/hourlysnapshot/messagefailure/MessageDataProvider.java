package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class MessageDataProvider {

    private static final String ADDRESS = "address";
    private static final String DATE = "date";
    private static final String SMS_TYPE = "type";
    private static final String _ID = "_id";
    public static final String MESSAGE_ID = "msg_id";
    private static final String MMS_TYPE = "msg_box";
    private static final String MMS_ERROR_CODE = "err_code";
    private static final String SMS_ERROR_CODE = "error_code";
    private static final String UNKNOWN_DATA = "Unknown";
    private static final int MMS_SUCCESS_STATUS_CODE = 1000;
    // {0} is replaced with the MMS id
    public static final String MMS_ADDRESS_PATH = "content://mms/{0}/addr";
    // pending msgs path
    public static final String SMS_MMS_PENDING_PATH = "content://mms-sms/pending";

    private final Context context;
    private final PermissionChecker permissionChecker;

    public MessageDataProvider(PermissionChecker permissionChecker, Context context) {
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    /**
     * fill in cellular data just like for other feature under cellular analytics
     */
    private void appendCellularData(MessageData messageData) {
        messageData.takeCellularSnapshot();
    }

    private MessageData fillGeneralMessageInfo(long internalId, String number, MessagesType type, int dbType, int errorCode, Long localTimeStamp) {

        MessageData messageData = new MessageData(localTimeStamp);

        messageData.internalId = internalId;
        messageData.messageType = type;
        messageData.encryptAndSetPhoneNumber(number);
        messageData.setEncryptedLocation(context);
        messageData.type = dbType;
        messageData.reason = errorCode;

        appendCellularData(messageData);

        ConnectivityManager conMan = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // set network type
        if (networkInfo != null)
            messageData.networkTypeName = networkInfo.getTypeName();
        else
            messageData.networkTypeName = UNKNOWN_DATA;
        if (tm != null)
            messageData.networkType = tm.getNetworkType();
        else
            Timber.w("fillGeneralMessageInfo() : telephonyManager is null");

        return messageData;
    }

    private int getMMSErrorCode(String id) {
        int errCode = MMS_SUCCESS_STATUS_CODE;
        final String where = MESSAGE_ID + "=" + id;
        Uri mmsUri = Uri.parse(SMS_MMS_PENDING_PATH);
        Cursor mmsCursor = context.getContentResolver().query(mmsUri, null, where, null, null);
        Constraints.throwIfNull(mmsCursor);
        while (mmsCursor.moveToNext()) {
            errCode = mmsCursor.getInt(mmsCursor.getColumnIndex(MMS_ERROR_CODE));
        }
        mmsCursor.close();
        return errCode;
    }

    private String getPhoneNumber(String mmsId) {
        String address = null;
        final String where = MESSAGE_ID + "=" + mmsId;
        Uri mmsAddrUri = Uri.parse(MessageFormat.format(MMS_ADDRESS_PATH, mmsId));
        Cursor phoneCursor = context.getContentResolver().query(mmsAddrUri, null, where, null, null);
        Constraints.throwIfNull(phoneCursor);
        while (phoneCursor.moveToNext()) {
            address = phoneCursor.getString(phoneCursor.getColumnIndex(ADDRESS));
        }
        phoneCursor.close();
        return address;
    }

    private Cursor retrieveDataCursor(String uriValue) {
        Cursor cursor = null;
        if (permissionChecker.hasPermission(Manifest.permission.READ_SMS)) {
            cursor = context.getContentResolver().query(Uri.parse(uriValue), null, null, null, null);
        } else {
            Timber.w("Missing permission %s", Manifest.permission.READ_SMS);
        }
        return cursor;
    }

    public List<MessageData> getMmsList(long lastLocalTimeStamp) {
        Cursor mmsCursor = retrieveDataCursor("content://mms");
        List<MessageData> mmsList = new LinkedList<>();
        if (mmsCursor == null) {
            Timber.w("mmsCursor is null");
            return mmsList;
        }
        Timber.d("getMmsList(): cursor size " + mmsCursor.getCount() + " lastTimestamp=" + lastLocalTimeStamp);
        while (mmsCursor.moveToNext()) {
            // mmsDate is stored in seconds, so it is converted to millis
            // before comparing with the epoch timestamp in millis
            Long mmsDate = TimeUnit.SECONDS.toMillis(mmsCursor.getLong(mmsCursor.getColumnIndex(DATE)));
            Timber.d("mms date: " + mmsDate);
            if (mmsDate >= lastLocalTimeStamp) {
                String mmsId = mmsCursor.getString(mmsCursor.getColumnIndex(_ID));
                String address = getPhoneNumber(mmsId);
                int errCode = getMMSErrorCode(mmsId);
                int mmsType = mmsCursor.getInt(mmsCursor.getColumnIndex(MMS_TYPE));
                MessageData mmsMessage = fillGeneralMessageInfo(Long.parseLong(mmsId), address, MessagesType.MMS, mmsType, errCode, mmsDate);
                Timber.d("mms info : mms type " + mmsMessage.type + " messageType " + mmsMessage.messageType +
                        " error code " + mmsMessage.getErrorCode() + " id " + mmsMessage.getId() + " mms date " + mmsDate + " address " + address);
                mmsList.add(mmsMessage);
            }
        }
        mmsCursor.close();
        return mmsList;
    }

    public List<MessageData> getSmsList(long lastLocalTimeStamp) {
        Cursor smsCursor = retrieveDataCursor("content://sms");
        List<MessageData> smsList = new LinkedList<>();
        if (smsCursor == null) {
            Timber.w("smsCursor is null");
            return smsList;
        }
        Timber.d("getSmsList(): cursor size " + smsCursor.getCount() + " lastTimestamp=" + lastLocalTimeStamp);
        while (smsCursor.moveToNext()) {
            Long smsDate = smsCursor.getLong(smsCursor.getColumnIndex(DATE));
            Timber.d("sms date: " + smsDate);
            if (smsDate >= lastLocalTimeStamp) {
                Long smsId = smsCursor.getLong(smsCursor.getColumnIndex(_ID));
                String address = smsCursor.getString(smsCursor.getColumnIndex(ADDRESS));
                int errCode = smsCursor.getInt(smsCursor.getColumnIndex(SMS_ERROR_CODE));
                int smsType = smsCursor.getInt(smsCursor.getColumnIndex(SMS_TYPE));
                MessageData smsMessage = fillGeneralMessageInfo(smsId, address, MessagesType.SMS, smsType, errCode, smsDate);
                Timber.d("sms info : sms type " + smsMessage.type + " messageType " + smsMessage.messageType +
                        " error code " + smsMessage.getErrorCode() + " id " + smsMessage.getId() + " sms date " + smsDate + " address " + address);
                smsList.add(smsMessage);
            }
        }
        smsCursor.close();
        return smsList;
    }
}
