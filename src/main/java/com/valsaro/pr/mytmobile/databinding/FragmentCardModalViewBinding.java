/*
 * Declares the binding for the card modal layout. It exposes the content container, the close icon
 * and the drawer icon as final fields, along with a bindable ModalPageViewModel. Its static
 * inflate and bind factories all resolve to R.layout.fragment_card_modal_view, and the overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.modal.ModalPageViewModel;

public abstract class FragmentCardModalViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardModalContentContainer;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icDrawer;

  /**
   * Protected so that the concrete subclass's setter can store the value. The getter returns the
   * last value stored, which may be null.
   */
  @Bindable
  protected ModalPageViewModel mCardModalPageViewModel;

  /**
   * _localFieldCount is the number of observables the concrete binding tracks. It is passed
   * straight to ViewDataBinding.
   */
  public FragmentCardModalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardModalContentContainer, ImageView icClose, ImageView icDrawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardModalContentContainer = cardModalContentContainer;
    this.icClose = icClose;
    this.icDrawer = icDrawer;
  }

  /**
   * Concrete subclasses decide what storing the view model triggers.
   */
  public abstract void setCardModalPageViewModel(@Nullable ModalPageViewModel cardModalPageViewModel);

  @Nullable
  public ModalPageViewModel getCardModalPageViewModel() {
    return mCardModalPageViewModel;
  }

  @NonNull
  public static FragmentCardModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false,
    // so the new root is not added to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding attached to it.
    return ViewDataBinding.<FragmentCardModalViewBinding>inflateInternal(inflater, R.layout.fragment_card_modal_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCardModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardModalViewBinding>inflateInternal(inflater, R.layout.fragment_card_modal_view, null, false, component);
  }

  public static FragmentCardModalViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardModalViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to come from fragment_card_modal_view.
    return (FragmentCardModalViewBinding)bind(component, view, R.layout.fragment_card_modal_view);
  }
}
