/*
 * Supplies a ViewModelProvider with a PushBioConfirmationViewModel built from the context,
 * controller and OAuth parameter map kept by the factory's constructor.
 */
package com.valsaro.pushhandlersdk.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.controller.PushAuthController;

import java.util.Map;

public class PushBioConfirmationViewModelFactory implements ViewModelProvider.Factory {

    public PushAuthController pushAuthController;
    public Context context;
    public Map<String,String> oauthParams;

    public PushBioConfirmationViewModelFactory(Context context, PushAuthController pushAuthController,Map<String,String> oauthParams) {
        this.context = context;
        this.pushAuthController = pushAuthController;
        this.oauthParams=oauthParams;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The context must be an Activity: the cast throws ClassCastException for an application
        // or service context. modelClass is ignored as well.
        return (T) new PushBioConfirmationViewModel((Activity) context, pushAuthController,oauthParams);
    }
}
