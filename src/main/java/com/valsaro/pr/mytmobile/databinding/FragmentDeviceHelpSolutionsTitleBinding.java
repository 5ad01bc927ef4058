/*
 * Binds a layout whose only view is a title TextView, so rootView and textViewSolutionsTitle are
 * the same object. bind() does no child lookups: it checks the root for null and casts it, so the
 * only failures are a null root or a root that is not a TextView.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpSolutionsTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textViewSolutionsTitle;

  public FragmentDeviceHelpSolutionsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textViewSolutionsTitle) {
    this.rootView = rootView;
    this.textViewSolutionsTitle = textViewSolutionsTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the title itself, so attaching it puts the TextView directly into
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_help_solutions_title, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsTitleBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass through both casts and leave null in the two
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; no missing-id message is
    // possible because nothing is searched.
    TextView textViewSolutionsTitle = (TextView) rootView;

    return new FragmentDeviceHelpSolutionsTitleBinding((TextView) rootView,
        textViewSolutionsTitle);
  }
}
