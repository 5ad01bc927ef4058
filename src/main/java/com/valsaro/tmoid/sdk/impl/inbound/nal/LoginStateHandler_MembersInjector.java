/*
 * Sets LoginStateHandler.context from a Context provider. injectMembers checks for a null instance
 * first; the static injectContext does no such check.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginStateHandler_MembersInjector implements MembersInjector<LoginStateHandler> {
  public final Provider<Context> contextProvider;

  public LoginStateHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LoginStateHandler> create(Provider<Context> contextProvider) {
    return new LoginStateHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LoginStateHandler instance) {
    // A null instance fails here with a message instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // change and clearState use this field for broadcasts and cookie syncing.
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      LoginStateHandler instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
