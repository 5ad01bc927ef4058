/*
 * Dagger members injector that sets ApplicationAgents.mobileNetworkAlert from a Provider.
 * injectMembers calls the provider on every injection, then writes the field through the static
 * helper.
 */
package com.valsaro.diagnostics.frameworks.agents;

import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationAgents_MembersInjector
        implements MembersInjector<ApplicationAgents> {
    private final Provider<MobileNetworkAlert> mobileNetworkAlertProvider;

    public ApplicationAgents_MembersInjector(
            Provider<MobileNetworkAlert> mobileNetworkAlertProvider) {
        this.mobileNetworkAlertProvider = mobileNetworkAlertProvider;
    }

    public static MembersInjector<ApplicationAgents> create(
            Provider<MobileNetworkAlert> mobileNetworkAlertProvider) {
        return new ApplicationAgents_MembersInjector(mobileNetworkAlertProvider);
    }

    @Override
    public void injectMembers(ApplicationAgents instance) {
        injectMobileNetworkAlert(instance, mobileNetworkAlertProvider.get());
    }

    public static void injectMobileNetworkAlert(
            ApplicationAgents instance, MobileNetworkAlert mobileNetworkAlert) {
        // Assigns the field directly, which works only because the field is public.
        instance.mobileNetworkAlert = mobileNetworkAlert;
    }
}
