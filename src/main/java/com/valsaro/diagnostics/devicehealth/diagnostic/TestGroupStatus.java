/*
 * Health grades from UNKNOWN to EXCELLENT. Each has a caption string resource, a percent threshold
 * used by forPercent, and a percentage to display. Declaration order doubles as rank, with the
 * best last, and getMax and getMin depend on that order.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.valsaro.diagnosticsdk.R;

public enum TestGroupStatus {
    UNKNOWN(R.string.group_status_unknown, 0, 0),
    POOR(R.string.group_status_poor, 0, 20),
    AVERAGE(R.string.group_status_average, 50, 50),
    GOOD(R.string.group_status_good, 80, 75),
    EXCELLENT(R.string.group_status_excellent, 100, 100);

    private final int captionResId;
    private final int percentThreshold;
    /**
     * The displayed percentage can differ from the threshold: GOOD shows 75 but is reached only
     * above 80.
     */
    private final int percentsToShow;

    TestGroupStatus(int captionResId, int threshold, int percentsToShow) {
        this.captionResId = captionResId;
        this.percentThreshold = threshold;
        this.percentsToShow = percentsToShow;
    }

    @NonNull
    public static TestGroupStatus forPercent(int percent) {
        if (percent < 0) {
            return UNKNOWN;
        } else if (percent == EXCELLENT.getPercentThreshold()) {
            return EXCELLENT;
        } else if (percent > GOOD.getPercentThreshold()) {
            return GOOD;
        } else if (percent > AVERAGE.getPercentThreshold()) {
            return AVERAGE;
        } else {
            return POOR;
        }
    }

    /**
     * @return the better of the two statuses
     */
    @NonNull
    public static TestGroupStatus getMax(@NonNull TestGroupStatus status1, @NonNull TestGroupStatus status2) {
        //relies on enum ordinals being consecutive and growing with better health status
        return TestGroupStatus.values()[Math.max(status1.ordinal(), status2.ordinal())];
    }

    /**
     * @return the worse of the two statuses
     */
    @NonNull
    public static TestGroupStatus getMin(@NonNull TestGroupStatus status1, @NonNull TestGroupStatus status2) {
        //relies on enum ordinals being consecutive and growing with better health status
        return TestGroupStatus.values()[Math.min(status1.ordinal(), status2.ordinal())];
    }

    @StringRes
    public int getCaptionResId() {
        return captionResId;
    }

    public int getPercentThreshold() {
        return percentThreshold;
    }

    public int getPercentToShow() {
        return percentsToShow;
    }
}
