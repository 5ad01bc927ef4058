/*
 * Declares the typed handle for the dialog_delete_spm layout: title and text TextViews plus a
 * nested ButtonsBinding for the dialog's buttons. The nested binding gives direct access to
 * buttonMagenta and buttonWhite through buttons. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The deprecated overloads then use
 * R.layout.dialog_delete_spm to produce the concrete subclass.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.R;

public abstract class DialogDeleteSpmBinding extends ViewDataBinding {
  @NonNull
  public final ButtonsBinding buttons;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * buttons is a full binding object, not a view, so its lifecycle and rebinds are managed with
   * this one. The arguments follow alphabetical field order.
   */
  public DialogDeleteSpmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonsBinding buttons, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static DialogDeleteSpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot requires a non-null root, because the inflated dialog is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteSpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDeleteSpmBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from dialog_delete_spm.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteSpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteSpmBinding>inflateInternal(inflater, R.layout.dialog_delete_spm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDeleteSpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the dialog detached, with no parent layout params.
    return ViewDataBinding.<DialogDeleteSpmBinding>inflateInternal(inflater, R.layout.dialog_delete_spm, null, false, component);
  }

  @Deprecated
  public static DialogDeleteSpmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.dialog_delete_spm.
    return (DialogDeleteSpmBinding)bind(component, view, R.layout.dialog_delete_spm);
  }
}
