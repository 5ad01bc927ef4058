/*
 * Binds the guest-pay card-info screen by wiring four included sub-layout bindings (card form,
 * buttons, error banner, spinner) into one parent binding. The constructor maps the inflated views
 * into a six-slot array, registers each included binding as a child, and schedules a first rebind.
 * A child reports a change through onFieldChange, which sets that child's bit in mDirtyFlags.
 * executeBindings then clears all bits and forces each child to rebind at once. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each fan out to the same four children, so adding a new
 * include means updating every one of them.
 */
package com.valsaro.payment.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.payment.capture.BR;

public class FragmentGuestPayCardInfoBindingImpl extends FragmentGuestPayCardInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The six slots are root 0, scroll container 1, card form 2, buttons 3, error banner 4 and
        // spinner 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Entry 0 is the root layout, which includes three layouts. Their tags map to slots 3, 4
        // and 5 in the same order as the names and layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"buttons", "error_banner", "payment_capture_spinner"},
            new int[] {3, 4, 5},
            new int[] {com.valsaro.payment.capture.R.layout.buttons,
                com.valsaro.payment.capture.R.layout.error_banner,com.valsaro.payment.capture.R.layout.payment_capture_spinner});
        // Entry 1 is the scroll container in slot 1, which holds the card form include in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"card_info_form"},
            new int[] {2},
            new int[] {com.valsaro.payment.capture.R.layout.card_info_form});
    }

    public FragmentGuestPayCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array by slot index. The
        // second constructor then casts each slot to its known type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    public FragmentGuestPayCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count. It must match the four child bindings, which
        // onFieldChange addresses as ids 0 to 3.
        super(bindingComponent, root, 4
            , (com.valsaro.payment.capture.databinding.ButtonsBinding) bindings[3]
            , (com.valsaro.payment.capture.databinding.CardInfoFormBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.valsaro.payment.capture.databinding.ErrorBannerBinding) bindings[4]
            , (com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) bindings[5]
            );
        // Registering a child lets it notify this parent of changes through onFieldChange. A child
        // left unregistered would never set its dirty bit here.
        setContainedBinding(this.buttons);
        setContainedBinding(this.cardInformation);
        // The scroll container's tag is cleared once mapBindings has located it, so it no longer
        // carries the tag used for slot lookup.
        this.cardInformationContainer.setTag(null);
        setContainedBinding(this.errorBanner);
        setContainedBinding(this.layoutSpinner);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces any pending child bits with the single invalidate-all
                // bit.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated here as well, because the parent's flag alone does not make a
        // child rebind its own views.
        cardInformation.invalidateAll();
        buttons.invalidateAll();
        errorBanner.invalidateAll();
        layoutSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent's own bits are checked first, then each child in turn. The first pending
            // one short-circuits to true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardInformation.hasPendingBindings()) {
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
        boolean variableSet = true;
        // payment_to_number is the only variable recognised. For any other id, false is returned
        // so the caller knows nothing was set.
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
        // Only stores the value. No dirty bit is set and requestRebind is not called.
        this.mPaymentToNumber = PaymentToNumber;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each child so that LiveData-backed expressions inside the
        // includes observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cardInformation.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        errorBanner.setLifecycleOwner(lifecycleOwner);
        layoutSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to dirty bits as follows: 0 buttons 0x1, 1 errorBanner 0x2, 2
        // layoutSpinner 0x4, 3 cardInformation 0x8. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.valsaro.payment.capture.databinding.ButtonsBinding) object, fieldId);
            case 1 :
                return onChangeErrorBanner((com.valsaro.payment.capture.databinding.ErrorBannerBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSpinner((com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding) object, fieldId);
            case 3 :
                return onChangeCardInformation((com.valsaro.payment.capture.databinding.CardInfoFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(com.valsaro.payment.capture.databinding.ButtonsBinding Buttons, int fieldId) {
        // Only a whole-binding change (BR._all) sets the bit. Any narrower field id from the child
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorBanner(com.valsaro.payment.capture.databinding.ErrorBannerBinding ErrorBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSpinner(com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBinding LayoutSpinner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardInformation(com.valsaro.payment.capture.databinding.CardInfoFormBinding CardInformation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are reset first, so a change raised while children execute sets a fresh bit
            // for the next pass. After that, each child is forced to bind immediately, in the
            // fixed order card form, buttons, banner, spinner.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardInformation);
        executeBindingsOn(buttons);
        executeBindingsOn(errorBanner);
        executeBindingsOn(layoutSpinner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): errorBanner
        flag 2 (0x4L): layoutSpinner
        flag 3 (0x8L): cardInformation
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
