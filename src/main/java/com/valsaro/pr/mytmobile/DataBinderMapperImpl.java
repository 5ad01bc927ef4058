/*
 * Turns an inflated layout into its binding object for this module's twenty layouts. A static
 * table maps each R.layout id to a dense local number from 1 to 20; getDataBinder switches on that
 * number, checks the root view's tag against the one string expected for that layout and
 * constructs the matching binding, otherwise returning null or throwing. getLayoutId does the
 * reverse, from tag string to layout id, and convertBrIdToString turns a binding-variable id back
 * into its name. collectDependencies lists the mappers of other modules, whose layouts this table
 * does not cover.
 */
package com.valsaro.pr.mytmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.databinding.ActivityCallbackBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ActivityDataAccessRationaleBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ActivityDeviceHelpBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ActivityHomeBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ActivityHomeContentBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ActivityMessageBindingImpl;
import com.valsaro.pr.mytmobile.databinding.ApplicationTopBarBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackCallUsBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackMainBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackResultBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackSelectTimeBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCardModalViewBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentCardViewBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentDataAccessRationaleBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentHomeBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentHomeContentBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentModalViewBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentTabBindingImpl;
import com.valsaro.pr.mytmobile.databinding.FragmentWebBindingImpl;
import com.valsaro.pr.mytmobile.databinding.MessageUnavailableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout that is not in this module's table.
   */
  private static final int LAYOUT_ACTIVITYCALLBACK = 1;

  private static final int LAYOUT_ACTIVITYDATAACCESSRATIONALE = 2;

  private static final int LAYOUT_ACTIVITYDEVICEHELP = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYHOMECONTENT = 5;

  private static final int LAYOUT_ACTIVITYMESSAGE = 6;

  private static final int LAYOUT_APPLICATIONTOPBAR = 7;

  private static final int LAYOUT_FRAGMENTCALLBACKCALLUS = 8;

  private static final int LAYOUT_FRAGMENTCALLBACKMAIN = 9;

  private static final int LAYOUT_FRAGMENTCALLBACKRESULT = 10;

  private static final int LAYOUT_FRAGMENTCALLBACKSELECTTIME = 11;

  private static final int LAYOUT_FRAGMENTCARDMODALVIEW = 12;

  private static final int LAYOUT_FRAGMENTCARDVIEW = 13;

  private static final int LAYOUT_FRAGMENTDATAACCESSRATIONALE = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOMECONTENT = 16;

  private static final int LAYOUT_FRAGMENTMODALVIEW = 17;

  private static final int LAYOUT_FRAGMENTTAB = 18;

  private static final int LAYOUT_FRAGMENTWEB = 19;

  /**
   * Highest local number; it equals the layout count, and the lookup table's initial capacity
   * below is the same 20.
   */
  private static final int LAYOUT_MESSAGEUNAVAILABLE = 20;

  /**
   * Keys are R.layout resource ids and values the local numbers above; only getDataBinder in this
   * class reads it, once per call.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout takes four matching edits: a constant above, an entry here, a case in
    // getDataBinder and a tag string in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_callback, LAYOUT_ACTIVITYCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_access_rationale, LAYOUT_ACTIVITYDATAACCESSRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_help, LAYOUT_ACTIVITYDEVICEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_content, LAYOUT_ACTIVITYHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_top_bar, LAYOUT_APPLICATIONTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_callback_call_us, LAYOUT_FRAGMENTCALLBACKCALLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_callback_main, LAYOUT_FRAGMENTCALLBACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_callback_result, LAYOUT_FRAGMENTCALLBACKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_callback_select_time, LAYOUT_FRAGMENTCALLBACKSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_modal_view, LAYOUT_FRAGMENTCARDMODALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_view, LAYOUT_FRAGMENTCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_access_rationale, LAYOUT_FRAGMENTDATAACCESSRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_content, LAYOUT_FRAGMENTHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modal_view, LAYOUT_FRAGMENTMODALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_unavailable, LAYOUT_MESSAGEUNAVAILABLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View view, int layoutId) {
    // Example: R.layout.fragment_web maps to 19, so the switch takes the fragment_web case; an id
    // that was never put in the table maps to 0, skips the block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout file was inflated; it is the second check after
      // the resource id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view carries no tag throws instead of returning null, since the id
        // has already been matched to this module.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case; every number the table can return has a case, and each case
      // either returns a binding or throws, so the final null is reached only for unknown ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALLBACK: {
          // Only the tag ending in _0 is accepted for each layout; equals is called on the
          // literal, so a tag of another type simply fails the match and leads to the exception.
          if ("layout/activity_callback_0".equals(tag)) {
            return new ActivityCallbackBindingImpl(mComponent, view);
          }
          // The message names the expected layout and includes the tag actually received, which
          // identifies the view that was passed in.
          throw new IllegalArgumentException("The tag for activity_callback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATAACCESSRATIONALE: {
          if ("layout/activity_data_access_rationale_0".equals(tag)) {
            return new ActivityDataAccessRationaleBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_access_rationale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEHELP: {
          if ("layout/activity_device_help_0".equals(tag)) {
            return new ActivityDeviceHelpBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          // activity_home and activity_home_content have separate cases and tags; the exact string
          // compare keeps the shorter tag from matching the longer one.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECONTENT: {
          if ("layout/activity_home_content_0".equals(tag)) {
            return new ActivityHomeContentBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONTOPBAR: {
          // This layout name has neither the activity nor the fragment prefix, yet its tag still
          // follows the same layout/<name>_0 form.
          if ("layout/application_top_bar_0".equals(tag)) {
            return new ApplicationTopBarBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for application_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLBACKCALLUS: {
          if ("layout/fragment_callback_call_us_0".equals(tag)) {
            return new FragmentCallbackCallUsBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_callback_call_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLBACKMAIN: {
          if ("layout/fragment_callback_main_0".equals(tag)) {
            return new FragmentCallbackMainBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_callback_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLBACKRESULT: {
          // The four callback fragments (call us, main, result, select time) each need their own
          // tag; none is shared.
          if ("layout/fragment_callback_result_0".equals(tag)) {
            return new FragmentCallbackResultBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_callback_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLBACKSELECTTIME: {
          if ("layout/fragment_callback_select_time_0".equals(tag)) {
            return new FragmentCallbackSelectTimeBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_callback_select_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDMODALVIEW: {
          // The card modal view and the plain card view are separate layouts with separate binding
          // classes, told apart only by their tag strings.
          if ("layout/fragment_card_modal_view_0".equals(tag)) {
            return new FragmentCardModalViewBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_modal_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDVIEW: {
          if ("layout/fragment_card_view_0".equals(tag)) {
            return new FragmentCardViewBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAACCESSRATIONALE: {
          if ("layout/fragment_data_access_rationale_0".equals(tag)) {
            return new FragmentDataAccessRationaleBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_access_rationale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          // Like the activity pair, fragment_home and fragment_home_content are distinguished by
          // the full tag string, not by a prefix.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTENT: {
          if ("layout/fragment_home_content_0".equals(tag)) {
            return new FragmentHomeContentBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODALVIEW: {
          // The plain modal view is separate from the card modal view handled in case 12.
          if ("layout/fragment_modal_view_0".equals(tag)) {
            return new FragmentModalViewBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modal_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new FragmentTabBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEUNAVAILABLE: {
          // Last local number, 20; a layout added after it needs number 21 and a new case here.
          if ("layout/message_unavailable_0".equals(tag)) {
            return new MessageUnavailableBindingImpl(mComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_unavailable is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in this module's table, including 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked and a missing tag still throws, but
    // no binding is built from an array of roots here; every path of this method ends in null.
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
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_tab_0" gives R.layout.fragment_tab, while "layout/fragment_tab"
    // without the suffix is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; unboxing a missing key's null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 14; for example 14 gives "viewModel", the name whose
    // constant in BR also holds 14.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 6 matches the six mappers added below; a new list and new mapper instances
    // are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper comes first, followed by the five other modules' mappers in a fixed
    // order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valsaro.actions.DataBinderMapperImpl());
    result.add(new com.valsaro.nalactivitysdk.DataBinderMapperImpl());
    result.add(new com.valsaro.payment.capture.DataBinderMapperImpl());
    result.add(new com.valsaro.pushhandlersdk.DataBinderMapperImpl());
    result.add(new com.valsaro.signupsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Declared abstract, which rules out instances; only its static table is used. It holds
   * binding-variable names indexed by the ids in BR, and both must list the same pairs.
   */
  public abstract static class InnerBrLookup {
    /**
     * Capacity 15 is the number of entries, ids 0 through 14.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
    sKeys.put(0, "_all");
    sKeys.put(1, "authItem");
    sKeys.put(2, "bioViewModel");
    sKeys.put(3, "callUsViewModel");
    sKeys.put(4, "callViewModel");
    sKeys.put(5, "cardModalPageViewModel");
    sKeys.put(6, "checked");
    sKeys.put(7, "clickListener");
    sKeys.put(8, "dateAdapter");
    sKeys.put(9, "modalPageViewModel");
    sKeys.put(10, "payment_to_number");
    sKeys.put(11, "pushBioViewModel");
    sKeys.put(12, "selectedItem");
    sKeys.put(13, "timeAdapter");
    sKeys.put(14, "viewModel");
    }
  }

  /**
   * Reverse of the checks in getDataBinder: each _0 tag string mapped to its layout resource id,
   * read by getLayoutId.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each string here must equal the one compared in getDataBinder for the same layout, or
      // getLayoutId and getDataBinder disagree about which tag belongs to which layout.
      sKeys.put("layout/activity_callback_0", com.valsaro.pr.mytmobile.R.layout.activity_callback);
      sKeys.put("layout/activity_data_access_rationale_0", com.valsaro.pr.mytmobile.R.layout.activity_data_access_rationale);
      sKeys.put("layout/activity_device_help_0", com.valsaro.pr.mytmobile.R.layout.activity_device_help);
      sKeys.put("layout/activity_home_0", com.valsaro.pr.mytmobile.R.layout.activity_home);
      sKeys.put("layout/activity_home_content_0", com.valsaro.pr.mytmobile.R.layout.activity_home_content);
      sKeys.put("layout/activity_message_0", com.valsaro.pr.mytmobile.R.layout.activity_message);
      sKeys.put("layout/application_top_bar_0", com.valsaro.pr.mytmobile.R.layout.application_top_bar);
      sKeys.put("layout/fragment_callback_call_us_0", com.valsaro.pr.mytmobile.R.layout.fragment_callback_call_us);
      sKeys.put("layout/fragment_callback_main_0", com.valsaro.pr.mytmobile.R.layout.fragment_callback_main);
      sKeys.put("layout/fragment_callback_result_0", com.valsaro.pr.mytmobile.R.layout.fragment_callback_result);
      sKeys.put("layout/fragment_callback_select_time_0", com.valsaro.pr.mytmobile.R.layout.fragment_callback_select_time);
      sKeys.put("layout/fragment_card_modal_view_0", com.valsaro.pr.mytmobile.R.layout.fragment_card_modal_view);
      sKeys.put("layout/fragment_card_view_0", com.valsaro.pr.mytmobile.R.layout.fragment_card_view);
      sKeys.put("layout/fragment_data_access_rationale_0", com.valsaro.pr.mytmobile.R.layout.fragment_data_access_rationale);
      sKeys.put("layout/fragment_home_0", com.valsaro.pr.mytmobile.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_content_0", com.valsaro.pr.mytmobile.R.layout.fragment_home_content);
      sKeys.put("layout/fragment_modal_view_0", com.valsaro.pr.mytmobile.R.layout.fragment_modal_view);
      sKeys.put("layout/fragment_tab_0", com.valsaro.pr.mytmobile.R.layout.fragment_tab);
      sKeys.put("layout/fragment_web_0", com.valsaro.pr.mytmobile.R.layout.fragment_web);
      // The twentieth and last entry, matching the initial capacity and the twenty entries in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/message_unavailable_0", com.valsaro.pr.mytmobile.R.layout.message_unavailable);
    }
  }
}
