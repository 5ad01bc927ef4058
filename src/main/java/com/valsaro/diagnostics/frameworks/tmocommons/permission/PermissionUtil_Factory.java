/*
 * Supplies PermissionUtil instances for Dagger: get and newInstance each construct a new one,
 * while create returns one shared factory.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.permission;

import dagger.internal.Factory;

public final class PermissionUtil_Factory implements Factory<PermissionUtil> {
  @Override
  public PermissionUtil get() {
    return new PermissionUtil();
  }

  public static PermissionUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionUtil newInstance() {
    return new PermissionUtil();
  }

  /**
   * The holder defers creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final PermissionUtil_Factory INSTANCE = new PermissionUtil_Factory();
  }
}
