/*
 * Supplies ProfileViewActivity's IAMAgentStateHolder field from a Provider stored at construction,
 * either for the whole object or through the static single-field method.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewActivity_MembersInjector implements MembersInjector<ProfileViewActivity> {
  public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public ProfileViewActivity_MembersInjector(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<ProfileViewActivity> create(Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
      return new ProfileViewActivity_MembersInjector(iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(ProfileViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Static form for the one field with no null check, so a null instance fails at the assignment.
   */
  public static void injectIamAgentStateHolder(ProfileViewActivity instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
