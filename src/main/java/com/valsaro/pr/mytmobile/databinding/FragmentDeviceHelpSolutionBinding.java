/*
 * Binds the solution screen's layout, whose root is a ConstraintLayout, to typed fields: two
 * AnalyticsButtons, two LinearLayouts, four TextViews and a separator View. Either inflate
 * overload inflates the layout and passes its root to bind(). bind() looks up each child by id and
 * returns a binding only when every one is found. Callers then reach the tree through getRoot() or
 * the public final fields, which are set once in the constructor and never reassigned.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpSolutionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnalyticsButton buttonDidItWorkNo;

  @NonNull
  public final AnalyticsButton buttonDidItWorkYes;

  /**
   * Same object as rootView, because bind() casts the root to fill this field. Because it is never
   * searched for, it cannot be the missing view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRootSolution;

  @NonNull
  public final LinearLayout solutionDetailLayout;

  @NonNull
  public final LinearLayout solutionLayout;

  @NonNull
  public final TextView textViewSolutionBody;

  @NonNull
  public final TextView textViewSolutionDidItWork;

  @NonNull
  public final TextView textViewSolutionName;

  @NonNull
  public final TextView textViewSolutionTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Stores each argument as given, with no null or type checks. bind() is the path that makes sure
   * every view exists and has the class of its field before calling this.
   */
  public FragmentDeviceHelpSolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalyticsButton buttonDidItWorkNo, @NonNull AnalyticsButton buttonDidItWorkYes,
      @NonNull ConstraintLayout constraintLayoutRootSolution,
      @NonNull LinearLayout solutionDetailLayout, @NonNull LinearLayout solutionLayout,
      @NonNull TextView textViewSolutionBody, @NonNull TextView textViewSolutionDidItWork,
      @NonNull TextView textViewSolutionName, @NonNull TextView textViewSolutionTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonDidItWorkNo = buttonDidItWorkNo;
    this.buttonDidItWorkYes = buttonDidItWorkYes;
    this.constraintLayoutRootSolution = constraintLayoutRootSolution;
    this.solutionDetailLayout = solutionDetailLayout;
    this.solutionLayout = solutionLayout;
    this.textViewSolutionBody = textViewSolutionBody;
    this.textViewSolutionDidItWork = textViewSolutionDidItWork;
    this.textViewSolutionName = textViewSolutionName;
    this.textViewSolutionTitle = textViewSolutionTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Works as inflating with a null parent and no attach, so the returned root is detached. The
    // inflater also has no container from which to build LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's LayoutParams
    // from parent. The attach is left to the step below, because inflating with true would return
    // parent instead of the layout root that bind() needs.
    View root = inflater.inflate(R.layout.fragment_device_help_solution, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in this fixed order, so the reported id is the first absent one in that
      // order. For example, if solution_layout and view_separator are both missing, the message
      // names solution_layout.
      id = R.id.button_did_it_work_no;
      // findChildViewById returns the view typed as the variable. If a view with this id has
      // another class, the assignment throws ClassCastException and never reaches the missing-id
      // message.
      AnalyticsButton buttonDidItWorkNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDidItWorkNo == null) {
        break missingId;
      }

      id = R.id.button_did_it_work_yes;
      AnalyticsButton buttonDidItWorkYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonDidItWorkYes == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if a later child is also missing.
      ConstraintLayout constraintLayoutRootSolution = (ConstraintLayout) rootView;

      id = R.id.solution_detail_layout;
      LinearLayout solutionDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (solutionDetailLayout == null) {
        break missingId;
      }

      id = R.id.solution_layout;
      LinearLayout solutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (solutionLayout == null) {
        break missingId;
      }

      id = R.id.text_view_solution_body;
      TextView textViewSolutionBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionBody == null) {
        break missingId;
      }

      id = R.id.text_view_solution_did_it_work;
      TextView textViewSolutionDidItWork = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionDidItWork == null) {
        break missingId;
      }

      id = R.id.text_view_solution_name;
      TextView textViewSolutionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionName == null) {
        break missingId;
      }

      id = R.id.text_view_solution_title;
      TextView textViewSolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentDeviceHelpSolutionBinding((ConstraintLayout) rootView, buttonDidItWorkNo,
          buttonDidItWorkYes, constraintLayoutRootSolution, solutionDetailLayout, solutionLayout,
          textViewSolutionBody, textViewSolutionDidItWork, textViewSolutionName,
          textViewSolutionTitle, viewSeparator);
    }
    // getResourceName returns the full name in package:id/entry form. If only the yes button is
    // absent, the message ends with :id/button_did_it_work_yes.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, never in a null field, so any binding that is
    // returned has all eleven fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
