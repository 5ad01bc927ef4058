/*
 * View binding for the fragment_device_help_contact_us layout, which exposes a call-to-action
 * button, an image and a title and body text view. inflate always inflates detached and adds the
 * root to the parent only when attachToParent is true, so bind receives the layout root. bind
 * looks the children up in a fixed order: button, image, body, title. id is updated before each
 * lookup, so if several views are missing the exception names the first one in that order.
 * errorContainer is not looked up; it is the root view itself, so the binding holds the same view
 * in both rootView and errorContainer.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentDeviceHelpContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnalyticsButton buttonSolutionsFailedCtaPrimary;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView imageViewSolutionsFailed;

  @NonNull
  public final TextView textViewSolutionsFailedBody;

  @NonNull
  public final TextView textViewSolutionsFailedTitle;

  public FragmentDeviceHelpContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalyticsButton buttonSolutionsFailedCtaPrimary,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView imageViewSolutionsFailed,
      @NonNull TextView textViewSolutionsFailedBody,
      @NonNull TextView textViewSolutionsFailedTitle) {
    this.rootView = rootView;
    this.buttonSolutionsFailedCtaPrimary = buttonSolutionsFailedCtaPrimary;
    this.errorContainer = errorContainer;
    this.imageViewSolutionsFailed = imageViewSolutionsFailed;
    this.textViewSolutionsFailedBody = textViewSolutionsFailedBody;
    this.textViewSolutionsFailedTitle = textViewSolutionsFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; attachment happens on the
    // next line when requested.
    View root = inflater.inflate(R.layout.fragment_device_help_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First required child; a missing button stops the lookups before any later view is checked.
      id = R.id.button_solutions_failed_cta_primary;
      AnalyticsButton buttonSolutionsFailedCtaPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSolutionsFailedCtaPrimary == null) {
        break missingId;
      }

      // Only a cast of the root, so it cannot fail the missing-id check.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      id = R.id.image_view_solutions_failed;
      ImageView imageViewSolutionsFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolutionsFailed == null) {
        break missingId;
      }

      id = R.id.text_view_solutions_failed_body;
      TextView textViewSolutionsFailedBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionsFailedBody == null) {
        break missingId;
      }

      id = R.id.text_view_solutions_failed_title;
      TextView textViewSolutionsFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionsFailedTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every @NonNull field holds a real view.
      return new FragmentDeviceHelpContactUsBinding((ConstraintLayout) rootView,
          buttonSolutionsFailedCtaPrimary, errorContainer, imageViewSolutionsFailed,
          textViewSolutionsFailedBody, textViewSolutionsFailedTitle);
    }
    // Resolves the last attempted id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
