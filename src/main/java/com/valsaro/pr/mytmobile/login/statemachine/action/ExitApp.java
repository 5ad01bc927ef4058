/*
 * Ends the app from the login state machine: it finishes the activity held in the shared login
 * context, if there is one, clears that reference, and then calls TMobileApplication.die().
 */
package com.valsaro.pr.mytmobile.login.statemachine.action;

import android.app.Activity;

import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext;
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction;

/**
 * Exit app flow.
 */
public class ExitApp extends LoginManagerAction {
    @Override
    public String getName() {
        return "<Login> exiting app from login";
    }

    @Override
    public void action(InteractiveStateMachine mux, LoginManagerStateMachineContext context) {
        Activity activity = context.activity;
        if (activity != null) {
            activity.finish();
            // Clearing the field leaves no finished activity in the context for any later action
            // to use.
            context.activity = null;
        }
        TMobileApplication.die();
    }
}
