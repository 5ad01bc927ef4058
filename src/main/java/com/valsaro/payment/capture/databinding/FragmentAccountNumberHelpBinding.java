/*
 * Holds typed references to the cancel button, check image and text view of the
 * fragment_account_number_help layout, plus static factories that bind an existing view or inflate
 * the layout. The non-deprecated overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones. Those pass this layout's id to ViewDataBinding and cast the result.
 * Field values come only from the constructor, which the implementing subclass calls with the
 * views it found in the tree.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.R;

public abstract class FragmentAccountNumberHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView text;

  /**
   * Views arrive in the order button, image, text, which differs from their slot order (button 1,
   * text 2, image 3). The subclass therefore picks each by index and type, not by position.
   */
  public FragmentAccountNumberHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonCancel, ImageView imageCheck, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.imageCheck = imageCheck;
    this.text = text;
  }

  public static FragmentAccountNumberHelpBinding bind(@NonNull View view) {
    // Fills in the default component, so callers only pass the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountNumberHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_account_number_help; the layout id selects
    // which binding class is built.
    return (FragmentAccountNumberHelpBinding)bind(component, view, R.layout.fragment_account_number_help);
  }

  @NonNull
  public static FragmentAccountNumberHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountNumberHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountNumberHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccountNumberHelpBinding)inflateInternal(inflater, R.layout.fragment_account_number_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountNumberHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return (FragmentAccountNumberHelpBinding)inflateInternal(inflater, R.layout.fragment_account_number_help, null, false, component);
  }
}
