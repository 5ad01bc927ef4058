/*
 * Supplies MessagingAnalytics objects: create() hands out one shared factory, while every get()
 * builds a new MessagingAnalytics, since the class takes no dependencies.
 */
package com.valsaro.pr.messaging.analytics;

import dagger.internal.Factory;

public final class MessagingAnalytics_Factory implements Factory<MessagingAnalytics> {
  @Override
  public MessagingAnalytics get() {
    return newInstance();
  }

  public static MessagingAnalytics_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MessagingAnalytics newInstance() {
    return new MessagingAnalytics();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when the JVM first initializes this holder class.
     */
    public static final MessagingAnalytics_Factory INSTANCE = new MessagingAnalytics_Factory();

    private InstanceHolder() {}

    public static MessagingAnalytics_Factory getInstance() {
      return INSTANCE;
    }
  }
}
