/*
 * Data binding for R.layout.fragment_tab, holding the tab strip, the pager, the loading spinner
 * and a TabFragmentViewModel variable. Every static factory ends in
 * ViewDataBinding.inflateInternal or the ViewDataBinding bind with this layout ID; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so
 * assigning the model and scheduling the view updates happens in the concrete subclass.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.home.tab.TabFragmentViewModel;
import com.valsaro.pr.mytmobile.home.tab.TabViewPager;

public abstract class FragmentTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout accountTabs;

  @NonNull
  public final TabViewPager pager;

  @NonNull
  public final TmoLoadingView tmoSpinner;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns it as
   * stored.
   */
  @Bindable
  protected TabFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the binding can track;
   * FragmentTabBindingImpl passes 1.
   */
  public FragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout accountTabs, TabViewPager pager, TmoLoadingView tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTabs = accountTabs;
    this.pager = pager;
    this.tmoSpinner = tmoSpinner;
  }

  public abstract void setViewModel(@Nullable TabFragmentViewModel viewModel);

  @Nullable
  public TabFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_tab and returns the binding registered for that layout,
    // typed as FragmentTabBinding.
    return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabBinding>inflateInternal(inflater, R.layout.fragment_tab, null, false, component);
  }

  public static FragmentTabBinding bind(@NonNull View view) {
    // Uses the default binding component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for fragment_tab is a FragmentTabBinding.
    return (FragmentTabBinding)bind(component, view, R.layout.fragment_tab);
  }
}
