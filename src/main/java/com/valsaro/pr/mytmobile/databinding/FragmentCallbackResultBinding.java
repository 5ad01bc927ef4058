/*
 * Defines the base binding type for the fragment_callback_result layout. It holds final references
 * to the layout's views and the bound CallSuccessViewModel, and offers static inflate and bind
 * factories. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads that take one. Those resolve the layout through inflateInternal or
 * bind. setViewModel is left abstract, so the concrete binding decides how a new model is stored
 * and applied.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel;

public abstract class FragmentCallbackResultBinding extends ViewDataBinding {

    @NonNull
    public final AnalyticsButton cancel;

    @NonNull
    public final AnalyticsButton cancelChange;

    @NonNull
    public final AnalyticsButton done;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView scheduledTime;

    @NonNull
    public final TextView status;

    @NonNull
    public final TmoLoadingView tmoSpinner;

    @NonNull
    public final TextView tvMisscall;

    @NonNull
    public final View view5;

    /**
     * Written only through the subclass's setViewModel and read through getViewModel. It is null
     * until a model is set.
     */
    @Bindable
    protected CallSuccessViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers. The view
     * arguments arrive already cast from the bindings array.
     */
    public FragmentCallbackResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AnalyticsButton cancel, AnalyticsButton cancelChange, AnalyticsButton done,
        ImageView imageView, TextView scheduledTime, TextView status, TmoLoadingView tmoSpinner,
        TextView tvMisscall, View view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.cancelChange = cancelChange;
        this.done = done;
        this.imageView = imageView;
        this.scheduledTime = scheduledTime;
        this.status = status;
        this.tmoSpinner = tmoSpinner;
        this.tvMisscall = tvMisscall;
        this.view5 = view5;
    }

    /**
     * Implementations must store the model and schedule a rebind, so the views reflect it.
     */
    public abstract void setViewModel(@Nullable CallSuccessViewModel viewModel);

    @Nullable
    public CallSuccessViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCallbackResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallbackResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_callback_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallbackResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallbackResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_callback_result, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_callback_result instead of inflating a new one.
     */
    public static FragmentCallbackResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallbackResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCallbackResultBinding)bind(component, view, R.layout.fragment_callback_result);
    }
}
