/*
 * Declares the typed binding for the save-to-wallet help layout, which exposes a single cancel
 * ImageButton. Its static inflate and bind overloads all route to ViewDataBinding with the
 * fragment_savetowallet_help layout id, supplying the default binding component when the caller
 * gives none.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSavetowalletHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonCancel;

  public FragmentSavetowalletHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is held as a final field, so it is fixed for the life of the binding.
    this.buttonCancel = buttonCancel;
  }

  @NonNull
  public static FragmentSavetowalletHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavetowalletHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavetowalletHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the generated implementation class for it.
    return ViewDataBinding.<FragmentSavetowalletHelpBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.fragment_savetowallet_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSavetowalletHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, so layout params from a
    // container are not applied.
    return ViewDataBinding.<FragmentSavetowalletHelpBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.fragment_savetowallet_help, null, false, component);
  }

  public static FragmentSavetowalletHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavetowalletHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_savetowallet_help. The layout id lets
    // ViewDataBinding pick the matching implementation.
    return (FragmentSavetowalletHelpBinding)bind(component, view, com.valsaro.payment.capture.R.layout.fragment_savetowallet_help);
  }
}
