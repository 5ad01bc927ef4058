/*
 * Binds the fragment_inspector_orange_enter_device_sim layout to nine typed child-view fields plus
 * its ConstraintLayout root. The inflate overloads inflate the layout, optionally add it to a
 * parent, and then delegate to bind. bind resolves every required id in turn and constructs the
 * binding only if all of them are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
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

public final class FragmentInspectorOrangeEnterDeviceSimBinding implements ViewBinding {
  /**
   * Root view; bind casts the view it receives to ConstraintLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references; it does not
   * contain them.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextInputEditText fieldEt;

  @NonNull
  public final TextInputLayout fieldTil;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No validation happens here; callers other than bind are responsible for passing non-null
   * views.
   */
  public FragmentInspectorOrangeEnterDeviceSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull TextInputEditText fieldEt, @NonNull TextInputLayout fieldTil,
      @NonNull TextView header, @NonNull ImageView helpImage, @NonNull TextView helpText,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.fieldEt = fieldEt;
    this.fieldTil = fieldTil;
    this.header = header;
    this.helpImage = helpImage;
    this.helpText = helpText;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
  }

  /**
   * Returns the root typed as ConstraintLayout, a narrower type than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceSimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeEnterDeviceSimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can create layout params that
    // match it.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_enter_device_sim, parent, false);
    // A true attachToParent with a null parent would fail on this addView call, so the flag
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before binding, so a missing view leaves it attached to parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Performs the id lookups for both inflate paths and for roots supplied directly by callers.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceSimBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById returns null when no child or descendant of the root has this id, which
      // ends the block early.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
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

      // Reached only after all nine lookups succeed; the cast depends on the root being a
      // ConstraintLayout.
      return new FragmentInspectorOrangeEnterDeviceSimBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, fieldEt, fieldTil, header, helpImage, helpText, primaryButton,
          progressBar);
    }
    // The id assigned just before the failed lookup is the one still held here, so the message
    // names that view. For example, a missing helpText reports helpText even though earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views checked after it are not looked up at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
