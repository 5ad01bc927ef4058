/*
 * Binds the solutions list layout: a ConstraintLayout root with a RecyclerView and a title
 * TextView inside it. bind() uses the root itself for the container field and looks up only the
 * two children. It throws with the resource name of the first child that is absent. inflate()
 * supplies bind() with the freshly inflated root and can optionally add it to a parent.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpSolutionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because it is taken from the root rather than searched for among the
   * children.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRootSolutions;

  @NonNull
  public final RecyclerView recyclerViewSolutions;

  @NonNull
  public final TextView textViewSolutionsTitle;

  public FragmentDeviceHelpSolutionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRootSolutions,
      @NonNull RecyclerView recyclerViewSolutions, @NonNull TextView textViewSolutionsTitle) {
    this.rootView = rootView;
    this.constraintLayoutRootSolutions = constraintLayoutRootSolutions;
    this.recyclerViewSolutions = recyclerViewSolutions;
    this.textViewSolutionsTitle = textViewSolutionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind() casts and
    // searches.
    View root = inflater.inflate(R.layout.fragment_device_help_solutions, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpSolutionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException before either
      // child is checked.
      ConstraintLayout constraintLayoutRootSolutions = (ConstraintLayout) rootView;

      // The RecyclerView is checked before the title, so it is the one reported if both are
      // missing.
      id = R.id.recycler_view_solutions;
      RecyclerView recyclerViewSolutions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSolutions == null) {
        break missingId;
      }

      id = R.id.text_view_solutions_title;
      TextView textViewSolutionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSolutionsTitle == null) {
        break missingId;
      }

      return new FragmentDeviceHelpSolutionsBinding((ConstraintLayout) rootView,
          constraintLayoutRootSolutions, recyclerViewSolutions, textViewSolutionsTitle);
    }
    // Turns the numeric id into its package:id/entry name, so the error reads as a readable
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
