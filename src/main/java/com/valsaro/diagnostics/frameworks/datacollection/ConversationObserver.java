/*
 * Content observer that turns each change notification into a local message-failure broadcast. The
 * constructor injects the context through the app's Dagger component, and onChange needs that
 * context to reach LocalBroadcastManager.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;

import javax.inject.Inject;

import timber.log.Timber;

public class ConversationObserver extends ContentObserver {

    public static final String SMS_PATH = "content://sms";
    public static final String MMS_PATH = "content://mms";
    public static final String CONVERSATION_PATH = "content://mms-sms/conversations?simple=true";

    @Inject
    public Context context;

    public ConversationObserver(Handler handler) {
        super(handler);
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Timber.d("onChange()");
        // The broadcast goes out whatever the value of selfChange, and it uses a newly built
        // CollectionIntentUtils rather than an injected one.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new CollectionIntentUtils().createMessageFailedIntent());
    }

}
