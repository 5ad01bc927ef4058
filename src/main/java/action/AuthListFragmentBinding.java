/*
 * Gives typed access to the views of the auth_list_fragment layout, a ConstraintLayout root
 * holding a button and a RecyclerView. inflate creates the layout and hands it to bind, which
 * finds both children by id and wraps them, so both creation paths end with the same checks.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valsaro.actions.R;

public final class AuthListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public AuthListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthListFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching and adds the view to the parent itself when asked, so one
    // bind path handles both cases.
    View root = inflater.inflate(R.layout.auth_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthListFragmentBinding bind(@NonNull View rootView) {
    MaterialButton button = rootView.findViewById(R.id.button);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
    // If either child id is absent, the layout does not match and bind throws NullPointerException
    // naming the layout. The cast of the root throws ClassCastException if the root is not a
    // ConstraintLayout.
    if (button == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in layout auth_list_fragment");
    }
    return new AuthListFragmentBinding((ConstraintLayout) rootView, button, recyclerView);
  }
}
