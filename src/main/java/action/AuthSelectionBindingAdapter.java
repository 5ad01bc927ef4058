package action;

import android.widget.RadioButton;
import android.widget.TextView;

import com.valsaro.actions.domain.model.AuthSelectionItem;

/**
 * Binding adapters of the actions screens: a selection row and the confirmation title show the
 * value (number or e-mail address) of the authentication option.
 */
public final class AuthSelectionBindingAdapter {

  private AuthSelectionBindingAdapter() {
  }

  public static void bindAuthItem(RadioButton radioButton, AuthSelectionItem authItem) {
    radioButton.setText(authItem != null ? authItem.getValue() : null);
  }

  public static void bindTitle(TextView titleText, AuthSelectionItem authItem) {
    titleText.setText(authItem != null ? authItem.getValue() : null);
  }
}
