/*
 * Computes a messaging success summary for the last fourteen days by joining two sources: message
 * dates read from the SMS and MMS content providers, and message records stored in the data
 * collection database. calculateData fetches both and keeps only stored records that have a result
 * type and whose timestamp appears among the provider dates. prepareModel then sorts those records
 * newest first, caps them at fifty, and counts successes, drops and the longest runs of
 * consecutive drops. The instance field messages is shared working state, rebuilt on every
 * calculateData call. MessagingSuccessRateModel carries the five counts and turns them into a
 * percentage.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.MessagingSuccessRateTest;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionProvider;
import com.valsaro.diagnostics.frameworks.datacollection.IDataCollection;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.hydra.utils.DataCollectionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Consumer;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Predicate;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.IUserMessageInfo;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessagesType;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MessagingSuccessRateUtil {

    /**
     * Added to DAY_OF_YEAR, so the cutoff is the current time of day fourteen days earlier;
     * Calendar carries the change across month and year boundaries.
     */
    private static final int CALENDAR_TWO_WEEKS_BACK = -14;
    /**
     * Only the newest fifty matched records feed the counts; older records inside the window are
     * left out after sorting.
     */
    private static final int NUM_OF_MESSAGES_TO_PROCESS = 50;

    /**
     * True for every message type ordinal except IMS, so SMS, MMS and any other value count as
     * regular network when measuring runs of drops; the Integer is unboxed for the comparison.
     */
    @VisibleForTesting
    public static final Predicate<Integer> NETWORK_TYPE_NOT_EQUAL_PREDICATE = new Predicate<Integer>() {
        @Override
        public boolean test(Integer networkType) {
            return networkType != MessagesType.IMS.ordinal();
        }
    };

    /**
     * Complement of the predicate above: true only for the IMS ordinal, used for the wifi run
     * count.
     */
    @VisibleForTesting
    public static final Predicate<Integer> NETWORK_TYPE_EQUAL_PREDICATE = new Predicate<Integer>() {
        @Override
        public boolean test(Integer networkType) {
            return networkType == MessagesType.IMS.ordinal();
        }
    };

    /**
     * Working list reused across calls: calculateData clears and refills it, and
     * prepareListOfMessages sorts it in place, so after a call it is ordered newest first.
     */
    private List<IUserMessageInfo> messages = new ArrayList<>();

    /**
     * Check type of message
     * {@link MessagesType}
     *
     * @param items
     * @param typesList
     * @param messageType
     *
     * @return num of messages in the tableData with selected resultType and messageType
     */
    private int countMessages(final List<IUserMessageInfo> items, final List<Integer> typesList,
        final MessagesType messageType) {
        // A record counts when its getType value is in typesList and, unless messageType is null,
        // its getMessageType equals that enum's ordinal. Example: with typesList [4, 2] and SMS,
        // an SMS record of type 2 counts and one of type 5 does not. This local counter shadows
        // the messages field.
        int messages = 0;
        for (IUserMessageInfo message : items) {
            if (typesList.contains(message.getType())) {
                if (messageType == null || message.getMessageType() == messageType.ordinal()) {
                    messages++;
                }
            }
        }
        return messages;
    }

    public static List<Long> getMessagesIds(Context context, final long time, final String content) {
        return getMessagesIds(context, time, content, false);
    }

    public static List<Long> getMessagesIds(Context context, final long time, final String content,
        boolean inSeconds) {
        // Despite the name, this collects "date" column values, not row ids; these timestamps
        // later act as the join key against stored records.
        final List<Long> ids = new LinkedList<>();
        final PermissionUtil permissionUtil = new PermissionUtil();

        // Without READ_SMS the list stays empty, so calculateData matches no records and returns
        // the empty model.
        if(permissionUtil.hasPermission(context, Manifest.permission.READ_SMS)) {
            // No projection or selection is given, so every row is read and filtering by date
            // happens in the loop below.
            Cursor smsCursor = context.getContentResolver().query(Uri.parse(content), null, null, null, null);
            Constraints.throwIfNull(smsCursor, "smsCursor is null");
            while (smsCursor.moveToNext()) {
                Long entryTime = smsCursor.getLong(smsCursor.getColumnIndex("date"));
                // MMS dates are read with inSeconds true; converting them puts both providers on
                // the millisecond scale of the cutoff and stored timestamps. Example: 1,000 s
                // becomes 1,000,000 ms.
                if (inSeconds) {
                    entryTime = TimeUnit.SECONDS.toMillis(entryTime);
                }
                // The cutoff is inclusive; only rows older than time are skipped.
                if (entryTime >= time) {
                    ids.add(entryTime);
                }
            }
            smsCursor.close();
        } else {
            Timber.w("Missing permission %s", Manifest.permission.READ_SMS);
        }

        return ids;
    }

    private void clearMessages() {
        messages.clear();
    }

    /**
     * Sorts the caller's list in place, newest first, then returns at most its first fifty
     * entries; the subList is a view backed by that list, not a copy.
     */
    private List<IUserMessageInfo> prepareListOfMessages(final List<IUserMessageInfo> inList) {
        Collections.sort(inList, messageDataTimestampSorter);
        if (inList.size() > NUM_OF_MESSAGES_TO_PROCESS) {
            return inList.subList(0, NUM_OF_MESSAGES_TO_PROCESS);
        }
        return inList;
    }

    /**
     * preparing model with data for SMS Success Rate Test
     *
     * @return model holding the number of successful messages,
     * dropped regular messages, dropped wifi messages,
     * and the longest runs of dropped regular and dropped wifi messages in succession
     */
    private MessagingSuccessRateModel prepareModel(final List<IUserMessageInfo> inList) {
        final List<IUserMessageInfo> finalMessagesList = prepareListOfMessages(inList);

        // outgoing messages
        final int outgoingSms = countMessages(finalMessagesList, Arrays.asList(4, 2),
            MessagesType.SMS);
        final int outgoingIms = countMessages(finalMessagesList, Arrays.asList(4, 2),
            MessagesType.IMS);
        // For SMS and IMS, types 4 and 2 count as successful, but for MMS only type 2 does; MMS
        // records of type 4, like types 3 and 5, are counted among regular drops below.
        final int outgoingMms = countMessages(finalMessagesList, Collections.singletonList(2),
            MessagesType.MMS);

        // successful messages
        final int successfulMessages = outgoingSms + outgoingIms + outgoingMms;

        // num of failed messages for regular and wifi networks
        final int droppedRegularMessages = countMessages(finalMessagesList, Collections.singletonList(5),
            MessagesType.SMS) + countMessages(finalMessagesList, Arrays.asList(
            5, 3, 4), MessagesType.MMS);
        // Wifi drops are IMS records of type 5, while regular drops sum SMS type 5 with MMS types
        // 5, 3 and 4.
        final int droppedWifiMessages = countMessages(finalMessagesList, Collections.singletonList(5),
            MessagesType.IMS);

        // num of messages in a row
        final int droppedRegularMessagesInSuccession = countNumOfDroppedMessagesInSuccession(finalMessagesList,
            5, NETWORK_TYPE_NOT_EQUAL_PREDICATE);
        // Runs use fail type 5 only and split records by the predicates, so a regular run can mix
        // SMS and MMS records, while MMS types 3 and 4 end a run.
        final int droppedWifiMessagesInSuccession = countNumOfDroppedMessagesInSuccession(finalMessagesList,
            5, NETWORK_TYPE_EQUAL_PREDICATE);

        return new MessagingSuccessRateModel(successfulMessages, droppedRegularMessages, droppedWifiMessages,
            droppedRegularMessagesInSuccession, droppedWifiMessagesInSuccession);
    }

    private void updateMessagesList(final List<IUserMessageInfo> outerList,
        final List<IUserMessageInfo> innerList, List<Long> messagesApiTimestamps) {

        for (IUserMessageInfo item : innerList) {
            // A record is kept only if it has a result type and its timestamp exactly equals a
            // provider date. Records with no matching provider row, or whose times differ by even
            // a millisecond, are left out.
            if (item.hasResultType() && messagesApiTimestamps.contains(item.getTimestamp())) {
                outerList.add(item);
            }
        }
    }

    public MessagingSuccessRateModel calculateData(final Context context) {
        IDataCollection dataCollection = DataCollectionProvider.getProvider();
        // With no data collection provider the result is the all-zero model, whose hasData is
        // false.
        if (dataCollection == null) {
            return MessagingSuccessRateModel.createEmpty();
        }


        // only messages from the last two weeks are taken into account
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, CALENDAR_TWO_WEEKS_BACK);

        // SMS dates are already in milliseconds and MMS dates are converted from seconds; both are
        // merged into one lookup list.
        final List<Long> messagesApiTimestamps = getMessagesIds(context,
            calendar.getTimeInMillis(), "content://sms");
        messagesApiTimestamps.addAll(getMessagesIds(context, calendar.getTimeInMillis(),
            "content://mms", true));

        // Stored records are filtered to timestamps at or after the same cutoff and ordered newest
        // first; prepareListOfMessages sorts again after matching.
        List tableData = DataCollectionUtil.getEntries(dataCollection, IUserMessageInfo.class, new Consumer<QueryBuilder<? extends IData, ?>>() {
            @Override
            public void accept(QueryBuilder<? extends IData, ?> queryBuilder) {
                try {
                    queryBuilder.orderBy("timestamp", false).where()
                        .ge("timestamp", calendar.getTimeInMillis());
                } catch (SQLException e) {
                    clearMessages();
                    Timber.d("Messages list is empty");
                    Timber.e("logExceptionWithStackTrace" + e.getStackTrace());
                }
            }
        });

        // Clears entries left by an earlier call so records are not counted twice.
        clearMessages();
        updateMessagesList(messages, tableData, messagesApiTimestamps);

        // If no records matched, the result is the all-zero model instead of counts built from an
        // empty list.
        if (messages.isEmpty()) {
            return MessagingSuccessRateModel.createEmpty();
        }

        return prepareModel(messages);
    }

    @VisibleForTesting
    public int countNumOfDroppedMessagesInSuccession(@NonNull final List<IUserMessageInfo> inputList,
                                                        @NonNull final int failTypeToCheck,
                                                        @NonNull final Predicate<Integer> networkTypePredicate) {
        // Returns the longest run of consecutive records whose type equals failTypeToCheck and
        // whose message type passes the predicate; any other record closes the current run.
        // Example: SMS records of types 5, 5, 2, 5 with the regular predicate give runs of 2 and
        // 1, so the result is 2. The input order matters, and prepareModel passes the list newest
        // first.
        int outputValue = 0;
        int currentCounter = 0;
        for (IUserMessageInfo message : inputList) {
            if (message.getType() != failTypeToCheck
                || !networkTypePredicate.test(message.getMessageType())) {
                if (currentCounter > outputValue) {
                    outputValue = currentCounter;
                }
                currentCounter = 0;
                continue;
            }
            currentCounter++;
        }
        // A run that reaches the end of the list is never closed inside the loop, so it is
        // compared here; without this check, types 5, 5, 5 would yield 0.
        if (currentCounter > outputValue) {
            outputValue = currentCounter;
        }
        return outputValue;
    }

    /**
     * Serializable snapshot of the five counts; the two run counts do not enter the rate or
     * hasData.
     */
    public static class MessagingSuccessRateModel implements Serializable {

        private static final long serialVersionUID = -3704210020929527032L;

        private int successfulMessages, droppedRegularMessages, droppedWifiMessages,
            numOfDroppedRegularMessagesInSuccession, numOfDroppedWifiMessagesInSuccession;

        public MessagingSuccessRateModel(final int successfulMessages,
                                         final int droppedRegularMessages,
                                         final int droppedWifiMessages,
                                         final int numOfDroppedRegularMessagesInSuccession,
                                         final int numOfDroppedWifiMessagesInSuccession) {
            this.successfulMessages = successfulMessages;
            this.droppedRegularMessages = droppedRegularMessages;
            this.droppedWifiMessages = droppedWifiMessages;
            this.numOfDroppedRegularMessagesInSuccession = numOfDroppedRegularMessagesInSuccession;
            this.numOfDroppedWifiMessagesInSuccession = numOfDroppedWifiMessagesInSuccession;
        }

        public static MessagingSuccessRateModel createEmpty(){
            return new MessagingSuccessRateModel(0, 0, 0,
                    0, 0);
        }

        /**
         * The Result's getNumOfDroppedMessagesInSuccession value fills the regular run slot.
         */
        public static MessagingSuccessRateModel createFromTestResult(MessagingSuccessRateTest.Result result) {
            return new MessagingSuccessRateModel(result.getSuccessfulMessages(), result.getDroppedRegularMessages(), result.getDroppedWifiMessages(),
                    result.getNumOfDroppedMessagesInSuccession(), result.getNumOfDroppedWifiMessagesInSuccession());
        }

        public float calculateMessagingSuccessRate() {
            // Despite its name, sentMessages holds the total of dropped messages. The rate is 100
            // minus the dropped share of all counted messages. Example: 45 successful with 3
            // regular and 2 wifi drops gives a total of 50 and a rate of 100 - 5/50*100 = 90. When
            // the total is zero the result stays 0.
            final int sentMessages = droppedRegularMessages + droppedWifiMessages;
            final int totalMessages = successfulMessages + sentMessages;
            float data = 0;
            if (totalMessages != 0) {
                data = 100 - (float) sentMessages / (float) totalMessages * 100;
            }
            return data;
        }

        public int getDroppedRegularMessages() {
            return droppedRegularMessages;
        }

        public int getDroppedWifiMessages() {
            return droppedWifiMessages;
        }

        public int getNumOfDroppedRegularMessagesInSuccession() {
            return numOfDroppedRegularMessagesInSuccession;
        }

        public int getNumOfDroppedWifiMessagesInSuccession() {
            return numOfDroppedWifiMessagesInSuccession;
        }

        public int getSuccessfulMessages() {
            return successfulMessages;
        }

        public boolean hasData() {
            // True as soon as any of the three message counts is non-zero.
            return !(successfulMessages == 0 && droppedRegularMessages == 0 && droppedWifiMessages == 0);
        }

        @Override
        public String toString() {
            return ToStringUtil.toString(this);
        }
    }

	/**
	 * Orders records by timestamp, newest first: it returns +1 when the first record is older.
	 * Comparing directly avoids the overflow that casting a long difference to int could give.
	 */
	private Comparator<IUserMessageInfo> messageDataTimestampSorter = new Comparator<IUserMessageInfo>() {
		@Override
		public int compare(@NonNull IUserMessageInfo foo, @NonNull IUserMessageInfo boo) {
			return foo.getTimestamp() < boo.getTimestamp() ? +1 : foo.getTimestamp() == boo.getTimestamp() ? 0 : -1;
		}
	};

}
