/*
 * Declares the data-binding surface for fragment_callback_main: title and description text, an
 * EditText, a required label, two AnalyticsButton actions, a loading spinner, three plain Views
 * and an AppointmentOptionsViewModel variable. Every inflate and bind overload reaches
 * ViewDataBinding with this layout id and fills in the default binding component when none is
 * passed. A concrete subclass must implement setCallViewModel.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel;

public abstract class FragmentCallbackMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView required;

  @NonNull
  public final AnalyticsButton schedule;

  @NonNull
  public final AnalyticsButton scheduleCallNow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  /**
   * Set through the subclass's setCallViewModel and read back by getCallViewModel; null until a
   * model is assigned.
   */
  @Bindable
  protected AppointmentOptionsViewModel mCallViewModel;

  /**
   * The view parameters after _localFieldCount follow the field order and are stored as they are;
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  public FragmentCallbackMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, EditText etMobile, TextView required, AnalyticsButton schedule,
      AnalyticsButton scheduleCallNow, TextView titleText, TmoLoadingView tmoSpinner, View view2,
      View view3, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.etMobile = etMobile;
    this.required = required;
    this.schedule = schedule;
    this.scheduleCallNow = scheduleCallNow;
    this.titleText = titleText;
    this.tmoSpinner = tmoSpinner;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
  }

  public abstract void setCallViewModel(@Nullable AppointmentOptionsViewModel callViewModel);

  @Nullable
  public AppointmentOptionsViewModel getCallViewModel() {
    return mCallViewModel;
  }

  @NonNull
  public static FragmentCallbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallbackMainBinding>inflateInternal(inflater, R.layout.fragment_callback_main, null, false, component);
  }

  @NonNull
  public static FragmentCallbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one; the four-argument
    // form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands root and attachToRoot to inflateInternal unchanged, so attaching is decided during
    // inflation rather than here.
    return ViewDataBinding.<FragmentCallbackMainBinding>inflateInternal(inflater, R.layout.fragment_callback_main, root, attachToRoot, component);
  }

  public static FragmentCallbackMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallbackMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_callback_main, since bind is asked for
    // a binding of that layout id.
    return (FragmentCallbackMainBinding)bind(component, view, R.layout.fragment_callback_main);
  }
}
