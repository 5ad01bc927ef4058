/*
 * Abstract data-binding holder for activity_device_help, holding the fragment container and the
 * included top-bar binding in final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_device_help,
 * supplying DataBindingUtil's default component when none is passed. The class has no bindable
 * variables, so subclasses handle only view mapping and the toolbar child.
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

public abstract class ActivityDeviceHelpBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ApplicationTopBarBinding toolbarDeviceHelp;

  /**
   * toolbarDeviceHelp is a full child binding rather than a view; both arguments are stored
   * unchanged.
   */
  public ActivityDeviceHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, ApplicationTopBarBinding toolbarDeviceHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.toolbarDeviceHelp = toolbarDeviceHelp;
  }

  @NonNull
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays unattached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here; component may be null.
    return ViewDataBinding.<ActivityDeviceHelpBinding>inflateInternal(inflater, R.layout.activity_device_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityDeviceHelpBinding>inflateInternal(inflater, R.layout.activity_device_help, null, false, component);
  }

  public static ActivityDeviceHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_device_help.
    return (ActivityDeviceHelpBinding)bind(component, view, R.layout.activity_device_help);
  }
}
