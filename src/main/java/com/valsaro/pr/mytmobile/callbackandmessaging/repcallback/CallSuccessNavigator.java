/*
 * Declares three no-argument actions, done, cancelChange and cancelAppointment, on top of the base
 * navigator contract.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback;

import com.valsaro.pr.mytmobile.common.BaseNavigator;

public interface CallSuccessNavigator extends BaseNavigator {
    void done();
    void cancelChange();
    void cancelAppointment();
}
