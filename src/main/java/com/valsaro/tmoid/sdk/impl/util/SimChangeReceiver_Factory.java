/*
 * Dagger factory that builds a new SimChangeReceiver on each get call and passes it, with the
 * stored members injector, to MembersInjectors.injectMembers, returning the result. The receiver's
 * constructor also injects itself through Injection, so its context is set there as well.
 */
package com.valsaro.tmoid.sdk.impl.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

public final class SimChangeReceiver_Factory implements Factory<SimChangeReceiver> {
    public final MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector;

    public SimChangeReceiver_Factory(MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector) {
        this.simChangeReceiverMembersInjector = simChangeReceiverMembersInjector;
    }

    @Override
    public SimChangeReceiver get() {
        return MembersInjectors.injectMembers(simChangeReceiverMembersInjector, new SimChangeReceiver());
    }

    public static Factory<SimChangeReceiver> create(MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector) {
        return new SimChangeReceiver_Factory(simChangeReceiverMembersInjector);
    }
}
