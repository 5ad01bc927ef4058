/*
 * View binding for the in-app update banner layout. inflate creates the LinearLayout tree and
 * hands its root to bind. bind finds the restart button and the message text by id and returns a
 * holder with typed references. A missing view causes a NullPointerException that names its
 * resource id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class InAppUpdateBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button bannerActionRestartLayout;

  @NonNull
  public final TextView bannerMessage;

  public InAppUpdateBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Button bannerActionRestartLayout, @NonNull TextView bannerMessage) {
    this.rootView = rootView;
    this.bannerActionRestartLayout = bannerActionRestartLayout;
    this.bannerMessage = bannerMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppUpdateBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppUpdateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually afterwards, so bind always receives the
    // banner root rather than the parent.
    View root = inflater.inflate(R.layout.in_app_update_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppUpdateBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both views are absent, only
    // banner_action_restart_layout is named.
    missingId: {
      id = R.id.banner_action_restart_layout;
      Button bannerActionRestartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerActionRestartLayout == null) {
        break missingId;
      }

      id = R.id.banner_message;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      return new InAppUpdateBannerBinding((LinearLayout) rootView, bannerActionRestartLayout,
          bannerMessage);
    }
    // The message uses the resource name from getResourceName rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
