/*
 * View binding for the fragment_device_help_completed layout, whose only required child is a
 * recycler view. inflate always inflates detached and attaches by hand when requested, so bind
 * gets the layout root. bind casts that root to ConstraintLayout and throws with the missing
 * view's resource name if the recycler view is not found.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpCompletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHelpFailed;

  public FragmentDeviceHelpCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewHelpFailed) {
    this.rootView = rootView;
    this.recyclerViewHelpFailed = recyclerViewHelpFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_device_help_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so a failure can report exactly this id.
      id = R.id.recycler_view_help_failed;
      RecyclerView recyclerViewHelpFailed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHelpFailed == null) {
        break missingId;
      }

      return new FragmentDeviceHelpCompletedBinding((ConstraintLayout) rootView,
          recyclerViewHelpFailed);
    }
    // Reached only through the break; a null result becomes an exception rather than a binding
    // with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
