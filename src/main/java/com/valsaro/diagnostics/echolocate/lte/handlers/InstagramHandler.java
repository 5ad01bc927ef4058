package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.content.Context;

import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;

/**
 * Instagram has no logcat patterns: focus gain starts the periodic data metrics trigger, focus loss
 * and screen off stop it. Its trigger codes start at 400.
 */
public class InstagramHandler extends BaseApplicationHandlerWithoutLogcat {

    private static final int CODE_BASE = 400;

    public InstagramHandler(Context context) {
        super(context);
    }

    @Override
    public TriggerApplication getTriggerApplication() {
        return TriggerApplication.INSTAGRAM;
    }

    @Override
    public int getFocusGainCode() {
        return CODE_BASE + 1;
    }

    @Override
    public int getFocusLossCode() {
        return CODE_BASE + 2;
    }

    @Override
    public int getScreenOffCode() {
        return CODE_BASE + 3;
    }

    @Override
    public int getInitialPeriodicCode() {
        return CODE_BASE + 10;
    }
}
