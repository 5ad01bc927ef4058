/*
 * View binding for the full-screen warning layout. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by id. bind returns a holder with typed
 * references only if every lookup succeeds; otherwise it throws a NullPointerException that names
 * the first missing id. The root ConstraintLayout is exposed twice, as rootView and as
 * errorContainer.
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
import com.valsaro.pr.mytmobile.home.card.TmoSwipeRefreshLayout;

public final class FullScreenWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnalyticsButton buttonErrorCtaPrimary;

  @NonNull
  public final AnalyticsButton buttonErrorCtaSecondary;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TmoSwipeRefreshLayout errorSwipeToRefresh;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final TextView textViewErrorBody;

  @NonNull
  public final TextView textViewErrorTitle;

  public FullScreenWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnalyticsButton buttonErrorCtaPrimary,
      @NonNull AnalyticsButton buttonErrorCtaSecondary,
      @NonNull ConstraintLayout errorContainer,
      @NonNull TmoSwipeRefreshLayout errorSwipeToRefresh, @NonNull ImageView imageViewError,
      @NonNull TextView textViewErrorBody, @NonNull TextView textViewErrorTitle) {
    this.rootView = rootView;
    this.buttonErrorCtaPrimary = buttonErrorCtaPrimary;
    this.buttonErrorCtaSecondary = buttonErrorCtaSecondary;
    this.errorContainer = errorContainer;
    this.errorSwipeToRefresh = errorSwipeToRefresh;
    this.imageViewError = imageViewError;
    this.textViewErrorBody = textViewErrorBody;
    this.textViewErrorTitle = textViewErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no ViewGroup to produce LayoutParams, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is added by hand, so bind receives the layout's
    // own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.full_screen_warning, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenWarningBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the error names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null; only when all six are found does the
    // code reach the return.
    missingId: {
      id = R.id.button_error_cta_primary;
      AnalyticsButton buttonErrorCtaPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorCtaPrimary == null) {
        break missingId;
      }

      id = R.id.button_error_cta_secondary;
      AnalyticsButton buttonErrorCtaSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorCtaSecondary == null) {
        break missingId;
      }

      // No lookup is needed here, because the container is the root view itself.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      id = R.id.error_swipe_to_refresh;
      TmoSwipeRefreshLayout errorSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.image_view_error;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.text_view_error_body;
      TextView textViewErrorBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorBody == null) {
        break missingId;
      }

      id = R.id.text_view_error_title;
      TextView textViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTitle == null) {
        break missingId;
      }

      return new FullScreenWarningBinding((ConstraintLayout) rootView, buttonErrorCtaPrimary,
          buttonErrorCtaSecondary, errorContainer, errorSwipeToRefresh, imageViewError,
          textViewErrorBody, textViewErrorTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
