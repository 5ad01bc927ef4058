/*
 * Wraps the auto_pay_faq_fragment layout, exposing its ConstraintLayout root and its single
 * required RecyclerView. Both inflate overloads go through bind, which either returns the binding
 * or throws an exception naming the missing list view.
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

public final class AutoPayFaqFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFaq;

  public AutoPayFaqFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFaq) {
    this.rootView = rootView;
    this.recyclerViewFaq = recyclerViewFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayFaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayFaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.auto_pay_faq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayFaqFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // With only one required view, a break always leaves id at R.id.recycler_view_faq, so that is
    // the only id this method can report.
    missingId: {
      id = R.id.recycler_view_faq;
      RecyclerView recyclerViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFaq == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once the list has been found.
      return new AutoPayFaqFragmentBinding((ConstraintLayout) rootView, recyclerViewFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
