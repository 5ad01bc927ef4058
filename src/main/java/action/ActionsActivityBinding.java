/*
 * Binds the actions_activity layout. inflate inflates it detached, adds it to the parent only on
 * request, and then passes the root to bind. bind finds the toolbar and wraps it with the root in
 * an immutable holder, and getRoot exposes that root.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valsaro.actions.R;

/**
 * View binding for the actions screen.
 */
public final class ActionsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public ActionsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the layout gets no parent layout
    // parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.actions_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsActivityBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tool_bar));
    }
    // The root view itself must be a ConstraintLayout, otherwise this cast throws
    // ClassCastException.
    return new ActionsActivityBinding((ConstraintLayout) rootView, toolbar);
  }
}
