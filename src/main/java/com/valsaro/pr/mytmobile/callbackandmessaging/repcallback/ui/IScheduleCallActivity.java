package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui;

import androidx.fragment.app.Fragment;

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel;
import com.valsaro.pr.mytmobile.common.IBaseActivity;

/**
 * What the schedule-call fragments need from their host activity.
 */
public interface IScheduleCallActivity extends IBaseActivity {
    void activityAddFragmentOnTop(Fragment someCallFragment);

    void activityReplaceFragment(Fragment someCallFragment, String fragmentTag, String backStack);

    ScheduleCallActivityViewModel getActivityViewModel();
}
