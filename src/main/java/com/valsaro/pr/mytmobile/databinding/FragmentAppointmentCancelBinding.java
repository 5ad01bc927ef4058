/*
 * Holds the four views of fragment_appointment_cancel as final fields: two buttons and two text
 * views. The layout declares no bindable variable. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_appointment_cancel, and the bind
 * overloads cast the library's lookup for an existing view of that layout.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public abstract class FragmentAppointmentCancelBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelAppointmentBtn;

  @NonNull
  public final TextView cancelTitle;

  /**
   * Declared as a TextView, not a Button, so code that handles it must not cast it to Button.
   */
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final Button rescheduleBtn;

  public FragmentAppointmentCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelAppointmentBtn, TextView cancelTitle, TextView closeBtn,
      Button rescheduleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAppointmentBtn = cancelAppointmentBtn;
    this.cancelTitle = cancelTitle;
    this.closeBtn = closeBtn;
    this.rescheduleBtn = rescheduleBtn;
  }

  @NonNull
  public static FragmentAppointmentCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppointmentCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the same layout id; only root, attachToRoot and
    // component vary.
    return ViewDataBinding.<FragmentAppointmentCancelBinding>inflateInternal(inflater, R.layout.fragment_appointment_cancel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentCancelBinding>inflateInternal(inflater, R.layout.fragment_appointment_cancel, null, false, component);
  }

  public static FragmentAppointmentCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_appointment_cancel.
    return (FragmentAppointmentCancelBinding)bind(component, view, R.layout.fragment_appointment_cancel);
  }
}
