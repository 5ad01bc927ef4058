/*
 * Binds R.layout.fragment_idp_success, a RelativeLayout root with four required children found by
 * id. Callers either use inflate, which delegates to bind, or call bind directly on a view that is
 * already inflated. Both paths run the same lookups, and each either returns a complete binding or
 * throws.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentIdpSuccessBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as LinearLayout here, while the inspector confirmation binding uses the same R.id.header
   * constant for a TextView; each bind searches only its own root's subtree, so the two do not
   * clash.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AnalyticsButton okButtonClose;

  public FragmentIdpSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout header, @NonNull AnalyticsButton okButtonClose) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomLayout = bottomLayout;
    this.header = header;
    this.okButtonClose = okButtonClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; attaching afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_idp_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdpSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each of the four steps sets id before its search; for example, if ok_button_close is the
    // only one absent, three lookups succeed and the message names ok_button_close.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ok_button_close;
      AnalyticsButton okButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (okButtonClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new FragmentIdpSuccessBinding((RelativeLayout) rootView, backgroundImage, bottomLayout,
          header, okButtonClose);
    }
    // Converts the failed id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
