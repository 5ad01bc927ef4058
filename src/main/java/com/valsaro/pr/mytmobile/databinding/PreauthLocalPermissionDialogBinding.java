package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * Binds the preauth_local_permission_dialog layout of the pre-authentication permission dialog.
 * Its views carry the layout's pre_auth_* ids.
 */
public final class PreauthLocalPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView maybeLaterButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView turnOnButton;

  private PreauthLocalPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView contentTitle,
      @NonNull TextView maybeLaterButton, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView turnOnButton) {
    this.rootView = rootView;
    this.content = content;
    this.contentTitle = contentTitle;
    this.maybeLaterButton = maybeLaterButton;
    this.subtitle = subtitle;
    this.title = title;
    this.turnOnButton = turnOnButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreauthLocalPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreauthLocalPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preauth_local_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreauthLocalPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_auth_permission_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pre_auth_permission_content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.pre_auth_maybe_later_button;
      TextView maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterButton == null) {
        break missingId;
      }

      id = R.id.pre_auth_permission_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pre_auth_permission_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.pre_auth_turn_on_button;
      TextView turnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      return new PreauthLocalPermissionDialogBinding((LinearLayout) rootView, content,
          contentTitle, maybeLaterButton, subtitle, title, turnOnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
