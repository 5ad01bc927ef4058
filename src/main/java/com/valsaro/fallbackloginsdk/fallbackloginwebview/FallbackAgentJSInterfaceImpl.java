/*
 * Implements the fallback agent callbacks for a host screen described by ActivityInterface. The
 * host is passed to the constructor and kept in a public field.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

import android.content.Context;

public class FallbackAgentJSInterfaceImpl implements FallbackAgentJSInterface {
	/**
	 * What the hosting screen must offer this agent: finishing itself, supplying a Context and its
	 * FallbackWebViewClient, and taking page HTML.
	 */
	public interface ActivityInterface {
		void finish();
		Context getCtx();
		FallbackWebViewClient getFallbackWebViewClient();

		void setPageSource(String html);
	}

	public ActivityInterface activity;

	public FallbackAgentJSInterfaceImpl(ActivityInterface activity) {
		this.activity = activity;
	}


	@Override
	public void exit() {
	}

	@Override
	public String getPhoneNumber() {
		return null;
	}

	@Override
	public void log(String str) {
	}

	@Override
	public void pageWasLoaded(String url, String title, String html) {
	}

	@Override
	public void updatePageSource(String html) {
	}

	@Override
	public void userIdentifierSubmitted(String email) {
	}

	@Override
	public void userLoggedIn(String email) {
	}
}
