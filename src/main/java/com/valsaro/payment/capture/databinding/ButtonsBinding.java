/*
 * Declares the typed handle for the buttons layout: two MaterialButtons and their ConstraintLayout
 * container. The short inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take a component. Those overloads use inflateInternal or bind with
 * R.layout.buttons, and the concrete subclass they return fills the three fields.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valsaro.payment.capture.R;

public abstract class ButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonMagenta;

  @NonNull
  public final MaterialButton buttonWhite;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  /**
   * Views arrive in alphabetical field order, so buttonMagenta comes before buttonWhite. The
   * subclass passes the matching array slots.
   */
  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonMagenta, MaterialButton buttonWhite, ConstraintLayout buttonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMagenta = buttonMagenta;
    this.buttonWhite = buttonWhite;
    this.buttonsContainer = buttonsContainer;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the root passed in must be non-null, since the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the buttons layout; nothing new is inflated.
   */
  public static ButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonsBinding>inflateInternal(inflater, R.layout.buttons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attach, so the result is detached and carries no parent layout
    // params.
    return ViewDataBinding.<ButtonsBinding>inflateInternal(inflater, R.layout.buttons, null, false, component);
  }

  @Deprecated
  public static ButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.buttons; a view from another layout yields a
    // different binding type.
    return (ButtonsBinding)bind(component, view, R.layout.buttons);
  }
}
