package com.valsaro.pushhandlersdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.view.BioActivity;
import com.valsaro.pushhandlersdk.view.PinActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push messages and posts a notification that opens the matching authentication screen.
 */
public class PushHandlerAgentImpl implements PushHandlerAgent {

    /**
     * Shared instance created lazily by getInstance().
     */
    public static PushHandlerAgentImpl instance;

    /**
     * Method to get appropriate activity based on the first entry of the authentication order
     *
     * @param activityContext context used to build the intent
     * @param dataBundle push payload
     * @return intent, or null if the order is not supported
     */
    public static Intent resolveAuthActivity(Context activityContext, JSONObject dataBundle) {
        // Returns a two-slot array of nulls when the order is missing or empty, so authOrder[0]
        // can be null.
        String[] authOrder = parseAuthenticationOrder(dataBundle);
        if(authOrder.length >= 1 && authOrder[0] != null) {
            // A null first entry, as when the payload has no authentication_order, is not
            // switched on.
            switch(authOrder[0]){
                case "bio":
                    return new Intent(activityContext, BioActivity.class);
                case "pin":
                    return new Intent(activityContext, PinActivity.class);
                default:
                    AsdkLog.i("unsatified authentication order");
                    break;
            }
        }
        return null;
    }

    /**
     * Method creates a Notification that opens the given intent through a PendingIntent
     *
     * @param activityContext context used to post the notification
     * @param intent intent started when the notification is tapped
     * @param notifPayload push payload with title and body
     */
    public static void postNotification(Context activityContext, Intent intent, JSONObject notifPayload) {

        NotificationCompat.Builder notification;
        NotificationChannel channel;
        NotificationManager notificationManager = (NotificationManager) activityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence channelName = activityContext.getString(R.string.notification_channel_name);
        // Creating a channel that already exists with this id does not make a second one, so each
        // call reuses "Channel-1".
        channel = new NotificationChannel("Channel-1", channelName, NotificationManager.IMPORTANCE_HIGH);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(activityContext, "Channel-1")
                    .setSmallIcon(R.drawable.ic_stat_notifications)
                    .setContentTitle(notifPayload.optString("title"))
                    .setChannelId("Channel-1")
                    .setContentText(notifPayload.optString("body"))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            notification = null;
        }

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so only the
        // newest notification keeps working extras.
        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        int requestCode = 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activityContext, requestCode, intent, flag);
        // When the notification manager was unavailable, nothing is posted and the pending intent
        // goes unused.
        if (notification != null) {
            notification.setContentIntent(pendingIntent);
            notification.setAutoCancel(true);
            // Ids fall between 1000 and 9998, so two notifications can clash and replace each
            // other.
            int notifId = new Random().nextInt(8999) + 1000;
            notificationManager.notify(notifId, notification.build());
        }
    }

    /**
     * Method to parse the push authentication order
     * Returns string array
     *
     * @param notifPayload as the method argument
     **/
    public static String[] parseAuthenticationOrder(JSONObject notifPayload) {
        // The default of two nulls is returned when the key is absent or the array is empty.
        String[] authOrder = new String[2];
        try {
            AsdkLog.d("bio push authentication order:" + notifPayload.toString());
            JSONArray orderArray = notifPayload.getJSONArray("authentication_order");
            int arrayLength = orderArray.length();
            if(arrayLength > 0) {
                // Sized to the payload, so every entry is filled; a non-string entry is converted
                // by getString.
                authOrder = new String[arrayLength];
                for (int ctr = 0; ctr < arrayLength; ctr++) {
                    authOrder[ctr] = orderArray.getString(ctr);
                }
            }
        } catch (JSONException e) {
            AsdkLog.e("bio push authentication order:" + e.toString());
            e.printStackTrace();
        }
        return authOrder;
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized PushHandlerAgentImpl getInstance() {
        if (instance == null) {
            instance = new PushHandlerAgentImpl();
        }
        return instance;
    }
    /**
     * Method used to parse the push payload and generates notification
     *
     * @param context context used to build and post the notification
     * @param remoteMessage push payload as JSON text
     * @param dataBundle extra parameters passed on to the activity
     **/
    @Override
    public final void handleRemoteMessage(Context context, String remoteMessage, Map<String, String> dataBundle) throws ASDKException {
        AsdkLog.d("PushHandlerAgentImpl remoteMessage : %s", remoteMessage);

        // A null or empty message, or a null dataBundle, is rejected.
        if (TextUtils.isEmpty(remoteMessage) || dataBundle == null) {
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.INVALID_ARGUMENTS, "remoteMessage or dat params is missing");
        }

        JSONObject dataObject;
        try {
            // Invalid JSON is logged in the catch below, and no notification is posted.
            dataObject = new JSONObject(remoteMessage);
            // Payloads without push_requestor_id are ignored without notice.
            if(dataObject.has("push_requestor_id")) {

                Intent targetActivity = resolveAuthActivity(context, dataObject);
                if (targetActivity != null) {
                    targetActivity.putExtra("PUSH_REQUESTER", dataObject.optString("push_requestor_id"));
                    // The value "FAST" marks a flow that is not two-factor; every other requestor
                    // id sets 2fa_flow to true.
                    targetActivity.putExtra("2fa_flow", !dataObject.get("push_requestor_id").equals("FAST"));
                    targetActivity.putExtra("notification_url", dataObject.optString("deeplink_url"));
                    targetActivity.putExtra("notification_title", dataObject.optString("title"));
                    targetActivity.putExtra("notification_body", dataObject.optString("body"));
                    targetActivity.putExtra("location", dataObject.optString("location"));
                    // The order is parsed again here, giving the same result as in
                    // resolveAuthActivity.
                    targetActivity.putExtra("notification_authentication_order", parseAuthenticationOrder(dataObject));
                    targetActivity.putExtra("notification_request_id", dataObject.optString("request_id"));

                    // pass the parameters from dataBundle on to the activity
                    HashMap<String, String> oauthParamsMap = (HashMap<String, String>) dataBundle;
                    // The cast requires dataBundle to be a HashMap; other Map types throw
                    // ClassCastException.
                    targetActivity.putExtra("oauthParam", oauthParamsMap);

                    postNotification(context, targetActivity, dataObject);
                } else {
                    ExceptionHandler.getInstance().handleServiceException(ExceptionCode.NULL_VALUE, "Intent should not be null");
                }
            }
        } catch (JSONException e) {
            AsdkLog.e("Notification object" + e.toString());
            e.printStackTrace();
        }
    }
}
