/*
 * Supplies IAMAgentStateHolder instances to Dagger. get() runs the no-argument constructor, which
 * already injects itself through the component. It then passes the new object through the members
 * injector, so context is assigned a second time from the provider.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class IAMAgentStateHolder_Factory implements Factory<IAMAgentStateHolder> {
  public final MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector;

  public IAMAgentStateHolder_Factory(
      MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector) {
    this.iAMAgentStateHolderMembersInjector = iAMAgentStateHolderMembersInjector;
  }

  @Override
  public IAMAgentStateHolder get() {
    // The constructor's full setup (configuration, cookies, login state) has already run before
    // injectMembers sets context again.
    return MembersInjectors.injectMembers(
        iAMAgentStateHolderMembersInjector, new IAMAgentStateHolder());
  }

  public static Factory<IAMAgentStateHolder> create(
      MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector) {
    return new IAMAgentStateHolder_Factory(iAMAgentStateHolderMembersInjector);
  }
}
