/*
 * Maps the fragment_profile_line_selection layout onto a binding with typed fields for two
 * guidelines, the lines table, the page description and a spinner. Creating a binding runs through
 * inflate, then bind, then the constructor; bind also works on a tree that was inflated elsewhere.
 * bind requires every child to be present and stops at the first absent one, naming it in a
 * NullPointerException.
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

public final class FragmentProfileLineSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout linesTable;

  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ProgressBar tmoSpinner;

  public FragmentProfileLineSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout linesTable,
      @NonNull TextView pageDescription, @NonNull Guideline rightGuideline,
      @NonNull ProgressBar tmoSpinner) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.linesTable = linesTable;
    this.pageDescription = pageDescription;
    this.rightGuideline = rightGuideline;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLineSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned tree is unattached and its root's layout_ attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLineSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView does the attach and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_line_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLineSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.left_guideline;
      // Lookups run in declaration order, and id is assigned before each one so that the error
      // path can name the failed id.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.lines_table;
      LinearLayout linesTable = ViewBindings.findChildViewById(rootView, id);
      if (linesTable == null) {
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

      id = R.id.tmo_spinner;
      ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // All five children were found; the root must be a ConstraintLayout, or this cast throws.
      return new FragmentProfileLineSelectionBinding((ConstraintLayout) rootView, leftGuideline,
          linesTable, pageDescription, rightGuideline, tmoSpinner);
    }
    // If lines_table is missing, only left_guideline has passed, id holds R.id.lines_table, and
    // the message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
