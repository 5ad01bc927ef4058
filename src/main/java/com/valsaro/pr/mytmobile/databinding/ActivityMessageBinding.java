/*
 * Declares the typed view holder for activity_message: the included application top bar, a
 * FrameLayout message container, a RelativeLayout and a loading spinner. It declares no bindable
 * variables. All creation goes through the static overloads, which hand R.layout.activity_message
 * to ViewDataBinding's bind or inflateInternal and cast the result to this type. The
 * non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  /**
   * Held as a nested binding rather than a view, so the included top bar's own fields are reached
   * through it.
   */
  @NonNull
  public final ApplicationTopBarBinding includeToolbar2;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * The fields are assigned once, after the base constructor has taken the root and the local
   * field count.
   */
  public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApplicationTopBarBinding includeToolbar2, FrameLayout messageContainer,
      RelativeLayout relativeLayout, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar2 = includeToolbar2;
    this.messageContainer = messageContainer;
    this.relativeLayout = relativeLayout;
    this.tmoSpinner = tmoSpinner;
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the cast relies on the binding produced for this layout id being of
    // this type.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMessageBinding)inflateInternal(inflater, R.layout.activity_message, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container and must be added by the caller.
    return (ActivityMessageBinding)inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }
}
