/*
 * Holds typed references to the six views of the pSIM confirmation layout in one final-field
 * object. Instances come from bind, either on an existing root or through the inflate methods,
 * which inflate the layout and then call bind. bind fails with NullPointerException naming the
 * first id it cannot find, so a layout that lacks any of the six views cannot produce a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

@SuppressWarnings("all")
public final class FragmentInspectorOrangePsimConfirmationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when built through bind it is the same view bind was given, cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView replyLabel;

  public FragmentInspectorOrangePsimConfirmationBinding(ConstraintLayout rootView,
      ImageView checkMark, TextView description, TextView header,
      Button primaryButton, ProgressBar progressBar,
      TextView replyLabel) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.description = description;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.replyLabel = replyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangePsimConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangePsimConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_psim_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangePsimConfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookups run in the order checkMark, description, header, primaryButton, progressBar,
    // replyLabel. If primaryButton is missing, the break leaves id at R.id.primaryButton, and
    // progressBar and replyLabel are never looked up.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.replyLabel;
      TextView replyLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyLabel == null) {
        break missingId;
      }

      // Built only after all six lookups return views; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentInspectorOrangePsimConfirmationBinding((ConstraintLayout) rootView,
          checkMark, description, header, primaryButton, progressBar, replyLabel);
    }
    // The message carries the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
