/*
 * Gives typed, non-null access to the views of the fragment_profile_blocking_service layout.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up five required
 * children under the root and hands them, with the root, to the constructor. bind can also be
 * called directly on a tree inflated elsewhere. Every field is final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentProfileBlockingServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final LinearLayout servicesTable;

  @NonNull
  public final ProgressBar tmoSpinner;

  public FragmentProfileBlockingServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull TextView pageDescription,
      @NonNull Guideline rightGuideline, @NonNull LinearLayout servicesTable,
      @NonNull ProgressBar tmoSpinner) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.pageDescription = pageDescription;
    this.rightGuideline = rightGuideline;
    this.servicesTable = servicesTable;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBlockingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the new tree stays detached and the root's
    // layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBlockingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; the parent only supplies layout params, and the
    // attach happens through addView below. When attachToParent is true, parent must be non-null
    // or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_profile_blocking_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBlockingServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.left_guideline;
      // id is assigned before every lookup so that, after a break, it still names the lookup that
      // failed.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.page_description;
      TextView pageDescription = ViewBindings.findChildViewById(rootView, id);
      if (pageDescription == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.services_table;
      LinearLayout servicesTable = ViewBindings.findChildViewById(rootView, id);
      if (servicesTable == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root view to be a
      // ConstraintLayout.
      return new FragmentProfileBlockingServiceBinding((ConstraintLayout) rootView, leftGuideline,
          pageDescription, rightGuideline, servicesTable, tmoSpinner);
    }
    // For example, if services_table is absent, the first three lookups pass and id still holds
    // R.id.services_table. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
