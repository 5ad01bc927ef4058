package com.evdedex.infra.utils;

import android.content.res.Resources;

import com.evdedex.infra.Infra;

/**
 * Access to the Android framework objects of the application the SDK was initialized with.
 */
public class AndroidFrameworkUtils {

    /**
     * @return the resources of the application context given to Infra.init
     * @throws IllegalStateException when Infra is not initialized
     */
    public static Resources getResources() {
        return Infra.instance.getApplicationContext().getResources();
    }
}
