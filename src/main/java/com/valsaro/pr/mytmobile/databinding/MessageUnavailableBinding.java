/*
 * Declares the data-binding type for the message_unavailable layout, exposing its back button,
 * chat icon, message and oops views and keeping a MessagingErrorViewModel that subclasses store
 * through setViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout ID, and both bind overloads resolve an existing view through ViewDataBinding.bind;
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.message.error.MessagingErrorViewModel;

public abstract class MessageUnavailableBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView oops;

  /**
   * Written by the subclass's setViewModel and read by getViewModel, which returns null until a
   * model has been set.
   */
  @Bindable
  protected MessagingErrorViewModel mViewModel;

  public MessageUnavailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, ImageView chatIcon, TextView message, TextView oops) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.chatIcon = chatIcon;
    this.message = message;
    this.oops = oops;
  }

  /**
   * The implementation below stores the model, marks it dirty and requests a rebind so the back
   * button follows it.
   */
  public abstract void setViewModel(@Nullable MessagingErrorViewModel viewModel);

  @Nullable
  public MessagingErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed to this class by the
    // explicit type argument.
    return ViewDataBinding.<MessageUnavailableBinding>inflateInternal(inflater, R.layout.message_unavailable, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageUnavailableBinding>inflateInternal(inflater, R.layout.message_unavailable, null, false, component);
  }

  public static MessageUnavailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageUnavailableBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this view and the message_unavailable layout through the component,
    // then casts it to this class.
    return (MessageUnavailableBinding)bind(component, view, R.layout.message_unavailable);
  }
}
