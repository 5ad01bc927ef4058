/*
 * Gives typed access to the views of the fragment_store_appointment layout: a TmoSpinner, a name
 * TextView, a date RecyclerView, and a ScrollView that wraps a time LinearLayout. It also holds
 * the StoreAppointmentSelectTimeViewModel bound to the layout. The inflate overloads create the
 * view tree from R.layout.fragment_store_appointment, while bind attaches to a tree that is
 * already inflated. Both routes go through ViewDataBinding and yield an object whose final fields
 * are set once in the constructor.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot.StoreAppointmentSelectTimeViewModel;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;

public abstract class FragmentStoreAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout storeAppointmentLayoutTime;

  @NonNull
  public final RecyclerView storeAppointmentRecyclerviewDate;

  @NonNull
  public final ScrollView storeAppointmentScrollviewTime;

  @NonNull
  public final TextView storeAppointmentTextviewName;

  @NonNull
  public final TmoSpinner tmoSpinner;

  /**
   * A Bindable layout variable that remains null until setStoreAppointmentSelectTimeViewModel is
   * called.
   */
  @Bindable
  public StoreAppointmentSelectTimeViewModel mStoreAppointmentSelectTimeViewModel;

  /**
   * Only stores the views it receives and performs no lookups, so the caller must pass views that
   * belong to this layout's tree.
   */
  public FragmentStoreAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout storeAppointmentLayoutTime,
      RecyclerView storeAppointmentRecyclerviewDate, ScrollView storeAppointmentScrollviewTime,
      TextView storeAppointmentTextviewName, TmoSpinner tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeAppointmentLayoutTime = storeAppointmentLayoutTime;
    this.storeAppointmentRecyclerviewDate = storeAppointmentRecyclerviewDate;
    this.storeAppointmentScrollviewTime = storeAppointmentScrollviewTime;
    this.storeAppointmentTextviewName = storeAppointmentTextviewName;
    this.tmoSpinner = tmoSpinner;
  }

  /**
   * FragmentStoreAppointmentBindingImpl writes the argument into
   * mStoreAppointmentSelectTimeViewModel and does not schedule a rebind.
   */
  public abstract void setStoreAppointmentSelectTimeViewModel(
      @Nullable StoreAppointmentSelectTimeViewModel storeAppointmentSelectTimeViewModel);

  @Nullable
  public StoreAppointmentSelectTimeViewModel getStoreAppointmentSelectTimeViewModel() {
    return mStoreAppointmentSelectTimeViewModel;
  }

  @NonNull
  public static FragmentStoreAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the result matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument may be null only when attachToRoot is false; otherwise there is no parent
    // to attach to.
    return ViewDataBinding.<FragmentStoreAppointmentBinding>inflateInternal(inflater, R.layout.fragment_store_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<FragmentStoreAppointmentBinding>inflateInternal(inflater, R.layout.fragment_store_appointment, null, false, component);
  }

  public static FragmentStoreAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_store_appointment layout for the cast to this type
    // to hold.
    return (FragmentStoreAppointmentBinding)bind(component, view, R.layout.fragment_store_appointment);
  }
}
