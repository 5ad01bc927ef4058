/*
 * Maps this module's two data-bound layouts to their binding classes. layoutIds turns a layout
 * resource id into a local constant. getDataBinder then checks that the root view's tag is the
 * exact string for that layout before it builds the binding. getLayoutId does the reverse, from
 * tag to resource id. Any layout not in layoutIds returns null here, so the mapper from
 * collectDependencies can bind it.
 */
package com.valsaro.actions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import action.AuthConfirmationFragmentBinding;
import action.AuthSelectionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so the
   * check against zero below tells a known layout from an unknown one.
   */
  private static final int LAYOUT_AUTHCONFIRMATIONFRAGMENT = 1;

  private static final int LAYOUT_AUTHSELECTIONITEM = 2;

  /**
   * The layouts of this module that have data bindings; get returns 0 for any other layout, which
   * the dependency mappers then bind.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.auth_confirmation_fragment, LAYOUT_AUTHCONFIRMATIONFRAGMENT);
    layoutIds.put(R.layout.auth_selection_item, LAYOUT_AUTHSELECTIONITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // R.layout.auth_selection_item gives 2; a layout from another module gives 0 and falls through
    // to return null.
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Both the local constant and the exact tag must match; a view tagged for the other layout
      // reaches the IllegalArgumentException below.
      if (localizedLayoutId == LAYOUT_AUTHCONFIRMATIONFRAGMENT && "layout/auth_confirmation_fragment_0".equals(tag)) {
        return new AuthConfirmationFragmentBinding(component, view);
      }
      if (localizedLayoutId == LAYOUT_AUTHSELECTIONITEM && "layout/auth_selection_item_0".equals(tag)) {
        return new AuthSelectionItemBindingImpl(component, view);
      }
      // Reached only for a known layout whose root carries an unexpected tag.
      throw new IllegalArgumentException("The tag for the layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; after that, null is returned for every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null or unknown tag yields 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known here. Any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so its layouts and ids are still resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The keys are the same tag strings that getDataBinder compares, so a renamed layout must be
   * changed in both places.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/auth_confirmation_fragment_0", R.layout.auth_confirmation_fragment);
      sKeys.put("layout/auth_selection_item_0", R.layout.auth_selection_item);
    }
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
