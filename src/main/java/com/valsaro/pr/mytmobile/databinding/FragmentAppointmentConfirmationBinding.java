/*
 * Holds eleven views of fragment_appointment_confirmation as final fields: two AnalyticsButtons,
 * four TextViews, two plain divider Views, an AnalyticsIcon and two ConstraintLayout Guidelines.
 * It also keeps a nullable StoreAppointmentViewModel. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_appointment_confirmation. The bind
 * overloads cast the library's lookup for an existing view of that layout, and the concrete
 * subclass supplies the view-model setter.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;

public abstract class FragmentAppointmentConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AnalyticsButton addToCalendarBtn;

  @NonNull
  public final AnalyticsButton changeMyAppointmentBtn;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final TextView directions;

  /**
   * A plain View used as a separator; the code gives it no behaviour.
   */
  @NonNull
  public final View directionsDivider;

  @NonNull
  public final AnalyticsIcon directionsIcon;

  /**
   * A layout guide; it does not draw, but it is exposed so callers can read or move the guide
   * position.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView reason;

  @NonNull
  public final View reasonDivider;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView subText;

  @Bindable
  public StoreAppointmentViewModel mStoreAppointmentViewModel;

  /**
   * The parameters follow field order, not layout order. The subclass maps slots onto them one by
   * one, so swapping two arguments of the same type, such as the two TextViews or the two
   * Guidelines, would bind the wrong view without any error.
   */
  public FragmentAppointmentConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnalyticsButton addToCalendarBtn, AnalyticsButton changeMyAppointmentBtn,
      TextView confirmationTitle, TextView directions, View directionsDivider,
      AnalyticsIcon directionsIcon, Guideline leftGuideline, TextView reason, View reasonDivider,
      Guideline rightGuideline, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCalendarBtn = addToCalendarBtn;
    this.changeMyAppointmentBtn = changeMyAppointmentBtn;
    this.confirmationTitle = confirmationTitle;
    this.directions = directions;
    this.directionsDivider = directionsDivider;
    this.directionsIcon = directionsIcon;
    this.leftGuideline = leftGuideline;
    this.reason = reason;
    this.reasonDivider = reasonDivider;
    this.rightGuideline = rightGuideline;
    this.subText = subText;
  }

  /**
   * The subclass decides what storing the model does; the getter only reads
   * mStoreAppointmentViewModel.
   */
  public abstract void setStoreAppointmentViewModel(
      @Nullable StoreAppointmentViewModel storeAppointmentViewModel);

  @Nullable
  public StoreAppointmentViewModel getStoreAppointmentViewModel() {
    return mStoreAppointmentViewModel;
  }

  @NonNull
  public static FragmentAppointmentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppointmentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentConfirmationBinding>inflateInternal(inflater, R.layout.fragment_appointment_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppointmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller receives a detached tree and must add it
    // to a parent.
    return ViewDataBinding.<FragmentAppointmentConfirmationBinding>inflateInternal(inflater, R.layout.fragment_appointment_confirmation, null, false, component);
  }

  public static FragmentAppointmentConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_appointment_confirmation.
    return (FragmentAppointmentConfirmationBinding)bind(component, view, R.layout.fragment_appointment_confirmation);
  }
}
