/*
 * Copies an AccessToken from its provider into an AppReducer's defaultAccessToken field, through
 * either the instance method or the static helper.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppReducer_MembersInjector implements MembersInjector<AppReducer> {
	public final Provider<AccessToken> defaultAccessTokenProvider;

	public AppReducer_MembersInjector(Provider<AccessToken> defaultAccessTokenProvider) {
		this.defaultAccessTokenProvider = defaultAccessTokenProvider;
	}

	public static MembersInjector<AppReducer> create(Provider<AccessToken> defaultAccessTokenProvider) {
		return new AppReducer_MembersInjector(defaultAccessTokenProvider);
	}

	@Override
	public void injectMembers(AppReducer instance) {
		// Rejects a null target with an explicit message before reading the provider.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.defaultAccessToken = defaultAccessTokenProvider.get();
	}

	/**
	 * Unlike injectMembers, this has no null check, so a null instance fails on the field write.
	 */
	public static void injectDefaultAccessToken(AppReducer instance, Provider<AccessToken> defaultAccessTokenProvider) {
		instance.defaultAccessToken = defaultAccessTokenProvider.get();
	}
}
