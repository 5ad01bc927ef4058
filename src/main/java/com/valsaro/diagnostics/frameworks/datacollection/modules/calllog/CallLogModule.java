/*
 * Keeps a local table of phone calls filled from two sources: a PhoneCallEndedEvent intent handled
 * in onEvent, and an import of the system call log queued by onStart. onRegister subscribes to
 * that event action and declares the CallLogModel data type. onStart sets callTimeLimit, the lower
 * bound that both the import and the retention query use; before onStart runs, callTimeLimit is 0.
 * Every database write runs inside a task handed to the executor, which supplies the DAO. After an
 * event record is saved, its looked-up contact name is copied onto earlier records for the same
 * number that have none.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class CallLogModule extends DiagnosticAgreementBasedModule {

    private static final String CLASS_NAME = "CallLogModule";

    /**
     * Key used both to fetch the CallLogModel DAO and to notify listeners that its data changed.
     */
    private static final DataType<CallLogModel> MODEL_DATA_TYPE = DataType.of(CallLogModel.class);

    /**
     * Projection for the contact lookup, which reads only the display name column.
     */
    private static final String[] CONTACT_NAME = new String[]{ContactsContract.Data.DISPLAY_NAME};

    private static final String[] NO_ARGS = null;

    /**
     * Columns read from the system call log; the import looks up each cursor index by these names.
     */
    private static final String[] CALL_LOG_ = new String[]{
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.DATE,
    };

    /**
     * These nulls are passed to ContentResolver.query to mean no selection and default sort order.
     * NO_DISPLAY_NAME is the result when no contact is found.
     */
    private static final String
            NO_DISPLAY_NAME = null,
            ORDER_DEFAULT = null,
            SELECT_ALL = null;

    @Inject public Utils utils;
    @Inject public DiagnosticPreferences diagnosticPreferences;
    private final PermissionChecker permissionChecker;
    /**
     * A single resolver serves both the contacts lookup and the call log query.
     */
    private final ContentResolver phoneBook;
    /**
     * Lower bound in epoch milliseconds for imported and retained calls. onStart sets it to the
     * later of fifteen days ago and the last opt-in check time.
     */
    private long callTimeLimit;

    public CallLogModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Fills the @Inject fields utils and diagnosticPreferences here, before any callback that
        // reads them.
        Injection.instance().getComponent().inject(this);
        this.phoneBook = context.getContentResolver();
        this.permissionChecker = permissionChecker;
    }

    // "on event" -> copy over data from the event (if any) to ultimately populate the call log
    private void copyData(@NonNull CallLogModel record, @NonNull Bundle eventData) {
        // Direction and status arrive as enum ordinals written by the PhoneCallEndedEvent builder
        // and are mapped back through values(). A missing extra reads as 0, which gives IN and
        // ENDED, and an ordinal out of range throws.
        final int
                directionIdx = eventData.getInt(PhoneCallEndedEvent.EXTRA_CALL_DIRECTION),
                statusIdx = eventData.getInt(PhoneCallEndedEvent.EXTRA_CALL_STATUS);

        record.contactPhoneNumber = eventData.getString(PhoneCallEndedEvent.EXTRA_PHONE_NUMBER);
        record.direction = CallDirection.values()[directionIdx];
        record.startTime = eventData.getLong(PhoneCallEndedEvent.EXTRA_CALL_START_TIME);
        // Duration is end minus start; for example, start 5000 and end 65000 give 60000.
        record.duration = eventData.getLong(PhoneCallEndedEvent.EXTRA_CALL_END_TIME) - record.startTime;
        record.status = CallStatus.values()[statusIdx];
        record.disposition = eventData.getInt(PhoneCallEndedEvent.EXTRA_CALL_DISPOSITION);
        record.location = eventData.getParcelable(PhoneCallEndedEvent.EXTRA_CALL_LOCATION);
        record.isWifiCall = eventData.getBoolean(PhoneCallEndedEvent.EXTRA_CALL_OVER_WIFI);
    }

    /**
     * Looks up the display name for a number through the contacts phone-lookup URI and takes the
     * first matching row. It returns null when READ_CONTACTS is not granted, the query yields no
     * cursor, or no row matches.
     */
    private String getContactName(String phoneNumber) {
        String contactName = NO_DISPLAY_NAME;

        if (permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS)) {

            // define the base URI for the provider
            final Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
            );

            // perform the query on the contact name
            final Cursor cursor = phoneBook.query(
                    uri,
                    CONTACT_NAME,
                    SELECT_ALL,
                    NO_ARGS,
                    ORDER_DEFAULT
            );

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    contactName = cursor.getString(index);
                }
                cursor.close();
            }
        }
        else {
            Timber.w("Missing permission %s", Manifest.permission.READ_CONTACTS);
        }

        return contactName;
    }

    /**
     * Copies system call-log entries that are newer than both callTimeLimit and the newest stored
     * start time, oldest first. Each new record carries the given timestamp as its occurrence
     * time. Listeners are notified only when at least one row was read.
     */
    private void initializeDatabaseWithSystemCallLog(Dao<CallLogModel, Long> dao,
                                                     IModuleTaskExecutor executor,
                                                     final long timestamp) throws SQLException {
        Timber.d("initializeDatabaseWithSystemCallLog, timestamp: %s", timestamp);
        // Staying at 0 lets callTimeLimit alone decide when the table is empty. Otherwise the
        // newest stored start time keeps calls already stored from being imported again.
        long lastStartTime = 0;
        if (dao.countOf() != 0) {
            CallLogModel lastModel = dao.queryBuilder().orderBy(IUserPhoneCallInfo.COLUMN_NAME_START_TIME, false).queryForFirst();

            lastStartTime = lastModel.getStartTime();
        }
        // Each value binds to one '>' placeholder, so a call must be strictly newer than both; for
        // example, limit 1000 and last start 2000 admit only calls dated after 2000.
        final String[] AFTER_TIME = {String.valueOf(callTimeLimit), String.valueOf(lastStartTime)};

        // Both call-log and contacts permissions are required; if either is missing, nothing is
        // imported and no error is raised.
        if (!permissionChecker.hasPermission(Manifest.permission.READ_CALL_LOG) ||
            !permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS))
            return;

        final Cursor cursor = phoneBook.query(CallLog.Calls.CONTENT_URI,
                    CALL_LOG_,
                    CallLog.Calls.DATE + " > ? AND " + CallLog.Calls.DATE + " > ?",
                    AFTER_TIME,
                    CallLog.Calls.DATE + " ASC")
        ;

        if (null == cursor) return;

        try {
            // An empty result returns here without a change notification, and the finally block
            // still closes the cursor.
            if (!cursor.moveToFirst()) return;
            Timber.d("records count %s", cursor.getCount());

            final int
                    dateIdx = cursor.getColumnIndex(CallLog.Calls.DATE),
                    nameIdx = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME),
                    numberIdx = cursor.getColumnIndex(CallLog.Calls.NUMBER),
                    directionIdx = cursor.getColumnIndex(CallLog.Calls.TYPE),
                    durationIdx = cursor.getColumnIndex(CallLog.Calls.DURATION);

            do {
                final CallLogModel record = new CallLogModel(timestamp);
                record.contactName = cursor.getString(nameIdx);
                record.contactPhoneNumber = cursor.getString(numberIdx);
                Timber.d("dateIdx = " + dateIdx + "contactName = " + record.contactName + "contactPhoneNumber = " + record.contactPhoneNumber);
                // The system log gives duration in seconds, which is converted to milliseconds;
                // for example, 42 becomes 42000.
                record.duration = TimeUnit.SECONDS.toMillis(cursor.getLong(durationIdx));
                // Imported rows are always marked ENDED, and every call type other than incoming,
                // including missed or rejected, is stored as OUT.
                record.status = CallStatus.ENDED;
                record.startTime = cursor.getLong(dateIdx);
                record.direction = (CallLog.Calls.INCOMING_TYPE == cursor.getInt(directionIdx))
                        ? CallDirection.IN
                        :  CallDirection.OUT;

                Timber.d("Create model: %s", record);
                dao.create(record);
            }
            while (cursor.moveToNext());

            executor.notifyDataChanged(MODEL_DATA_TYPE);
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Sets the contact name on every stored record with the same phone number whose name is empty,
     * using the name just found for model, and does nothing when model has no name. Query and
     * update errors are logged step by step, so one failed update does not stop the rest.
     */
    private void updateMissingContactNames(Dao<CallLogModel, Long> dao, CallLogModel model) {
        if (TextUtils.isEmpty(model.contactName)) return;

        List<CallLogModel> list = Collections.emptyList();

        try {
            list = dao
                    .queryBuilder()
                    .where()
                    .eq(IUserPhoneCallInfo.COLUMN_NAME_CONTACT_NUMBER, model.contactPhoneNumber)
                    .query();
        }
        catch (SQLException exception) {
            Timber.e(exception);
        }

        for (CallLogModel item : list) {
            if (TextUtils.isEmpty(item.contactName)) {
                item.contactName = model.contactName;

                try {
                    dao.update(item);
                }
                catch (SQLException exception) {
                    Timber.e(exception);
                }
            }
        }
    }

    @NonNull
    @Override
    public ModuleId getId() {
        return ModuleId.CALL_LOG;
    }

    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(
            @NonNull DaoContainer container) {

        // Returns one query per data type that selects the rows to keep, here calls whose start
        // time is after callTimeLimit; if building the where clause fails, an empty map is
        // returned instead.
        Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> dataQueries = new HashMap<>(1);

        final DataType<CallLogModel> dataType = MODEL_DATA_TYPE;

        // keep the calls that started after the call time limit
        StatementBuilder<CallLogModel, Long> builder = container.<CallLogModel, Long>getDao(dataType).queryBuilder();
        try{
            builder.where().gt(IUserPhoneCallInfo.COLUMN_NAME_START_TIME, callTimeLimit);
        }catch (SQLException ex) {
            Timber.e(ex);
            return Collections.emptyMap();
        }

        // The cast back is valid because the builder was obtained from queryBuilder().
        dataQueries.put(dataType, (QueryBuilder<? extends StoredData, Long>) builder);

        return dataQueries;
    }

    /**
     * The module registers no dependencies, so each dependency callback throws if it is invoked.
     */
    @Override
    public void onDependencyDataChanged(@NonNull ModuleId id,
                                        @NonNull DataType<?> dataType,
                                        @NonNull IModuleTaskExecutor executor) {

        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency");
    }

    @Override
    public void onDependencyStarted(@NonNull ModuleId id, @NonNull IModuleTaskExecutor executor) {
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency");
    }

    @Override
    public void onDependencyStopped(@NonNull ModuleId id, @NonNull IModuleTaskExecutor executor) {
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency");
    }

    @Override
    public void onEvent(@NonNull Event event, final IModuleTaskExecutor executor) {
        Timber.d("onEvent() %s", utils.getLogFor(event.getIntent()));

        // Only intent events with the PhoneCallEndedEvent action are accepted; anything else
        // throws before any task is queued.
        Constraints.throwIfFalse(
                event.isIntentType(),
                "not intent");

        Constraints.throwIfFalse(
                PhoneCallEndedEvent.ACTION.equals(event.getAction()),
                new UnsupportedOperationException(event.getAction()));

        // Start of the elapsed time that is logged when the task finishes.
        final long startTime= System.currentTimeMillis();
        final Bundle data = event.getIntent().getExtras();
        // The record is created and its cellular snapshot taken here on the calling thread, while
        // the event extras are copied only later, inside the task.
        final CallLogModel model = new CallLogModel(event.getOccurrenceTime());
        model.takeCellularSnapshot();

        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) throws SQLException {
                copyData(model, data);
                // The name comes from the phone book, not from the event, and may be null.
                model.contactName = getContactName(model.contactPhoneNumber);
                final Dao<CallLogModel, Long> dao = container.getDao(MODEL_DATA_TYPE);
                Timber.d("Create model: %s", model);
                dao.create(model);
                // Runs after create, so the new record's name spreads to older records for the
                // same number.
                updateMissingContactNames(dao, model);
                new DevLogUtils().logEventTimeMessage(("OnEvent" + "- " + CLASS_NAME + ": "), System.currentTimeMillis()-startTime);
            }
        });
    }

    @Override
    public void onRegister(@NonNull IRegistrators registrators) {
        super.onRegister(registrators);

        // provide event and data types for registration
        Collection<String> events = new HashSet<>();
        // This is the action that onEvent checks for.
        events.add(PhoneCallEndedEvent.ACTION);
        registrators.getEventRegistrator().registerLocalActions(events);

        Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(MODEL_DATA_TYPE);
        registrators.getDataTypeRegistrator().register(dataTypes);
    }


    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        super.onStart(executor);
        final long now = System.currentTimeMillis();
        // The last opt-in check time, or 0 if none is stored; 0 is replaced by now, which makes
        // now the limit, so a first start imports no earlier calls.
        long lastCheckTimestamp = diagnosticPreferences.fetch("KEY_LAST_OPTIN_CHECK_TIME_ANY_SOURCE", 0L);
        if (lastCheckTimestamp == 0){
            Timber.i("lastCheckTimestamp = 0");
            lastCheckTimestamp = now;
        }
        Timber.d("lastCheckTimestamp = " + lastCheckTimestamp + " now = " + now);

        // The limit is the later of fifteen days ago and the last check; for example, with now at
        // day 20, a check at day 10 gives day 10, while a check at day 2 leaves day 5.
        callTimeLimit = now - TimeUnit.DAYS.toMillis(15);
        Timber.d("callTimeLimit = %s", callTimeLimit);

        if (lastCheckTimestamp > callTimeLimit){
            callTimeLimit = lastCheckTimestamp;
        }

        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) throws SQLException {
                Dao<CallLogModel, Long> dao = container.getDao(MODEL_DATA_TYPE);
                // now becomes the occurrence time of every imported record.
                initializeDatabaseWithSystemCallLog(dao, executor, now);
            }
        });
    }

}
