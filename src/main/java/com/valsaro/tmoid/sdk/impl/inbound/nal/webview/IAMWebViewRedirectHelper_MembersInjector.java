/*
 * Fills the @Inject state-holder field of IAMWebViewRedirectHelper from a Provider held since
 * construction. It does this either through injectMembers or through the static single-field
 * method.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMWebViewRedirectHelper_MembersInjector implements MembersInjector<IAMWebViewRedirectHelper> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public IAMWebViewRedirectHelper_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<IAMWebViewRedirectHelper> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      return new IAMWebViewRedirectHelper_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(IAMWebViewRedirectHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Static form that sets the same field without the null check, so a null instance fails at the
   * assignment.
   */
  public static void injectIamAgentStateHolder(IAMWebViewRedirectHelper instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
