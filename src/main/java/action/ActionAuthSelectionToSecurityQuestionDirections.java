/*
 * Carries the single actionsInput argument for the navigation action from the auth selection
 * screen to the security question screen. The constructor checks it and stores it in the arguments
 * map, and the getter reads it back by the same key. getArguments turns the map into a Bundle, and
 * equals, hashCode and toString compare or print that one argument.
 */
package action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsaro.actions.R;
import com.valsaro.actions.domain.model.ActionsInput;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionAuthSelectionToSecurityQuestionDirections implements NavDirections {
  /**
   * Public raw map keyed by argument name; it is the single store read by the getter, the Bundle
   * builder and equality.
   */
  @SuppressWarnings("UseSparseArrays")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionAuthSelectionToSecurityQuestionDirections(@NonNull ActionsInput actionsInput) {
    // Rejects null before storing, so the map never receives a null actionsInput from the
    // constructor.
    if (actionsInput == null) {
      throw new IllegalArgumentException("Argument \"actionsInput\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("actionsInput", actionsInput);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public ActionsInput getActionsInput() {
    return (ActionsInput) arguments.get("actionsInput");
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("actionsInput")) {
      ActionsInput actionsInput = (ActionsInput) arguments.get("actionsInput");
      // Chooses storage by the declared class: Parcelable if ActionsInput implements it, or when
      // the value is null; otherwise Serializable. If neither applies,
      // UnsupportedOperationException is thrown only at Bundle time.
      if (Parcelable.class.isAssignableFrom(ActionsInput.class) || actionsInput == null) {
        __result.putParcelable("actionsInput", (Parcelable) Parcelable.class.cast(actionsInput));
      } else if (Serializable.class.isAssignableFrom(ActionsInput.class)) {
        __result.putSerializable("actionsInput", (Serializable) Serializable.class.cast(actionsInput));
      } else {
        throw new UnsupportedOperationException(ActionsInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // The navigation component looks up this action id in the nav graph to reach the security
    // question destination.
    return R.id.action_auth_selection_fragment_to_security_question_fragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionAuthSelectionToSecurityQuestionDirections that = (ActionAuthSelectionToSecurityQuestionDirections) object;
    // Key presence is checked first, then the values are compared null-safely.
    if (arguments.containsKey("actionsInput") != that.arguments.containsKey("actionsInput")) {
      return false;
    }
    if (getActionsInput() != null ? !getActionsInput().equals(that.getActionsInput()) : that.getActionsInput() != null) {
      return false;
    }
      return true;
    }

  @Override
  public int hashCode() {
    int result = 1;
    // With an argument hash of 0, result goes from 1 to 31, then to 961 plus the action id.
    result = 31 * result + (getActionsInput() != null ? getActionsInput().hashCode() : 0);
    result = 31 * result + R.id.action_auth_selection_fragment_to_security_question_fragment;
      return result;
    }

  @Override
  public String toString() {
    // The label in the text differs from the class name; only the action id and the argument's own
    // toString are shown.
    return "ActionAuthSelectionFragmentToSecurityQuestionFragment(actionId=" + R.id.action_auth_selection_fragment_to_security_question_fragment + "){"
        + "actionsInput=" + getActionsInput()
        + "}";
  }
}
