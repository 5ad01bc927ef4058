/*
 * Binds the bottomsheet_pa_delete_info layout, giving typed access to a close icon, a header and
 * two paragraph TextViews under a ConstraintLayout root. inflate creates the view and passes it to
 * bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first id it cannot find; otherwise it builds the binding.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

/**
 * All fields are final and public, and are assigned once in the constructor.
 */
public final class BottomsheetPaDeleteInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView paragraph1;

  @NonNull
  public final TextView paragraph2;

  public BottomsheetPaDeleteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView headerText, @NonNull TextView paragraph1,
      @NonNull TextView paragraph2) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.headerText = headerText;
    this.paragraph1 = paragraph1;
    this.paragraph2 = paragraph2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaDeleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaDeleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root and not the parent. It is
    // added to the parent by hand only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_pa_delete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaDeleteInfoBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the code breaks out of this block, with id left at the missing
    // view's id for the message below.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.paragraph_1;
      TextView paragraph1 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph1 == null) {
        break missingId;
      }

      id = R.id.paragraph_2;
      TextView paragraph2 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BottomsheetPaDeleteInfoBinding((ConstraintLayout) rootView, closeIcon, headerText,
          paragraph1, paragraph2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
