/*
 * Records a timestamped monitoring event through one shared helper. Each recordTimeStamp call
 * builds a model with the given type, the current wall-clock time and this process's id, then
 * passes it to the analytics wrapper's track method.
 */
package com.valsaro.analytics.event;

import com.valsaro.analytics.event.model.DSDKDcMonitorModel;

public class DcMonitorHelper {

    private static DcMonitorHelper dCMonitorHelper;

    private DcMonitorHelper() {
    }

    /**
     * The instance is created lazily on the first call and reused after that; there is no locking
     * around the null check.
     */
    public static DcMonitorHelper getInstance() {
        if (dCMonitorHelper == null) {
            dCMonitorHelper = new DcMonitorHelper();
        }
        return dCMonitorHelper;
    }

    public void recordTimeStamp(int type) {
        DSDKDcMonitorModel dcMonitorMaster = new DSDKDcMonitorModel();
        dcMonitorMaster.setType(type);
        dcMonitorMaster.setTimestamp(System.currentTimeMillis());
        int pid = android.os.Process.myPid();
        dcMonitorMaster.setPid(pid);
        DSDKAnalyticsWrapper.getInstance().track(dcMonitorMaster);
    }

    
}
