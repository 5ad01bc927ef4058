/*
 * Supplies a ViewModelProvider with a PinViewModel built from the context, controller and OAuth
 * parameter map kept by the factory's constructor.
 */
package com.valsaro.pushhandlersdk.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.pushhandlersdk.controller.PushAuthController;

import java.util.Map;

public class PinViewModelFactory implements ViewModelProvider.Factory {
    public PushAuthController pushAuthController;
    public Context context;
    public Map<String,String> oauthParams;

    public PinViewModelFactory(Context context, PushAuthController pushAuthController,Map<String,String> oauthParams) {
        this.context = context;
        this.pushAuthController = pushAuthController;
        this.oauthParams=oauthParams;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not checked: a PinViewModel is returned for any request, and a
        // caller asking for another type gets a ClassCastException where the result is used.
        return (T) new PinViewModel(context, pushAuthController,oauthParams);
    }
}
