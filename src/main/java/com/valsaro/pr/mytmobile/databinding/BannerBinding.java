/*
 * Binds the banner layout's root RelativeLayout and its three child views, a dismiss icon, an
 * image icon and a message text, into one object whose fields are final. Callers either call
 * inflate, which builds the view tree and passes its root to bind, or call bind on a tree they
 * already have. bind looks up each child once, so later code reads fields instead of repeating
 * lookups. It throws instead of returning a partial binding when a child is missing.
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
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon;

public final class BannerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsIcon bannerDismiss;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerMessage;

  public BannerBinding(@NonNull RelativeLayout rootView, @NonNull AnalyticsIcon bannerDismiss,
      @NonNull ImageView bannerIcon, @NonNull TextView bannerMessage) {
    this.rootView = rootView;
    this.bannerDismiss = bannerDismiss;
    this.bannerIcon = bannerIcon;
    this.bannerMessage = bannerMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to the inflater only for layout parameters, and attaching is done by
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.banner_dismiss;
      AnalyticsIcon bannerDismiss = ViewBindings.findChildViewById(rootView, id);
      if (bannerDismiss == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.banner_message;
      TextView bannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new BannerBinding((RelativeLayout) rootView, bannerDismiss, bannerIcon, bannerMessage);
    }
    // After the break, id holds the lookup that failed: if banner_dismiss is found and banner_icon
    // is absent, the message names banner_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
