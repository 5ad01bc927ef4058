/*
 * Binds R.layout.fragment_inspector_orange_activation_confirmation, a ConstraintLayout root with
 * six required children, to typed fields. inflate builds the tree and calls bind. bind looks up
 * each id in order and throws on the first one absent, so a returned binding has every field set.
 * The instance holds nothing else and cannot change after construction.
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

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeActivationConfirmationBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  /**
   * This is a ConstraintLayout Group, a helper that references other views rather than containing
   * them, yet bind still finds it by id like any child view.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView description;

  /**
   * The same R.id.header constant is bound as a LinearLayout in the success binding; the lookup is
   * scoped to this root, so here it must resolve to a TextView or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView header;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentInspectorOrangeActivationConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull Group contentContainer,
      @NonNull TextView description, @NonNull TextView header, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.contentContainer = contentContainer;
    this.description = description;
    this.header = header;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeActivationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeActivationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the ConstraintLayout root comes back for bind;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_activation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeActivationConfirmationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The ids here are camelCase, such as R.id.checkMark, and each lookup sets id first; a missing
    // progressBar, the last check, is reported only after the five lookups before it have
    // succeeded.
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentInspectorOrangeActivationConfirmationBinding((ConstraintLayout) rootView,
          checkMark, contentContainer, description, header, primaryButton, progressBar);
    }
    // Only reached through a break, where getResourceName turns the failed id into the name shown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
