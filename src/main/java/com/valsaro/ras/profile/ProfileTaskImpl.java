package com.valsaro.ras.profile;

import android.content.Context;

/**
 * The shared profile task: one ProfileTaskHelper for the process, built on the application context.
 */
public class ProfileTaskImpl extends ProfileTaskHelper {

    private static volatile ProfileTaskImpl instance;

    private ProfileTaskImpl(Context context) {
        super(context);
    }

    public static ProfileTaskImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (ProfileTaskImpl.class) {
                if (instance == null) {
                    instance = new ProfileTaskImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
