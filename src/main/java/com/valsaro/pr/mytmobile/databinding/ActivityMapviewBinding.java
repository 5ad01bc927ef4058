/*
 * Exposes the views of the activity_mapview layout as final fields and keeps a nullable
 * MapViewModel reference for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_mapview. The bind overloads cast the
 * library's lookup for a view that is already inflated, so callers get the concrete subclass
 * without naming it. The constructor registers the included toolbar binding as a child before it
 * assigns the other views, and the abstract setter leaves storing the model to that subclass.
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

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.storelocator.MapViewModel;
import com.valsaro.pr.mytmobile.utils.TmoSpinner;

public abstract class ActivityMapviewBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final FrameLayout storeLocatorContainer;

  @NonNull
  public final TmoSpinner tmoSpinner;

  @Bindable
  public MapViewModel mMapViewModel;

  public ActivityMapviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding includeToolbar, FrameLayout storeLocatorContainer, TmoSpinner tmoSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Marks the toolbar's own binding as contained in this one, so a rebind the toolbar requests
    // goes through this parent binding.
    setContainedBinding(this.includeToolbar);
    this.storeLocatorContainer = storeLocatorContainer;
    this.tmoSpinner = tmoSpinner;
  }

  /**
   * The subclass decides what storing a model does; getMapViewModel only reads mMapViewModel back.
   */
  public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

  @Nullable
  public MapViewModel getMapViewModel() {
    return mMapViewModel;
  }

  @NonNull
  public static ActivityMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the process-wide default DataBindingComponent from DataBindingUtil, which may be null
    // when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapviewBinding>inflateInternal(inflater, R.layout.activity_mapview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapviewBinding>inflateInternal(inflater, R.layout.activity_mapview, null, false, component);
  }

  public static ActivityMapviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_mapview.
    return (ActivityMapviewBinding)bind(component, view, R.layout.activity_mapview);
  }
}
