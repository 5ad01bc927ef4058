/*
 * Maps the seven child views of the SIM info layout onto final fields of one binding object; these
 * include a RecyclerView, a ConstraintLayout Group and a NestedScrollView. bind checks each id in
 * turn and throws on the first one it cannot find. The inflate overloads wrap layout inflation
 * around that same bind step, and getRoot returns the cast root for display.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

@SuppressWarnings("all")
public final class FragmentInspectorOrangeSimInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind sets it by casting its argument, so the layout root must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView closeFragment;

  /**
   * A ConstraintLayout Group is a helper view that can change the visibility of the views it
   * references all together; bind still requires it to be present like any other child.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final TextView header;

  /**
   * Returned exactly as found; nothing here sets an adapter or layout manager, so the caller must
   * supply both before it can show items.
   */
  @NonNull
  public final RecyclerView instructions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  public FragmentInspectorOrangeSimInfoBinding(ConstraintLayout rootView,
      ImageView batteryImage, TextView closeFragment,
      Group contentContainer, TextView header,
      RecyclerView instructions, ProgressBar progressBar,
      NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.closeFragment = closeFragment;
    this.contentContainer = contentContainer;
    this.header = header;
    this.instructions = instructions;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeSimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root tag's layout params are not applied at inflation time; the caller
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeSimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; it happens below, and only with a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_sim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeSimInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Example: if batteryImage and closeFragment are found but contentContainer is not, id holds
    // R.id.contentContainer when the block is left, and the four later ids are skipped.
    missingId: {
      id = R.id.batteryImage;
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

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

      id = R.id.instructions;
      RecyclerView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new FragmentInspectorOrangeSimInfoBinding((ConstraintLayout) rootView, batteryImage,
          closeFragment, contentContainer, header, instructions, progressBar, scrollContainer);
    }
    // Names the first missing id, using its resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
