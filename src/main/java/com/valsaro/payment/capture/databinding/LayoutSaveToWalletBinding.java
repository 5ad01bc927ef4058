/*
 * Declares the typed binding for the save-to-wallet row. It exposes the container, a question-mark
 * button, the save switch and a label text as final fields. The constructor only assigns these
 * views after the ViewDataBinding setup. The static inflate and bind overloads pass the
 * layout_save_to_wallet id to ViewDataBinding, supplying the default binding component when the
 * caller gives none.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class LayoutSaveToWalletBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton saveToWalletQuestionMark;

  @NonNull
  public final SwitchMaterial switchSaveToWallet;

  @NonNull
  public final TextView text;

  public LayoutSaveToWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageButton saveToWalletQuestionMark,
      SwitchMaterial switchSaveToWallet, TextView text) {
    // The local field count is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.saveToWalletQuestionMark = saveToWalletQuestionMark;
    this.switchSaveToWallet = switchSaveToWallet;
    this.text = text;
  }

  @NonNull
  public static LayoutSaveToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, or null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSaveToWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSaveToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_save_to_wallet and returns the implementation generated for
    // that id.
    return ViewDataBinding.<LayoutSaveToWalletBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_save_to_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSaveToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, so the caller must add it to a parent.
    return ViewDataBinding.<LayoutSaveToWalletBinding>inflateInternal(inflater, com.valsaro.payment.capture.R.layout.layout_save_to_wallet, null, false, component);
  }

  public static LayoutSaveToWalletBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSaveToWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_save_to_wallet.
    return (LayoutSaveToWalletBinding)bind(component, view, com.valsaro.payment.capture.R.layout.layout_save_to_wallet);
  }
}
