/*
 * Exposes one eagerly created instance through a public field and getInstance.
 */
package com.valsaro.popsigning;

public class LockClass {
  public static final LockClass instance = new LockClass();

  private LockClass() {
    //not called
  }

  public static synchronized LockClass getInstance() {
    return instance;
  }
}
