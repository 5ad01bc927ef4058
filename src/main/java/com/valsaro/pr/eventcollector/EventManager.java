/*
 * Runs a single background worker that takes queued jobs one at a time and decides when collected
 * events should be uploaded. Callers create the shared instance through getEventManager, which
 * opens the Room database, loads the bundled default configuration and starts the low-priority
 * worker thread. Public methods then wrap each request in a Job and put it on a bounded queue. The
 * worker hands each job to a short-lived JobRunnerThread and waits up to twenty seconds for it;
 * whenever the queue is then empty, it runs a chain of checks that may queue a send batch. The
 * database, the configuration, the singleton and the last-send timestamp in PrefDB are shared by
 * the worker, the job threads and callers.
 */
package com.valsaro.pr.eventcollector;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.config.EventCollectorConfig;
import com.valsaro.pr.eventcollector.jobs.AddEventJob;
import com.valsaro.pr.eventcollector.jobs.AddJsonEventJob;
import com.valsaro.pr.eventcollector.jobs.ContextDBJob;
import com.valsaro.pr.eventcollector.jobs.GsonJob;
import com.valsaro.pr.eventcollector.jobs.Job;
import com.valsaro.pr.eventcollector.jobs.PrintDBRecordsJob;
import com.valsaro.pr.eventcollector.jobs.RemoveEventsJob;
import com.valsaro.pr.eventcollector.jobs.RemoveEventsOverQueueLengthJob;
import com.valsaro.pr.eventcollector.jobs.RemoveExpiredEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendEventsJob;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsBatch;
import com.valsaro.pr.eventcollector.jobs.SendJsonEventsJob;
import com.valsaro.pr.eventcollector.utils.CsdkLog;
import com.valsaro.pr.eventcollector.utils.PrefDB;

import java.io.BufferedInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * EventManager accepts jobs and will queue and process those jobs.
 *
 */
public class EventManager implements Runnable {

    public static final boolean DEBUG = false;

    /**
     * Left null, so run names the worker thread "EventManager" unless threadName is changed before
     * the worker reaches run.
     */
    private static final String THREADNAME = null;
    /**
     * Singleton assigned only by getEventManager after the constructor returns. It is still null
     * while the worker thread starts, so addJob ignores jobs during construction.
     */
    public static EventManager instance = null;
    /**
     * Minimum gap between sends when not on Wi-Fi, one day in milliseconds (86,400,000);
     * isTimeToSend adds it to the stored last-send time.
     */
    public static long sendIntervalMs =  TimeUnit.DAYS.toMillis(1);
    /**
     * Built once by initDatabase and shared by every instance method, job thread and static
     * helper.
     */
    public static EventCollectorDatabase database;
    /**
     * Active configuration. loadDefaultConfig replaces it at construction and setConfig replaces
     * it when a ConfigChangeJob succeeds; the send checks read it, and getRecordCount treats null
     * as no records.
     */
    public static EventCollectorConfig eventCollectorConfig = null;
    public String threadName=THREADNAME;
    /**
     * The worker loop checks this only between jobs.
     */
    public boolean running =true;
    /**
     * Bounded to 150 entries; ArrayBlockingQueue.add throws IllegalStateException when full, which
     * addEvents, deleteAllEvents, addStringEvents and printEventCollectorDB catch and log.
     */
    public ArrayBlockingQueue jobQueue;


    /**
     * Broadcasts a bare intent with the given action inside the app process. Returns false without
     * sending when the SDK context is null or the action is null or empty.
     */
    public static boolean sendStatusBroadcastIntent(String action){
        boolean retval = false;
        if(ConnectionSdk.getContext() != null && Strings.notNullOrEmpty(action)) {
            CsdkLog.d("Send BroadcastIntent: " +  action);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ConnectionSdk.getContext());
            if(localBroadcastManager != null) {
                Intent intent = new Intent(action);
                localBroadcastManager.sendBroadcast(intent);
                retval = true;
            }
        }
        return retval;

    }

    /**
     * Replaces the shared configuration for all later send checks and jobs, and returns its
     * argument.
     */
    public static EventCollectorConfig setConfig(EventCollectorConfig config){

        EventManager.eventCollectorConfig = config;
        return config;

    }

    public static EventManager currentInstance(){
        EventManager retval = null;
        retval = getInstance();
        return retval;
    }

    /**
     * True only when the active network has a Wi-Fi transport. No connectivity service or no
     * active network gives null capabilities and so false; isTimeToSend uses this to skip the
     * daily interval.
     */
    public static boolean isConnectedWifi() {
        boolean retval = false;
        NetworkCapabilities capabilities = getNetworkCapabilities(ConnectionSdk.getContext());
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                retval = true;
            }
        }
        return retval;

    }

    /**
     * Returns null when the connectivity service is unavailable; otherwise returns the
     * capabilities of the currently active network.
     */
    public static NetworkCapabilities getNetworkCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }

        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities;

    }

    /**
     * Must be reached only through getEventManager; a second construction throws. The database and
     * default configuration are ready before the worker thread starts taking jobs.
     */
    public EventManager (Context context){
        if(getInstance() != null){
            RuntimeException r = new RuntimeException("Use getEventManager() only to create instance of EventCollector.");
            throw r;
        }
        CsdkLog.d("Before InitDB");

        initDatabase(context);
        CsdkLog.d("Before readDefaultConfig");
        loadDefaultConfig(context);
        CsdkLog.d("Before ArrayBlockingQueue");
        jobQueue = new ArrayBlockingQueue<Runnable>(150);
        CsdkLog.d("Before Run Thread");
        Thread bgThread =  new Thread(this);
        bgThread.setPriority(Thread.MIN_PRIORITY);
        bgThread.start();
        CsdkLog.d("Before Return");
    }

    /**
     * Drops the job when no instance exists yet, and throws IllegalStateException from add if the
     * queue is full.
     */
    public static synchronized void addJob(Job job){
        if(getInstance() != null) {
            EventManager.getInstance().jobQueue.add(job);
        }
    }

    public static synchronized EventCollectorDatabase getDatabase(){
        return EventManager.database;
    }

    /**
     * Queues one batch holding the JSON send, event send, over-length trim and expiry jobs. Each
     * is built from the configuration current at this moment, and the filters come from the same
     * configuration.
     */
    public synchronized void addSendJob(){
        SendJsonEventsBatch jobBatch = new SendJsonEventsBatch();
        jobBatch.sendJsonEventsJob = new SendJsonEventsJob(eventCollectorConfig);
        jobBatch.sendEventsJob = new SendEventsJob(eventCollectorConfig);
        jobBatch.removeEventsOverQueueLengthJob = new RemoveEventsOverQueueLengthJob(EventManager.getInstance().getCurrentFilters());
        jobBatch.removeExpiredEventsJob = new RemoveExpiredEventsJob(eventCollectorConfig);
        EventManager.getJobQueue(this).add(jobBatch);
    }

    /**
     * Creates the database only on the first call, from the application context. A schema change
     * drops and rebuilds the tables instead of migrating, so stored events are lost then.
     */
    public final synchronized EventCollectorDatabase initDatabase(Context context) {

        if (EventManager.database == null){
            EventManager.database = Room.databaseBuilder(
                    context.getApplicationContext(),
                    EventCollectorDatabase.class,
                    "EventCollectionDb")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return EventManager.database;
    }


    /**
     * Queues a job that adds the given events to the collector database.
     *
     * @param clientSideEvents - events to store
     */
    public void addEvents(final List<ClientSideEvent> clientSideEvents ){
        // The list is handed to the job by reference and read later on a job thread.
        try{
            AddEventJob events = new AddEventJob(eventCollectorConfig);
            events.clientSideEvents = clientSideEvents;
            getJobQueue(this).add(events);

        }
        catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    public void deleteAllEvents() {
        try {
            RemoveEventsJob events = new RemoveEventsJob(eventCollectorConfig);
            getJobQueue(this).add(events);
        } catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    /**
     * Stores a raw JSON string with its event type through a job; a full queue drops it with an
     * error log.
     */
    public void addStringEvents(final String jsonStr, final String eventType) {
        try {
            CsdkLog.d("EventManager.AddJsonEventJob: " + eventType);
            AddJsonEventJob job = new AddJsonEventJob();
            job.jsonStr = jsonStr;
            job.eventType = eventType;
            getJobQueue(this).add(job);
        } catch (Exception e) {
            CsdkLog.e(e);
            CsdkLog.e("Dropping events with Queue full error.");
        }
    }

    /**
     * Parsing and validation happen later on a job thread inside ConfigChangeJob. Unlike the add
     * methods, this method lets a full-queue exception propagate to the caller.
     */
    public void setConfiguration(JsonElement config) {
        EventManager.ConfigChangeJob changeJob = new ConfigChangeJob();
        changeJob.configJson = config;
        getJobQueue(this).add(changeJob);
    }


    public static ArrayBlockingQueue getJobQueue(EventManager object){
        return object.jobQueue;
    }

    public static void reloadDefaultConfig(EventManager object, Context context){
        object.loadDefaultConfig(context);
    }

    /**
     * Passes in the background regardless of count. Only in the foreground does it require the
     * stored events to exceed the foreground threshold.
     */
    public final synchronized boolean isHighWaterMarkReached(){
        boolean retval =  true;
        if(ConnectionSdk.appInForeground()){
            retval = isForegroundHighWaterMarkReached(getDatabase().getEventDao().countOfAllEvents());
        }
        return retval;
    }

    /**
     * Strictly greater than 10: 10 stored events gives false and 11 gives true.
     */
    private boolean isForegroundHighWaterMarkReached(int eventCount){
        boolean retval = false;
        int sendHighWaterMark = 10;
        //In the foreground only send once more than 10 records have built up.
        if(eventCount > sendHighWaterMark){
            retval = true;
        }

        return retval;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds in space-padded fields two wide. For
     * example 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,723 % 60 = 3 seconds, formatted
     * as " 1: 2: 3".
     */
    public final String formatDuration(long duration){
        long hrs = TimeUnit.MILLISECONDS.toHours(duration);
        long mins = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
        long secs =TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        String result= String.format("%2d:%2d:%2d",hrs, mins, secs);
        return result;
    }

    /**
     * Always true on Wi-Fi. Otherwise it compares now with the stored last-send time plus
     * sendIntervalMs and allows a send only when now is strictly later.
     */
    public final boolean isTimeToSend(){
        long nextScheduledRunTime;
        long currentTime;
        boolean retval = false;

        if(isConnectedWifi()) {
            retval = true;
            CsdkLog.d("Wifi up sending analytics.");
        }
        else{
            CsdkLog.d("Wifi not avalable.");

            // The same key is written with the current time when a send is queued and with 0 when
            // a job ends scheduling. A stored 0 makes the deadline 86,400,000 ms, long past, so
            // the check succeeds.
            nextScheduledRunTime =  PrefDB.getLong(ConnectionSdk.getContext(),"com.valsaro.event_collector_send.next_run_time");
            currentTime = System.currentTimeMillis();

            nextScheduledRunTime += sendIntervalMs;

            if(currentTime > nextScheduledRunTime){
                CsdkLog.d("24hrs up sending analytics!");
                retval = true;
            }

            else{
                // Remaining wait, logged only; for example a last send 20 hours ago leaves 4
                // hours.
                long diff = nextScheduledRunTime - currentTime;
                 CsdkLog.d(String.format("Need to wait %s before next send.", formatDuration(diff)));

            }
        }

        return retval;
    }

    /**
     * getRecordCount returns -1 when no configuration is loaded, so that also counts as nothing to
     * send.
     */
    public final boolean hasRecordsToSend(){
        boolean retval = false;
        int recordCount =  getRecordCount();
        if(recordCount > 0){
            retval = true;
        }
        return  retval;
    }

    /**
     * Applies the gates in a fixed order: not suspended, high water mark, network, valid DAT, send
     * time, records present, and configuration allows sending. Only when all pass is the timestamp
     * reset and a send batch queued; most failing gates record their reason as a transaction.
     */
    public final void runSendCycle(Job job){
        //Check if the EventCollector suspended.
        if(!EventCollector.suspended()) {
            //Check if minimum # of records to send is met.
            if( isHighWaterMarkReached()) {
                //Check if have a valid connection
                if(EventCollector.isNetworkConnected()) {
                    //Check if have a valid DAT.
                    if (ConnectionSdk.hasValidDat()) {
                        //Check if it is time to send.
                         if( isTimeToSend()) {
                             //Check records to send exist.
                             if(hasRecordsToSend()) {
                                 //Check if configChanges stops sending.
                                 if(eventCollectorConfig.eventCollectorSending()){
                                     CsdkLog.d("Good to go send what we have.");

                                     //Reset send time.
                                     PrefDB.saveLong(ConnectionSdk.getContext(),"com.valsaro.event_collector_send.next_run_time", System.currentTimeMillis());
                                     addSendJob();
                                 }
                                 else {
                                     CsdkLog.d("Configuration stop sending.");
                                 }
                             }
                             else {
                                 CsdkLog.d("No records to send. Let's wait.");
                             }
                         }
                         else {
                             CsdkLog.d("Not time to send.");
                         }
                    }
                    else {
                        //If not valid DAT suspend sending.
                        //Check if we are already running lets not get caught up in recursion.
                        if (!(job instanceof EventManager.DelayEventManagerJob)) {
                            sendReasonTransaction("No DAT send notification we need DAT");
                            CsdkLog.d("No DAT send notification we need a DAT.");

                            sendStatusBroadcastIntent(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
                            EventCollector.suspendSendingAnalytics();
                            // The job argument passed below is null, so once the minute ends the
                            // delay thread requeues the DelayEventManagerJob itself.
                            CsdkLog.d("Start DelayEventManageJob .");
                            (new EventManager.DelayEventManagerJob()).tickleEventManagerDelay(EventManager.DelayEventManagerJob.DAT_WAIT_TIME_MS, null);
                        }
                        else {
                            sendReasonTransaction("DelayEventManagerJob detected");
                            CsdkLog.d("DelayEventManagerJob detected.");
                            sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                        }
                    }
                }
                else {
                    sendReasonTransaction("No connection ensure job is terminated");
                    CsdkLog.d("No connection ensure job is terminated.");
                    sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
                }
            }
            else {
                sendReasonTransaction("Highwater mark not reached.");
                CsdkLog.d("Highwater mark not reached.");
                sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
            }
        }
        else {
            sendReasonTransaction("EventCollector has been suspended. Will run again with new DAT or Tickle job runs.");
            CsdkLog.d("EventCollector has been suspended. Will run again with new DAT or Tickle job runs.");
        }
        // Reached on every path, including success and suspension, so listeners get CYCLE_COMPLETE
        // at least once per cycle; some failure branches send it twice.
        sendStatusBroadcastIntent(EventCollector.CYCLE_COMPLETE);
    }


        /**
         * Queues a job that prints the stored records; a full queue is logged as an error and the
         * job dropped.
         */
        public synchronized void printEventCollectorDB(){
            try {
                PrintDBRecordsJob job = new PrintDBRecordsJob(getDatabase());
                getJobQueue(this).add(job);
            }
            catch(Exception e){
                CsdkLog.e("Error trying to print events.");

            }
        }

        /**
         * Shares the class lock with the other static synchronized methods, so two callers cannot
         * both construct an instance. The constructor's guard passes here because instance is
         * assigned only after it returns.
         */
        public static synchronized EventManager getEventManager(Context context){

            if(instance == null){
                instance = new EventManager(context);
            }
            return instance;
        }

        public static synchronized EventManager getInstance(){
            return instance;
        }

        /**
         * Puts the exception message on its own first line, followed by the trace; a null message
         * prints as "null".
         */
        public static String stackTraceToString(Throwable e) {
        StringWriter stringWriter = new StringWriter(256);
        PrintWriter printWriter = new PrintWriter(stringWriter, false);
        printWriter.write(e.getMessage() + "\n");
        e.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Holds a time window that starts at construction time and ends at the time the caller
     * supplies.
     */
    public static class PeriodicEventMessage{
        public long startTime;
        public long endTime;
        public PeriodicEventMessage(long endTime){
            startTime = System.currentTimeMillis();
            this.endTime = endTime;

        }
    }

    /**
     * Records a diagnostic message in TransactionRepository as an "EM-Message" request stamped
     * with the current time. The worker uses it to log job starts, timeouts and send-cycle
     * decisions.
     */
    public void sendReasonTransaction(String reason){

        Transaction trans = new Transaction();
        trans.setReqTime(System.currentTimeMillis());
        trans.setRequest(reason);
        trans.setRequestType("EM-Message");
        TransactionRepository.addTransaction(trans);

    }

    /**
     * Null when no configuration is loaded.
     */
    public final synchronized List getCurrentFilters(){
        return eventCollectorConfig != null ? eventCollectorConfig.getCurrentFilters() : null;
    }


    public synchronized static int  getRecordCount() {
        int count = -1;
        if(eventCollectorConfig != null) {
            count = getDatabase().getEventDao().countOfAllEvents();
        }
        return count;
    }

    /**
     * Worker loop: take blocks until a job arrives. Each job runs on its own JobRunnerThread while
     * this thread waits on a latch, which bounds how long one job can hold up the queue.
     */
    @Override
    public void run() {
        if(threadName != null){
            Thread.currentThread().setName(threadName);
        }
        else {
            Thread.currentThread().setName("EventManager");
        }

        CsdkLog.d("Starting : " + Thread.currentThread().getName());
        while(running) {
            String messageTxt;

            try {
                // Entries are cast to Job, so only Job instances may be queued.
                Job job = (Job)this.jobQueue.take();
                messageTxt = String.format("1. Running Job: %s" ,job.getName());
                CsdkLog.d(messageTxt);
                messageTxt = String.format(messageTxt);

                messageTxt = String.format("Start EventRecordCount: %d" ,getDatabase().getEventDao().countOfAllEvents());
                CsdkLog.d(messageTxt);
                sendReasonTransaction(messageTxt);

                // JobRunnerThread releases the latch in its finally block, normally well before
                // the timeout.
                CountDownLatch latch = new CountDownLatch(1);
                JobRunnerThread jobRunnerThread = new JobRunnerThread();
                jobRunnerThread.context = ConnectionSdk.getContext();
                jobRunnerThread.database = getDatabase();
                jobRunnerThread.latch = latch;
                jobRunnerThread.job = job;

                jobRunnerThread.start();
                // On a 20-second timeout the job thread is left running and the loop moves on, so
                // a slow job can overlap the next one.
                if(!latch.await(20, TimeUnit.SECONDS)){
                    HashMap<String,String> map = new HashMap<String,String>();

                    map.put("job", job.name);
                    map.put("tag", "TrustedCollectorCallTimerExpired");
                    sendReasonTransaction("TrustedCollectorCallTimerExpired");

                }

                // A job that ends scheduling suspends sending and zeroes the last-send time. The
                // next cycle must pass every check again, but its time check is already met.
                if(job.terminateScheduling()){
                    EventCollector.suspendSendingAnalytics();
                    sendReasonTransaction("suspendSendingAnalytics");
                    //Reset next run time to force check of DAT, Highwater mark, send time All before job
                    // attempts to send.
                    PrefDB.saveLong(ConnectionSdk.getContext(),"com.valsaro.event_collector_send.next_run_time", 0);
                }

                // The send cycle runs only once the queue has drained, so a burst of add jobs
                // normally triggers one check rather than one per job.
                if(getJobQueue(this).isEmpty()) {
                    runSendCycle(job);

                }

                long nextTime  =  PrefDB.getLong(ConnectionSdk.getContext(),"com.valsaro.event_collector_send.next_run_time");

                long currenTime = System.currentTimeMillis();

            }
            catch (Exception e){
                // Any exception here is logged and recorded, and the loop continues with the next
                // job.
                CsdkLog.e(e);
                sendReasonTransaction(this.stackTraceToString(e));
                CsdkLog.e(e.getMessage());
            }
        }
    }

    /**
     * Runs one job off the worker thread. Jobs that are ContextDBJob or GsonJob get the shared
     * database and SDK context injected before runJob.
     */
    public class JobRunnerThread extends Thread
    {
        public CountDownLatch latch;
        public Job job;
        public Context context;
        public EventCollectorDatabase database;

        @Override
        public void run()
        {
            Thread.currentThread().setName("EventManagerHandlerThread");

            if(job instanceof ContextDBJob) {
                ((ContextDBJob) job).setDb(database);
                ((ContextDBJob) job).setContext(context);
            }
            else if(job instanceof GsonJob){
                ((GsonJob) job).setDb(database);
                ((GsonJob) job).setContext(context);

            }
            // Only RuntimeException is caught, but errors still pass through finally, so the
            // worker is released either way.
            try {
                job.runJob();
            } catch (RuntimeException e) {
                CsdkLog.e(e);
            } finally {
                // The latch is counted down whether runJob returns normally or throws.
                latch.countDown();
            }

        }
    }

    /**
     * Job with an empty body, used to wake the worker so it runs a send cycle; runSendCycle
     * recognizes it and does not start another delay.
     */
    public static class DelayEventManagerJob extends Job {
        /**
         * One minute in milliseconds, 60,000.
         */
        public  static final long DAT_WAIT_TIME_MS =  TimeUnit.MINUTES.toMillis(1);

        public DelayEventManagerJob(){
            this.name = "DelayEventManagerJob";
            this.jobId = 1024;
        }

       public CountDownLatch tickleEventManagerDelay(long waitTimeMS){
            return  tickleEventManagerDelay(waitTimeMS, this);

        }

        /**
         * Starts a thread that waits up to waitTimeMS, or until the caller counts down the
         * returned latch, and then queues the given job, or this job when it is null. Passing a
         * DelayEventManagerJob as the job throws before any thread starts.
         */
        public CountDownLatch tickleEventManagerDelay(final long waitTimeMS, final Job job) {
            final CountDownLatch latch = new CountDownLatch(1);
            Thread delayThread = new Thread(){
                @Override
                public synchronized void run(){
                    try {
                         CsdkLog.d(String.format("Starting wait for: %dsecs", waitTimeMS / 1000));
                        // The return value is ignored: a timeout and an early countDown both lead
                        // to the dispatch below.
                        latch.await(waitTimeMS, TimeUnit.MILLISECONDS);
                        CsdkLog.d("Sending DelayEventManagerJob to kick start sending.");
                        DelayEventManagerJob.dispatchDelayedJob(DelayEventManagerJob.this, job);
                    }
                    catch(InterruptedException e) {
                        CsdkLog.e(e);
                    }

                }
            };
            if(!(job instanceof DelayEventManagerJob)) {
                delayThread.start();
            }
            else {
                throw new IllegalStateException("DelayEventManagerJob should not be used to delay itself.");
            }
            CsdkLog.d("Return Latch");

            return latch;

        }

        public static void dispatchDelayedJob(DelayEventManagerJob instance, Job job) {
            instance.requeue(job);
        }

        /**
         * Adds to the queue of the current singleton; a null job queues this delay job itself.
         */
        public final synchronized void requeue(Job job){
            if(job != null) {
                EventManager.getJobQueue(EventManager.currentInstance()).add(job);
            }
            else{
                EventManager.getJobQueue(EventManager.currentInstance()).add(this);
            }
        }


        @Override
        public void runJob() {

        }

    }


    /**
     * Inner class, so a failed update can reload defaults through the enclosing manager; gson and
     * context come from GsonJob and are set by JobRunnerThread.
     */
    public class ConfigChangeJob extends GsonJob {
        public JsonElement configJson;

        public ConfigChangeJob() {
            super();
            this.name = "ChangeConfigJob";
            this.jobId = 1000;
        }

        @Override
        public void runJob() {
            // Holds the class lock, the one the static synchronized methods take, while the
            // configuration is swapped.
            synchronized (EventManager.class) {
                try {
                    EventCollectorConfig config = null;
                    config = this.gson.fromJson(configJson, EventCollectorConfig.class);
                    // An invalid server configuration never replaces the current one; the bundled
                    // default is reloaded instead, as it is after any parse exception.
                    if(config.isValidConfig()){
                        EventManager.setConfig(config);
                    }
                    else {
                        CsdkLog.e("Error getting configuration from server.  Fall back to default.");
                        EventManager.reloadDefaultConfig(EventManager.this, this.context);
                    }
                }
                catch(Exception e){
                    CsdkLog.e(e);
                    EventManager.reloadDefaultConfig(EventManager.this, this.context);
                }

            }
        }
    }

    /**
     * Reads collector_config.json from the app assets in 1024-byte chunks, parses it with Gson and
     * replaces the shared configuration. A null context does nothing, and an exception is logged
     * before the assignment, so the configuration stays unchanged.
     */
    public final void loadDefaultConfig(Context context){

        if(context != null) {
            try {
                AssetManager am = context.getAssets();
                BufferedInputStream is = new BufferedInputStream(am.open("collector_config.json"));
                try {
                    final StringBuilder sb = new StringBuilder();
                    byte[] b = new byte[1024];
                    int nread;
                    while ((nread = is.read(b)) > 0) {
                        sb.append(new String(b, 0, nread, StandardCharsets.UTF_8));
                    }
                    EventCollectorConfig config = null;
                    Gson gson = new Gson();
                    config = gson.fromJson(sb.toString(), EventCollectorConfig.class);
                    eventCollectorConfig = config;
                } finally {
                    // Closes the asset stream whether or not parsing succeeds.
                    is.close();
                }
            } catch (Exception e) {
                CsdkLog.e(e);
            }
        }
    }

    /**
     * Ends the loop once the current job finishes; a take that is already blocked stays blocked
     * until another job arrives.
     */
    public void terminate(){
        running = false;
    }
}
