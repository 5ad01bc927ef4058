package com.valsaro.diagnostics.frameworks.tmocommons.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.BackgroundThreadFactory;

import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Hands each service intent to the handler registered for its action, off the caller's thread.
 * Actions are the enum constant's name, optionally prefixed with the package name and a dot.
 * Once a started service's intent is handled, the service is stopped if that was its last start.
 */
public class IntentProcessor<T extends Enum<T>> implements IServiceIntentProcessor {

    private final Context context;
    private final Class<T> actionClass;
    private final Map<T, IServiceIntentHandler<T>> handlers;
    private final ExecutorService executor;

    public IntentProcessor(Context context, Class<T> actionClass) {
        this(context, actionClass, 1);
    }

    public IntentProcessor(Context context, Class<T> actionClass, int threadNumber) {
        this.context = context;
        this.actionClass = actionClass;
        this.handlers = new EnumMap<>(actionClass);
        this.executor = Executors.newFixedThreadPool(Math.max(1, threadNumber),
                new BackgroundThreadFactory(actionClass.getSimpleName() + "_"));
    }

    public synchronized void registerIntentHandler(T action, IServiceIntentHandler<T> handler) {
        handlers.put(action, handler);
    }

    private T parseAction(String action) throws UnknownActionException {
        if (TextUtils.isEmpty(action)) {
            throw new UnknownActionException(action);
        }
        String prefix = context.getPackageName() + ".";
        String name = action.startsWith(prefix) ? action.substring(prefix.length()) : action;
        try {
            return Enum.valueOf(actionClass, name);
        } catch (IllegalArgumentException e) {
            throw new UnknownActionException(action);
        }
    }

    @Override
    public boolean processIntentAsync(final Service service, final Intent intent, final int startId) {
        final T action;
        final IServiceIntentHandler<T> handler;
        try {
            action = parseAction(intent.getAction());
        } catch (UnknownActionException e) {
            Timber.e(e);
            return false;
        }
        synchronized (this) {
            handler = handlers.get(action);
        }
        if (handler == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.handleIntent(action, intent);
                } catch (RuntimeException e) {
                    Timber.e(e, "handling %s failed", action);
                } finally {
                    if (service != null) {
                        service.stopSelfResult(startId);
                    }
                }
            }
        });
        return true;
    }

    @Override
    public synchronized void dispose() {
        // A handler registered for several actions is disposed once.
        Set<IServiceIntentHandler<T>> disposed = Collections.newSetFromMap(new IdentityHashMap<IServiceIntentHandler<T>, Boolean>());
        for (IServiceIntentHandler<T> handler : handlers.values()) {
            if (disposed.add(handler)) {
                handler.dispose();
            }
        }
        handlers.clear();
        executor.shutdown();
    }
}
