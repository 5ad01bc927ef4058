/*
 * Carries the two arguments for the navigation action from the auth selection screen to the auth
 * confirmation screen. The constructor checks both values and stores them in the arguments map
 * under fixed string keys. The getters read them back by the same keys, and getArguments packs
 * them into a Bundle for the navigation component. equals, hashCode and toString all work through
 * the getters and key presence, so two instances compare equal when they hold equal arguments.
 */
package action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valsaro.actions.R;
import com.valsaro.actions.domain.model.ActionsInput;
import com.valsaro.actions.domain.model.AuthSelectionItem;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionAuthSelectionToConfirmationDirections implements NavDirections {
  /**
   * Raw map keyed by argument name. It is public and mutable, so entries changed after
   * construction also change what getArguments, equals and hashCode see.
   */
  @SuppressWarnings("UseSparseArrays")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionAuthSelectionToConfirmationDirections(@NonNull AuthSelectionItem selectedAuthItem,
      @NonNull ActionsInput actionsInput) {
    // Each null check runs before its put, so a null argument ends construction with
    // IllegalArgumentException instead of storing a null entry.
    if (selectedAuthItem == null) {
      throw new IllegalArgumentException("Argument \"selectedAuthItem\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("selectedAuthItem", selectedAuthItem);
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
  @SuppressWarnings("unchecked")
  public AuthSelectionItem getSelectedAuthItem() {
    return (AuthSelectionItem) arguments.get("selectedAuthItem");
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // A key is written to the Bundle only if it is present in the map.
    if (arguments.containsKey("selectedAuthItem")) {
      AuthSelectionItem selectedAuthItem = (AuthSelectionItem) arguments.get("selectedAuthItem");
      // The test is on the declared class, not on the value. If AuthSelectionItem implements
      // Parcelable, putParcelable is used, and a null value also takes this branch. Otherwise
      // Serializable is tried, and a type that is neither throws UnsupportedOperationException
      // only when getArguments is called.
      if (Parcelable.class.isAssignableFrom(AuthSelectionItem.class) || selectedAuthItem == null) {
        __result.putParcelable("selectedAuthItem", (Parcelable) Parcelable.class.cast(selectedAuthItem));
      } else if (Serializable.class.isAssignableFrom(AuthSelectionItem.class)) {
        __result.putSerializable("selectedAuthItem", (Serializable) Serializable.class.cast(selectedAuthItem));
      } else {
        throw new UnsupportedOperationException(AuthSelectionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("actionsInput")) {
      ActionsInput actionsInput = (ActionsInput) arguments.get("actionsInput");
      // Same dispatch as above, applied to actionsInput under its own key.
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
    // The navigation component resolves this action id in the nav graph to find the destination.
    return R.id.action_auth_selection_fragment_to_auth_confirmation_fragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionAuthSelectionToConfirmationDirections that = (ActionAuthSelectionToConfirmationDirections) object;
    // Key presence is compared before the values, so an instance missing a key never equals one
    // that has it, even when both getters would return null.
    if (arguments.containsKey("selectedAuthItem") != that.arguments.containsKey("selectedAuthItem")) {
      return false;
    }
    if (getSelectedAuthItem() != null ? !getSelectedAuthItem().equals(that.getSelectedAuthItem()) : that.getSelectedAuthItem() != null) {
      return false;
    }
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
    // Folds with multiplier 31 in the order equals checks. For example, with both argument hashes
    // 0: 1 becomes 31, then 961, then 29791 plus the action id.
    result = 31 * result + (getSelectedAuthItem() != null ? getSelectedAuthItem().hashCode() : 0);
    result = 31 * result + (getActionsInput() != null ? getActionsInput().hashCode() : 0);
    result = 31 * result + R.id.action_auth_selection_fragment_to_auth_confirmation_fragment;
      return result;
    }

  @Override
  public String toString() {
    return "ActionAuthSelectionFragmentToAuthConfirmationFragment(actionId=" + R.id.action_auth_selection_fragment_to_auth_confirmation_fragment + "){"
        + "selectedAuthItem=" + getSelectedAuthItem()
        + ", actionsInput=" + getActionsInput()
        + "}";
  }
}
