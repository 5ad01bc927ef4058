/*
 * Binds the solution success layout to its ConstraintLayout root and five children: an
 * AnalyticsButton, a LinearLayout, an ImageView and two TextViews. inflate() builds the view tree
 * and passes its root to bind(). bind() finds the five children by id in a fixed order and either
 * returns a binding holding all of them or throws for the first one absent. The fields are final
 * and set only in the constructor, so a binding keeps pointing at the same views for as long as it
 * lives.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpSolutionSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnalyticsButton buttonSolutionSuccessCtaPrimary;

  /**
   * Held as a LinearLayout, the type bind() assigns the found view to. A view with this id of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayoutSolutionSuccess;

  @NonNull
  public final ImageView imageViewSolutionSuccess;

  @NonNull
  public final TextView textViewSolutionSuccessBody;

  @NonNull
  public final TextView textViewSolutionSuccessTitle;

  /**
   * Assigns the six views without checking them; only bind() verifies that they exist.
   */
  public FragmentDeviceHelpSolutionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalyticsButton buttonSolutionSuccessCtaPrimary,
      @NonNull LinearLayout constraintLayoutSolutionSuccess,
      @NonNull ImageView imageViewSolutionSuccess, @NonNull TextView textViewSolutionSuccessBody,
      @NonNull TextView textViewSolutionSuccessTitle) {
    this.rootView = rootView;
    this.buttonSolutionSuccessCtaPrimary = buttonSolutionSuccessCtaPrimary;
    this.constraintLayoutSolutionSuccess = constraintLayoutSolutionSuccess;
    this.imageViewSolutionSuccess = imageViewSolutionSuccess;
    this.textViewSolutionSuccessBody = textViewSolutionSuccessBody;
    this.textViewSolutionSuccessTitle = textViewSolutionSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpSolutionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, so the root comes back detached and without
    // LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind() needs,
    // while parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_device_help_solution_success, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The button is checked first, so if both it and the title are absent, the button's id is
      // the one reported.
      id = R.id.button_solution_success_cta_primary;
      AnalyticsButton buttonSolutionSuccessCtaPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSolutionSuccessCtaPrimary == null) {
        break missingId;
      }

      id = R.id.constraint_layout_solution_success;
      LinearLayout constraintLayoutSolutionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSolutionSuccess == null) {
        break missingId;
      }

      id = R.id.image_view_solution_success;
      ImageView imageViewSolutionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolutionSuccess == null) {
        break missingId;
      }

      id = R.id.text_view_solution_success_body;
      TextView textViewSolutionSuccessBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionSuccessBody == null) {
        break missingId;
      }

      id = R.id.text_view_solution_success_title;
      TextView textViewSolutionSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionSuccessTitle == null) {
        break missingId;
      }

      // Here the root cast comes after every child lookup. A root that is not a ConstraintLayout
      // throws ClassCastException only when all five children exist; otherwise the missing-id
      // exception comes first.
      return new FragmentDeviceHelpSolutionSuccessBinding((ConstraintLayout) rootView,
          buttonSolutionSuccessCtaPrimary, constraintLayoutSolutionSuccess, imageViewSolutionSuccess,
          textViewSolutionSuccessBody, textViewSolutionSuccessTitle);
    }
    // The message carries the full resource name, for example ending in
    // :id/image_view_solution_success when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
