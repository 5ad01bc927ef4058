/*
 * Gives typed access to the views of the change_password_activity layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind finds the thirteen
 * required children by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. When all are found, bind passes them to the
 * constructor, which keeps each reference in a final field, and getRoot returns the root layout.
 */
package com.valsaro.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.profilesdk.R;

/**
 * Each field is final and set once by the constructor, so an instance keeps referring to the views
 * of the one tree it was bound from.
 */
public final class ChangePasswordActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same object here and in sdkChangePass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final AppBarLayout changePasswordAppBar;

  @NonNull
  public final CheckBox checkBoxShowPass;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout sdkChangePass;

  @NonNull
  public final TextInputEditText textInputConfirmPass;

  @NonNull
  public final TextInputEditText textInputCurrentPass;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPass;

  @NonNull
  public final TextInputLayout textInputLayoutCurrentPass;

  @NonNull
  public final TextInputLayout textInputLayoutNewPass;

  @NonNull
  public final TextInputEditText textInputNewPass;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewPasswordRequirements;

  /**
   * Stores the references without checking them; bind only calls it after every lookup has
   * returned a view, which is what keeps the non-null annotations true on that path.
   */
  public ChangePasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull AppBarLayout changePasswordAppBar,
      @NonNull CheckBox checkBoxShowPass, @NonNull ImageButton closeButton,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout sdkChangePass,
      @NonNull TextInputEditText textInputConfirmPass,
      @NonNull TextInputEditText textInputCurrentPass,
      @NonNull TextInputLayout textInputLayoutConfirmPass,
      @NonNull TextInputLayout textInputLayoutCurrentPass,
      @NonNull TextInputLayout textInputLayoutNewPass, @NonNull TextInputEditText textInputNewPass,
      @NonNull TextView textViewForgotPassword, @NonNull TextView textViewPasswordRequirements) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.changePasswordAppBar = changePasswordAppBar;
    this.checkBoxShowPass = checkBoxShowPass;
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.sdkChangePass = sdkChangePass;
    this.textInputConfirmPass = textInputConfirmPass;
    this.textInputCurrentPass = textInputCurrentPass;
    this.textInputLayoutConfirmPass = textInputLayoutConfirmPass;
    this.textInputLayoutCurrentPass = textInputLayoutCurrentPass;
    this.textInputLayoutNewPass = textInputLayoutNewPass;
    this.textInputNewPass = textInputNewPass;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewPasswordRequirements = textViewPasswordRequirements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without layout parameters from a container,
    // so the caller has to place it, for example as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs; parent is still passed so the root gets layout parameters
    // that suit it.
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    // Attaching is done here by hand instead; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a missing view can be reported
    int id;
    // Breaking out of this labelled block skips the return at its end and falls through to the
    // error path, so the first missing view ends the lookup and later views are not searched.
    missingId: {
      // Lookups run in this order, so id ends up naming the first absent view.
      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.changePasswordAppBar;
      AppBarLayout changePasswordAppBar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordAppBar == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPass;
      CheckBox checkBoxShowPass = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPass == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // sdkChangePass is the root itself rather than a child, so it needs no lookup; the cast
      // throws ClassCastException if the root is some other view type.
      ConstraintLayout sdkChangePass = (ConstraintLayout) rootView;

      id = R.id.textInputConfirmPass;
      TextInputEditText textInputConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmPass == null) {
        break missingId;
      }

      id = R.id.textInputCurrentPass;
      TextInputEditText textInputCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputCurrentPass == null) {
        break missingId;
      }

      id = R.id.textInputLayoutConfirmPass;
      TextInputLayout textInputLayoutConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPass == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCurrentPass;
      TextInputLayout textInputLayoutCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCurrentPass == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewPass;
      TextInputLayout textInputLayoutNewPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPass == null) {
        break missingId;
      }

      id = R.id.textInputNewPass;
      TextInputEditText textInputNewPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputNewPass == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewPasswordRequirements;
      TextView textViewPasswordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordRequirements == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ChangePasswordActivityBinding((ConstraintLayout) rootView, buttonSave,
          changePasswordAppBar, checkBoxShowPass, closeButton, scrollView, sdkChangePass,
          textInputConfirmPass, textInputCurrentPass, textInputLayoutConfirmPass,
          textInputLayoutCurrentPass, textInputLayoutNewPass, textInputNewPass,
          textViewForgotPassword, textViewPasswordRequirements);
    }
    // getResourceName turns the id into its full package:type/entry name. For example, if the
    // first four views exist but scrollView is absent, id holds R.id.scrollView, the message names
    // that id, and the views found so far are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
