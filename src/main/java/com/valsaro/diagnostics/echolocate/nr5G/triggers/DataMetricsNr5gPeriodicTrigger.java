/*
 * Describes one 5G data metrics trigger and moves through its samples by an index that starts at
 * 1. getCurrentTriggerDelay reads the delay for the current index, increaseIndex advances it and
 * isLast tells when the periods are used up. The whole state, index included, is written to and
 * read back from a parcel in the same order, so a trigger can travel in an intent and resume where
 * it stopped.
 */
package com.valsaro.diagnostics.echolocate.nr5G.triggers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A 5G data metrics trigger: the name of what triggered it (an application package or a screen
 * event), its trigger id, and the delays of the samples it takes. Index 1 waits the initial delay,
 * each later index the period before it.
 */
public class DataMetricsNr5gPeriodicTrigger implements Parcelable {
    private static final int INIT_INDEX = 1;
    /**
     * Index 2 reads periods[0], so each index past the first is shifted down by this offset.
     */
    private static final int DELAY_PERIOD_INDEX_OFFSET = 2;

    public static final Creator<DataMetricsNr5gPeriodicTrigger> CREATOR = new Creator<DataMetricsNr5gPeriodicTrigger>() {
        @Override
        public DataMetricsNr5gPeriodicTrigger createFromParcel(Parcel parcel) {
            return new DataMetricsNr5gPeriodicTrigger(parcel);
        }

        @Override
        public DataMetricsNr5gPeriodicTrigger[] newArray(int i) {
            return new DataMetricsNr5gPeriodicTrigger[i];
        }
    };

    private final List<Long> periods = new ArrayList<>();
    private final String id;
    private final String triggerName;
    private final int triggerId;
    private final long initialDelay;
    private int currentTriggerIndex;

    public DataMetricsNr5gPeriodicTrigger(String triggerName, int triggerId, List<Long> periods, long initialDelay) {
        // Each new trigger gets a random UUID id, which the parcel constructor carries over
        // unchanged.
        this.id = UUID.randomUUID().toString();
        this.triggerName = triggerName;
        this.triggerId = triggerId;
        this.initialDelay = initialDelay;
        this.currentTriggerIndex = INIT_INDEX;
        this.periods.addAll(periods);
    }

    public DataMetricsNr5gPeriodicTrigger(Parcel parcel) {
        this.id = parcel.readString();
        this.triggerName = parcel.readString();
        this.triggerId = parcel.readInt();
        this.initialDelay = parcel.readLong();
        this.currentTriggerIndex = parcel.readInt();
        // Reads in exactly the order writeToParcel writes; a change on one side needs the same
        // change on the other.
        parcel.readList(periods, Long.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public int getTriggerId() {
        return triggerId;
    }

    public int getCurrentTriggerIndex() {
        return currentTriggerIndex;
    }

    public long getCurrentTriggerDelay() {
        if (isFirst()) {
            return initialDelay;
        }
        int index = currentTriggerIndex - DELAY_PERIOD_INDEX_OFFSET;
        // With periods 30000, 60000 and 300000, index 2 gives 30000, 3 gives 60000 and 4 gives
        // 300000. An index below 1 can only come from a parcel and yields 0; an index past
        // periods.size()+1 is out of range for periods, so callers stop at isLast.
        return (index < 0) ? 0 : periods.get(index);
    }

    public void increaseIndex() {
        currentTriggerIndex += 1;
    }

    public boolean isFirst() {
        return currentTriggerIndex == INIT_INDEX;
    }

    public boolean isLast() {
        // With three periods this is true from index 4; with none it is already true at index 1.
        return currentTriggerIndex >= periods.size() + 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(triggerName);
        parcel.writeInt(triggerId);
        parcel.writeLong(initialDelay);
        parcel.writeInt(currentTriggerIndex);
        parcel.writeList(periods);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }
}
