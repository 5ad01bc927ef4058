/*
 * Declares the typed view holder for activity_home_content: a container, a tab footer, a view
 * pager, the included application top bar, a loading spinner and a content area, plus a bindable
 * HomeActivityViewModel. Subclasses supply setViewModel, which stores the model in mViewModel;
 * getViewModel only reads that field back. Instances are created through the static bind and
 * inflate overloads. These delegate to ViewDataBinding with R.layout.activity_home_content and
 * cast the result, and the forms without a component use DataBindingUtil's default one.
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

public abstract class ActivityHomeContentBinding extends ViewDataBinding {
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

  @Bindable
  protected HomeActivityViewModel mViewModel;

  public ActivityHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The concrete subclass stores the model, marks it dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable HomeActivityViewModel viewModel);

  @Nullable
  public HomeActivityViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any model has been set.
    return mViewModel;
  }

  public static ActivityHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding produced for this layout id being a subclass of this type.
    return (ActivityHomeContentBinding)bind(component, view, R.layout.activity_home_content);
  }

  @NonNull
  public static ActivityHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are handed to inflateInternal unchanged, so it decides both the
    // layout params and the attaching.
    return (ActivityHomeContentBinding)inflateInternal(inflater, R.layout.activity_home_content, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHomeContentBinding)inflateInternal(inflater, R.layout.activity_home_content, null, false, component);
  }
}
