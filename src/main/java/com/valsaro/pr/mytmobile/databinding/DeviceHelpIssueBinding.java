/*
 * Binds the device_help_issue layout, exposing its RelativeLayout root, two ImageViews, a title
 * TextView and a divider View. inflate feeds the new view to bind. bind reuses the root as
 * constraintLayoutDeviceHelpIssue, then looks up four children in order, throwing a
 * NullPointerException that names the first missing id. All references are final and fixed at
 * construction.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class DeviceHelpIssueBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Despite its name, this is a RelativeLayout and is the same object as rootView, since bind
   * assigns the root to it directly.
   */
  @NonNull
  public final RelativeLayout constraintLayoutDeviceHelpIssue;

  @NonNull
  public final ImageView imageAccessoryDeviceHelp;

  @NonNull
  public final ImageView imageViewDeviceHelpIssue;

  @NonNull
  public final TextView textViewDeviceHelpIssueTitle;

  /**
   * Typed as plain View, so the lookup for it succeeds whatever widget class the layout uses for
   * that id.
   */
  @NonNull
  public final View viewDividerDeviceHelp;

  public DeviceHelpIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayoutDeviceHelpIssue,
      @NonNull ImageView imageAccessoryDeviceHelp, @NonNull ImageView imageViewDeviceHelpIssue,
      @NonNull TextView textViewDeviceHelpIssueTitle, @NonNull View viewDividerDeviceHelp) {
    this.rootView = rootView;
    this.constraintLayoutDeviceHelpIssue = constraintLayoutDeviceHelpIssue;
    this.imageAccessoryDeviceHelp = imageAccessoryDeviceHelp;
    this.imageViewDeviceHelpIssue = imageViewDeviceHelpIssue;
    this.textViewDeviceHelpIssueTitle = textViewDeviceHelpIssueTitle;
    this.viewDividerDeviceHelp = viewDividerDeviceHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceHelpIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHelpIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's root. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_help_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHelpIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      RelativeLayout constraintLayoutDeviceHelpIssue = (RelativeLayout) rootView;

      // The lookup order decides which id the exception reports when several are absent: with
      // image_view_device_help_issue and view_divider_device_help both missing, it reports
      // image_view_device_help_issue.
      id = R.id.image_accessory_device_help;
      ImageView imageAccessoryDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageAccessoryDeviceHelp == null) {
        break missingId;
      }

      id = R.id.image_view_device_help_issue;
      ImageView imageViewDeviceHelpIssue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeviceHelpIssue == null) {
        break missingId;
      }

      id = R.id.text_view_device_help_issue_title;
      TextView textViewDeviceHelpIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceHelpIssueTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_device_help;
      View viewDividerDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerDeviceHelp == null) {
        break missingId;
      }

      // rootView is cast again here, although it was already cast above. Both arguments end up as
      // the same instance.
      return new DeviceHelpIssueBinding((RelativeLayout) rootView, constraintLayoutDeviceHelpIssue,
          imageAccessoryDeviceHelp, imageViewDeviceHelpIssue, textViewDeviceHelpIssueTitle,
          viewDividerDeviceHelp);
    }
    // id still holds the failed lookup's id, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
