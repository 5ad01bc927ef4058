/*
 * Abstract data-binding base for the fragment_data_access_rationale layout. It holds the loading
 * view and the web view that subclasses receive already resolved. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout
 * id. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public abstract class FragmentDataAccessRationaleBinding extends ViewDataBinding {
  @NonNull
  public final TmoLoadingView spinnerDataAccessRationale;

  @NonNull
  public final WebView webviewDataAccessRationale;

  public FragmentDataAccessRationaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TmoLoadingView spinnerDataAccessRationale, WebView webviewDataAccessRationale) {
    // _localFieldCount passes straight to ViewDataBinding; the implementation subclass passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerDataAccessRationale = spinnerDataAccessRationale;
    this.webviewDataAccessRationale = webviewDataAccessRationale;
  }

  @NonNull
  public static FragmentDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the four-argument component overload with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here as
    // this class.
    return ViewDataBinding.<FragmentDataAccessRationaleBinding>inflateInternal(inflater, R.layout.fragment_data_access_rationale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDataAccessRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDataAccessRationaleBinding>inflateInternal(inflater, R.layout.fragment_data_access_rationale, null, false, component);
  }

  public static FragmentDataAccessRationaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataAccessRationaleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up an existing binding for an already inflated view of this layout and casts it to
    // this type.
    return (FragmentDataAccessRationaleBinding)bind(component, view, R.layout.fragment_data_access_rationale);
  }
}
