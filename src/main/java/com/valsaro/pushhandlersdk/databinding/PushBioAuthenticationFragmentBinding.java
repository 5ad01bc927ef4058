/*
 * Declares the abstract binding for the push_bio_authentication_fragment layout: it holds the
 * layout's views as final fields and a bindable PushBioAuthenticationViewModel. Its static inflate
 * and bind methods create the binding through ViewDataBinding, using either the default component
 * or a given one. The subclass supplies setPushBioViewModel and the logic that pushes view model
 * values into the views.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel;

public abstract class PushBioAuthenticationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView LogoTmob;

  @NonNull
  public final ImageView avatarLogo;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final RelativeLayout logo;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView textPinInfo;

  @NonNull
  public final TextView textPinInfoTitle;

  /**
   * Written by the subclass's setPushBioViewModel and returned by getPushBioViewModel; it may be
   * null.
   */
  @Bindable
  public PushBioAuthenticationViewModel mPushBioViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * arrive already cast from the mapped bindings array.
   */
  public PushBioAuthenticationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView LogoTmob, ImageView avatarLogo, ProgressBar loginProgress,
      RelativeLayout logo, RelativeLayout rootView, ImageView successIcon, TextView textPinInfo,
      TextView textPinInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LogoTmob = LogoTmob;
    this.avatarLogo = avatarLogo;
    this.loginProgress = loginProgress;
    this.logo = logo;
    this.rootView = rootView;
    this.successIcon = successIcon;
    this.textPinInfo = textPinInfo;
    this.textPinInfoTitle = textPinInfoTitle;
  }

  public abstract void setPushBioViewModel(@Nullable PushBioAuthenticationViewModel pushBioViewModel);

  @Nullable
  public PushBioAuthenticationViewModel getPushBioViewModel() {
    return mPushBioViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated view; the default DataBindingComponent is used.
   */
  @NonNull
  public static PushBioAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushBioAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static PushBioAuthenticationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PushBioAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.push_bio_authentication_fragment and returns its binding
    // as this type.
    return ViewDataBinding.<PushBioAuthenticationFragmentBinding>inflateInternal(inflater, R.layout.push_bio_authentication_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PushBioAuthenticationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PushBioAuthenticationFragmentBinding>inflateInternal(inflater, R.layout.push_bio_authentication_fragment, null, false, component);
  }

  @Deprecated
  public static PushBioAuthenticationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the binding for the view under this layout id; the
    // cast narrows the result to this class.
    return (PushBioAuthenticationFragmentBinding)bind(component, view, R.layout.push_bio_authentication_fragment);
  }
}
