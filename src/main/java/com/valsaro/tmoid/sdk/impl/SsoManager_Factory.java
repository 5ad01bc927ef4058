/*
 * Builds SsoManager instances for Dagger. Each get constructs a new SsoManager and then runs the
 * members injector on it, so agentServiceConnection is set again after the constructor has already
 * read helperlib from its first value.
 */
package com.valsaro.tmoid.sdk.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class SsoManager_Factory implements Factory<SsoManager> {
  public final MembersInjector<SsoManager> ssoManagerMembersInjector;

  public SsoManager_Factory(MembersInjector<SsoManager> ssoManagerMembersInjector) {  
    this.ssoManagerMembersInjector = ssoManagerMembersInjector;
  }

  @Override
  public SsoManager get() {  
    return MembersInjectors.injectMembers(ssoManagerMembersInjector, new SsoManager());
  }

  public static Factory<SsoManager> create(MembersInjector<SsoManager> ssoManagerMembersInjector) {  
    return new SsoManager_Factory(ssoManagerMembersInjector);
  }
}
