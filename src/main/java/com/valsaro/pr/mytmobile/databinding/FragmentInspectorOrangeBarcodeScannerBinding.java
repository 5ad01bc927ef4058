/*
 * Binds the fragment_inspector_orange_barcode_scanner layout, a CameraX PreviewView plus four
 * corner ImageViews and a help text, to typed fields. inflate builds the layout and passes it to
 * bind, which requires all six children to be present and the root to be a ConstraintLayout. A
 * missing child ends bind with an exception naming that view's ID.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeBarcodeScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView botLeftEdge;

  @NonNull
  public final ImageView botRightEdge;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final ImageView topLeftEdge;

  @NonNull
  public final ImageView topRightEdge;

  /**
   * CameraX PreviewView; it shows frames only once a camera Preview use case is given its surface
   * provider elsewhere, since this class only holds the reference.
   */
  @NonNull
  public final PreviewView viewFinder;

  public FragmentInspectorOrangeBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView botLeftEdge, @NonNull ImageView botRightEdge,
      @NonNull TextView helpMessage, @NonNull ImageView topLeftEdge,
      @NonNull ImageView topRightEdge, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.botLeftEdge = botLeftEdge;
    this.botRightEdge = botRightEdge;
    this.helpMessage = helpMessage;
    this.topLeftEdge = topLeftEdge;
    this.topRightEdge = topRightEdge;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeBarcodeScannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeBarcodeScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachment, when asked for, is
    // done just after.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // The four corner views are checked first, then helpMessage, then viewFinder, and the first
    // absent one stops the search.
    missingId: {
      id = R.id.botLeftEdge;
      ImageView botLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (botLeftEdge == null) {
        break missingId;
      }

      id = R.id.botRightEdge;
      ImageView botRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (botRightEdge == null) {
        break missingId;
      }

      id = R.id.helpMessage;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.topLeftEdge;
      ImageView topLeftEdge = ViewBindings.findChildViewById(rootView, id);
      if (topLeftEdge == null) {
        break missingId;
      }

      id = R.id.topRightEdge;
      ImageView topRightEdge = ViewBindings.findChildViewById(rootView, id);
      if (topRightEdge == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // All six lookups passed; the root cast throws if the layout root is not a ConstraintLayout.
      return new FragmentInspectorOrangeBarcodeScannerBinding((ConstraintLayout) rootView,
          botLeftEdge, botRightEdge, helpMessage, topLeftEdge, topRightEdge, viewFinder);
    }
    // Reads the resource name of the ID saved before the failed lookup, so the message points at
    // the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
