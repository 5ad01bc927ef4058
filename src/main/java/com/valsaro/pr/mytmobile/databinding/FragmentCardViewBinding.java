/*
 * Declares the binding for the card list layout. It exposes seven views: the swipe-refresh layout,
 * header and footer containers, wrapper and root layouts, the card RecyclerView and a loading
 * view. It also holds a bindable CardFragmentViewModel that concrete subclasses set. The static
 * inflate overloads inflate R.layout.fragment_card_view, and the bind overloads wrap an existing
 * view of that layout; the overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.card.CardFragmentViewModel;
import com.valsaro.pr.mytmobile.home.card.TmoSwipeRefreshLayout;

public abstract class FragmentCardViewBinding extends ViewDataBinding {
  @NonNull
  public final TmoSwipeRefreshLayout cardSwipeToRefresh;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout parentWrapperLayout;

  @NonNull
  public final RecyclerView recyclerViewDynamicCard;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Protected so that a concrete subclass's setter can write it. getViewModel returns it as is,
   * possibly null.
   */
  @Bindable
  protected CardFragmentViewModel mViewModel;

  /**
   * The view parameters are assigned to the final fields in the same order, so a subclass must
   * pass the views from its bindings array in exactly this sequence.
   */
  public FragmentCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TmoSwipeRefreshLayout cardSwipeToRefresh, LinearLayout footerContainer,
      LinearLayout headerContainer, ConstraintLayout parentWrapperLayout,
      RecyclerView recyclerViewDynamicCard, LinearLayout rootView, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSwipeToRefresh = cardSwipeToRefresh;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.parentWrapperLayout = parentWrapperLayout;
    this.recyclerViewDynamicCard = recyclerViewDynamicCard;
    this.rootView = rootView;
    this.tmoSpinner = tmoSpinner;
  }

  /**
   * Concrete subclasses decide whether setting the view model marks anything dirty or requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CardFragmentViewModel viewModel);

  @Nullable
  public CardFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates into root and attaches only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from the layout resource through inflateInternal.
    return ViewDataBinding.<FragmentCardViewBinding>inflateInternal(inflater, R.layout.fragment_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller has to add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentCardViewBinding>inflateInternal(inflater, R.layout.fragment_card_view, null, false, component);
  }

  public static FragmentCardViewBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view has to come from fragment_card_view.
    return (FragmentCardViewBinding)bind(component, view, R.layout.fragment_card_view);
  }
}
