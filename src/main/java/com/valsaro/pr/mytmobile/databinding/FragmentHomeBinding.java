/*
 * Declares the data-binding base type for the fragment_home layout, exposing the included home
 * content binding and the bottom sheet container binding. Its static bind and inflate methods all
 * lead into ViewDataBinding's bind and inflateInternal with R.layout.fragment_home and cast the
 * result back to this type. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FragmentHomeContentBinding homeContent;

  @NonNull
  public final BottomSheetContainerBinding modalSheetContainer;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks; both child
   * bindings arrive already built from the caller.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentHomeContentBinding homeContent, BottomSheetContainerBinding modalSheetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContent = homeContent;
    this.modalSheetContainer = modalSheetContainer;
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View root, @Nullable Object component) {
    // Casts whatever binding the data binding library creates for fragment_home, using the
    // caller's component in place of the default one.
    return (FragmentHomeBinding)bind(component, root, R.layout.fragment_home);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library does the inflation and attachment itself, so unlike the view-binding classes
    // this does not add the view by hand.
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
