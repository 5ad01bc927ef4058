/*
 * Declares the typed view holder for the activity_home layout: the included home content, modal
 * sheet container and startup sections as nested bindings, plus a loading spinner. The class is
 * abstract. The concrete instance comes from the data binding library through bind or
 * inflateInternal, keyed on R.layout.activity_home, and is cast to this type. The overloads
 * without a component pass DataBindingUtil's default component, while the deprecated ones take the
 * component explicitly.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ActivityHomeContentBinding homeContent;

  @NonNull
  public final BottomSheetContainerBinding modalSheetContainer;

  @NonNull
  public final HomeStartupBinding startupContent;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
   * it; the concrete subclass passes the number of objects it listens to.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityHomeContentBinding homeContent, BottomSheetContainerBinding modalSheetContainer,
      HomeStartupBinding startupContent, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContent = homeContent;
    this.modalSheetContainer = modalSheetContainer;
    this.startupContent = startupContent;
    this.tmoSpinner = tmoSpinner;
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through unchanged, so any attaching happens inside
    // inflateInternal rather than here.
    return (ActivityHomeBinding)inflateInternal(inflater, R.layout.activity_home, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return (ActivityHomeBinding)inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }
}
