package com.valsaro.diagnostics.frameworks.tmocommons;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A MasterReceiver to replace all other receivers
 */
@Singleton
public class MasterReceiver extends BroadcastReceiver {

    @Inject
    public Context context;

    @Inject
    public OemIntentReceiver oemIntentReceiver;

    @Inject
    public PackageChangedReceiver packageChangedReceiver;

    @Inject
    public ScreenStateListener screenStateListener;

    @Inject
    public ShutdownReceiver shutdownReceiver;

    @Inject
    public TimeSetReceiver timeSetReceiver;

    @Inject
    public TimeZoneChangedReceiver timeZoneChangedReceiver;

    @Inject
    public BluetoothListener bluetoothListener;

    private boolean isReceiverRegistered;

    // Default constructor for Dagger
    @Inject
    public MasterReceiver() {
    }

    /**
     * onReceive is the main method of this class. It determines which sub receivers to run.
     * In a combined receiver such as this, it is important to manage all calls to onReceive.
     * In this class, each broadcast associated with a registered intent filter are manually processed
     * in this single bulk onReceive.
     *
     * @param context - the base context
     * @param intent  - the broadcast intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Fields are injected on every broadcast, so an instance the system created, rather than
        // Dagger, has its delegates before dispatch. Each call also replaces the delegates set by
        // the previous one.
        Injection.create(context)
                .getComponent()
                .inject(this);

        final String actionName = intent.getAction();
        // A switch on a null String throws NullPointerException, so intents without an action are
        // only logged.
        if (actionName == null) {
            IntentUtil intentUtil = new IntentUtil();
            Timber.d("No Action in Intent - %s", intentUtil.getIntentAsFormattedString(intent));
        } else {
            // Each action goes to exactly one delegate. An action listed here must also appear in
            // a filter passed to register(), or it is never delivered.
            switch (intent.getAction()) {
                // OemIntentReceiver
                case "diagandroid.app.ApplicationState":
                case "diagandroid.phone.detailedCallState":
                case "diagandroid.data.PDPContextState":
                    oemIntentReceiver.onReceive(intent);
                    break;

                //PackageChangedReceiver
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_CHANGED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    packageChangedReceiver.onReceive(intent);
                    break;

                // BluetoothListener
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    bluetoothListener.onReceive(intent);
                    break;

                // ScreenStateListener
                case Intent.ACTION_USER_PRESENT:
                    screenStateListener.onReceive(intent);
                    break;

                // ShutdownReceiver
                case Intent.ACTION_SHUTDOWN:
                    shutdownReceiver.onReceive(intent);
                    break;

                // TimeSetReceiver
                case Intent.ACTION_TIME_CHANGED:
                    timeSetReceiver.onReceive(intent);
                    break;

                // TimeZoneChangedReceiver
                case Intent.ACTION_TIMEZONE_CHANGED:
                    timeZoneChangedReceiver.onReceive(intent);
                    break;

                // Actions matched by a registered filter but not listed above are dropped
                // silently.
                default:
                    break;
            }
        }
    }

    /**
     * Registers the Master Receiver for all of the various intents it may receive.
     * We check a Boolean that must be set to `false` in {@link MasterReceiver#unregister()} to
     * prevent double registrations.
     */
    public void register() {
        // The same receiver object is registered once per delegate filter. The flag keeps a
        // repeated call from registering all the filters again.
        if (!isReceiverRegistered) {
            // This needs the injected context and delegates, so call it only on an instance that
            // has been injected.
            context.registerReceiver(this, bluetoothListener.getIntentFilter());
            context.registerReceiver(this, oemIntentReceiver.getIntentFilter());
            context.registerReceiver(this, packageChangedReceiver.getIntentFilter());
            context.registerReceiver(this, screenStateListener.getIntentFilter());
            context.registerReceiver(this, shutdownReceiver.getIntentFilter());
            context.registerReceiver(this, timeSetReceiver.getIntentFilter());
            context.registerReceiver(this, timeZoneChangedReceiver.getIntentFilter());
            isReceiverRegistered = true;
        }
    }

    /**
     * Unregisters the Master Receiver. We check a Boolean that must be set to `true` in
     * {@link #register()} to prevent trying to unregister an implicit or un-registered receiver,
     * the latter which throws an exception.
     */
    public void unregister() {
        if (isReceiverRegistered) {
            // One call removes every registration made in register(), whatever the number of
            // filters.
            context.unregisterReceiver(this);
            isReceiverRegistered = false;
        }
    }
}
