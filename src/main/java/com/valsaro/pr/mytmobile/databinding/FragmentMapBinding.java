/*
 * Gives typed access to the views of the fragment_map layout and holds the MapFragmentViewModel
 * bound to it. Every static inflate and bind factory ends in ViewDataBinding, either inflating
 * R.layout.fragment_map or attaching to a view that already exists. The binding they return fills
 * the final view fields through the constructor. Callers then read the views directly and hand the
 * view model in through setMapViewModel.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.storelocator.store.map.MapFragmentViewModel;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView bottomSheetFragmentContainer;

  @NonNull
  public final TextView closestStore;

  @NonNull
  public final RecyclerView horizontalStoreRecyclerView;

  @NonNull
  public final CardView listImg;

  @NonNull
  public final CardView locationButton;

  @NonNull
  public final CardView mapImg;

  @NonNull
  public final CardView noStores;

  @NonNull
  public final TextView storeCountTxt;

  /**
   * Marked Bindable so the data binding library treats it as a layout variable; it stays null
   * until a subclass setter assigns it.
   */
  @Bindable
  public MapFragmentViewModel mMapViewModel;

  /**
   * Each view argument is stored exactly as given, and the subclass supplies them from its mapped
   * bindings array; _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  public FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView bottomSheetFragmentContainer, TextView closestStore,
      RecyclerView horizontalStoreRecyclerView, CardView listImg, CardView locationButton,
      CardView mapImg, CardView noStores, TextView storeCountTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
    this.closestStore = closestStore;
    this.horizontalStoreRecyclerView = horizontalStoreRecyclerView;
    this.listImg = listImg;
    this.locationButton = locationButton;
    this.mapImg = mapImg;
    this.noStores = noStores;
    this.storeCountTxt = storeCountTxt;
  }

  /**
   * FragmentMapBindingImpl implements this by storing the model in mMapViewModel.
   */
  public abstract void setMapViewModel(@Nullable MapFragmentViewModel mapViewModel);

  @Nullable
  public MapFragmentViewModel getMapViewModel() {
    return mMapViewModel;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent is null unless the app registered a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the tree comes back detached, and the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_map layout for the cast to this type to
    // hold.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
