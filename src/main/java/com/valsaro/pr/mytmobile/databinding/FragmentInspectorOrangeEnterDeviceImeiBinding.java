/*
 * Holds typed references to eleven child views of the fragment_inspector_orange_enter_device_imei
 * layout, plus its root, so callers can reach them without repeated lookups. Callers either call
 * inflate, which inflates the layout and hands the root to bind, or call bind directly on a root
 * they already hold. bind looks up each required id in a fixed order. It either builds the binding
 * from all the views or throws, naming the first id it could not find. Every field is final and
 * set once in the constructor, so a binding keeps pointing at the same view tree.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentInspectorOrangeEnterDeviceImeiBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialText;

  @NonNull
  public final TextInputEditText fieldEt;

  @NonNull
  public final TextInputLayout fieldTil;

  @NonNull
  public final TextView findImeiText;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout settingsLayout;

  /**
   * Stores the views as given, without checking them; only bind ensures none is null, so direct
   * callers must supply non-null views themselves.
   */
  public FragmentInspectorOrangeEnterDeviceImeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull TextView dialText,
      @NonNull TextInputEditText fieldEt, @NonNull TextInputLayout fieldTil,
      @NonNull TextView findImeiText, @NonNull TextView header, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout settingsLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.description = description;
    this.dialText = dialText;
    this.fieldEt = fieldEt;
    this.fieldTil = fieldTil;
    this.findImeiText = findImeiText;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.settingsLayout = settingsLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * real type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceImeiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeEnterDeviceImeiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_enter_device_imei, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root, whether it came from inflate or from a view the caller already has, and
   * resolves each child by id in the order the fields are declared.
   */
  @NonNull
  public static FragmentInspectorOrangeEnterDeviceImeiBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById searches the root's children and their subtrees and returns null when
      // the id is absent; that null is what sends control out of the block.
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

      id = R.id.findImeiText;
      TextView findImeiText = ViewBindings.findChildViewById(rootView, id);
      if (findImeiText == null) {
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

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new FragmentInspectorOrangeEnterDeviceImeiBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, description, dialText, fieldEt, fieldTil, findImeiText, header,
          primaryButton, progressBar, settingsLayout);
    }
    // id still holds the last value assigned, which is the id whose lookup failed; for example, if
    // backIcon is found but contentContainer is not, the message names contentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking one of these views breaks at bind time rather than
    // later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
