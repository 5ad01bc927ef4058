/*
 * Receives Firebase Cloud Messaging data messages and sends each one down a single path. A message
 * goes to the injected RemoteMessageManager when it has a listener, into the shared ActionCreator
 * state when the payload carries a Device_Details token, or into a notification flow when the
 * payload has a tmoID entry. onCreate must run first, because it injects every @Inject field and
 * then reads configuration from the injected state holder. The notification flow parses the tmoID
 * JSON, picks a biometric, PIN or web view activity, packs payload fields into that activity's
 * extras and posts a high-importance notification whose tap launches it. Messages with no data
 * entries are only logged.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.WebRequest;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FcmService extends FirebaseMessagingService {

    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public NetworkUtils networkUtils;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;


    /**
     * Read from iamAgentStateHolder in onCreate, so it stays null until injection has run.
     */
    public Configuration configuration;
    /**
     * Key of the data entry that holds the tmoID JSON payload; checkTypeOfNotification tests for
     * it and handleNotification reads it.
     */
    public static final String APP_ID = "tmoID";

    public CompositeDisposable disposable = new CompositeDisposable();

    public final String CLIENT_ID_KEY = "client.id";
    /**
     * Typed RemoteMessageManager; when its remoteMessageListener is set, it receives every data
     * message instead of this service.
     */
    @Inject
    public RemoteMessageManager remoteMessageObservable;

    @Inject
    public RxUtils rxUtils;
    @Inject
    public AndroidUtils androidUtils;
    @Inject
    public Context context;
    /**
     * Intent extra keys read by the launched activities.
     */
    public static final String KEY_AUTHENTICATION_ORDER = "notification_authentication_order";
    public static final String KEY_NOTIFICATION_REQUEST_ID = "notification_request_id";
    public static final String KEY_BIO_PUSH_ENABLED_REGISTERED = "BioPushEnabledRegistered";
    public static final String KEY_PUSH_REQUESTOR_ID = "push_requestor_id";

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        // Injection has to come before the next line, which reads the injected state holder;
        // FcmServicePresenter depends on this when it calls onCreate by hand.
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    @Override
    public void onSendError(String msgID, Exception e) {
        Timber.d("onSend Error :" + msgID);
        Timber.d("onSend Error :" + e.getMessage());
    }

    @Override
    public void onMessageSent(String s) {
        Timber.d("onMessageSent:" + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: " + remoteMessage.getFrom());
        Timber.d("FCM Message Id: " + remoteMessage.getMessageId());
        Timber.d("FCM Notification Message: " + remoteMessage.getNotification());
        // Only data entries are acted on; a message with just a notification part falls through
        // after logging.
        if (remoteMessage.getData().size() > 0) {
            // With a listener registered, the manager takes the whole message and none of the
            // local handling below runs.
            if (remoteMessageObservable != null && remoteMessageObservable.remoteMessageListener != null) {
                remoteMessageObservable.onMessageReceived(remoteMessage);
            } else {
                // A "Device_Details" entry carries a DAT token delivered by push
                if (remoteMessage.getData().containsKey("Device_Details")) {
                    Map<String, String> payload = remoteMessage.getData();
                    String token = payload.get("Device_Details");

                    // The token is stored only when networkUtils.isDatEnriched accepts it or
                    // enrichedDat returns false; otherwise the push is dropped without further
                    // action.
                    if (networkUtils.isDatEnriched(token) || !networkUtils.enrichedDat()) {
                        // Token, type Fdat and HasDatToken status are all set before the
                        // FCM_DAT_Push rem action is dispatched, so the ActionCreator already
                        // holds them when the action goes out.
                        ActionCreator.getInstance().setDatToken(token);
                        ActionCreator.getInstance().setDatType(DatType.Fdat);
                        ActionCreator.getInstance().setDatStatus(DatInfo.Status.HasDatToken);
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("FCM_DAT_Push",null));
                    }
                } else {
                    // A payload with neither Device_Details nor a tmoID key is ignored.
                    if (checkTypeOfNotification(remoteMessage.getData())) {
                        Message msg = Message.obtain();
                        msg.obj = remoteMessage;
                        handleNotification(remoteMessage);
                    }

                }
            }
        }
    }

    /**
     * Returns true only when some key equals APP_ID, which gives the same answer as a containsKey
     * lookup on the map.
     */
    private boolean checkTypeOfNotification(Map<String, String> data) {

        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().equals(APP_ID))
                return true;

        }
        return false;
    }

    /**
     * Malformed tmoID JSON is caught and logged, so no notification is posted for it.
     */
    public void handleNotification(final RemoteMessage remoteMessage) {
        String pushdata = remoteMessage.getData().get(APP_ID);
        try {
            JSONObject tmoIdJson = new JSONObject(pushdata);

            // optString gives an empty string when request_id is absent, so a payload of
            // {"title":"Hi"} takes the web view path and {"request_id":"r1"} takes the push
            // activity path.
            String requestId = tmoIdJson.optString("request_id");

            // A request id means an authentication push; otherwise open the web view
            if (!requestId.equals("")) {
                OpenPushActivity(tmoIdJson, requestId);
            } else {
                OpenWebViewActivity(tmoIdJson);
            }
        } catch (JSONException e) {
            Timber.e("handleNotification" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Chooses the activity from the first authentication_order entry and posts a notification only
     * when one was chosen. An unknown first method leaves intent null, and nothing is shown.
     */
    private void OpenPushActivity(JSONObject tmoIdJson, String requestId) {
        if (requestId != null) {
            Timber.d("Push_Notification_Request_ID" + requestId);
        }
        Intent intent = null;
        String[] authenticationStringArray = getAuthenticationStringArray(tmoIdJson);
        // The helper never returns null. If authentication_order is missing or empty it returns a
        // two-slot array of nulls, and a null first entry is skipped here.
        if (authenticationStringArray != null && authenticationStringArray[0] != null) {
            // With exactly one method there is no fallback, so ["bio"] opens BioPushActivity
            // without checking enrollment, and ["pin"] opens NativePinActivity.
            if (authenticationStringArray.length == 1) {
                switch (authenticationStringArray[0]) {
                    case "bio":
                        intent = new Intent(context, BioPushActivity.class);
                        break;
                    case "pin":
                        intent = new Intent(context, NativePinActivity.class);
                        break;
                    default:
                        Timber.i("unsatified authentication order");
                        break;
                }
            } else {
                // Two or more entries: only the first decides here. For ["bio","pin"],
                // BioPushActivity opens only when biometrics are enabled, registered and enrolled.
                switch (authenticationStringArray[0]) {
                    case "bio":
                        // Use biometrics only when enabled, registered and enrolled; otherwise fall back to PIN
                        if (Store.getInstance().getState().userInfo().isBioEnabled()
                                && Store.getInstance().getState().userInfo().isBioRegistered()
                                && androidUtils.isBioEnrolled()) {
                            intent = new Intent(context, BioPushActivity.class);
                        } else {
                            intent = new Intent(context, NativePinActivity.class);
                        }
                        break;
                    case "pin":
                        intent = new Intent(context, NativePinActivity.class);
                        break;
                    default:
                        Timber.i("unsatified authentication order");
                        break;
                }

            }
        }
        if (intent != null) {
            intent.putExtra("notification_url", tmoIdJson.optString("deeplink_url"));
            intent.putExtra("notification_title", tmoIdJson.optString("title"));
            intent.putExtra("notification_body", tmoIdJson.optString("body"));
            // Always true here, whichever activity was chosen.
            intent.putExtra(KEY_BIO_PUSH_ENABLED_REGISTERED, true);
            intent.putExtra(KEY_NOTIFICATION_REQUEST_ID, requestId);
            // The order is parsed again from the JSON rather than reusing the local array; for the
            // same JSON it holds the same entries.
            intent.putExtra(KEY_AUTHENTICATION_ORDER, getAuthenticationStringArray(tmoIdJson));
            intent.putExtra(KEY_PUSH_REQUESTOR_ID, tmoIdJson.optString("push_requestor_id"));
            showNotification(intent, tmoIdJson);
        }
    }

    /**
     * Used when the payload has no request id; this intent carries no request id or authentication
     * order extras.
     */
    private void OpenWebViewActivity(JSONObject tmoIdJson) {
        Intent intent = new Intent(context, IAMWebViewActivity.class);
        WebRequest r = new WebRequest("", 6, "", "", null);
        intent.putExtra("apiRequest", r);
        intent.putExtra("notification_url", tmoIdJson.optString("deeplink_url"));
        intent.putExtra("notification_title", tmoIdJson.optString("title"));
        intent.putExtra("notification_body", tmoIdJson.optString("body"));
        showNotification(intent, tmoIdJson);
    }

    /**
     * Copies authentication_order into a String array, so ["bio","pin"] gives two elements. A
     * missing, non-array or empty value leaves the default two-slot array of nulls.
     */
    private String[] getAuthenticationStringArray(JSONObject tmoIdJson) {
        int count = 0;
        String[] authOrderString = new String[2];
        try {

            Timber.d("bio push authentication order:" + tmoIdJson.toString());
            JSONArray stringJSONArray = tmoIdJson.getJSONArray("authentication_order");
            count = stringJSONArray.length();
            if (count > 0) {
                authOrderString = new String[count];

                for (int index = 0; index < count; index++) {
                    authOrderString[index] = stringJSONArray.getString(index);
                }
            }
        } catch (JSONException e) {
            Timber.e("bio push authentication order:" + e.toString());
            e.printStackTrace();
        }
        return authOrderString;
    }

    /**
     * Seeded from the clock at class load and shared by all instances; each notification takes the
     * next value as its PendingIntent request code.
     */
    public static AtomicLong idGen = new AtomicLong(System.currentTimeMillis());

    /**
     * A fresh Random per call picks an id from 1000 to 9998: nextInt(8999) gives 0 to 8998, and
     * 1000 is added.
     */
    private int getNotificationId() {
        return new Random().nextInt(8999) + 1000;
    }


    private void showNotification(Intent intent, JSONObject tmoIdJson) {
        NotificationCompat.Builder builder = null;
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later need a registered channel before a notification can post on it, so
        // "Channel-1" is created here before the builder uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Channel-1", context.getResources().getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
                if (mManager != null) {
                    mManager.createNotificationChannel(channel);
                    builder = new NotificationCompat.Builder(context, "Channel-1").setSmallIcon(R.drawable.ic_stat_notifications).setContentTitle(tmoIdJson.optString("title")).setChannelId("Channel-1").setContentText(tmoIdJson.optString("body"));
                }
        }
        else {
            // Before O the platform has no channels and NotificationCompat ignores the channel id,
            // so an empty one works.
            builder = new NotificationCompat.Builder(context,"").setSmallIcon(R.drawable.ic_stat_notifications).setContentTitle(tmoIdJson.optString("title")).setChannelId("Channel-1").setContentText(tmoIdJson.optString("body"));
        }
        // NEW_TASK is required because the activity is started from a service context, outside any
        // existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the target's declared parent activities beneath it, so Back from the opened screen
        // returns through them.
        stackBuilder.addNextIntentWithParentStack(intent);
        // A distinct request code per notification keeps each PendingIntent and its extras
        // separate, so tapping an older notification opens its own request.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent((int) idGen.incrementAndGet(), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);
        int mNotificationId = getNotificationId();


        mManager.notify(mNotificationId, builder.build());
    }
}
