/*
 * View binding for a list item layout with a single message TextView inside a ConstraintLayout
 * root. bind finds the message by id and wraps the root and text, or throws a NullPointerException
 * naming the id if it is absent. inflate creates the view tree and then calls bind.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class InspectorOrangeListItemEsimInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  public InspectorOrangeListItemEsimInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectorOrangeListItemEsimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectorOrangeListItemEsimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if wanted, is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.inspector_orange_list_item_esim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectorOrangeListItemEsimInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view, so the error path can only ever report R.id.message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new InspectorOrangeListItemEsimInfoBinding((ConstraintLayout) rootView, message);
    }
    // The resource name is looked up only on failure, which keeps the lookup off the successful
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
