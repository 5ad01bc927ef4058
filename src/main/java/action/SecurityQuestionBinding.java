/*
 * Binds the security_question layout. inflate inflates it detached, adds it to the parent only on
 * request, and passes the root to bind. bind finds six child views by id and wraps them, with the
 * root, in an immutable holder that getRoot exposes.
 */
package action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.actions.R;

/**
 * View binding for the security question screen.
 */
public final class SecurityQuestionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView titleView;

  public SecurityQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView messageView, @NonNull TextView subtitleView,
      @NonNull MaterialButton continueButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText passwordInput, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.subtitleView = subtitleView;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; whether the view is attached is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.security_question, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionBinding bind(@NonNull View rootView) {
    TextView messageView = rootView.findViewById(R.id.messageView);
    TextView subtitleView = rootView.findViewById(R.id.subtitleView);
    MaterialButton continueButton = rootView.findViewById(R.id.continueButton);
    TextInputEditText emailInput = rootView.findViewById(R.id.emailInput);
    TextInputEditText passwordInput = rootView.findViewById(R.id.passwordInput);
    TextView titleView = rootView.findViewById(R.id.titleView);
    // All six lookups run first and then one combined check decides the outcome. The exception
    // message names only the layout, not which id was missing.
    if (messageView == null || subtitleView == null || continueButton == null || emailInput == null
        || passwordInput == null || titleView == null) {
      throw new NullPointerException("Missing required view in layout security_question");
    }
    // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
    return new SecurityQuestionBinding((NestedScrollView) rootView, messageView, subtitleView,
        continueButton, emailInput, passwordInput, titleView);
  }
}
