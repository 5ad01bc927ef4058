/*
 * Binds the un_auth_error layout, a RelativeLayout holding a dismiss control of type AnalyticsIcon
 * and a message text view, to typed fields. inflate builds the tree and passes its root to bind.
 * bind finds error_dismiss and then error_message by id and builds the holder only when both
 * exist. The first one missing is named in the thrown NullPointerException.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon;

public final class UnAuthErrorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsIcon errorDismiss;

  @NonNull
  public final TextView errorMessage;

  public UnAuthErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsIcon errorDismiss, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorDismiss = errorDismiss;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnAuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnAuthErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, addView attaches the view
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.un_auth_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnAuthErrorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.error_dismiss;
      AnalyticsIcon errorDismiss = ViewBindings.findChildViewById(rootView, id);
      if (errorDismiss == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a root that is not a
      // RelativeLayout.
      return new UnAuthErrorBinding((RelativeLayout) rootView, errorDismiss, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
