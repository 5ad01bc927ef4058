/*
 * Binds one auth selection item to a single RadioButton that is also the layout root. Each setter
 * stores its value, sets its bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the view properties whose
 * bits are set. invalidateAll sets a separate bit that every mask includes, so it forces a full
 * refresh.
 */
package action;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.valsaro.actions.domain.model.AuthSelectionItem;

public final class AuthSelectionItemBindingImpl extends AuthSelectionItemBinding {
  // views
  @NonNull
  public final RadioButton mboundView0;

  public AuthSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings with a count of 1 collects the one bound view, the root RadioButton, into
    // bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  public AuthSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.mboundView0 = (RadioButton) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs: the 0x8 bit is part of every mask in executeBindings, so one
        // bit triggers all three updates.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each known id routes to its setter and matches the id that setter passes to
    // notifyPropertyChanged. An unknown id returns false, so the caller learns that this layout
    // has no such variable.
    if (1 == variableId) {
      setAuthItem((AuthSelectionItem) variable);
    }
    else if (3 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (2 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAuthItem(@Nullable AuthSelectionItem AuthItem) {
    this.mAuthItem = AuthItem;
    synchronized(this) {
      // Only this property's bit is added; the RadioButton changes later, in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a setter called during this pass marks bits
    // for the next rebind instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // authItem
    AuthSelectionItem authItem = mAuthItem;
    // clickListener
    View.OnClickListener clickListener = mClickListener;
    // selected
    Boolean selected = mSelected;
    // unboxed selected
    boolean selectedValue = false;

    // Mask 0xc is the selected bit plus the invalidate bit. After only setSelected, dirty is 0x4,
    // and 0x4 & 0xc is non-zero, so the checked state updates while the listener and the item are
    // skipped. A null selected unboxes to false.
    if ((dirtyFlags & 0xcL) != 0) {
        selectedValue = ViewDataBinding.safeUnbox(selected);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.mboundView0, selectedValue);
    }
    // Mask 0xa covers the listener bit and the invalidate bit.
    if ((dirtyFlags & 0xaL) != 0) {
        this.mboundView0.setOnClickListener(clickListener);
    }
    // Mask 0x9 covers the item bit and the invalidate bit; the item's display is handled by
    // AuthSelectionBindingAdapter.bindAuthItem.
    if ((dirtyFlags & 0x9L) != 0) {
        AuthSelectionBindingAdapter.bindAuthItem(this.mboundView0, authItem);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): authItem
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): selected
      flag 3 (0x8L): null
    flag mapping end*/
}
