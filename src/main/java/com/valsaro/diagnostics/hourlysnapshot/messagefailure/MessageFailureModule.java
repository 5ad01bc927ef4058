/*
 * Records sent SMS and MMS messages in the database, attaching failed ones to the open aggregate
 * snapshot and storing successful ones as standalone rows, then closes that snapshot on each
 * periodic timeout. onRegister subscribes to two intent actions and a timeout trigger, declares
 * the HS_REPORT_CONFIG dependency and registers both data types. onStart records
 * moduleStartTimestamp and makes sure an open snapshot exists. onEvent runs each event as a task
 * on the executor: intents go to handleIntent and timeouts go to takeSnapshot. A snapshot counts
 * as open while getFirstDataWithoutHsConfig still returns it, and takeSnapshot sets
 * hsReportConfiguration on it before creating the next one.
 */
package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class MessageFailureModule extends DiagnosticAgreementBasedModule {

    private final DataType<MessageData> messageFailureDataType;
    private final DataType<MessageFailureAggregateData> messageFailureAggregateDataType;
    /**
     * Holds 0 until onStart sets it; it is the start point for reading messages only while no
     * MessageData row is stored yet.
     */
    private long moduleStartTimestamp;
    /**
     * Built in the constructor and asked for the SMS and MMS lists based on the newest stored
     * message's timestamp.
     */
    private MessageDataProvider messageDataProvider;

    @Inject
    public WfcMetricEventHandler wfcMetricEventHandler;

    @Inject
    public WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser;

    public MessageFailureModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Fills wfcMetricEventHandler and wiFiCallingManufacturerHandlerChooser before any event
        // can reach handleIntent or handleMessageFailureAction.
        Injection.instance().getComponent().inject(this);
        messageFailureDataType = DataType.of(MessageData.class);
        messageFailureAggregateDataType = DataType.of(MessageFailureAggregateData.class);
        messageDataProvider = new MessageDataProvider(permissionChecker, context);
    }

    /**
     * A fresh aggregate has no hsReportConfiguration, so it becomes the row that
     * getCurrentSnapshot returns next; a SQLException propagates to the caller.
     */
    private MessageFailureAggregateData createNewSnapshot(IDaoContainer container, long occurrenceTime) throws SQLException {
        Timber.d("createNewSnapshot()");
        Dao<MessageFailureAggregateData, Long> aggregateDataDao = container.getDao(messageFailureAggregateDataType);
        MessageFailureAggregateData aggregateData = new MessageFailureAggregateData(occurrenceTime);
        aggregateDataDao.createOrUpdate(aggregateData);
        return aggregateData;
    }

    /**
     * Removes every stored row with the same timestamp as the message, so storing the message
     * again leaves a single row for it; a failure is only logged.
     */
    private void deleteDuplicatedMessageData(Dao<MessageData, Long> messageDataDao, MessageData messageData) {
        DeleteBuilder<MessageData, Long> deleteBuilder = messageDataDao.deleteBuilder();
        try {
            deleteBuilder.where().eq("timestamp", messageData.getTimestamp());
            deleteBuilder.delete();
        } catch (SQLException e) {
            Timber.e(e);
        }

    }

    /**
     * Returns null on SQLException, and callers treat null the same as having no open snapshot.
     */
    private MessageFailureAggregateData getCurrentSnapshot(IDaoContainer container) {
        Timber.i("getCurrentSnapshot");
        try {
            return new HsReportDatabaseUtils()
                    .getFirstDataWithoutHsConfig(container, messageFailureAggregateDataType);

        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }

    }

    /**
     * Returns the first row of clazz whose given column equals foreignObjectId, or null when
     * nothing matches or the query fails.
     */
    private static <T extends StoredData> T getForeignTableObject(String columnNameToQuery, Class<T> clazz, Long foreignObjectId, IFrameworkDbHelper container) {
        try {
            DataType<T> dataType = DataType.of(clazz);

            Dao<T, Long> dao = container.getDao(dataType);

            QueryBuilder<T, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(columnNameToQuery, foreignObjectId);
            final T firstResult = queryBuilder.queryForFirst();
            return firstResult;

        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Because getCurrentSnapshot also returns null after a query error, a failed lookup leads to a
     * new row being created. The result is null only when that creation itself throws.
     */
    private MessageFailureAggregateData getOrCreateCurrentSnapshot(IDaoContainer container, long occurrenceTime) {
        Timber.i("getOrCreateCurrentSnapshot");

        MessageFailureAggregateData aggregateData;
        try {
            aggregateData = getCurrentSnapshot(container);
            if (aggregateData == null) {
                Timber.d("aggregateData is null, creating new one.");
                aggregateData = createNewSnapshot(container, occurrenceTime);
            } else {
                Timber.i("aggregateData is not null (exist)");
            }
        } catch (SQLException e) {
            Timber.e(e);
            aggregateData = null;
        }

        return aggregateData;
    }

    /**
     * Returns the newest stored message by timestamp. If the table is empty or the query fails, it
     * returns an unsaved MessageData at occurrenceTime; for example, with no rows and a module
     * start of T, the caller reads messages based on T.
     */
    private MessageData getOrCreateLastMessageData(Dao<MessageData, Long> messageDataDao, long occurrenceTime) {
        MessageData lastMessageData;
        QueryBuilder<MessageData, Long> queryBuilder = messageDataDao.queryBuilder();
        try {
            lastMessageData = queryBuilder.orderBy("timestamp", false).queryForFirst();
        } catch (SQLException e) {
            Timber.e(e);
            lastMessageData = null;
        }

        if (lastMessageData == null) {
            Timber.d("getOrCreateLastMessageData(): timestamp= %s", occurrenceTime);

            lastMessageData = new MessageData(occurrenceTime); // start timestamp
            lastMessageData.takeCellularSnapshot();

        }

        return lastMessageData;
    }

    /**
     * Any other action is ignored; METRIC intents go straight to the metric handler without
     * touching the database.
     */
    private void handleIntent(Intent intent, IDaoContainer container, long occurrenceTime) {
        switch (intent.getAction()) {
            case "message.failure.action":
                handleMessageFailureAction(container, occurrenceTime);
                break;
            case "com.valsaro.comm.METRIC":
                this.wfcMetricEventHandler.handleStatusUpdate(intent);
                break;
        }
    }

    /**
     * For each message returned by the provider, the method decides whether the message went over
     * Wi-Fi calling, skips it if it is already stored in a final state, deletes older rows with
     * the same timestamp, and then stores it. Failed messages are stored in the aggregate and
     * successful ones as plain rows.
     */
    private void handleMessageFailureAction(IDaoContainer container, long occurrenceTime) {
        Timber.d("handleMessageFailureAction(), timestamp= %s", occurrenceTime);

        // Nothing is read or stored without an aggregate, because failed messages must be attached
        // to one.
        MessageFailureAggregateData aggregateData = getOrCreateCurrentSnapshot(container, occurrenceTime);

        if (aggregateData == null) {
            Timber.d("message failure action cannot be handled: aggregate is null");
            return;
        }

        Dao<MessageData, Long> messageDataDao = container.getDao(messageFailureDataType);

        // The fallback start is the module start time, not the event time, so messages sent
        // between startup and the first event are still read.
        MessageData lastMessageData = getOrCreateLastMessageData(messageDataDao, moduleStartTimestamp);
        List<MessageData> lastMessagesPacket = new LinkedList<>();

        lastMessagesPacket.addAll(messageDataProvider.getSmsList(lastMessageData.getTimestamp()));
        lastMessagesPacket.addAll(messageDataProvider.getMmsList(lastMessageData.getTimestamp()));

        for (MessageData message : lastMessagesPacket) {

            // Wi-Fi calling state is read when the message is processed, not when it was sent. A
            // null isOn means the handler could not tell, so the metric handler's flag decides
            // instead.
            WifiCallingResult result = wiFiCallingManufacturerHandlerChooser.getHandler().handleData(WiFiCallingData.TEST);
            Boolean result1 = result.isOn();
            boolean isWifiCallingCall;
            if (result1 != null) {
                isWifiCallingCall = result1;
            } else {
                isWifiCallingCall = wfcMetricEventHandler.isWifiCallingEnabled();
            }
            // Keeps the original type for the log lines below, since messageType may be changed to
            // IMS.
            final MessagesType messageType = message.messageType;
            if (isWifiCallingCall) {
                message.messageType = MessagesType.IMS;
            }

            // Already stored rows in a final state are left alone, so the same message is not
            // recounted on every event.
            if (isMessageFailedDataStored(messageDataDao, message)) {
                Timber.d("isMessageFailedDataStored(): true");
                continue;
            }

            deleteDuplicatedMessageData(messageDataDao, message);

            try {
                // Setting messageFailureAggregateData before add() makes the new row's foreign key
                // point at this aggregate. Successful messages are created with no aggregate link.
                // In both cases the newest stored timestamp moves forward for the next call.
                if (message.hasFailed()) {
                    message.messageFailureAggregateData = aggregateData;
                    aggregateData.failedMessages.add(message);
                    Timber.d("found failed " + messageType.toString() + " via " + (isWifiCallingCall ? "WFC" : "RAN"));
                } else {
                    messageDataDao.create(message);
                    Timber.d("found successful " + messageType.toString() + " via " + (isWifiCallingCall ? "WFC" : "RAN"));
                }
                // The aggregate row is updated after each message rather than once at the end, so
                // the messages already handled are saved even if a later one throws.
                container.getDao(messageFailureAggregateDataType).update(aggregateData);
            } catch (SQLException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * A stored row with the same timestamp counts as final when its type is 5, or when its user
     * experience is saved and a rating is present. The method returns false when no row exists or
     * the query fails, so the message is processed again.
     */
    private boolean isMessageFailedDataStored(Dao<MessageData, Long> messageDataDao, MessageData messageData) {
        Timber.d("isMessageFailedDataStored()");
        final QueryBuilder<MessageData, Long> queryBuilder = messageDataDao.queryBuilder();
        try {
            final MessageData foundMessage = queryBuilder.where().eq("timestamp", messageData.getTimestamp())
                    .queryForFirst();
            if (foundMessage != null) {
                if (foundMessage.getType() != 5) {
                    return (foundMessage.isUserExperienceSaved() && foundMessage.getUserRating() != null);
                } else {
                    return true;
                }
            }
        } catch (SQLException e) {
            Timber.e(e);
        }

        return false;
    }

    /**
     * Walks the open aggregate's failedMessages and removes any message whose internalId was
     * already seen. The value -1 is never treated as a repeat; for example, ids 7, 7, -1 and -1
     * keep the first 7 and both -1 entries.
     */
    private void removeDuplicatedIdFromSnapshot(IDaoContainer container, long occurrenceTime) {

        MessageFailureAggregateData aggregateData = getOrCreateCurrentSnapshot(container, occurrenceTime);
        if (aggregateData == null) {
            Timber.d("removing duplicated ids from aggregate is not possible: aggregate is null");
            return;
        }
        CloseableIterator<MessageData> itr = aggregateData.failedMessages.closeableIterator();
        List<Long> ids = new ArrayList<>();
        try {
            while (itr.hasNext()) {
                MessageData eachMessage = itr.next();
                if (ids.contains(eachMessage.internalId) && eachMessage.internalId != -1L) {
                    aggregateData.failedMessages.remove(eachMessage);
                } else {
                    ids.add(eachMessage.internalId);
                }
            }
        } finally {
            // Runs even if iteration throws, so the aggregate is saved and the iterator's cursor
            // is released.
            try {
                container.getDao(messageFailureAggregateDataType).update(aggregateData);
                itr.close();
            } catch (IOException | SQLException e) {
                Timber.e(e);

            }
        }

    }

    /**
     * Removes duplicates first, which also creates a snapshot if none exists, so the lookup below
     * normally finds one. A snapshot with failures gets the current report configuration, which
     * closes it, and a new one is opened at occurrenceTime. An empty snapshot stays open and only
     * has its timestamp moved to occurrenceTime.
     */
    private void takeSnapshot(IDaoContainer container, long occurrenceTime) {
        removeDuplicatedIdFromSnapshot(container, occurrenceTime);
        MessageFailureAggregateData aggregateData = getCurrentSnapshot(container);

        try {
            if (aggregateData != null) {

                Dao<MessageFailureAggregateData, Long> dao = container.getDao(messageFailureAggregateDataType);
                Collection<MessageData> reportData = aggregateData.failedMessages;

                if (reportData != null && reportData.size() > 0) {
                    aggregateData.hsReportConfiguration = new HsReportDatabaseUtils().getCurrentReportConfigData(container, occurrenceTime);

                    dao.createOrUpdate(aggregateData);
                    createNewSnapshot(container, occurrenceTime);

                } else {
                    // Changes only the timestamp column, so the empty snapshot now covers the
                    // period starting at this timeout.
                    UpdateBuilder<MessageFailureAggregateData, Long> updateBuilder = dao.updateBuilder();
                    updateBuilder.where().eq("id", aggregateData.getId());
                    updateBuilder.updateColumnValue("timestamp", occurrenceTime);

                    int affectedRows = updateBuilder.update();

                    Timber.d("Message failure rows updated: %s", affectedRows);
                }
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public ModuleId getId() {
        return ModuleId.MESSAGE_FAILURE;
    }

    @Override
    public void onEvent(final Event event, IModuleTaskExecutor e) {
        // Captured before the task is queued, so the logged duration includes the time spent
        // waiting on the executor.
        final long time = System.currentTimeMillis();
        Timber.d("onEvent() %s", event);
        e.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) {
                if (event.isIntentType()) {
                    handleIntent(event.getIntent(), container, event.getOccurrenceTime());
                } else if (event.isTimeoutType()) {
                    takeSnapshot(container, event.getOccurrenceTime());
                } else {
                    Timber.w("onEvent(): unknown event type");
                }
                long totalTime = System.currentTimeMillis() - time;
                new DevLogUtils().logEventTimeMessage("OnEvent- MessageFailureModule: ", totalTime);
            }
        });

    }

    @Override
    public void onRegister(IRegistrators iRegistrators) {
        super.onRegister(iRegistrators);

        Timber.d("onRegister()");

        // The METRIC action is registered as a normal action and the failure action as a local
        // one; both end up in handleIntent.
        Set<String> messageFailureServiceActions = new HashSet<>(); //for the broadcast receiver
        messageFailureServiceActions.add("com.valsaro.comm.METRIC");
        Set<String> localMessageFailureAction = new HashSet<>(); //for the service
        localMessageFailureAction.add("message.failure.action");

        IEventRegistrator eventRegistrator = iRegistrators.getEventRegistrator();
        eventRegistrator.registerActions(messageFailureServiceActions);
        eventRegistrator.registerLocalActions(localMessageFailureAction);
        // This shared timeout produces the timeout events that make onEvent call takeSnapshot.
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

        // HS_REPORT_CONFIG is required because takeSnapshot attaches the current report
        // configuration to each closed snapshot.
        Set<ModuleId> requiredDependencyModules = new HashSet<>();
        requiredDependencyModules.add(ModuleId.HS_REPORT_CONFIG);
        iRegistrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencyModules);

        // These are the two types this module reads and writes through container.getDao.
        Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(messageFailureDataType);
        dataTypes.add(messageFailureAggregateDataType);
        iRegistrators.getDataTypeRegistrator().register(dataTypes);
    }

    @Override
    public void onStart(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStart(moduleTaskExecutor);
        // Set on the caller's thread before the task is queued, and the same value is used as the
        // timestamp of any snapshot the task creates.
        final long timestamp = DataCollectionUtils.getCurrentTimeInMillis();
        moduleStartTimestamp = timestamp;
        moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) {
                getOrCreateCurrentSnapshot(container, timestamp);
            }
        });
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor moduleTaskExecutor) {
        // intentionally left blank
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {
        // intentionally left blank
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {
        // intentionally left blank
    }

}
