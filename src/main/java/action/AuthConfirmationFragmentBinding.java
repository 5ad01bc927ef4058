/*
 * Concrete binding that keeps the title text in step with an AuthSelectionItem. setAuthSelection
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits in one locked step and calls
 * AuthSelectionBindingAdapter.bindTitle if either bit was set. View lookup happens once, in the
 * constructor, through mapBindings and the id table.
 */
package action;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valsaro.actions.R;
import com.valsaro.actions.domain.model.AuthSelectionItem;

/**
 * Binding for {@link R.layout#auth_confirmation_fragment
 * auth_confirmation_fragment}
 */
public final class AuthConfirmationFragmentBinding extends AuthConfirmationBinding {

  /**
   * Maps layout ids to slots in the bindings array. Slots 0 and 1 are not listed; the constructor
   * reads them as the root ScrollView and the title and clears their tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.authConfirmation, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.layoutSixDigitCode, 4);
    sViewsWithIds.put(R.id.textInputSixDigitCode, 5);
    sViewsWithIds.put(R.id.rememberThisDevice, 6);
    sViewsWithIds.put(R.id.whyRemember, 7);
    sViewsWithIds.put(R.id.buttonContinue, 8);
    sViewsWithIds.put(R.id.needAnotherCode, 9);
    sViewsWithIds.put(R.id.sendCode, 10);
    sViewsWithIds.put(R.id.verifyOtherWay, 11);
    sViewsWithIds.put(R.id.seeOptions, 12);
    sViewsWithIds.put(R.id.note, 13);
  }
  // values
  public long mDirtyFlags = -1L;

  public AuthConfirmationFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 14 slots, one more than the highest index in sViewsWithIds, which is 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  public AuthConfirmationFragmentBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // These indices must match sViewsWithIds: 8 is the continue button, 6 the remember-device
    // checkbox, 12 see options, 10 send code and 5 the code input, while slot 1 is the title.
    super(bindingComponent, root, (MaterialButton) bindings[8], (CheckBox) bindings[6], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[1], (TextInputEditText) bindings[5]);

      ((ScrollView) bindings[0]).setTag(null);
      this.titleText.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything. It is assigned rather than OR-ed, so a pending 0x1 is
      // replaced, and executeBindings treats either bit the same way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted, the same id setAuthSelection passes to
    // notifyPropertyChanged. Any other id returns false so the caller knows it was ignored.
    if (4 == variableId) {
      setAuthSelection((AuthSelectionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setAuthSelection(@Nullable AuthSelectionItem Vm) {
    this.mAuthSelection = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AuthSelectionItem vm = this.mAuthSelection;
    // Mask 0x3 covers both the item-changed bit and the invalidate-all bit, so bindTitle runs
    // after either one; vm may be null here.
    if ((dirtyFlags & 0x3L) != 0) {
      AuthSelectionBindingAdapter.bindTitle(this.titleText, vm);
    }
  }
}
