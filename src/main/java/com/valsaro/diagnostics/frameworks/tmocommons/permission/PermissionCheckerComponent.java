/*
 * Adapts PermissionUtil to the PermissionChecker component. Each check method builds a fresh
 * PermissionUtil and asks it about the stored context, while grant listeners are wrapped in
 * delegates that are handed to an OnPermissionAvailableDispatcher. One delegate is kept per
 * permission and listener in a nested map, so that single removal and onStop can find it, take
 * back any callback already posted to the handler, and unregister it. Grant callbacks never run on
 * the caller's thread; they are posted to the handler created in the constructor.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.permission;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.frameworks.components.Component;
import com.valsaro.diagnostics.frameworks.components.ComponentBase;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionCheckerComponent extends ComponentBase implements PermissionChecker {
    
    /**
     * Handler obtained from ThreadUtils with the name PermissionCheckerComponent; every listener
     * callback is posted here, and abortDelegation removes pending ones from it.
     */
    private final Handler mainThreadHandler;

    /**
     * Default constructor.
     *
     * @param context the application context.
     */
    public PermissionCheckerComponent(Context context) {
        // Uses the default dispatcher, which registers delegates through PermissionUtil.
        this(context, new OnPermissionAvailableDispatcher());
    }

    private final Context context;
    /**
     * Keyed by permission, then by listener, so a listener has at most one delegate per
     * permission; a permission key is dropped when removal empties its inner map.
     */
    private Map<String, Map<OnPermissionGrantedListener, PermissionListenerThreadDelegate>>
            permissionsToListenersMap;
    private OnPermissionAvailableDispatcher permissionAvailableDispatcher;

    /**
     * Lets a caller supply the dispatcher, so registration can be replaced without touching
     * PermissionUtil.
     */
    @VisibleForTesting
    public PermissionCheckerComponent(Context context, OnPermissionAvailableDispatcher onPermissionAvailableDispatcher) {
        this.context = context;
        permissionsToListenersMap = new HashMap<>();
        permissionAvailableDispatcher = onPermissionAvailableDispatcher;
        mainThreadHandler = ThreadUtils.getHandlerWithHandlerThreadLooper("PermissionCheckerComponent");
    }

    private PermissionListenerThreadDelegate createPermissionListenerThreadDelegate(String permission, OnPermissionGrantedListener listener) {
        return new PermissionListenerThreadDelegate(permission, listener);
    }

    /**
     * Aborts and unregisters every delegate before clearing the map, so no callback still queued
     * on the handler reaches a listener after the component stops.
     */
    private void removeOnPermissionGrantedListeners() {
        for (Map.Entry<String, Map<OnPermissionGrantedListener, PermissionListenerThreadDelegate>> entry
                : permissionsToListenersMap.entrySet()) {
            for( Map.Entry<OnPermissionGrantedListener, PermissionListenerThreadDelegate> delegateEntry
                    : entry.getValue().entrySet())
            {
                delegateEntry.getValue().abortDelegation();
                permissionAvailableDispatcher.removeListener(delegateEntry.getValue(),
                        delegateEntry.getValue().permission);
            }
        }
        permissionsToListenersMap.clear();
    }

    @Override
    public void addOnPermissionGrantedListener(@NonNull OnPermissionGrantedListener listener, @NonNull String permission) {
        PermissionListenerThreadDelegate delegate;
        // For example, adding listener L for one permission twice keeps a single delegate in the
        // map, yet both calls reach the dispatcher's addListener below.
        if (permissionsToListenersMap.containsKey(permission)) {
            Map<OnPermissionGrantedListener, PermissionListenerThreadDelegate> temp =
                    permissionsToListenersMap.get(permission);
            if (temp.containsKey(listener)) {
                delegate = temp.get(listener);
            } else {
                delegate = createPermissionListenerThreadDelegate(permission, listener);
                temp.put(listener, delegate);
            }
        } else {
            delegate = createPermissionListenerThreadDelegate(permission, listener);
            Map<OnPermissionGrantedListener, PermissionListenerThreadDelegate> tmp = new HashMap<>();
            tmp.put(listener, delegate);
            permissionsToListenersMap.put(permission, tmp);
        }
        // Runs on every call, including when an existing delegate is reused; if the permission is
        // already granted, PermissionUtil notifies the delegate at once, which posts the callback.
        permissionAvailableDispatcher.addListener(context, delegate, permission);
    }

    @Override
    public synchronized boolean canWriteSettings() {
        // Every check method below builds a new PermissionUtil and passes it the stored context.
        return new PermissionUtil().canWriteSettings(context);
    }

    @Override
    public Set<Class<? extends Component>> getImplementedInterfaces() {
        // Reports PermissionChecker as the only interface this component provides.
        Set<Class<? extends Component>> components = new HashSet<>();
        components.add(PermissionChecker.class);
        return components;
    }

    @Override
    public synchronized boolean hasContactsPermissions() {
        return new PermissionUtil().hasContactsPermissions(context);
    }

    @Override
    public synchronized boolean hasLocationPermissions() {
        return new PermissionUtil().hasLocationPermissions(context);
    }

    @Override
    public synchronized boolean hasOneOfLocationPermissions() {
        return new PermissionUtil().hasOneOfLocationPermissions(context);
    }

    @Override
    public synchronized boolean hasOneOfPermissions(@NonNull String[] permissions) {
        return new PermissionUtil().hasOneOfPermissions(context, permissions);
    }

    @Override
    public synchronized boolean hasPermission(@NonNull String permission) {
        return new PermissionUtil().hasPermission(context, permission);
    }

    @Override
    public synchronized boolean hasPermissions(@NonNull String[] permissions) {
        return new PermissionUtil().hasPermissions(context, permissions);
    }

    @Override
    public synchronized boolean hasPhonePermissions() {
        return new PermissionUtil().hasPhonePermissions(context);
    }

    @Override
    public synchronized boolean hasSMSPermissions() {
        return new PermissionUtil().hasSMSPermissions(context);
    }

    @Override
    public synchronized boolean hasStoragePermissions() {
        return new PermissionUtil().hasStoragePermissions(context);
    }

    @Override
    public void onStart() {
        setState(State.STARTED);
    }

    @Override
    public void onStop() {
        removeOnPermissionGrantedListeners();
        setState(State.STOPPED);
    }

    @Override
    public void removeOnPermissionGrantedListener(@NonNull OnPermissionGrantedListener listener, @NonNull String permission) {
        Map<OnPermissionGrantedListener, PermissionListenerThreadDelegate> listenerMap =
                permissionsToListenersMap.get(permission);
        if (listenerMap == null) {
            return;
        }
        // An unknown listener gives null here, leaving nothing to abort or unregister.
        PermissionListenerThreadDelegate delegate = listenerMap.remove(listener);
        // Dropping the empty inner map lets the next add for this permission start a fresh one.
        if (listenerMap.size() == 0) {
            permissionsToListenersMap.remove(permission);
        }
        if (delegate != null) {
            // Aborts first so a callback already posted but not yet run is taken off the handler
            // queue, then unregisters so the dispatcher posts no new ones.
            delegate.abortDelegation();
            permissionAvailableDispatcher.removeListener(delegate, permission);
        }
    }

    @VisibleForTesting
    public static class OnPermissionAvailableDispatcher {

        /**
         * Each call uses a new PermissionUtil, whose registerListener stores the delegate and
         * dispatches at once when the permission is already granted.
         */
        public void addListener(Context context, PermissionUtil.OnPermissionAvailableListener delegate,
                              String permission) {
            PermissionUtil util = new PermissionUtil();
            util.registerListener(context, delegate, permission);
        }

        public void removeListener(PermissionUtil.OnPermissionAvailableListener delegate,
                                   String permission) {
            new PermissionUtil().unregisterListener(delegate, permission);
        }
    }

    /**
     * Inner class: it reaches the outer handler and turns PermissionUtil's availability notice
     * into a posted call on the granted-listener.
     */
    public class PermissionListenerThreadDelegate implements PermissionUtil.OnPermissionAvailableListener {

        private final String permission;
        /**
         * Built once per delegate so that removeCallbacks in abortDelegation matches the same
         * Runnable instance that was posted.
         */
        private final Runnable callback;

        public PermissionListenerThreadDelegate(String permission, OnPermissionGrantedListener listener) {
            this.permission = permission;
            callback = new Runnable() {
                @Override
                public void run() {
                    listener.onPermissionGranted(permission);
                }
            };
        }

        public void abortDelegation() {
            mainThreadHandler.removeCallbacks(callback);
        }

        @Override
        public void onPermissionAvailable(String permission) {
            // The argument is ignored; the callback reports the permission given at construction.
            // Each notice posts the callback again, even if an earlier post has not run yet.
            mainThreadHandler.post(callback);
        }
    }
}
