/*
 * Orders battery usage entries from highest to lowest usage value.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import com.valsaro.diagnostics.dagger.Injection;

import java.io.Serializable;
import java.util.Comparator;

import javax.inject.Inject;

public class BatteryUsageComparator implements Comparator<BatteryUsageUtil.BatteryUsage>, Serializable {

    private static final long serialVersionUID = -8931671112252576570L;

    @Inject
    public BatteryUsageComparator(){
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public int compare(BatteryUsageUtil.BatteryUsage o1, BatteryUsageUtil.BatteryUsage o2) {
        float batteryUsage1 = o1.getBatteryUsage();
        float batteryUsage2 = o2.getBatteryUsage();
        return Float.compare(batteryUsage2, batteryUsage1);
    }
}
