/*
 * Binds a layout with a ScrollView root to eight typed descendants: an AnalyticsButton, a
 * ConstraintLayout, an ImageView, a RecyclerView, a RelativeLayout and three TextViews. inflate()
 * inflates the layout, optionally adds it to a parent and hands the root to bind(). bind()
 * searches for each descendant by id in a fixed order and either builds the binding or throws
 * naming the first id that is absent. Every field is final and non-null once a binding exists.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpSuccessBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching what getRoot() returns and what bind() casts the root to.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AnalyticsButton buttonCtaPrimary;

  /**
   * Found by id among the root's descendants and never taken from the root itself, so it can be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDeviceHelpSuccess;

  @NonNull
  public final TextView heresWhatWeDid;

  @NonNull
  public final ImageView imageViewSuccessCheck;

  @NonNull
  public final RecyclerView recyclerViewFixesApplied;

  @NonNull
  public final RelativeLayout relativeLayoutCenter;

  @NonNull
  public final TextView successSubheadline;

  @NonNull
  public final TextView weFixedIt;

  /**
   * Keeps the nine views exactly as passed. Only bind() guarantees that they exist and have the
   * right classes.
   */
  public FragmentDeviceHelpSuccessBinding(@NonNull ScrollView rootView,
      @NonNull AnalyticsButton buttonCtaPrimary,
      @NonNull ConstraintLayout constraintLayoutDeviceHelpSuccess, @NonNull TextView heresWhatWeDid,
      @NonNull ImageView imageViewSuccessCheck, @NonNull RecyclerView recyclerViewFixesApplied,
      @NonNull RelativeLayout relativeLayoutCenter, @NonNull TextView successSubheadline,
      @NonNull TextView weFixedIt) {
    this.rootView = rootView;
    this.buttonCtaPrimary = buttonCtaPrimary;
    this.constraintLayoutDeviceHelpSuccess = constraintLayoutDeviceHelpSuccess;
    this.heresWhatWeDid = heresWhatWeDid;
    this.imageViewSuccessCheck = imageViewSuccessCheck;
    this.recyclerViewFixesApplied = recyclerViewFixesApplied;
    this.relativeLayoutCenter = relativeLayoutCenter;
    this.successSubheadline = successSubheadline;
    this.weFixedIt = weFixedIt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the ScrollView comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ScrollView root rather than parent, which is what
    // bind() must receive. The parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_device_help_success, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The order of checks decides what is reported. For example, with both
      // recycler_view_fixes_applied and we_fixed_it absent, the message names
      // recycler_view_fixes_applied.
      id = R.id.button_cta_primary;
      AnalyticsButton buttonCtaPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonCtaPrimary == null) {
        break missingId;
      }

      id = R.id.constraint_layout_device_help_success;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on assignment
      // instead of the missing-id exception.
      ConstraintLayout constraintLayoutDeviceHelpSuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDeviceHelpSuccess == null) {
        break missingId;
      }

      id = R.id.heres_what_we_did;
      TextView heresWhatWeDid = ViewBindings.findChildViewById(rootView, id);
      if (heresWhatWeDid == null) {
        break missingId;
      }

      id = R.id.image_view_success_check;
      ImageView imageViewSuccessCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccessCheck == null) {
        break missingId;
      }

      id = R.id.recycler_view_fixes_applied;
      RecyclerView recyclerViewFixesApplied = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFixesApplied == null) {
        break missingId;
      }

      id = R.id.relative_layout_center;
      RelativeLayout relativeLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCenter == null) {
        break missingId;
      }

      id = R.id.success_subheadline;
      TextView successSubheadline = ViewBindings.findChildViewById(rootView, id);
      if (successSubheadline == null) {
        break missingId;
      }

      id = R.id.we_fixed_it;
      TextView weFixedIt = ViewBindings.findChildViewById(rootView, id);
      if (weFixedIt == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A non-ScrollView root therefore
      // fails with ClassCastException only when every child is present.
      return new FragmentDeviceHelpSuccessBinding((ScrollView) rootView, buttonCtaPrimary,
          constraintLayoutDeviceHelpSuccess, heresWhatWeDid, imageViewSuccessCheck,
          recyclerViewFixesApplied, relativeLayoutCenter, successSubheadline, weFixedIt);
    }
    // The message uses the full package:id/entry resource name, for example one ending in
    // :id/heres_what_we_did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
