/*
 * Gives typed access to the views of the get_in_line_confirmation layout, such as the title,
 * reason, store details, directions row and the ok and get-directions buttons. Two Guideline
 * fields and two divider Views are exposed alongside them. The layout declares no Bindable
 * variable, so the binding only carries views and has no setter or getter. Its inflate and bind
 * factories go through ViewDataBinding with R.layout.get_in_line_confirmation.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon;

public abstract class GetInLineConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final TextView directions;

  @NonNull
  public final View directionsDivider;

  @NonNull
  public final AnalyticsIcon directionsIcon;

  @NonNull
  public final Button getDirectionsBtn;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView reason;

  @NonNull
  public final View reasonDivider;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView storeDetails;

  @NonNull
  public final TextView storeName;

  /**
   * Stores the twelve views in the order of its parameters, which differs from the slot order
   * GetInLineConfirmationBindingImpl uses to supply them.
   */
  public GetInLineConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmationTitle, TextView directions, View directionsDivider,
      AnalyticsIcon directionsIcon, Button getDirectionsBtn, Guideline leftGuideline, Button ok,
      TextView reason, View reasonDivider, Guideline rightGuideline, TextView storeDetails,
      TextView storeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationTitle = confirmationTitle;
    this.directions = directions;
    this.directionsDivider = directionsDivider;
    this.directionsIcon = directionsIcon;
    this.getDirectionsBtn = getDirectionsBtn;
    this.leftGuideline = leftGuideline;
    this.ok = ok;
    this.reason = reason;
    this.reasonDivider = reasonDivider;
    this.rightGuideline = rightGuideline;
    this.storeDetails = storeDetails;
    this.storeName = storeName;
  }

  @NonNull
  public static GetInLineConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetInLineConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the tree is returned detached.
    return ViewDataBinding.<GetInLineConfirmationBinding>inflateInternal(inflater, R.layout.get_in_line_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static GetInLineConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GetInLineConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<GetInLineConfirmationBinding>inflateInternal(inflater, R.layout.get_in_line_confirmation, null, false, component);
  }

  public static GetInLineConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetInLineConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a get_in_line_confirmation layout for the cast to this type to
    // hold.
    return (GetInLineConfirmationBinding)bind(component, view, R.layout.get_in_line_confirmation);
  }
}
