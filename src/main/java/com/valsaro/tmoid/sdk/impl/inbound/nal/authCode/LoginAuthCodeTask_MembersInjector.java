/*
 * Injects the four network-layer dependencies into a LoginAuthCodeTask. It declares no setters of
 * its own: every field goes through NetworkCallable_MembersInjector, so the fields being set sit
 * on the NetworkCallable side of the task's class hierarchy. Providers are captured at
 * construction and resolved only when injectMembers runs. The task's own fields, user,
 * configuration and authUtil, are assigned in the task's constructor rather than here.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.authCode;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAuthCodeTask_MembersInjector implements MembersInjector<LoginAuthCodeTask> {

    public final Provider<Context> contextProvider;
    public final Provider<NetworkUtils> networkUtilsProvider;
    public final Provider<IAMHttpUtils> iamHttpUtilsProvider;
    public final Provider<ShapeUtil> shapeUtilProvider;

    /**
     * Keeps the providers unresolved; nothing is created until injection.
     */
    public LoginAuthCodeTask_MembersInjector(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
        this.contextProvider = contextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.iamHttpUtilsProvider = iamHttpUtilsProvider;
        this.shapeUtilProvider = shapeUtilProvider;
    }

    public static MembersInjector<LoginAuthCodeTask> create(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
        return new LoginAuthCodeTask_MembersInjector(contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
    }

    /**
     * A null target throws at once; otherwise the four shared helpers each call get() on their
     * provider.
     */
    @Override
    public void injectMembers(LoginAuthCodeTask instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            NetworkCallable_MembersInjector.injectContext(instance, this.contextProvider);
            NetworkCallable_MembersInjector.injectNetworkUtils(instance, this.networkUtilsProvider);
            NetworkCallable_MembersInjector.injectIamHttpUtils(instance, this.iamHttpUtilsProvider);
            NetworkCallable_MembersInjector.injectShapeUtil(instance, this.shapeUtilProvider);
        }
    }
}
