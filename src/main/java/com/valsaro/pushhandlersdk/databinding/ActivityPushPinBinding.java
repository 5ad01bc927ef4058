/*
 * Typed binding for activity_push_pin, exposing eleven of its views as non-null fields plus a
 * bindable PinViewModel. The constructor only stores the views it is given; the subclass decides
 * which index of the mapped bindings array feeds each parameter. The static factories work like
 * those of the other bindings: they either inflate R.layout.activity_push_pin or bind an existing
 * view, and they fall back to DataBindingUtil's default component.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.view.PinEditText;
import com.valsaro.pushhandlersdk.viewmodel.PinViewModel;

public abstract class ActivityPushPinBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelBtn;

  @NonNull
  public final android.widget.ImageView pinCancelIcon;

  @NonNull
  public final android.widget.TextView pinDescriptionText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout pinLayout;

  /**
   * This is a RelativeLayout inside the layout, not the binding's root. getRoot() returns the
   * outer view, which the subclass casts to a LinearLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView textPinInfo;

  @NonNull
  public final android.widget.TextView textPinInfoTitle;

  @NonNull
  public final android.widget.ImageView tmoImage;

  @NonNull
  public final android.widget.ImageView userIcon;

  /**
   * Typed as the package's own PinEditText, so callers can use its members without a cast.
   */
  @NonNull
  public final com.valsaro.pushhandlersdk.view.PinEditText userPin;

  @NonNull
  public final android.widget.Button verifyPinBtn;

  /**
   * The subclass reads this field in executeBindings to drive the loading bars. It must be
   * assigned through setViewModel, because writing the field directly sets no dirty bit and
   * schedules no rebind.
   */
  @Bindable
  public PinViewModel mViewModel;

  /**
   * The parameter order must match the casts in the subclass's super call. Swapping two views of
   * the same type, such as the three TextViews, would still compile but would wire the wrong views
   * to the fields.
   */
  public ActivityPushPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, ImageView pinCancelIcon, TextView pinDescriptionText,
      TextInputLayout pinLayout, RelativeLayout rootView, TextView textPinInfo,
      TextView textPinInfoTitle, ImageView tmoImage, ImageView userIcon, PinEditText userPin,
      Button verifyPinBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.pinCancelIcon = pinCancelIcon;
    this.pinDescriptionText = pinDescriptionText;
    this.pinLayout = pinLayout;
    this.rootView = rootView;
    this.textPinInfo = textPinInfo;
    this.textPinInfoTitle = textPinInfoTitle;
    this.tmoImage = tmoImage;
    this.userIcon = userIcon;
    this.userPin = userPin;
    this.verifyPinBtn = verifyPinBtn;
  }

  /**
   * The subclass implementation stores the model, sets its dirty bit, notifies observers and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable PinViewModel viewModel);

  @Nullable
  public PinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPushPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so both inflate paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityPushPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_push_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the caller must attach getRoot() itself.
    return (ActivityPushPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_push_pin, null, false, component);
  }

  public static ActivityPushPinBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushPinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_push_pin for the cast to hold.
    return (ActivityPushPinBinding)ViewDataBinding.bind(component, view, R.layout.activity_push_pin);
  }
}
