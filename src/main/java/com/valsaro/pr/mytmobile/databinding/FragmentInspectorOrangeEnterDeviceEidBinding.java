/*
 * Binds the children of one inflated layout (a back icon, a Material text field with its edit
 * text, a primary button, a progress bar, a visibility group and four text views) into typed final
 * fields. Both inflate methods inflate the layout and pass its root to bind, which looks up all
 * ten children by id in a fixed order. The object is built only when every lookup succeeds; if one
 * fails, bind throws with the name of that id instead of returning a partial binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeEnterDeviceEidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references, though it holds no children of its own.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialText;

  /**
   * The edit text and its TextInputLayout are bound as separate fields, each found by its own id,
   * so text goes through fieldEt while hint and error display belong to fieldTil.
   */
  @NonNull
  public final TextInputEditText fieldEt;

  @NonNull
  public final TextInputLayout fieldTil;

  @NonNull
  public final TextView findPhoneSettings;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views as given with no checks; bind calls this only after every lookup returned a
   * view.
   */
  public FragmentInspectorOrangeEnterDeviceEidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull TextView dialText,
      @NonNull TextInputEditText fieldEt, @NonNull TextInputLayout fieldTil,
      @NonNull TextView findPhoneSettings, @NonNull TextView header,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.dialText = dialText;
    this.fieldEt = fieldEt;
    this.fieldTil = fieldTil;
    this.findPhoneSettings = findPhoneSettings;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
  }

  /**
   * Returns the stored root, the same view passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add it to a view
   * tree.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceEidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeEnterDeviceEidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens explicitly afterwards, and
    // attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_enter_device_eid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, since lookups search beneath it and the final cast throws
   * ClassCastException for anything other than a ConstraintLayout.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceEidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup so a break still holds the failed id; if fieldEt is found
    // but fieldTil is not, the message names fieldTil and the last four lookups are skipped.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialText;
      TextView dialText = ViewBindings.findChildViewById(rootView, id);
      if (dialText == null) {
        break missingId;
      }

      id = R.id.fieldEt;
      TextInputEditText fieldEt = ViewBindings.findChildViewById(rootView, id);
      if (fieldEt == null) {
        break missingId;
      }

      id = R.id.fieldTil;
      TextInputLayout fieldTil = ViewBindings.findChildViewById(rootView, id);
      if (fieldTil == null) {
        break missingId;
      }

      id = R.id.findPhoneSettings;
      TextView findPhoneSettings = ViewBindings.findChildViewById(rootView, id);
      if (findPhoneSettings == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentInspectorOrangeEnterDeviceEidBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, description, dialText, fieldEt, fieldTil, findPhoneSettings, header,
          primaryButton, progressBar);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives an object with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
