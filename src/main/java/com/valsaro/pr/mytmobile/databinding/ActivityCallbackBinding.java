/*
 * Abstract data-binding holder for the activity_callback layout, keeping final references to the
 * included top-bar binding, the root RelativeLayout, the schedule FrameLayout and the loading
 * spinner, plus a bindable view model slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_callback, filling
 * in DataBindingUtil's default component when the caller passes none. Concrete subclasses supply
 * setViewModel, the only writer of mViewModel.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel;

public abstract class ActivityCallbackBinding extends ViewDataBinding {
  @NonNull
  public final ApplicationTopBarBinding includeToolbar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout scheduleContainer;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it as is, so it is null
   * until one is set.
   */
  @Bindable
  protected ScheduleCallActivityViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields this binding tracks; the view
   * arguments are stored unchanged in final fields, so they must already be resolved when the
   * constructor runs.
   */
  public ActivityCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApplicationTopBarBinding includeToolbar, RelativeLayout relativeLayout,
      FrameLayout scheduleContainer, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.relativeLayout = relativeLayout;
    this.scheduleContainer = scheduleContainer;
    this.tmoSpinner = tmoSpinner;
  }

  public abstract void setViewModel(@Nullable ScheduleCallActivityViewModel viewModel);

  @Nullable
  public ScheduleCallActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here; component may be null.
    return ViewDataBinding.<ActivityCallbackBinding>inflateInternal(inflater, R.layout.activity_callback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityCallbackBinding>inflateInternal(inflater, R.layout.activity_callback, null, false, component);
  }

  public static ActivityCallbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_callback; the base bind looks the
    // binding up by that layout id.
    return (ActivityCallbackBinding)bind(component, view, R.layout.activity_callback);
  }
}
