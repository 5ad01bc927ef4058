/*
 * Abstract data-binding holder for activity_data_access_rationale that exposes a single
 * FragmentContainerView field. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, substituting
 * DataBindingUtil's default component when none is passed. The class holds no bindable variables,
 * so subclasses only map views.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valsaro.pr.mytmobile.R;

public abstract class ActivityDataAccessRationaleBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The container arrives already resolved from the mapped views and is stored in a final field.
   */
  public ActivityDataAccessRationaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays unattached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here; component may be null.
    return ViewDataBinding.<ActivityDataAccessRationaleBinding>inflateInternal(inflater, R.layout.activity_data_access_rationale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityDataAccessRationaleBinding>inflateInternal(inflater, R.layout.activity_data_access_rationale, null, false, component);
  }

  public static ActivityDataAccessRationaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataAccessRationaleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_data_access_rationale.
    return (ActivityDataAccessRationaleBinding)bind(component, view, R.layout.activity_data_access_rationale);
  }
}
