/*
 * Binds the session_capture_error_dialog layout to its ConstraintLayout root, a header and a
 * message text view, and one MaterialButton. Both inflate overloads end in bind. bind checks the
 * three ids in order and returns a holder only when all are found; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.mytmobile.R;

public final class SessionCaptureErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton errorPrimaryButton;

  /**
   * Stores the views as given, without checks; only bind confirms that they came from a complete
   * layout.
   */
  public SessionCaptureErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorHeader, @NonNull TextView errorMessage,
      @NonNull MaterialButton errorPrimaryButton) {
    this.rootView = rootView;
    this.errorHeader = errorHeader;
    this.errorMessage = errorMessage;
    this.errorPrimaryButton = errorPrimaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionCaptureErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionCaptureErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout params. Attaching,
    // when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.session_capture_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionCaptureErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorHeader;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorPrimaryButton;
      MaterialButton errorPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorPrimaryButton == null) {
        break missingId;
      }

      return new SessionCaptureErrorDialogBinding((ConstraintLayout) rootView, errorHeader,
          errorMessage, errorPrimaryButton);
    }
    // The numeric id left from the failed lookup is turned into its resource name; if only the
    // button is absent, the message names errorPrimaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
