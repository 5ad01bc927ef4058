/*
 * Gives typed access to the views of the shipping-label confirmation layout: icon, texts, home
 * button, loading view and a Group. Both inflate overloads end in bind, which looks up each view
 * by ID in a fixed order and builds the binding. It throws a NullPointerException naming the first
 * ID it cannot find, so no binding is ever created with a view missing.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;

// @formatter:off
public final class FragmentShippingLabelConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * A ConstraintLayout Group is a helper that changes visibility for the views it references. It
   * does not hold those views as children.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton goHomeButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView hyperlinkText;

  /**
   * Typed as TmoLoadingView, so whatever view has the progress_bar ID is assigned to that type.
   */
  @NonNull
  public final TmoLoadingView progressBar;

  public FragmentShippingLabelConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull Group contentContainer,
      @NonNull TextView descriptionText, @NonNull MaterialButton goHomeButton,
      @NonNull TextView headerText, @NonNull TextView hyperlinkText,
      @NonNull TmoLoadingView progressBar) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.goHomeButton = goHomeButton;
    this.headerText = headerText;
    this.hyperlinkText = hyperlinkText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingLabelConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingLabelConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the addView below. A true
    // attachToParent with a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.fragment_shipping_label_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingLabelConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw after this block, with id still set to the ID
    // that failed.
    missingId: {
      // Layout IDs here are snake_case (check_icon), while the fields use camelCase (checkIcon).
      // The mapping is fixed in this method.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.content_container;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.go_home_button;
      MaterialButton goHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (goHomeButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.hyperlink_text;
      TextView hyperlinkText = ViewBindings.findChildViewById(rootView, id);
      if (hyperlinkText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TmoLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is cast to ConstraintLayout,
      // not looked up.
      return new FragmentShippingLabelConfirmationBinding((ConstraintLayout) rootView, checkIcon,
          contentContainer, descriptionText, goHomeButton, headerText, hyperlinkText, progressBar);
    }
    // Turns the numeric ID into its resource name. For example, a missing go_home_button gives a
    // message ending in ":id/go_home_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
