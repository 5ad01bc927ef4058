/*
 * Binds the fragment_profile_bottom_sheet layout to typed fields for its root and three children:
 * a fragment container, a close text and a title. The inflate overloads create the tree and pass
 * it to bind. bind checks the children in a fixed order and either builds the binding or throws
 * for the first child it cannot find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView profileModalNavHostFragment;

  @NonNull
  public final AppCompatTextView textClose;

  @NonNull
  public final TextView textTitle;

  public FragmentProfileBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView profileModalNavHostFragment,
      @NonNull AppCompatTextView textClose, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.profileModalNavHostFragment = profileModalNavHostFragment;
    this.textClose = textClose;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate addView
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profile_modal_nav_host_fragment;
      // findChildViewById searches beneath rootView; a null result sends control past the block,
      // with id left on the failed lookup.
      FragmentContainerView profileModalNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (profileModalNavHostFragment == null) {
        break missingId;
      }

      id = R.id.text_close;
      AppCompatTextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type fails here with ClassCastException rather
      // than the missing-view error.
      return new FragmentProfileBottomSheetBinding((ConstraintLayout) rootView,
          profileModalNavHostFragment, textClose, textTitle);
    }
    // getResourceName turns the stored int id into its package-qualified name, so the message
    // names the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
