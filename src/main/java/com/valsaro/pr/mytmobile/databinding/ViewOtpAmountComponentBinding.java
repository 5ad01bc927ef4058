/*
 * Holds typed references to the views of the view_otp_amount_component layout, so callers do not
 * need to look each one up by ID. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds each of 25 child views by resource ID, in a fixed order. It then either builds
 * an instance holding all of them or throws, naming the first ID it could not find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.utils.TmoTextInputEditText;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * view objects; binding a different view tree means calling bind again to get a new instance.
 */
public final class ViewOtpAmountComponentBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are grouped by name prefix (first, other, pa, second), and bind fills each from the ID
   * with the matching snake_case name, e.g. firstAmount from R.id.first_amount.
   */
  @NonNull
  public final TextView firstAmount;

  @NonNull
  public final RelativeLayout firstAmountContainer;

  @NonNull
  public final TextView firstDetails;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView otherAmount;

  @NonNull
  public final RelativeLayout otherAmountContainer;

  @NonNull
  public final ImageView otherAmountImage;

  @NonNull
  public final TextView otherDescription;

  @NonNull
  public final ImageView otherDescriptionIcon;

  /**
   * Declared as the app's TmoTextInputEditText subclass, so callers get that type without a cast;
   * bind assigns the lookup result to this type.
   */
  @NonNull
  public final TmoTextInputEditText otherEditText;

  @NonNull
  public final TextInputLayout otherEditTextContainer;

  @NonNull
  public final RadioButton otherRadioButton;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView paAmount;

  @NonNull
  public final RelativeLayout paAmountContainer;

  @NonNull
  public final TextView paDescription;

  @NonNull
  public final RadioButton paRadioButton;

  @NonNull
  public final TextView paTitle;

  @NonNull
  public final TextView secondAmount;

  @NonNull
  public final RelativeLayout secondAmountContainer;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final TextView secondDetails;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final TextView secondTitle;

  /**
   * Stores the given views without checking them; bind is the path that ensures each argument was
   * found in the same tree, and it must pass them in exactly this parameter order.
   */
  public ViewOtpAmountComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstAmount, @NonNull RelativeLayout firstAmountContainer,
      @NonNull TextView firstDetails, @NonNull RadioButton firstRadioButton,
      @NonNull TextView firstTitle, @NonNull TextView otherAmount,
      @NonNull RelativeLayout otherAmountContainer, @NonNull ImageView otherAmountImage,
      @NonNull TextView otherDescription, @NonNull ImageView otherDescriptionIcon,
      @NonNull TmoTextInputEditText otherEditText,
      @NonNull TextInputLayout otherEditTextContainer, @NonNull RadioButton otherRadioButton,
      @NonNull TextView otherTitle, @NonNull TextView paAmount,
      @NonNull RelativeLayout paAmountContainer, @NonNull TextView paDescription,
      @NonNull RadioButton paRadioButton, @NonNull TextView paTitle,
      @NonNull TextView secondAmount, @NonNull RelativeLayout secondAmountContainer,
      @NonNull TextView secondDescription, @NonNull TextView secondDetails,
      @NonNull RadioButton secondRadioButton, @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.firstAmount = firstAmount;
    this.firstAmountContainer = firstAmountContainer;
    this.firstDetails = firstDetails;
    this.firstRadioButton = firstRadioButton;
    this.firstTitle = firstTitle;
    this.otherAmount = otherAmount;
    this.otherAmountContainer = otherAmountContainer;
    this.otherAmountImage = otherAmountImage;
    this.otherDescription = otherDescription;
    this.otherDescriptionIcon = otherDescriptionIcon;
    this.otherEditText = otherEditText;
    this.otherEditTextContainer = otherEditTextContainer;
    this.otherRadioButton = otherRadioButton;
    this.otherTitle = otherTitle;
    this.paAmount = paAmount;
    this.paAmountContainer = paAmountContainer;
    this.paDescription = paDescription;
    this.paRadioButton = paRadioButton;
    this.paTitle = paTitle;
    this.secondAmount = secondAmount;
    this.secondAmountContainer = secondAmountContainer;
    this.secondDescription = secondDescription;
    this.secondDetails = secondDetails;
    this.secondRadioButton = secondRadioButton;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtpAmountComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container; use
    // the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtpAmountComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than the parent, which bind needs. The parent is still used to build layout params, and the
    // view is added by hand below only when asked.
    View root = inflater.inflate(R.layout.view_otp_amount_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtpAmountComponentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null the break leaves id holding the
    // missing view's ID for the error message.
    int id;
    // Labeled block: any break skips the return and falls through to the exception below, so
    // reaching the constructor call means all 25 lookups found a view.
    missingId: {
      // For example, if first_amount is found but first_amount_container is absent, id holds
      // first_amount_container's ID when the break runs, and the message names that view.
      id = R.id.first_amount;
      TextView firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.first_amount_container;
      RelativeLayout firstAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstAmountContainer == null) {
        break missingId;
      }

      id = R.id.first_details;
      TextView firstDetails = ViewBindings.findChildViewById(rootView, id);
      if (firstDetails == null) {
        break missingId;
      }

      id = R.id.first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.other_amount;
      TextView otherAmount = ViewBindings.findChildViewById(rootView, id);
      if (otherAmount == null) {
        break missingId;
      }

      id = R.id.other_amount_container;
      RelativeLayout otherAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountContainer == null) {
        break missingId;
      }

      id = R.id.other_amount_image;
      ImageView otherAmountImage = ViewBindings.findChildViewById(rootView, id);
      if (otherAmountImage == null) {
        break missingId;
      }

      id = R.id.other_description;
      TextView otherDescription = ViewBindings.findChildViewById(rootView, id);
      if (otherDescription == null) {
        break missingId;
      }

      id = R.id.other_description_icon;
      ImageView otherDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.other_edit_text;
      // The lookup's result is assigned to the subclass type, so a view with this ID of a
      // different class fails with ClassCastException rather than the missing-ID error.
      TmoTextInputEditText otherEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherEditText == null) {
        break missingId;
      }

      id = R.id.other_edit_text_container;
      TextInputLayout otherEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherEditTextContainer == null) {
        break missingId;
      }

      id = R.id.other_radio_button;
      RadioButton otherRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherRadioButton == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.pa_amount;
      TextView paAmount = ViewBindings.findChildViewById(rootView, id);
      if (paAmount == null) {
        break missingId;
      }

      id = R.id.pa_amount_container;
      RelativeLayout paAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (paAmountContainer == null) {
        break missingId;
      }

      id = R.id.pa_description;
      TextView paDescription = ViewBindings.findChildViewById(rootView, id);
      if (paDescription == null) {
        break missingId;
      }

      id = R.id.pa_radio_button;
      RadioButton paRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paRadioButton == null) {
        break missingId;
      }

      id = R.id.pa_title;
      TextView paTitle = ViewBindings.findChildViewById(rootView, id);
      if (paTitle == null) {
        break missingId;
      }

      id = R.id.second_amount;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = R.id.second_amount_container;
      RelativeLayout secondAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondAmountContainer == null) {
        break missingId;
      }

      id = R.id.second_description;
      TextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.second_details;
      TextView secondDetails = ViewBindings.findChildViewById(rootView, id);
      if (secondDetails == null) {
        break missingId;
      }

      id = R.id.second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout; if it is not, a
      // ClassCastException is thrown even though every child was found.
      return new ViewOtpAmountComponentBinding((LinearLayout) rootView, firstAmount,
          firstAmountContainer, firstDetails, firstRadioButton, firstTitle, otherAmount,
          otherAmountContainer, otherAmountImage, otherDescription, otherDescriptionIcon,
          otherEditText, otherEditTextContainer, otherRadioButton, otherTitle, paAmount,
          paAmountContainer, paDescription, paRadioButton, paTitle, secondAmount,
          secondAmountContainer, secondDescription, secondDetails, secondRadioButton,
          secondTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // shows which named view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
