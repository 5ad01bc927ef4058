/*
 * Gives typed access to the shipping-label error layout: two buttons, an image, a title and a body
 * text. bind looks up each child by ID and throws a NullPointerException naming the first one
 * missing. The error container is the layout's root view itself, so the binding has two fields
 * pointing at the same object.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

// @formatter:off
public final class FragmentShippingLabelErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoHome;

  @NonNull
  public final Button buttonTryAgain;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final TextView textViewErrorBody;

  @NonNull
  public final TextView textViewErrorTitle;

  public FragmentShippingLabelErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoHome, @NonNull Button buttonTryAgain,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView imageViewError,
      @NonNull TextView textViewErrorBody, @NonNull TextView textViewErrorTitle) {
    this.rootView = rootView;
    this.buttonGoHome = buttonGoHome;
    this.buttonTryAgain = buttonTryAgain;
    this.errorContainer = errorContainer;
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
  public static FragmentShippingLabelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingLabelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout params. addView attaches the
    // root when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_label_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingLabelErrorBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the message after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.button_go_home;
      Button buttonGoHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoHome == null) {
        break missingId;
      }

      id = R.id.button_try_again;
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root. findChildViewById does not
      // search the root itself, so the root is taken by cast, and a non-ConstraintLayout root
      // throws ClassCastException.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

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

      // rootView and errorContainer are passed as the same instance.
      return new FragmentShippingLabelErrorBinding((ConstraintLayout) rootView, buttonGoHome,
          buttonTryAgain, errorContainer, imageViewError, textViewErrorBody, textViewErrorTitle);
    }
    // Builds the message from the resource name. A missing text_view_error_title gives a message
    // ending in ":id/text_view_error_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
