package com.valdelio.bvandroidsdk;

import android.app.Application;

/**
 * Stand-in of the reviews SDK entry point: holds the application and environment the
 * conversations client is built on. The client asks the reviews server that the system property
 * {@link BVConversationsClient#URL_PROPERTY} names.
 */
public final class BVSDK {
    private final Application application;
    private final BazaarEnvironment environment;

    private BVSDK(Application application, BazaarEnvironment environment) {
        this.application = application;
        this.environment = environment;
    }

    public static Builder builder(Application application, BazaarEnvironment environment) {
        return new Builder(application, environment);
    }

    public Application getApplication() {
        return application;
    }

    public BazaarEnvironment getEnvironment() {
        return environment;
    }

    public static final class Builder {
        private final Application application;
        private final BazaarEnvironment environment;

        Builder(Application application, BazaarEnvironment environment) {
            this.application = application;
            this.environment = environment;
        }

        public BVSDK build() {
            return new BVSDK(application, environment);
        }
    }
}
