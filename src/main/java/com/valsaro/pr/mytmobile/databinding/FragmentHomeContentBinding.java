/*
 * Declares the data-binding base type for fragment_home_content, exposing its content container,
 * tab footer, view pager, included top bar binding and loading spinner, plus a bindable
 * HomeActivityViewModel. setViewModel is left to the subclass, and getViewModel returns whatever
 * that subclass stored in mViewModel. The static bind and inflate methods go through
 * ViewDataBinding's bind and inflateInternal with R.layout.fragment_home_content, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.androidcommon.view.TmoViewPager;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.HomeActivityViewModel;

public abstract class FragmentHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final TabLayout homeFooter;

  @NonNull
  public final TmoViewPager homeTabsViewpager;

  @NonNull
  public final ApplicationTopBarBinding includeToolbar2;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Null until setViewModel runs; the subclass's bindings read the loading flag from it.
   */
  @Bindable
  protected HomeActivityViewModel mViewModel;

  public FragmentHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, ConstraintLayout homeContainer, TabLayout homeFooter,
      TmoViewPager homeTabsViewpager, ApplicationTopBarBinding includeToolbar2,
      TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.homeContainer = homeContainer;
    this.homeFooter = homeFooter;
    this.homeTabsViewpager = homeTabsViewpager;
    this.includeToolbar2 = includeToolbar2;
    this.tmoSpinner = tmoSpinner;
  }

  /**
   * The subclass in this package stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HomeActivityViewModel viewModel);

  @Nullable
  public HomeActivityViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeContentBinding bind(@NonNull View root, @Nullable Object component) {
    // Casts whatever binding the library builds for fragment_home_content, using the given
    // component instead of the default.
    return (FragmentHomeContentBinding)bind(component, root, R.layout.fragment_home_content);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeContentBinding)inflateInternal(inflater, R.layout.fragment_home_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root is left detached.
    return (FragmentHomeContentBinding)inflateInternal(inflater, R.layout.fragment_home_content, null, false, component);
  }
}
