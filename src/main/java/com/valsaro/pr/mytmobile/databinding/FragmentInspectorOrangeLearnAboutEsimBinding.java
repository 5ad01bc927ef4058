/*
 * Holds typed, non-null references to the root and five child views of the
 * fragment_inspector_orange_learn_about_esim layout: a TextView named closeFragment, a header, a
 * RecyclerView, a NestedScrollView and a progress bar. The inflate overloads feed bind, which
 * resolves every id once and throws on the first one it cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeLearnAboutEsimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeFragment;

  /**
   * Here contentContainer is a NestedScrollView, not a Group as in the other inspector bindings,
   * so code that reuses that name across screens gets a different type.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final TextView header;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so the RecyclerView shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView infoContent;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentInspectorOrangeLearnAboutEsimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeFragment, @NonNull NestedScrollView contentContainer,
      @NonNull TextView header, @NonNull RecyclerView infoContent,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeFragment = closeFragment;
    this.contentContainer = contentContainer;
    this.header = header;
    this.infoContent = infoContent;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeLearnAboutEsimBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeLearnAboutEsimBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the single attach in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_learn_about_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeLearnAboutEsimBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when infoContent is missing, closeFragment,
    // contentContainer and header bind first and the message names infoContent.
    missingId: {
      id = R.id.closeFragment;
      TextView closeFragment = ViewBindings.findChildViewById(rootView, id);
      if (closeFragment == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoContent;
      RecyclerView infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentInspectorOrangeLearnAboutEsimBinding((ConstraintLayout) rootView,
          closeFragment, contentContainer, header, infoContent, progressBar);
    }
    // Only reached via break, and it reports just the first missing id even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
