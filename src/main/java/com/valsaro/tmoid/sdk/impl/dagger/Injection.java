package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

/**
 * Holds the SDK's one dependency graph. create builds it on first use from the application
 * context; instance returns the graph already built, or null before create.
 */
public class Injection {

    private static Injection instance;

    private final AppComponent component;

    private Injection(Context context) {
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(context.getApplicationContext()))
                .build();
    }

    public static synchronized Injection create(Context context) {
        if (instance == null) {
            instance = new Injection(context);
        }
        return instance;
    }

    public static Injection instance() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }
}
