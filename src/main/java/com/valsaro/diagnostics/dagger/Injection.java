/*
 * Keeps one process-wide Injection whose SdkComponent other classes reach through instance(). The
 * first create call builds it, either from a Context through the Dagger builder and SdkModule or
 * from a supplied component. Later create calls return that same object and ignore their argument
 * until destroy clears it. instance() returns null before any create call and after destroy.
 */
package com.valsaro.diagnostics.dagger;

import android.content.Context;

/**
 * {@link Injection} creates and holds all SDK and App related dependencies.
 *
 */
public class Injection {
    private static Injection instance;

    private SdkComponent sdkComponent;

    private Injection(Context context) {
        sdkComponent = DaggerSdkComponent.builder()
                .sdkModule(new SdkModule(context.getApplicationContext()))
                .build();
    }

    private Injection(SdkComponent component) {
        sdkComponent = component;
    }

    public static Injection create(Context context) {
        if (instance == null) {
            instance = new Injection(context);
        }
        return instance;
    }

    public static Injection create(SdkComponent component) {
        if (instance == null) {
            instance = new Injection(component);
        }
        return instance;
    }

    /**
     * Destroys instances of SDK and App related dependencies.
     */
    public static void destroy() {
        instance = null;
    }

    public static Injection instance() {
        return instance;
    }

    public SdkComponent getComponent() {
        return sdkComponent;
    }

    /**
     * Swaps the component on the existing holder directly; the null guard in create does not apply
     * here.
     */
    public void setComponent(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
    }
}
