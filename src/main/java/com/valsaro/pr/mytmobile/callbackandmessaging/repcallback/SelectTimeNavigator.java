package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback;

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate;
import com.valsaro.pr.mytmobile.common.BaseNavigator;

import java.util.List;

/**
 * This interface gives fragments a way to advance the process
 */
public interface SelectTimeNavigator extends BaseNavigator {

    /**
     * Replaces the list of offered slots, then lets the user confirm or cancel the choice.
     */
    void updateDates(List<SelectedDate> newDates);
    void confirm();
    void cancel();
}
