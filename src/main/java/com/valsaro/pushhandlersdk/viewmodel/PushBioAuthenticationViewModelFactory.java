/*
 * Supplies a ViewModelProvider with a PushBioAuthenticationViewModel built from the activity,
 * controller, OAuth parameter map and biometric flag kept by the factory's constructor.
 */
package com.valsaro.pushhandlersdk.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.controller.PushAuthController;

import java.util.Map;

public class PushBioAuthenticationViewModelFactory implements ViewModelProvider.Factory {

    public PushAuthController pushAuthController;
    public Activity activity;
    public boolean biometricEnabled;
    public Map<String,String> oauthParams;

    public PushBioAuthenticationViewModelFactory(Activity activity,PushAuthController pushAuthController,Map<String,String> oauthParams,boolean biometricEnabled) {
        this.activity = activity;
        this.pushAuthController = pushAuthController;
        this.oauthParams=oauthParams;
        this.biometricEnabled=biometricEnabled;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the unchecked cast means any requested type receives this view
        // model, so the caller must ask for PushBioAuthenticationViewModel.
        return (T) new PushBioAuthenticationViewModel(activity, pushAuthController,oauthParams,biometricEnabled);
    }
}
