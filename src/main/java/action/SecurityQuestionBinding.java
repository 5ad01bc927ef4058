package action;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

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

  /**
   * All views must be non-null; the binding only holds references and does no lookup.
   */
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
    // The scroll view is the root returned to the host screen.
    return rootView;
  }
}
