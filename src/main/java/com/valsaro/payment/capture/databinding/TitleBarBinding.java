/*
 * Wraps the title_bar layout in a ViewBinding holding its root LinearLayout, the imageViewIcDrawer
 * ImageView, the textViewCardInfo TextView and topView. inflate creates the tree without attaching
 * it, optionally adds it to parent itself, then calls bind. bind finds each child by id in order
 * and throws a NullPointerException naming the first one missing.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.payment.capture.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcDrawer;

  @NonNull
  public final TextView textViewCardInfo;

  @NonNull
  public final View topView;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewIcDrawer,
      @NonNull TextView textViewCardInfo, @NonNull View topView) {
    this.rootView = rootView;
    this.imageViewIcDrawer = imageViewIcDrawer;
    this.textViewCardInfo = textViewCardInfo;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view the layout root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so the error below can name it.
    int id;
    // A break skips the return and falls through to the throw after this block.
    missingId: {
      id = R.id.image_view_ic_drawer;
      ImageView imageViewIcDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcDrawer == null) {
        break missingId;
      }

      id = R.id.text_view_card_info;
      TextView textViewCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardInfo == null) {
        break missingId;
      }

      id = R.id.top_view;
      // topView is typed as plain View, so a view of any type with this id is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a root of another type throws
      // ClassCastException.
      return new TitleBarBinding((LinearLayout) rootView, imageViewIcDrawer, textViewCardInfo,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
