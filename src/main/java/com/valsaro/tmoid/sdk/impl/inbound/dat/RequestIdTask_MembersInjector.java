/*
 * Dagger members injector for RequestIdTask. It keeps one provider per dependency. On
 * injectMembers it first fills the NetworkCallable base-class fields through that class's
 * injector, then fills RequestIdTask's own five injected fields. The static create method builds
 * the same injector as the constructor, and each static inject method sets one field of a given
 * instance from its provider.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestIdTask_MembersInjector implements MembersInjector<RequestIdTask> {
    /**
     * The Context, NetworkUtils and IAMHttpUtils providers are each used twice per injection: once
     * for the base-class field and once for the subclass field of the same type.
     */
    public final Provider<Context> contextProvider;
    public final Provider<NetworkUtils> networkUtilsProvider;
    public final Provider<IAMHttpUtils> iamHttpUtilsProvider;
    /**
     * Feeds only the base-class field, because RequestIdTask itself declares no ShapeUtil field.
     */
    public final Provider<ShapeUtil> shapeUtilProvider;
    public final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
    public final Provider<RemActionFactory> remActionFactoryProvider;

    public RequestIdTask_MembersInjector(Provider<Context> contextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider,
            Provider<ShapeUtil> shapeUtilProvider,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider) {
        this.contextProvider = contextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.iamHttpUtilsProvider = iamHttpUtilsProvider;
        this.shapeUtilProvider = shapeUtilProvider;
        this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
    }

    /**
     * Static factory with the same six providers in the same order as the constructor; it returns
     * the injector typed as the MembersInjector interface.
     */
    public static MembersInjector<RequestIdTask> create(Provider<Context> contextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider,
            Provider<ShapeUtil> shapeUtilProvider,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
            Provider<RemActionFactory> remActionFactoryProvider) {
        return new RequestIdTask_MembersInjector(contextProvider, networkUtilsProvider,
                iamHttpUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider,
                remActionFactoryProvider);
    }

    @Override
    public void injectMembers(RequestIdTask instance) {
        // A null instance is rejected up front with a NullPointerException and a clear message,
        // instead of failing at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then the subclass's own fields below; the order of the
        // subclass writes does not depend on the base writes.
        NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
        NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
        NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
        NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
        // Each get() is a separate call, so unless a provider hands back a shared object,
        // instance.context and the base-class context can hold different objects; the same holds
        // for iamHttpUtils and networkUtils.
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.context = contextProvider.get();
        instance.iamHttpUtils = iamHttpUtilsProvider.get();
        instance.networkUtils = networkUtilsProvider.get();
    }

    /**
     * Each static injector writes exactly one field from a single get() call. There are none for
     * the base-class fields, which NetworkCallable_MembersInjector covers.
     */
    public static void injectContext(RequestIdTask instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectNetworkUtils(RequestIdTask instance,
            Provider<NetworkUtils> networkUtilsProvider) {
        instance.networkUtils = networkUtilsProvider.get();
    }

    public static void injectIamHttpUtils(RequestIdTask instance,
            Provider<IAMHttpUtils> iamHttpUtilsProvider) {
        instance.iamHttpUtils = iamHttpUtilsProvider.get();
    }

    public static void injectIamAgentStateHolder(RequestIdTask instance,
            Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
        instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    }

    public static void injectRemActionFactory(RequestIdTask instance,
            Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }
}
