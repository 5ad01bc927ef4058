package com.valsaro.pr.eventcollector.history;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.models.EventReference;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A logging solution to trace each event inserted into the DB.
 * When enabled, this class records event insertions, deletions, scheduler state and the send results from the server.
 * Each event is logged in JSON format and written to an external file in the device cache.
 */
public final class EventCollectorHistory {

    /**
     * A boxed Boolean, so setIsDebugEnabled can compare it with equals. Every record method
     * returns at once while this is false.
     */
    public static Boolean debugEnabled = false;

    /**
     * Set only by initialize. Items are still built and serialized while it is false, but nothing
     * is written.
     */
    public static boolean loggingActive;

    public static File historyFile;

    public static Gson gson;

    /**
     * Serializes writers so each JSON record is appended whole. The list overloads take it once
     * per event, not once for the list.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * Writes exactly the five item fields as JSON properties, in a fixed order.
     */
    public static final JsonSerializer<EventCollectoryHistoryItem> itemSerializer = new JsonSerializer<EventCollectoryHistoryItem>() {
        public JsonElement serializeItem(
                EventCollectoryHistoryItem src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject ret = new JsonObject();
            ret.addProperty("id", src.getId());
            ret.addProperty("timestamp", src.getTimestamp());
            ret.addProperty("action", src.getAction());
            ret.addProperty("name", src.getName());
            ret.addProperty("data", src.getData());
            return ret;
        }

        @Override
        public JsonElement serialize(EventCollectoryHistoryItem src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeItem(src, typeOfSrc, context);
        }
    };

    /**
     * Logs insertion of a single event object.
     * @param event The inserted event object.
     * @param id The id returned by the DB insertion.
     */
    public static void insert(EventReference event, long id) {

        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        // The item is built and serialized under the lock, because the shared gson and historyFile
        // can be replaced by initialize or deleteHistoryFile.
        String result;

        lock.lock();
        try {
            EventCollectoryHistoryItem item = new EventCollectoryHistoryItem();

            item.setName(event.eventName);
            item.setAction("Insert");
            item.setTimestamp(event.insertTime);
            item.setData(event.jsonStr);
            item.setId(id);

            // Append the message to the file.
            result = gson.toJson(item);
            if (loggingActive) {
                appendToFile(historyFile, result);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs deletion of a single event.
     * @param event the deleted event
     * @param timestamp The timestamp when the deletion command was initiated.
     * @param name The reason for the deletion
     */
    @SuppressWarnings("unused")
    public static void remove(EventReference event, long timestamp,
                                   String name) {

        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;
        String result;
        lock.lock();
        try {
            EventCollectoryHistoryItem item = new EventCollectoryHistoryItem();

            item.setName(event.eventName);
            item.setAction("Remove");
            item.setTimestamp(timestamp);
            item.setId(event.id);
            item.setData(name);

            result = gson.toJson(item);

            if (loggingActive) {
                appendToFile(historyFile, result);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs deletion of a list of events.
     * @param events The deleted events
     * @param timestamp The timestamp when the deletion command was initiated.
     * @param name The reason for the deletion
     */
    public static void remove(List<EventReference> events, long timestamp,
                                   String name) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        // An empty list writes nothing. A null list throws NullPointerException.
        for (EventReference event : events) {
            remove(event, timestamp, name);
        }
    }


    /**
     * Logs the result of sending an event.
     * @param event The sent event object.
     * @param resultCode The result code of the send.
     * @param resultMessage The result message of the send.
     * @param timestamp The timestamp of the completion.
     */
    public static void sendComplete(EventReference event, int resultCode, String resultMessage,
                                    long timestamp) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        String result;
        lock.lock();
        try {
            EventCollectoryHistoryItem item = new EventCollectoryHistoryItem();

            item.setName(event.eventName);
            item.setAction("Send_Complete");
            item.setTimestamp(timestamp);
            item.setId(event.id);

            // The send result is nested as a JSON string inside the data field, so it is escaped
            // in the file.
            SendResult sr = new SendResult(resultCode, resultMessage);
            item.setData(gson.toJson(sr));


            // Append the message to the file.
            result = gson.toJson(item);
            if (loggingActive) {
                appendToFile(historyFile, result);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs the result of sending a list of events.
     * @param events The sent event objects.
     * @param resultCode The result code of the send.
     * @param resultMessage The result message of the send.
     * @param timestamp The timestamp of the completion.
     */
    public static void sendComplete(List<EventReference> events, int resultCode, String resultMessage,
                                         long timestamp) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        for (EventReference event : events) {
            sendComplete(event, resultCode, resultMessage, timestamp);
        }

    }


    /**
     * Logs the start of sending an event.
     * @param event The event object being sent.
     * @param timestamp The timestamp of the send start.
     * @param data Additional data to record.
     */
    public static void sendStart(EventReference event, long timestamp, String data) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        String result;
        lock.lock();
        try {
            EventCollectoryHistoryItem item = new EventCollectoryHistoryItem();

            item.setName(event.eventName);
            item.setAction("Send_Start");
            item.setTimestamp(timestamp);
            item.setId(event.id);
            item.setData(data);

            result = gson.toJson(item);

            if (loggingActive) {
                appendToFile(historyFile, result);
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * Logs the start of sending a list of events.
     * @param events The event objects being sent.
     * @param timestamp The timestamp of the send start.
     * @param data Additional data to record.
     */
    public static void sendStart(List<EventReference> events, long timestamp, String data) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        for (EventReference event : events) {
            sendStart(event, timestamp, data);
        }
    }


    /**
     * Deletes the history file from the external cache directory.
     */
    public static void deleteHistoryFile() {
        // Also repoints historyFile at the cache path. Later appends go there only if the file
        // still exists and is writable.
        Context context = ConnectionSdk.getContext();
        if (context != null) {
            historyFile = new File(context.getExternalCacheDir(),"event_collector_history.txt");
            if (historyFile.exists()) {
                try{
                    historyFile.delete();
                    CsdkLog.d("Deleted file: event_collector_history.txt");
                }
                catch(Exception e){
                    CsdkLog.e("Failed to delete file: event_collector_history.txt");
                }
            }
        }
        else {
            CsdkLog.e("Context not set!");
        }
    }


    /**
     * Logs the time of the scheduler's next send attempt.
     * @param nextScheduleTime The time of the next scheduled send attempt.
     */
    public static void schedule(long nextScheduleTime) {
        // Don't record debug data if debug is disabled
        if (!debugEnabled) return;

        String result;
        lock.lock();
        try {
            EventCollectoryHistoryItem item = new EventCollectoryHistoryItem();

            item.setName("Scheduler");
            item.setAction("Next_Send_Time");
            item.setTimestamp(System.currentTimeMillis());
            // -1 marks a scheduler record that belongs to no database row.
            item.setId(-1);
            item.setData(Long.toString(nextScheduleTime));

            result = gson.toJson(item);

            if (loggingActive) {
                appendToFile(historyFile, result);
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * Initializes logging when debugging changes to enabled; otherwise deletes the history file.
     * @param enabled Enables logging if enabled is set to true.
     */
    public static void setIsDebugEnabled(Boolean enabled) {
        // True only when the setting goes from off to on. Every other call deletes the history
        // file, even when enabled stays true, for example true then true.
        boolean result = false;

        // A null argument throws NullPointerException here.
        if (enabled.equals(debugEnabled)) {
            // No change
        }
        else {
            // If we have altered the setting to be enabled, then initialize logging
            if (enabled) {
                result = true;
            }
        }

        // If there was a change, reset logging
        if (result) {
            initialize();
        }
        else {
            deleteHistoryFile();
            if (enabled) {
                initialize();
            }
        }

        debugEnabled = enabled;
    }

    /**
     * Creates the Gson instance and makes sure the history file in the external cache directory
     * exists and is writable.
     */
    public static void initialize() {
        // The items hold only longs and strings, so the date format has no effect on the item
        // output.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                .registerTypeAdapter(EventCollectoryHistoryItem.class,
                itemSerializer).create();
        // Set before the file checks, so it stays true even if creating the file fails.
        // appendToFile then returns silently because canWrite is false.
        loggingActive = true;

        Context context = ConnectionSdk.getContext();
        if (context != null) {
            historyFile = new File(context.getExternalCacheDir(),"event_collector_history.txt");
            if (!historyFile.exists()) {
                // Create the file if it does not exist
                try {
                    boolean result = historyFile.createNewFile();
                    CsdkLog.d("Event collector history log creation result: " + result);
                } catch (IOException e) {
                    CsdkLog.e("Cannot create CSDK event collector history log file: " + e.getLocalizedMessage());
                    return;
                }
            }

            // File check
            if (!historyFile.canWrite()) {
                CsdkLog.e("Cannot write to CSDK event collector history log file");
                return;
            }
        }
        else {
            CsdkLog.e("Context not set!");
        }
    }

    /**
     * Appends the message the specified file
     * @param file The file to append to
     * @param message The message to append
     */
    public static void appendToFile(File file, String message) {
        // Failures here are silent: a null file, a null or empty message, an unwritable file or an
        // IOException all just return.
        if (file == null)
            return;
        if (Strings.isNullOrEmpty(message)) {
            return;
        }

        try {
            // canWrite is false for a file that does not exist, so the createNewFile below never
            // creates one.
            if (!file.canWrite()) {
                return;
            }
            // Attempt to create the file.
            // If the file already exists, this call has no effect.
            file.createNewFile();

            BufferedWriter buf = new BufferedWriter(new FileWriter(file, true),8*1024);
            try {
                // Write the message followed by a comma and newline
                buf.write(message);
                // Each record ends in ",\n", so the file is a comma-separated run of objects, not
                // one JSON document.
                buf.write(",\n");
            } finally {
                // Close the writer
                buf.close();
            }

        } catch (IOException ignored) {
        }
    }


    /**
     * Serialized by gson through reflection into the item's data field as
     * {"code":...,"message":...}.
     */
    public static class SendResult {
        @SuppressWarnings("unused")
        public int code;
        @SuppressWarnings("unused")
        public String message;

        public SendResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
