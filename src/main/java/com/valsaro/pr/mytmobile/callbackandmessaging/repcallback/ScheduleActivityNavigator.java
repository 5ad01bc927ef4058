/*
 * Adds no members beyond those inherited from the base navigator.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback;

import com.valsaro.pr.mytmobile.common.BaseNavigator;

public interface ScheduleActivityNavigator extends BaseNavigator {
}
