/*
 * Binds the dynamic_page_card layout, exposing its ConstraintLayout root, a FrameLayout footer
 * holder and a LinearLayout page holder. inflate builds the tree and passes it to bind, which
 * looks up both children by id and fails with a NullPointerException naming the first one missing.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class DynamicPageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final LinearLayout pageContainer;

  public DynamicPageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout footerContainer, @NonNull LinearLayout pageContainer) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicPageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicPageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the flag is honoured below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dynamic_page_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicPageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The footer is checked first, so when both children are absent the error names
      // footer_container.
      id = R.id.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.page_container;
      LinearLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive a ConstraintLayout.
      return new DynamicPageCardBinding((ConstraintLayout) rootView, footerContainer,
          pageContainer);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
