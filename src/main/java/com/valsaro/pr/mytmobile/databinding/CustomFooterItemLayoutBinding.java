/*
 * Exposes the root RelativeLayout and the footer TextView of custom_footer_item_layout as final
 * fields, plus a nullable HomeActivityViewModel reference. Each inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.custom_footer_item_layout. The bind overloads cast
 * the library's lookup for an existing view. The abstract setViewModel leaves storing the model to
 * the concrete subclass, and getViewModel reads the field back.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.HomeActivityViewModel;

public abstract class CustomFooterItemLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root view, which the subclass takes from slot 0 of the mapped views.
   */
  @NonNull
  public final RelativeLayout customFooterLayout;

  /**
   * Matched by the id txtCustomFooterText and taken from slot 1.
   */
  @NonNull
  public final TextView txtCustomFooterText;

  @Bindable
  public HomeActivityViewModel mViewModel;

  public CustomFooterItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout customFooterLayout, TextView txtCustomFooterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customFooterLayout = customFooterLayout;
    this.txtCustomFooterText = txtCustomFooterText;
  }

  public abstract void setViewModel(@Nullable HomeActivityViewModel viewModel);

  @Nullable
  public HomeActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomFooterItemLayoutBinding>inflateInternal(inflater, R.layout.custom_footer_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false returns the inflated tree on its own, so the
    // caller must add it to a parent.
    return ViewDataBinding.<CustomFooterItemLayoutBinding>inflateInternal(inflater, R.layout.custom_footer_item_layout, null, false, component);
  }

  public static CustomFooterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFooterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from custom_footer_item_layout.
    return (CustomFooterItemLayoutBinding)bind(component, view, R.layout.custom_footer_item_layout);
  }
}
