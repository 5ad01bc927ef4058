/*
 * Sets the ctx field of a SecureStorage instance from a Context provider. SecureStorage reads ctx
 * for its preferences and locale changes, so injection must come first.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureStorage_MembersInjector implements MembersInjector<SecureStorage> {
  public final Provider<Context> ctxProvider;

  public SecureStorage_MembersInjector(Provider<Context> ctxProvider) {  
    this.ctxProvider = ctxProvider;
  }

  @Override
  public void injectMembers(SecureStorage instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ctx = ctxProvider.get();
  }

  public static MembersInjector<SecureStorage> create(Provider<Context> ctxProvider) {  
    return new SecureStorage_MembersInjector(ctxProvider);
  }

  /**
   * Static form with no null check, so a null instance ends in a NullPointerException at the field
   * write.
   */
  public static void injectCtx(SecureStorage instance, Provider<Context> ctxProvider) {  
    instance.ctx = ctxProvider.get();
  }
}
