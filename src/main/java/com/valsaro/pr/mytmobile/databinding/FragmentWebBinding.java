/*
 * Data binding for R.layout.fragment_web, holding the web view, its FrameLayout, a swipe-refresh
 * layout and a loading view, plus a WebContentViewModel variable. The static inflate and bind
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). They then go
 * through ViewDataBinding's inflateInternal or bind with the fragment_web layout ID to obtain the
 * binding registered for it. setViewModel is abstract, so storing the model and updating views is
 * left to the concrete subclass.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.common.web.TMobileWebView;
import com.valsaro.pr.mytmobile.home.card.TmoSwipeRefreshLayout;
import com.valsaro.pr.mytmobile.home.webcontent.WebContentViewModel;

public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutWebview;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  @NonNull
  public final TmoSwipeRefreshLayout webViewSwipeRefresh;

  @NonNull
  public final TMobileWebView webcontent;

  /**
   * null until the subclass's setViewModel assigns it, so getViewModel can return null.
   */
  @Bindable
  protected WebContentViewModel mViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding and sets how many observables the
   * binding can track.
   */
  public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutWebview, TmoLoadingView tmoSpinner,
      TmoSwipeRefreshLayout webViewSwipeRefresh, TMobileWebView webcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutWebview = frameLayoutWebview;
    this.tmoSpinner = tmoSpinner;
    this.webViewSwipeRefresh = webViewSwipeRefresh;
    this.webcontent = webcontent;
  }

  public abstract void setViewModel(@Nullable WebContentViewModel viewModel);

  @Nullable
  public WebContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_web into root, attaching it if attachToRoot is set, and
    // returns its binding.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for fragment_web is a FragmentWebBinding.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
