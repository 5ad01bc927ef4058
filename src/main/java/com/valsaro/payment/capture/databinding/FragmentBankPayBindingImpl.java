/*
 * Concrete binding for fragment_bank_pay. A static table records which layouts are included under
 * which parent view and at which slot, and mapBindings uses it to fill a 10-entry array that the
 * constructor casts into the base class fields. Changes are tracked in mDirtyFlags, with one bit
 * per included child binding plus 0x80 for a full rebind. onFieldChange sets a child's bit,
 * invalidateAll sets 0x80, and executeBindings clears the flags and runs the pending work of each
 * child. The only settable variable is payment_to_number, and its setter just stores the value.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.valsaro.payment.capture.BR;
import com.valsaro.payment.capture.R;

public class FragmentBankPayBindingImpl extends FragmentBankPayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. Slots 0 and 1 are the ConstraintLayout root and the LinearLayout, 2 to
        // 7 are the six included layouts, and 8 and 9 are the scroll container and the switch.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Parent slot 0 holds the buttons, error_banner and payment_capture_spinner includes at
        // slots 5, 6 and 7. The name, slot and layout arrays are read by position, so all three
        // must stay in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"buttons", "error_banner", "payment_capture_spinner"},
            new int[] {5, 6, 7},
            new int[] {R.layout.buttons,
                R.layout.error_banner,
                R.layout.payment_capture_spinner});
        // Parent slot 1, the LinearLayout, holds the bank form, cannot-save and save-to-wallet
        // includes at slots 2, 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"bank_info_form", "layout_pm_cannot_save", "layout_save_to_wallet"},
            new int[] {2, 3, 4},
            new int[] {R.layout.bank_info_form,
                R.layout.layout_pm_cannot_save,
                R.layout.layout_save_to_wallet});
        // Views that have ids but no binding expressions. Mapping them to slots 8 and 9 makes
        // mapBindings store them in the array too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_information_container, 8);
        sViewsWithIds.put(R.id.switch_set_as_default, 9);
    }

    public FragmentBankPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree using the two static tables and returns the filled slot
        // array, which the other constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentBankPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, one for each onFieldChange case. The casts
        // follow the slot numbers from the static block, so renumbering a slot there must be
        // mirrored in these indices.
        super(bindingComponent, root, 6
            , (com.valsaro.payment.capture.databinding.ButtonsBinding) bindings[5]
            , (com.valsaro.payment.capture.databinding.BankInfoFormBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.valsaro.payment.capture.databinding.ErrorBannerBinding) bindings[6]
            , (com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) bindings[7]
            , (com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding) bindings[3]
            , (com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            );
        // Each included binding is attached to this one as a contained child, so a rebind request
        // from the child goes through this binding.
        setContainedBinding(this.buttons);
        setContainedBinding(this.cardInformation);
        setContainedBinding(this.errorBanner);
        setContainedBinding(this.layoutSpinner);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setContainedBinding(this.pmCannotBeSaved);
        setContainedBinding(this.saveToWalletContainer);
        // Tags the root view with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass does a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, above the six child bits 0x1 to 0x20, and stands for a full
                // invalidation. Plain assignment replaces any bits set earlier.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well so each one redoes its own full bind. requestRebind
        // then schedules executeBindings on this binding.
        cardInformation.invalidateAll();
        pmCannotBeSaved.invalidateAll();
        saveToWalletContainer.invalidateAll();
        buttons.invalidateAll();
        errorBanner.invalidateAll();
        layoutSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending even when its own flags are
        // zero, for example when a child was invalidated after executeBindings cleared this
        // binding's flags.
        if (cardInformation.hasPendingBindings()) {
            return true;
        }
        if (pmCannotBeSaved.hasPendingBindings()) {
            return true;
        }
        if (saveToWalletContainer.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (errorBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than payment_to_number returns false, so a caller setting variables by id
        // can tell the variable was not taken. The value is cast to String, so an object of
        // another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.payment_to_number == variableId) {
            setPaymentToNumber((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentToNumber(@Nullable String PaymentToNumber) {
        // Only stores the value: no dirty flag is set and no rebind is requested.
        this.mPaymentToNumber = PaymentToNumber;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each of the six included bindings, so lifecycle-aware observation
        // inside them follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        cardInformation.setLifecycleOwner(lifecycleOwner);
        pmCannotBeSaved.setLifecycleOwner(lifecycleOwner);
        saveToWalletContainer.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        errorBanner.setLifecycleOwner(lifecycleOwner);
        layoutSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a child was registered under. Slot 0 is save-to-wallet and slot
        // 5 is card information, in the same order as the flag bits; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveToWalletContainer((com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding) object, fieldId);
            case 1 :
                return onChangePmCannotBeSaved((com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding) object, fieldId);
            case 2 :
                return onChangeButtons((com.valsaro.payment.capture.databinding.ButtonsBinding) object, fieldId);
            case 3 :
                return onChangeErrorBanner((com.valsaro.payment.capture.databinding.ErrorBannerBinding) object, fieldId);
            case 4 :
                return onChangeLayoutSpinner((com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) object, fieldId);
            case 5 :
                return onChangeCardInformation((com.valsaro.payment.capture.databinding.BankInfoFormBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the catch-all BR._all id marks the child dirty; a single-property change returns false
     * and leaves the flags alone. For example, if mDirtyFlags is 0x4 from buttons, a later _all
     * from this child ORs in 0x1 and gives 0x5.
     */
    private boolean onChangeSaveToWalletContainer(com.valsaro.payment.capture.databinding.LayoutSaveToWalletBinding SaveToWalletContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePmCannotBeSaved(com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBinding PmCannotBeSaved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(com.valsaro.payment.capture.databinding.ButtonsBinding Buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorBanner(com.valsaro.payment.capture.databinding.ErrorBannerBinding ErrorBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpinner(com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding LayoutSpinner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the card information child, which owns bit 0x20, the highest of the six child
     * bits.
     */
    private boolean onChangeCardInformation(com.valsaro.payment.capture.databinding.BankInfoFormBinding CardInformation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared first, under the lock, so a change that arrives while the children
        // rebind sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each included binding runs its pending bindings in this order.
        executeBindingsOn(cardInformation);
        executeBindingsOn(pmCannotBeSaved);
        executeBindingsOn(saveToWalletContainer);
        executeBindingsOn(buttons);
        executeBindingsOn(errorBanner);
        executeBindingsOn(layoutSpinner);
    }
    /**
     * Starts with all 64 bits set, and the constructor's invalidateAll then replaces that with
     * 0x80. The mapping below lists the bit each child owns.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveToWalletContainer
        flag 1 (0x2L): pmCannotBeSaved
        flag 2 (0x4L): buttons
        flag 3 (0x8L): errorBanner
        flag 4 (0x10L): layoutSpinner
        flag 5 (0x20L): cardInformation
    flag mapping end*/
}
