/*
 * Typed binding for fragment_push_bio_confirmation. It holds fifteen views, four of them
 * ConstraintLayout Groups, plus a bindable PushBioConfirmationViewModel. The constructor only
 * stores the views passed in by a subclass, and the view model setter is left abstract. The static
 * factories either inflate R.layout.fragment_push_bio_confirmation or bind an existing view
 * through ViewDataBinding, and the overloads without a component use DataBindingUtil's default
 * one.
 */
package com.valsaro.pushhandlersdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pushhandlersdk.R;
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel;

public abstract class FragmentPushBioConfirmationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarLogo;

  @NonNull
  public final android.widget.Button cancelBtn;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once. Changing
   * the visibility of groupConfirmation, groupLoading, groupLocation or groupTime therefore shows
   * or hides a whole set of widgets rather than one.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupConfirmation;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupLoading;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupLocation;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupTime;

  @NonNull
  public final android.widget.ImageView imageViewLocation;

  @NonNull
  public final android.widget.ImageView imageViewLock;

  @NonNull
  public final android.widget.ImageView imageViewLogo;

  @NonNull
  public final android.widget.ImageView imageViewTime;

  @NonNull
  public final android.widget.ProgressBar loginProgress;

  @NonNull
  public final android.widget.TextView textView;

  @NonNull
  public final android.widget.TextView textViewAddress;

  @NonNull
  public final android.widget.TextView timeTextView;

  @NonNull
  public final android.widget.Button yesBtn;

  /**
   * Backing field for the bindable variable, returned as is by getPushBioViewModel. Whether
   * assigning it triggers a rebind depends on the subclass's setter, so callers should use
   * setPushBioViewModel rather than write the field.
   */
  @Bindable
  public PushBioConfirmationViewModel mPushBioViewModel;

  /**
   * The parameter order must match the casts in a subclass's super call. Several parameters share
   * a type (four Groups, four ImageViews, three TextViews), so a swapped argument would compile
   * but wire the wrong view to the field.
   */
  public FragmentPushBioConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarLogo, Button cancelBtn, Group groupConfirmation,
      Group groupLoading, Group groupLocation, Group groupTime, ImageView imageViewLocation,
      ImageView imageViewLock, ImageView imageViewLogo, ImageView imageViewTime,
      ProgressBar loginProgress, TextView textView, TextView textViewAddress, TextView timeTextView,
      Button yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLogo = avatarLogo;
    this.cancelBtn = cancelBtn;
    this.groupConfirmation = groupConfirmation;
    this.groupLoading = groupLoading;
    this.groupLocation = groupLocation;
    this.groupTime = groupTime;
    this.imageViewLocation = imageViewLocation;
    this.imageViewLock = imageViewLock;
    this.imageViewLogo = imageViewLogo;
    this.imageViewTime = imageViewTime;
    this.loginProgress = loginProgress;
    this.textView = textView;
    this.textViewAddress = textViewAddress;
    this.timeTextView = timeTextView;
    this.yesBtn = yesBtn;
  }

  /**
   * Subclasses decide whether setting the model marks the binding dirty and schedules a rebind.
   */
  public abstract void setPushBioViewModel(@Nullable PushBioConfirmationViewModel pushBioViewModel);

  @Nullable
  public PushBioConfirmationViewModel getPushBioViewModel() {
    return mPushBioViewModel;
  }

  @NonNull
  public static FragmentPushBioConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that both three-argument paths share one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPushBioConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast depends on inflateInternal returning the binding mapped to
    // R.layout.fragment_push_bio_confirmation.
    return (FragmentPushBioConfirmationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_push_bio_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushBioConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and defers to the overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPushBioConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in its own
    // container, such as the view a fragment returns.
    return (FragmentPushBioConfirmationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_push_bio_confirmation, null, false, component);
  }

  public static FragmentPushBioConfirmationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushBioConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_push_bio_confirmation for this cast to hold.
    return (FragmentPushBioConfirmationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_push_bio_confirmation);
  }
}
