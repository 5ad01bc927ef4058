/*
 * Gives typed access to activity_international_data_pass: a RelativeLayout root holding a
 * FragmentContainerView. inflate creates the tree and hands it to bind. bind finds the container
 * by id and builds the binding, or throws if the container is absent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class ActivityInternationalDataPassBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView idpFragmentContainer;

  public ActivityInternationalDataPassBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView idpFragmentContainer) {
    this.rootView = rootView;
    this.idpFragmentContainer = idpFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternationalDataPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternationalDataPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is the explicit addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_international_data_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternationalDataPassBinding bind(@NonNull View rootView) {
    // The id of the missing view is kept for the error message.
    int id;
    // If the container is found, the method returns inside the block. Breaking out leads to the
    // error path, where id still names idp_fragment_container.
    missingId: {
      id = R.id.idp_fragment_container;
      FragmentContainerView idpFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (idpFragmentContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException.
      return new ActivityInternationalDataPassBinding((RelativeLayout) rootView,
          idpFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
