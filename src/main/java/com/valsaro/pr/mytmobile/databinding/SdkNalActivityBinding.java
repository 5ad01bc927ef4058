/*
 * Binds the sdk_nal_activity layout to typed fields: one for each child view with an id, plus the
 * root ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * view in a fixed order and builds the binding only when all are found; the first missing id
 * raises a NullPointerException naming that id's resource. The fields are final and set once by
 * the private constructor, and sdkNal and getRoot return the same root view.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;

public final class SdkNalActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind stores the same object in sdkNal.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LayoutWrapperCheckbox;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final CheckBox checkBoxKeepLoggedIn;

  @NonNull
  public final CheckBox checkBoxShowPassword;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewFingerprint;

  /**
   * Declared as a plain View, so bind accepts any view type carrying this id.
   */
  @NonNull
  public final View progressBackground;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Same object as rootView, not a separate child. bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout sdkNal;

  @NonNull
  public final TextView sdkNalHeader;

  @NonNull
  public final ImageView sdkNalHeaderImage;

  @NonNull
  public final TextView sdkNalReturnHeaderImage;

  @NonNull
  public final ScrollView sdkNalScrollView;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputEditText textInputPhone;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewNotMe;

  @NonNull
  public final TextView textViewSignUp;

  @NonNull
  public final TextView textViewUnAuthorizedPayment;

  /**
   * Also a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private SdkNalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutWrapperCheckbox, @NonNull ImageView buttonBack,
      @NonNull Button buttonSignIn, @NonNull CheckBox checkBoxKeepLoggedIn,
      @NonNull CheckBox checkBoxShowPassword, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageViewFingerprint, @NonNull View progressBackground,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ConstraintLayout sdkNal,
      @NonNull TextView sdkNalHeader, @NonNull ImageView sdkNalHeaderImage,
      @NonNull TextView sdkNalReturnHeaderImage, @NonNull ScrollView sdkNalScrollView,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextInputEditText textInputPassword,
      @NonNull TextInputEditText textInputPhone, @NonNull TextView textViewForgotPassword,
      @NonNull TextView textViewNotMe, @NonNull TextView textViewSignUp,
      @NonNull TextView textViewUnAuthorizedPayment, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.LayoutWrapperCheckbox = LayoutWrapperCheckbox;
    this.buttonBack = buttonBack;
    this.buttonSignIn = buttonSignIn;
    this.checkBoxKeepLoggedIn = checkBoxKeepLoggedIn;
    this.checkBoxShowPassword = checkBoxShowPassword;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageViewFingerprint = imageViewFingerprint;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.sdkNal = sdkNal;
    this.sdkNalHeader = sdkNalHeader;
    this.sdkNalHeaderImage = sdkNalHeaderImage;
    this.sdkNalReturnHeaderImage = sdkNalReturnHeaderImage;
    this.sdkNalScrollView = sdkNalScrollView;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputPassword = textInputPassword;
    this.textInputPhone = textInputPhone;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewNotMe = textViewNotMe;
    this.textViewSignUp = textViewSignUp;
    this.textViewUnAuthorizedPayment = textViewUnAuthorizedPayment;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, as the ViewBinding contract allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent. It still returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.sdk_nal_activity, parent, false);
    // attachToParent true requires a non-null parent; with null, addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNalActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, the message below names the view that
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, and only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.LayoutWrapperCheckbox;
      // findChildViewById searches below rootView, so nesting depth in the layout does not matter,
      // only that the id exists somewhere under the root.
      LinearLayout LayoutWrapperCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWrapperCheckbox == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported when several are missing: only the
      // first one in this sequence is named.
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.checkBoxKeepLoggedIn;
      CheckBox checkBoxKeepLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxKeepLoggedIn == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassword;
      CheckBox checkBoxShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassword == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageViewFingerprint;
      ImageView imageViewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFingerprint == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as sdkNal, so no lookup is needed. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout sdkNal = (ConstraintLayout) rootView;

      id = R.id.sdk_nal_header;
      TextView sdkNalHeader = ViewBindings.findChildViewById(rootView, id);
      if (sdkNalHeader == null) {
        break missingId;
      }

      id = R.id.sdk_nal_header_image;
      ImageView sdkNalHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkNalHeaderImage == null) {
        break missingId;
      }

      id = R.id.sdk_nal_return_header_image;
      TextView sdkNalReturnHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (sdkNalReturnHeaderImage == null) {
        break missingId;
      }

      // Lookups after the root assignment follow the same pattern; a miss here still reports its
      // own id, because id is reassigned before each search.
      id = R.id.sdkNalScrollView;
      ScrollView sdkNalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sdkNalScrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInputPhone;
      TextInputEditText textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewNotMe;
      TextView textViewNotMe = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotMe == null) {
        break missingId;
      }

      id = R.id.textViewSignUp;
      TextView textViewSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignUp == null) {
        break missingId;
      }

      id = R.id.textViewUnAuthorizedPayment;
      TextView textViewUnAuthorizedPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnAuthorizedPayment == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is passed twice, as rootView
      // and as sdkNal.
      return new SdkNalActivityBinding((ConstraintLayout) rootView, LayoutWrapperCheckbox,
          buttonBack, buttonSignIn, checkBoxKeepLoggedIn, checkBoxShowPassword, guidelineEnd,
          guidelineStart, guidelineTop, imageViewFingerprint, progressBackground, progressBar,
          sdkNal, sdkNalHeader, sdkNalHeaderImage, sdkNalReturnHeaderImage, sdkNalScrollView,
          textInputLayoutPassword, textInputLayoutPhone, textInputPassword, textInputPhone,
          textViewForgotPassword, textViewNotMe, textViewSignUp, textViewUnAuthorizedPayment,
          viewDivider);
    }
    // getResourceName gives the full package:type/entry name for id. For example, if only
    // viewDivider is absent, every earlier lookup succeeds, id is R.id.viewDivider at the break,
    // and the message ends in id/viewDivider.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than as a null field, so a layout edit
    // that drops an id fails when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
