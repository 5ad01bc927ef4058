/*
 * Dagger members injector for the auth-code task. It holds one provider per dependency, and on
 * injectMembers it passes each one to the network-callable injector helpers, which set the task's
 * inherited fields. The task's own constructor-set fields are left alone, and create only wraps
 * the constructor.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GetAuthCodeTask_MembersInjector implements MembersInjector<GetAuthCodeTask> {
    /**
     * Providers are stored instead of values, so objects are obtained only when injectMembers
     * runs.
     */
    public final Provider<Context> contextProvider;

    public final Provider<NetworkUtils> networkUtilsProvider;

    public final Provider<IAMHttpUtils> iamHttpUtilsProvider;

    public final Provider<ShapeUtil> shapeUtilProvider;

    public GetAuthCodeTask_MembersInjector(
            Provider<Context> contextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider,
            Provider<ShapeUtil> shapeUtilProvider) {
        this.contextProvider = contextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.iamHttpUtilsProvider = iamHttpUtilsProvider;
        this.shapeUtilProvider = shapeUtilProvider;
    }

    public static MembersInjector<GetAuthCodeTask> create(
            Provider<Context> contextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider,
            Provider<ShapeUtil> shapeUtilProvider) {
        return new GetAuthCodeTask_MembersInjector(
                contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
    }

    @Override
    public void injectMembers(GetAuthCodeTask instance) {
        // A null task fails with a NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each of these four calls passes the matching provider to the helper for a field declared
        // on the network-callable base class.
        NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
        NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
        NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
        NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    }
}
