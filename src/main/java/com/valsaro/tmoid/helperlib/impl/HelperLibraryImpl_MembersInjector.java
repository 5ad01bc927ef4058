/*
 * Dagger members injector for HelperLibraryImpl. It holds one Provider per injected field, and
 * injectMembers fills devLog, remActionFactory, accessTokenSerializer and stateHolder from them.
 * Each static inject method sets a single field from a given provider.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.DevLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelperLibraryImpl_MembersInjector implements MembersInjector<HelperLibraryImpl> {
	public final Provider<DevLog> devLogProvider;

	public final Provider<RemActionFactory> remActionFactoryProvider;

	public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

	public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

	/**
	 * Providers are only stored here. Nothing is fetched until injectMembers runs, and each
	 * injection calls get() again on every provider.
	 */
	public HelperLibraryImpl_MembersInjector(Provider<DevLog> devLogProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
		this.devLogProvider = devLogProvider;
		this.remActionFactoryProvider = remActionFactoryProvider;
		this.accessTokenSerializerProvider = accessTokenSerializerProvider;
		this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
	}

	/**
	 * Static factory with the same effect as the constructor.
	 */
	public static MembersInjector<HelperLibraryImpl> create(Provider<DevLog> devLogProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
		return new HelperLibraryImpl_MembersInjector(devLogProvider, remActionFactoryProvider, accessTokenSerializerProvider, iamAgentStateHolderProvider);
	}

	public void injectMembers(HelperLibraryImpl instance) {
		// A null target fails fast with NullPointerException before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.devLog = devLogProvider.get();
			instance.remActionFactory = remActionFactoryProvider.get();
			instance.accessTokenSerializer = accessTokenSerializerProvider.get();
			// The IAMAgentStateHolder provider fills the field named stateHolder.
			instance.stateHolder = iamAgentStateHolderProvider.get();
		}
	}

	/**
	 * Each static injector sets one field from its provider and does no null check on the
	 * instance.
	 */
	public static void injectDevLog(HelperLibraryImpl instance, Provider<DevLog> devLogProvider) {
		instance.devLog = devLogProvider.get();
	}

	public static void injectRemActionFactory(HelperLibraryImpl instance, Provider<RemActionFactory> remActionFactoryProvider) {
		instance.remActionFactory = remActionFactoryProvider.get();
	}


	public static void injectAccessTokenSerializer(HelperLibraryImpl instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
		instance.accessTokenSerializer = accessTokenSerializerProvider.get();
	}


	public static void injectIamAgentStateHolder(HelperLibraryImpl instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
		instance.stateHolder = iamAgentStateHolderProvider.get();
	}

}
