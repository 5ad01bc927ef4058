/*
 * Wraps the fragment_pa_faq layout, whose root view is itself the RecyclerView, so bind needs no
 * child lookup and cannot fail on a missing id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class FragmentPaFaqBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFaq;

  public FragmentPaFaqBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvFaq) {
    this.rootView = rootView;
    this.rvFaq = rvFaq;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards, so bind receives the RecyclerView
    // itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_pa_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaFaqBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. A non-null root of another type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvFaq = (RecyclerView) rootView;

    // rootView and rvFaq refer to the same RecyclerView object.
    return new FragmentPaFaqBinding((RecyclerView) rootView, rvFaq);
  }
}
