/*
 * Declares the data-binding surface for fragment_callback_call_us: a TextView label, a loading
 * spinner and a CallUsViewModel variable. Every inflate and bind overload funnels into
 * ViewDataBinding with this layout id, using DataBindingUtil's default binding component unless
 * one is passed. FragmentCallbackCallUsBindingImpl supplies setCallUsViewModel and pushes the
 * model into the views.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallUsViewModel;

public abstract class FragmentCallbackCallUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView label1;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Written by the subclass setter; it stays null until a model is set, and getCallUsViewModel
   * returns whatever was last stored.
   */
  @Bindable
  protected CallUsViewModel mCallUsViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is passed straight
   * to ViewDataBinding.
   */
  public FragmentCallbackCallUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label1, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.tmoSpinner = tmoSpinner;
  }

  public abstract void setCallUsViewModel(@Nullable CallUsViewModel callUsViewModel);

  @Nullable
  public CallUsViewModel getCallUsViewModel() {
    return mCallUsViewModel;
  }

  @NonNull
  public static FragmentCallbackCallUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach set to false, and returns the binding cast
    // to this type.
    return ViewDataBinding.<FragmentCallbackCallUsBinding>inflateInternal(inflater, R.layout.fragment_callback_call_us, null, false, component);
  }

  @NonNull
  public static FragmentCallbackCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallbackCallUsBinding>inflateInternal(inflater, R.layout.fragment_callback_call_us, root, attachToRoot, component);
  }

  public static FragmentCallbackCallUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallbackCallUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and then casts, so the view must
    // come from this layout.
    return (FragmentCallbackCallUsBinding)bind(component, view, R.layout.fragment_callback_call_us);
  }
}
