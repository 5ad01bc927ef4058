package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Starts an activity from a worker thread and waits there until the activity hands back a result.
 * The request travels in the intent as an id; the started activity calls setActivity when it is
 * created and setResult when it is done. A request whose timeout passes turns Inactive and its
 * activity is finished, which then answers with its timeout result.
 */
public class ActivityStarter {

    public enum State { New, Started, Inactive, Completed }

    private static final String EXTRA_ID = "com.dorrotro.android.client.utils.ActivityStarter.ID";
    private static final long INACTIVE_GRACE_MS = 5000;

    private static final AtomicLong nextId = new AtomicLong(1);
    private static final Map<Long, Request> requests = new HashMap<>();

    private static class Request {
        State state = State.New;
        final Object incomingData;
        final long timeoutMs;
        long deadline;
        Object result;
        WeakReference<Activity> activity;

        Request(Object incomingData, int timeoutSeconds) {
            this.incomingData = incomingData;
            this.timeoutMs = timeoutSeconds * 1000L;
            this.deadline = timeoutMs > 0 ? System.currentTimeMillis() + timeoutMs : 0;
        }
    }

    /**
     * Starts the activity and blocks until it sets a result; returns that result, or null when the
     * activity could not be started or never answered. A timeout of 0 waits without limit.
     */
    public static Object startActivityForResult(Context context, Intent intent, Object incomingData, int timeoutSeconds) {
        long id = nextId.getAndIncrement();
        Request request = new Request(incomingData, timeoutSeconds);
        synchronized (requests) {
            requests.put(id, request);
        }
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            synchronized (request) {
                long inactiveUntil = 0;
                while (request.state != State.Completed) {
                    long now = System.currentTimeMillis();
                    if (request.state == State.Inactive) {
                        if (now >= inactiveUntil) {
                            break;
                        }
                        request.wait(inactiveUntil - now);
                    } else if (request.deadline > 0 && now >= request.deadline) {
                        request.state = State.Inactive;
                        inactiveUntil = now + INACTIVE_GRACE_MS;
                        finishActivity(request);
                    } else {
                        request.wait(request.deadline > 0 ? request.deadline - now : 0);
                    }
                }
                return request.result;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (RuntimeException e) {
            Logger.e("ActivityStarter", "Failed to start activity", e);
            return null;
        } finally {
            synchronized (requests) {
                requests.remove(id);
            }
        }
    }

    private static void finishActivity(Request request) {
        final Activity activity = request.activity != null ? request.activity.get() : null;
        if (activity != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    private static Request find(Intent intent) {
        long id = intent != null ? intent.getLongExtra(EXTRA_ID, 0) : 0;
        synchronized (requests) {
            return requests.get(id);
        }
    }

    /**
     * The request's state; an intent whose request is gone (answered, or from before a restart)
     * counts as Completed.
     */
    public static State getState(Intent intent) {
        Request request = find(intent);
        if (request == null) {
            return State.Completed;
        }
        synchronized (request) {
            return request.state;
        }
    }

    public static void setActivity(Activity activity, Intent intent) {
        Request request = find(intent);
        if (request == null) {
            return;
        }
        synchronized (request) {
            request.activity = new WeakReference<>(activity);
            if (request.state == State.New) {
                request.state = State.Started;
            }
        }
    }

    public static void setResult(Intent intent, Object result) {
        Request request = find(intent);
        if (request == null) {
            return;
        }
        synchronized (request) {
            request.result = result;
            request.state = State.Completed;
            request.notifyAll();
        }
    }

    public static Object getIncomingData(Intent intent) {
        Request request = find(intent);
        return request != null ? request.incomingData : null;
    }

    /**
     * Restarts the timeout from now, e.g. when the user acts on the screen.
     */
    public static void resetTimeout(Intent intent) {
        Request request = find(intent);
        if (request == null) {
            return;
        }
        synchronized (request) {
            if (request.timeoutMs > 0 && request.state != State.Inactive && request.state != State.Completed) {
                request.deadline = System.currentTimeMillis() + request.timeoutMs;
                request.notifyAll();
            }
        }
    }
}
