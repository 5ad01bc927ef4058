/*
 * Models a run of timed triggers for a TriggerApplication and can be passed between Android
 * components as a Parcelable. A 1-based index, starting at 1 and advanced by increaseIndex,
 * selects the current step, and the delay, code, isFirst and isLast are all derived from it. The
 * number of steps is one more than the number of periods: the first step waits initialDelay and
 * each period spaces a later step. Codes rise by codeSpread per step.
 */
package com.valsaro.diagnostics.echolocate.lte.triggers;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataMetricsPeriodicTrigger implements Parcelable {
    private static final int INIT_INDEX = 1;
    private static final int DELAY_PERIOD_INDEX_OFFSET = 2;

    public static final Creator<DataMetricsPeriodicTrigger> CREATOR = new Creator<DataMetricsPeriodicTrigger>() {
        @Override
        public DataMetricsPeriodicTrigger createFromParcel(Parcel parcel) {
            return new DataMetricsPeriodicTrigger(parcel);
        }

        @Override
        public DataMetricsPeriodicTrigger[] newArray(int i) {
            return new DataMetricsPeriodicTrigger[i];
        }
    };
    /**
     * Final so both constructors fill it in place; the first constructor copies the caller's list,
     * so later changes to that list do not reach this trigger.
     */
    private final List<Long> periods = new ArrayList<>();
    private final String id;
    private final TriggerApplication triggerApplication;
    private final int initialCode;
    private final int codeSpread;
    private final long initialDelay;
    private String logcatLine = "";
    private String codeSuffix;
    /**
     * 1-based: 1 is the first step, and periods.size() + 1 is the last.
     */
    private int currentTriggerIndex;

    public DataMetricsPeriodicTrigger(TriggerApplication triggerApplication, List<Long> periods,
                                      int initialCode, int codeSpread, long initialDelay) {
        this.id = UUID.randomUUID().toString();
        this.triggerApplication = triggerApplication;
        this.initialCode = initialCode;
        this.codeSpread = codeSpread;
        this.initialDelay = initialDelay;
        this.currentTriggerIndex = INIT_INDEX;
        this.periods.clear();
        this.periods.addAll(periods);
    }

    public String getCodeSuffix() {
        return codeSuffix;
    }

    // The first trigger uses the initial delay; each later trigger uses the period preceding it.
    public long getCurrentTriggerDelay() {
        // Step n (n of 2 or more) reads periods[n - 2]; for example step 3 reads periods.get(1).
        // An index of 0 or below, which only a parcel could supply, yields a delay of 0.
        int index = currentTriggerIndex - DELAY_PERIOD_INDEX_OFFSET;
        if (isFirst()) {
            return initialDelay;
        } else {
            return (index < 0) ? 0 : periods.get(index);
        }
    }

    public int getCurrentTriggerIndex() {
        return currentTriggerIndex;
    }

    public String getId() {
        return id;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public String getLogcatLine() {
        return logcatLine;
    }

    public TriggerApplication getTriggerApplication() {
        return triggerApplication;
    }

    public Integer getTriggerCode() {
        // Linear in the step: with initialCode 100 and codeSpread 5, step 3 gives 100 + 5 * 2 =
        // 110.
        return initialCode + codeSpread * (currentTriggerIndex - 1);
    }

    public void increaseIndex() {
        currentTriggerIndex += 1;
    }

    public boolean isFirst() {
        return currentTriggerIndex == 1;
    }

    public boolean isLast() {
        // With 3 periods the last step is 4, one for the initial delay and one for each period.
        // Using >= keeps this true if the index passes that step.
        return currentTriggerIndex >= periods.size() + 1;
    }

    public void setCodeSuffix(String codeSuffix) {
        this.codeSuffix = codeSuffix;
    }

    public void setLogcatLine(String line) {
        logcatLine = line;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads these values back in this exact order. Any change here must
        // be made there too.
        parcel.writeString(id);
        // Stored by enum constant name and restored with valueOf.
        parcel.writeString(triggerApplication.name());
        parcel.writeString(codeSuffix);
        parcel.writeString(logcatLine);

        parcel.writeInt(initialCode);
        parcel.writeInt(codeSpread);
        parcel.writeLong(initialDelay);

        parcel.writeInt(currentTriggerIndex);
        parcel.writeList(periods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DataMetricsPeriodicTrigger(Parcel parcel) {
        this.id = parcel.readString();
        triggerApplication = TriggerApplication.valueOf(parcel.readString());
        codeSuffix = parcel.readString();
        logcatLine = parcel.readString();

        initialCode = parcel.readInt();
        codeSpread = parcel.readInt();
        initialDelay = parcel.readLong();

        currentTriggerIndex = parcel.readInt();
        // Refills the final list, which starts empty, with the periods written by writeList.
        parcel.readList(periods, ClassLoader.getSystemClassLoader());
    }

}
