/*
 * Declares the typed binding for the cannot-save notice layout. It holds a container, an icon and
 * a warning text, and the static inflate and bind overloads pass the layout_pm_cannot_save id to
 * ViewDataBinding.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPmCannotSaveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView warningText;

  public LayoutPmCannotSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView icon, TextView warningText) {
    // The local field count is forwarded unchanged. The implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.warningText = warningText;
  }

  @NonNull
  public static LayoutPmCannotSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPmCannotSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPmCannotSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the implementation that is generated for layout_pm_cannot_save.
    return ViewDataBinding.<LayoutPmCannotSaveBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_pm_cannot_save, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPmCannotSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view tree detached.
    return ViewDataBinding.<LayoutPmCannotSaveBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_pm_cannot_save, null, false, component);
  }

  public static LayoutPmCannotSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPmCannotSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_pm_cannot_save.
    return (LayoutPmCannotSaveBinding)bind(component, view, com.valsaro.payment.capture.R.layout.layout_pm_cannot_save);
  }
}
