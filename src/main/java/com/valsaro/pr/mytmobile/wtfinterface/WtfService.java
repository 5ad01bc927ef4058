/*
 * Bound Service that talks to a client through a Messenger. onBind builds a MessageHandler on the
 * current looper and subscribes to the app event bus. Each incoming message records its replyTo as
 * clientMessenger, then its what code selects an action: toggling debug flags, copying database
 * files, or replying with status values. Bus events and newLog lines are forwarded to that
 * last-seen client as Bundles, so nothing is sent until a client message arrives. onUnbind
 * disposes the bus subscription.
 */
package com.valsaro.pr.mytmobile.wtfinterface;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.log.TmoLogListener;
import com.valsaro.pr.androidcommon.object.TmoObject;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;

import io.reactivex.disposables.Disposable;

import java.io.File;

public final class WtfService extends Service implements RxBusListener, TmoLogListener
{
    /**
     * Bus subscription; non-null only between addEventBusListener and removeEventBusListener.
     */
    public Disposable disposable;
    public Messenger serviceMessenger;
    /**
     * Set from the replyTo of the most recent incoming message and possibly null; every send
     * checks it first.
     */
    public Messenger clientMessenger;

    public WtfService()
    {
    }

    @Override
    public void addEventBusListener() {
        // Disposing any earlier subscription first prevents two live subscriptions from delivering
        // each event twice.
        if (disposable != null) {
            removeEventBusListener();
        }

        disposable = AppInstances.Companion.getEventBus().observeOnMain(this::handleBusEvent);
        TmoLog.i("Added Event Bus Listener for Activity :%s", WtfService.class.getSimpleName());
    }

    /**
     * Copies the app's database files into the external files directory.
     */
    public final boolean copyDatabasesToExternal() {
        final int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without the permission, a toast is shown and false is returned.
        if(permissionCheck == PackageManager.PERMISSION_GRANTED)
        {
            String[] dbList = this.databaseList();
            if( TmoObject.notNull(dbList) )
            {
                // The directory listing does not depend on db, so each file in it is copied once
                // per entry in databaseList.
                for( String db : dbList )
                {
                    String path = "/data/data/" + this.getPackageName() + "/databases/";
                    File dfiles = new File(path);
                    if (TmoObject.notNull(dfiles) && dfiles.isDirectory() && dfiles.canRead()) {
                        File[] childfiles = dfiles.listFiles();
                        if( TmoObject.notNull(childfiles) ) {
                            String destination = this.getExternalFilesDir(null).toString();
                            for (File f : childfiles) {
                                File file = new File(dfiles, f.getName());
                                try {
                                    TmoLog.d("Copy from: " + file.toString() + " " + destination);
                                    // Copies through an external cp process, and waitFor blocks
                                    // this thread until it exits; a non-zero exit code is only
                                    // logged, so the method can still return true.
                                    Process process = new ProcessBuilder("cp", file.toString(), destination).start();
                                    process.waitFor();
                                    if (process.exitValue() == 0) {
                                        TmoLog.d("File copied." + f.toString());
                                    } else {
                                        TmoLog.d("Copy failed: " + f.toString());
                                    }

                                } catch (Exception ex) {
                                    TmoLog.e("Copy Failed.");
                                    // An exception on any file stops the whole copy, leaving later
                                    // files uncopied.
                                    return false;
                                }

                            }
                        }
                    }
                }
            }
            // Also reached when databaseList is null or the directory is unreadable; those paths
            // copy nothing but still report true.
            return true;
        } else {
            Toast.makeText(this, "Can't copy Database without file WRITE_EXTERNAL_STORAGE",Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public void handleBusEvent(final BusEvent busEvent) {
        if ( clientMessenger == null || busEvent == null ) {
            return;
        }
        try {

            // Each bus event goes out with what code 9344 and a Bundle in obj; eventData, taken
            // from the event's toString, is added only when the event has data.
            Message msg = Message.obtain(null, 9344);
            Bundle bundle = new Bundle();
            bundle.putString("eventName", busEvent.getName());
            if(busEvent.hasData()) {
                bundle.putString("eventData", busEvent.toString());
            }
            msg.obj = bundle;
            clientMessenger.send(msg);
        } catch (RemoteException ex) {
            TmoLog.e(ex);
        }

    }

    @Override
    public void newLog(String logString) {
        try {
            if(clientMessenger != null ) {
                // Log lines go out with what code 9345 and the text under the key msg.
                Message msg = Message.obtain(null, 9345, 0, 0);
                Bundle bundle = new Bundle();
                bundle.putString("msg", logString);
                msg.obj = bundle;
                clientMessenger.send(msg);
            }
        } catch (RemoteException rmx) {

        }
    }

    public class MessageHandler extends Handler {
        public MessageHandler( Context context ) {
            // Uses the looper of the thread constructing it, which is the thread running onBind.
            super( Looper.myLooper());
            context.getApplicationContext();
        }
        @Override
        public void handleMessage(Message msg) {
            try {
                // Overwritten on every message, so replies and forwarded events go to whichever
                // client spoke last; a message without replyTo sets it to null and stops
                // forwarding.
                clientMessenger = msg.replyTo;
                switch( msg.what )
                {

                    // Answers 9330 with 9333, both args zero.
                    case 9330:
                        if(clientMessenger != null) {
                            clientMessenger.send(Message.obtain(null,
                                    9333,
                                    0, 0));
                        }
                        break;
                    // 9331 turns on debug in ConnectionSdk and EventCollector and sets the log
                    // level to VERBOSE; 9332 turns both off and sets the level to
                    // Integer.MAX_VALUE.
                    case 9331:
                        ConnectionSdk.setDebug(true);
                        EventCollector.setDebug(true);
                        TmoLog.setLevel(Log.VERBOSE);
                        break;
                    case 9332:
                        ConnectionSdk.setDebug(false);
                        EventCollector.setDebug(false);
                        TmoLog.setLevel(Integer.MAX_VALUE);
                        break;
                    // Replies 9335 with arg1 of 1 when ConnectionSdk debug is on, else 0.
                    case 9334:
                        if(clientMessenger != null) {
                            clientMessenger.send(Message.obtain(null,
                                    9335,
                                    ConnectionSdk.getDebug()?1:0, 0));
                        }
                        break;
                    // Runs the copy synchronously on the handler's thread, then replies 9337 with
                    // arg1 of 1 on success and 0 on failure.
                    case 9336:
                        if(WtfService.this.copyDatabasesToExternal()) {
                            if(clientMessenger != null) {
                                clientMessenger.send(Message.obtain(null, 9337, 1, 0));
                            }
                        } else {
                            if(clientMessenger != null) {
                                clientMessenger.send(Message.obtain(null, 9337, 0, 0));
                            }
                        }

                        break;
                    // Prints the events database without replying.
                    case 9339:
                        EventCollector eventCollector = EventCollector.getEventCollector(TMobileApplication.tmoapp);
                        eventCollector.printEventsDatabase();
                        break;
                    // Echoes 9343 with the injected error percent in arg1.
                    case 9343:
                        if(clientMessenger != null) {
                            clientMessenger.send(Message.obtain(null,
                                    9343,
                                    ConnectionSdk.getInjectErrorPercent(), 0));
                        }
                        break;
                    // Echoes 9349 with arg1 of 1 when EventCollector reports suspended, else 0.
                    case 9349:
                        if(clientMessenger != null) {
                            clientMessenger.send(Message.obtain(null,
                                    9349,
                                    EventCollector.suspended()?1:0, 0));
                        }
                        EventCollector.suspended();

                        break;
                    // These codes are accepted and ignored; unlisted codes fall to Handler's
                    // default handling.
                    case 9338:
                    case 9340:
                    case 9341:
                    case 9342:
                    case 9346:
                    case 9347:
                    case 9348:
                        break;
                    default:
                        super.handleMessage(msg);
                }
            } catch (RemoteException rmx) {
                // A failed reply is logged and the message counts as handled.
                TmoLog.e(rmx);
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        Toast.makeText(getApplicationContext(),"binding",Toast.LENGTH_SHORT).show();
        // A fresh Messenger and handler are made on each onBind call; Android normally calls
        // onBind once per distinct Intent and gives later clients the same binder.
        serviceMessenger = new Messenger(new MessageHandler(this));
        addEventBusListener();
        return serviceMessenger.getBinder();
    }
    @Override
    public boolean onUnbind(Intent intent) {
        // All clients have unbound with unbindService()
        removeEventBusListener();
        // Returning false tells Android not to call onRebind for later bindings.
        return false;
    }

    @Override
    public void removeEventBusListener()
    {
        // Calling this again does nothing, because the field is nulled after disposal.
        if ( disposable != null ) {
            TmoLog.i("Removing Event Bus Listener for Activity :%s", WtfService.class.getSimpleName());
            disposable.dispose();
            disposable = null;
        }
    }
}
