/*
 * Binds the fragment_profile_blocking_details layout: a ConstraintLayout root with a LinearLayout
 * groups table, left and right Guidelines, a description TextView, a TmoTidbitView and a
 * ProgressBar. Both inflate overloads end in bind. bind looks the six ids up in declaration order,
 * builds the binding only when all are present, and otherwise throws naming the first absent one.
 * The fields are final, so a binding keeps the views found at bind time.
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

import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;

public final class FragmentProfileBlockingDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout groupsTable;

  /**
   * Guidelines are looked up like any other child, so a layout without this id fails to bind.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TmoTidbitView tidbit;

  @NonNull
  public final ProgressBar tmoSpinner;

  /**
   * The constructor only assigns its arguments. bind is what ensures each one was found in the
   * layout before this runs.
   */
  public FragmentProfileBlockingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupsTable, @NonNull Guideline leftGuideline,
      @NonNull TextView pageDescription, @NonNull Guideline rightGuideline,
      @NonNull TmoTidbitView tidbit, @NonNull ProgressBar tmoSpinner) {
    this.rootView = rootView;
    this.groupsTable = groupsTable;
    this.leftGuideline = leftGuideline;
    this.pageDescription = pageDescription;
    this.rightGuideline = rightGuideline;
    this.tidbit = tidbit;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBlockingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBlockingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so root stays the ConstraintLayout that bind casts. Inflating
    // with attach set to true would return the parent instead. Passing parent still lets the
    // root's layout attributes be resolved.
    View root = inflater.inflate(R.layout.fragment_profile_blocking_details, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBlockingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groups_table;
      // The search starts from the root. Each later lookup runs only if every earlier one
      // succeeded.
      LinearLayout groupsTable = ViewBindings.findChildViewById(rootView, id);
      if (groupsTable == null) {
        break missingId;
      }

      id = R.id.left_guideline;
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

      id = R.id.tidbit;
      TmoTidbitView tidbit = ViewBindings.findChildViewById(rootView, id);
      if (tidbit == null) {
        break missingId;
      }

      id = R.id.tmo_spinner;
      ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. leftGuideline
      // and rightGuideline share a type, so swapping them here would compile but wire each field
      // to the wrong guideline.
      return new FragmentProfileBlockingDetailsBinding((ConstraintLayout) rootView, groupsTable,
          leftGuideline, pageDescription, rightGuideline, tidbit, tmoSpinner);
    }
    // id holds the first lookup that came back null. For example, if groups_table, left_guideline
    // and page_description are found but right_guideline is not, the thrown NullPointerException
    // carries right_guideline's full resource name. In that case tidbit and tmo_spinner are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
