/*
 * Supplies ConfigurationParser objects: create() returns the single factory kept in
 * InstanceHolder, and each get() constructs a new parser, since it needs no dependencies.
 */
package com.valsaro.pr.messaging.config;

import dagger.internal.Factory;

public final class ConfigurationParser_Factory implements Factory<ConfigurationParser> {
  @Override
  public ConfigurationParser get() {
    return newInstance();
  }

  public static ConfigurationParser_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ConfigurationParser newInstance() {
    return new ConfigurationParser();
  }

  public static final class InstanceHolder {
    public static final ConfigurationParser_Factory INSTANCE = new ConfigurationParser_Factory();

    /**
     * Private so the holder is never instantiated; only its static INSTANCE is used.
     */
    private InstanceHolder() {}

    public static ConfigurationParser_Factory getInstance() {
      return INSTANCE;
    }
  }
}
