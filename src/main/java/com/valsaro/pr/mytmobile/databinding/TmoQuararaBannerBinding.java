/*
 * Binds the tmo_quarara_banner layout, a FrameLayout holding two text views, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up the two text children by id,
 * then reuses the root itself for the tmoQuararaBanner field instead of searching for it. Only the
 * two text views can be reported missing. The root is never looked up, so its only failure is a
 * cast error when it is not a FrameLayout.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * Binding for tmo_quarara_banner; the root itself is also exposed as tmoQuararaBanner.
 */
public final class TmoQuararaBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView quararaBannerText1;

  @NonNull
  public final TextView quararaBannerText2;

  @NonNull
  public final FrameLayout tmoQuararaBanner;

  public TmoQuararaBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView quararaBannerText1, @NonNull TextView quararaBannerText2,
      @NonNull FrameLayout tmoQuararaBanner) {
    this.rootView = rootView;
    this.quararaBannerText1 = quararaBannerText1;
    this.quararaBannerText2 = quararaBannerText2;
    this.tmoQuararaBanner = tmoQuararaBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmoQuararaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmoQuararaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The view is attached by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tmo_quarara_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmoQuararaBannerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    // If quarara_banner_text1 is absent, id still holds its value at the break, so text2 is never
    // searched and the error names text1.
    missingId: {
      id = R.id.quarara_banner_text1;
      TextView quararaBannerText1 = ViewBindings.findChildViewById(rootView, id);
      if (quararaBannerText1 == null) {
        break missingId;
      }

      id = R.id.quarara_banner_text2;
      TextView quararaBannerText2 = ViewBindings.findChildViewById(rootView, id);
      if (quararaBannerText2 == null) {
        break missingId;
      }

      // The root view stands in for tmoQuararaBanner, so rootView and tmoQuararaBanner are the
      // same object.
      FrameLayout tmoQuararaBanner = (FrameLayout) rootView;

      return new TmoQuararaBannerBinding((FrameLayout) rootView, quararaBannerText1,
          quararaBannerText2, tmoQuararaBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
