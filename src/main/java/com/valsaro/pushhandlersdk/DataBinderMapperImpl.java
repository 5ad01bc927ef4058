/*
 * Maps the four data-bound push layouts of this module to their binding classes. A layout resource
 * id is first turned into a local case number from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the expected tag string before building
 * the binding. getLayoutId goes the other way, from a tag to a layout id, and mappers of other
 * modules are reached through collectDependencies.
 */
package com.valsaro.pushhandlersdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import push.ActivityPushBioBinding;
import push.ActivityPushPinBinding;
import push.BioConfirmationBinding;
import push.PushBioAuthBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers switched on in getDataBinder; 0
   * is kept for not found.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_bio, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_pin, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_bio_confirmation, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_bio_authentication_fragment, 4);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown id, so a layout this mapper does not know fails
    // the check below and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout the view came from; without it no binding class can be
      // chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: a view inflated from activity_push_bio must carry the tag
          // layout/activity_push_bio_0; any other tag on that layout throws rather than building
          // this class.
          if("layout/activity_push_bio_0".equals(tag)) {
            return new ActivityPushBioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_bio is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_push_pin_0".equals(tag)) {
            return new ActivityPushPinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_pin is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_push_bio_confirmation_0".equals(tag)) {
            return new BioConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_bio_confirmation is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/push_bio_authentication_fragment_0".equals(tag)) {
            return new PushBioAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_bio_authentication_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no root view to read a tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that layouts and ids it knows are resolved as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names keyed by variable id, read by convertBrIdToString.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bioViewModel");
      sKeys.put(2, "pushBioViewModel");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Tag strings keyed to layout resource ids, read by getLayoutId.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_push_bio_0", R.layout.activity_push_bio);
      sKeys.put("layout/activity_push_pin_0", R.layout.activity_push_pin);
      sKeys.put("layout/fragment_push_bio_confirmation_0", R.layout.fragment_push_bio_confirmation);
      sKeys.put("layout/push_bio_authentication_fragment_0", R.layout.push_bio_authentication_fragment);
    }
  }
}
