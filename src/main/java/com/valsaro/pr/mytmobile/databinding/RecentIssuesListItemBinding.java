/*
 * Holds direct references to the views of one inflated recent-issues row: an icon, body and title
 * text, a timestamp and two dividers. Either inflate overload builds the row from its layout
 * resource and passes the root to bind. bind looks up each child by id and constructs the object,
 * and it can also wrap a row that was inflated elsewhere. All fields are final and set once, and
 * getRoot returns the RelativeLayout given to bind.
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

public final class RecentIssuesListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView accessoryIcon;

  @NonNull
  public final TextView body;

  @NonNull
  public final RelativeLayout recentIssueLayout;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  public RecentIssuesListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accessoryIcon, @NonNull TextView body,
      @NonNull RelativeLayout recentIssueLayout, @NonNull TextView timestamp,
      @NonNull TextView title, @NonNull View viewDividerBottom, @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.accessoryIcon = accessoryIcon;
    this.body = body;
    // bind passes the root itself for recentIssueLayout, so this field and rootView point at the
    // same RelativeLayout.
    this.recentIssueLayout = recentIssueLayout;
    this.timestamp = timestamp;
    this.title = title;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentIssuesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentIssuesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row rather than the parent, and
    // bind receives the row. Attaching happens separately through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_issues_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentIssuesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before the null check. A break therefore leaves id holding the
    // first missing view in this lookup order, which the code after the block reports.
    missingId: {
      id = R.id.accessoryIcon;
      ImageView accessoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessoryIcon == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // This cast, like the one in the return below, throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout recentIssueLayout = (RelativeLayout) rootView;

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      id = R.id.viewDividerTop;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      return new RecentIssuesListItemBinding((RelativeLayout) rootView, accessoryIcon, body,
          recentIssueLayout, timestamp, title, viewDividerBottom, viewDividerTop);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
