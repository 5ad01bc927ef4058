package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback;

import androidx.annotation.NonNull;

import com.valsaro.pr.mytmobile.common.BaseNavigator;

/**
 * This interface gives fragments a way to advance the process
 */
public interface ScheduleCallbackNavigator extends BaseNavigator {
    /**
     * Both methods take the page id that goes into the context store request.
     */
    void openSelectFragment(@NonNull String pageId);
    /**
     * @param tagSenderClassName name of the fragment calling this.
     */
    void openCallUsFragmentLoader(@NonNull String pageId, @NonNull String tagSenderClassName);
}
