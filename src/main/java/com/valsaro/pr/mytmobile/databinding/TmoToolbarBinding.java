/*
 * Binds the tmo_toolbar layout, whose root is an androidx Toolbar, to typed fields: a back icon of
 * type AnalyticsIcon and two text views. inflate builds the tree and passes its root to bind. bind
 * looks up the three children by id in the order iconBack, subTitle, title. It builds the holder
 * only when all three are found, and otherwise throws with the name of the first missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon;

public final class TmoToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AnalyticsIcon iconBack;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public TmoToolbarBinding(@NonNull Toolbar rootView, @NonNull AnalyticsIcon iconBack,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. addView then attaches the
    // view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tmo_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmoToolbarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.icon_back;
      // The found view reaches this variable through an unchecked generic cast. A view of another
      // type under icon_back fails with ClassCastException at this assignment rather than yielding
      // null.
      AnalyticsIcon iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TmoToolbarBinding((Toolbar) rootView, iconBack, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
