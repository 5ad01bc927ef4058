/*
 * Binds the fragment_inspector_orange_check_wi_fi layout to six typed child fields and its
 * ConstraintLayout root. inflate builds the layout, optionally adds it to a parent, and always
 * finishes in bind. bind checks that every child exists under the root and throws with the
 * resource name of the first one missing. Screen logic is expected to read and change the views
 * through these fields, not through findViewById.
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

public final class FragmentInspectorOrangeCheckWiFiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once,
   * for example to hide content while progressBar is shown.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView screenHeader;

  public FragmentInspectorOrangeCheckWiFiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer, @NonNull Button primaryButton,
      @NonNull ProgressBar progressBar, @NonNull TextView screenDescription,
      @NonNull TextView screenHeader) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.screenDescription = screenDescription;
    this.screenHeader = screenHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeCheckWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeCheckWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; a true
    // attachToParent with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_check_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeCheckWiFiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single throw below; id always holds the
    // ID of the lookup being tried.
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

      id = R.id.screenDescription;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = R.id.screenHeader;
      TextView screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; each child was
      // already checked to be non-null.
      return new FragmentInspectorOrangeCheckWiFiBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, primaryButton, progressBar, screenDescription, screenHeader);
    }
    // The ID left in id after the break is turned into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
