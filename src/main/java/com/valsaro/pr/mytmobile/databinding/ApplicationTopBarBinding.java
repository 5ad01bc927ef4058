/*
 * Declares the data-binding wrapper for the application_top_bar layout, holding the brand icon
 * view and the toolbar and offering static factories. Each bind or inflate overload fills in
 * DataBindingUtil's default binding component when none is given. It then delegates to
 * ViewDataBinding.bind or inflateInternal with this layout id and casts the result.
 * ApplicationTopBarBindingImpl is the concrete subclass that sets up the views and manages
 * rebinding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public abstract class ApplicationTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeTmoBrandIcon;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Subclasses pass in views they have already located; this constructor only stores them after
   * handing the component, root and field count to ViewDataBinding.
   */
  public ApplicationTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeTmoBrandIcon, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTmoBrandIcon = homeTmoBrandIcon;
    this.toolBar = toolBar;
  }

  /**
   * The nullable result is passed through unchanged from the two-argument overload.
   */
  @Nullable
  public static ApplicationTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ApplicationTopBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ApplicationTopBarBinding)bind(component, view, R.layout.application_top_bar);
  }

  @NonNull
  public static ApplicationTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing root with attachToRoot lets the parent supply layout params; the default component
   * fills in the last argument.
   */
  @NonNull
  public static ApplicationTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApplicationTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns a ViewDataBinding, and the cast assumes it
    // is this layout's binding type.
    return (ApplicationTopBarBinding)inflateInternal(inflater, R.layout.application_top_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ApplicationTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload but with no parent and no attaching, so the returned root
    // gets no parent layout params.
    return (ApplicationTopBarBinding)inflateInternal(inflater, R.layout.application_top_bar, null, false, component);
  }
}
