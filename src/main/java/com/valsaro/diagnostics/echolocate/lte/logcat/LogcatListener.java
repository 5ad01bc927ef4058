package com.valsaro.diagnostics.echolocate.lte.logcat;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Reads logcat on its own thread and matches each line against the registered items. On a match
 * it sends a local broadcast whose action is the item's result action, with the item id and the
 * matched line as extras. A ONE_SHOT item is removed after its first match; a CONTINUOUS item
 * stays until it is removed. When the last item goes, the reader stops unless
 * shouldBeAliveWhenEmpty was called.
 */
public class LogcatListener {

    public static final String EXTRA_LISTENER_ID = "LOGCAT_LISTENER_ID";
    public static final String EXTRA_LOGCAT_LINE = "LOGCAT_LINE";

    /**
     * How long an item stays registered after a match.
     */
    public enum Type {
        ONE_SHOT,
        CONTINUOUS
    }

    /**
     * One listened pattern: id, the action broadcast on a match, the regular expression and the
     * type.
     */
    public static class Item {
        private final String id;
        private final String resultAction;
        private final String regex;
        private final Type type;
        private final Pattern pattern;

        public Item(String id, String resultAction, String regex, Type type) {
            this.id = id;
            this.resultAction = resultAction;
            this.regex = regex;
            this.type = type;
            this.pattern = Pattern.compile(regex);
        }

        public String getId() {
            return id;
        }

        public String getResultAction() {
            return resultAction;
        }

        public String getRegex() {
            return regex;
        }

        public Type getType() {
            return type;
        }

        public boolean matches(String line) {
            return pattern.matcher(line).find();
        }
    }

    private final Context context;
    private final Shell shell;
    private final LogcatHelper logcatHelper = new LogcatHelper();
    private final Map<String, Item> items = new ConcurrentHashMap<>();
    private volatile boolean aliveWhenEmpty;
    private volatile Process process;
    private volatile Thread readerThread;

    public LogcatListener(Context context, Shell shell) {
        this.context = context;
        this.shell = shell;
    }

    public void addListener(Item listenerItem) {
        items.put(listenerItem.getId(), listenerItem);
        start();
    }

    public boolean isRunning() {
        Thread thread = readerThread;
        return thread != null && thread.isAlive();
    }

    public void removeAllListeners() {
        items.clear();
        stopIfEmpty();
    }

    public void removeListener(Item listenerItem) {
        removeListener(listenerItem.getId());
    }

    public void removeListener(String tag) {
        items.remove(tag);
        stopIfEmpty();
    }

    public void shouldBeAliveWhenEmpty() {
        aliveWhenEmpty = true;
    }

    public void shouldBeStoppedWhenEmpty() {
        aliveWhenEmpty = false;
        stopIfEmpty();
    }

    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "LogcatListener");
        readerThread.setDaemon(true);
        readerThread.start();
    }

    public synchronized void stop() {
        Thread thread = readerThread;
        readerThread = null;
        Process current = process;
        process = null;
        if (current != null) {
            current.destroy();
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void stopIfEmpty() {
        if (items.isEmpty() && !aliveWhenEmpty) {
            stop();
        }
    }

    private void read() {
        BufferedReader reader = null;
        try {
            // Old lines would match again, so the buffer is cleared before reading starts.
            logcatHelper.clearLogcat(shell);
            process = logcatHelper.getLogcatProcess(shell);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                onLine(line);
            }
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }

    private void onLine(String line) {
        List<Item> matched = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.matches(line)) {
                matched.add(item);
            }
        }
        for (Item item : matched) {
            if (Type.ONE_SHOT.equals(item.getType())) {
                items.remove(item.getId());
            }
            Intent intent = new Intent(item.getResultAction());
            intent.putExtra(EXTRA_LISTENER_ID, item.getId());
            intent.putExtra(EXTRA_LOGCAT_LINE, line);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        if (!matched.isEmpty()) {
            stopIfEmpty();
        }
    }
}
