/*
 * Declares the typed binding for the activity_push_bio layout. It exposes the layout's FrameLayout
 * as a field, holds a BioViewModel variable, and leaves that variable's setter to a subclass.
 * Every static inflate and bind overload ends in a ViewDataBinding call for
 * R.layout.activity_push_bio, and the overloads without a component argument pass
 * DataBindingUtil's default component. Callers get an instance from one of these factories and
 * then call setBioViewModel.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.BioViewModel;

public abstract class ActivityPushBioBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout containerLayout;

  /**
   * Backing field for the bindable variable. The subclass writes it in setBioViewModel, and
   * getBioViewModel returns it without a copy.
   */
  @Bindable
  public BioViewModel mBioViewModel;

  public ActivityPushBioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }

  public abstract void setBioViewModel(@Nullable BioViewModel bioViewModel);

  @Nullable
  public BioViewModel getBioViewModel() {
    return mBioViewModel;
  }

  @NonNull
  public static ActivityPushBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both inflate paths share
    // a single inflateInternal call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast depends on inflateInternal returning the binding that is mapped to
    // R.layout.activity_push_bio.
    return (ActivityPushBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_push_bio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent, so the caller must
    // add getRoot() to its own hierarchy.
    return (ActivityPushBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_push_bio, null, false, component);
  }

  public static ActivityPushBioBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushBioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view hierarchy that already exists instead of inflating a new one, so the view
    // passed in must come from activity_push_bio.
    return (ActivityPushBioBinding)ViewDataBinding.bind(component, view, R.layout.activity_push_bio);
  }
}
