/*
 * Implements the page callback contract for the sign-up webview and keeps a reference to the
 * hosting activity through the nested ActivityInterface.
 */
package com.valsaro.signupsdk.signupwebview;

import android.content.Context;

import com.valsaro.signupsdk.viewmodel.SignUpViewModel;

public class SignUpAgentJSInterfaceImpl implements SignUpAgentJSInterface {

    public SignUpAgentJSInterfaceImpl.ActivityInterface activityInterface;

    public SignUpAgentJSInterfaceImpl(SignUpViewModel signUpViewModel, SignUpAgentJSInterfaceImpl.ActivityInterface activityInterface) {
        this.activityInterface = activityInterface;

    }

    @Override
    public void pageWasLoaded(String title, String url, String h1) {

    }

    @Override
    public void userIdentifierSubmitted(String phoneNumber) {

    }

    /**
     * Returns null, so any caller asking for the phone number gets no value.
     */
    @Override
    public String getPhoneNumber() {

        return null;
    }

    @Override
    public void userLoggedIn(String userId) {

    }

    @Override
    public void log(String text) {

    }

    @Override
    public void updatePageSource(String websource) {

    }

    @Override
    public void exit() {

    }

    /**
     * Gives this class access to the activity's webview client, page source updates, screen
     * closing and a Context, without depending on the concrete activity type.
     */
    public interface ActivityInterface {
        SignUpWebViewClient getSignUpWebViewClient();

        void setPageSource(String website);

        void finish();

        Context getCtx();

    }
}
