/*
 * Gives typed access to the five required views of
 * R.layout.fragment_inspector_orange_find_sim_number through final fields. inflate builds the tree
 * and passes its root to bind. bind finds each child id in a fixed order, then either returns a
 * binding with every field set or throws NullPointerException naming the first id it could not
 * find.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeFindSimNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeFragment;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to each view it references in the
   * layout.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The list is only referenced here; filling it, including setting an adapter, is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView simCardNumberOptions;

  public FragmentInspectorOrangeFindSimNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeFragment, @NonNull Group contentContainer, @NonNull TextView header,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView simCardNumberOptions) {
    this.rootView = rootView;
    this.closeFragment = closeFragment;
    this.contentContainer = contentContainer;
    this.header = header;
    this.progressBar = progressBar;
    this.simCardNumberOptions = simCardNumberOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeFindSimNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeFindSimNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_find_sim_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeFindSimNumberBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // A break leaves id holding the failed id and skips the return. For example, if header is
    // missing, closeFragment and contentContainer are found, header is reported, and progressBar
    // and simCardNumberOptions are never checked.
    missingId: {
      id = R.id.closeFragment;
      TextView closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.simCardNumberOptions;
      RecyclerView simCardNumberOptions = ViewBindings.findChildViewById(rootView, id);
      if (simCardNumberOptions == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all five lookups succeed, so a wrong root
      // type fails with ClassCastException rather than the missing-view error.
      return new FragmentInspectorOrangeFindSimNumberBinding((ConstraintLayout) rootView,
          closeFragment, contentContainer, header, progressBar, simCardNumberOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
