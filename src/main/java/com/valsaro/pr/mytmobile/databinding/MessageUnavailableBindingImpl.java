/*
 * Implements the message_unavailable binding: construction maps the layout's views into a
 * five-slot array, passes the typed views to the parent class and marks everything dirty.
 * setViewModel sets a dirty bit and requests a rebind; executeBindings later reads and clears the
 * bits under the instance lock and, when any is set, wires the back button to the model's goBack
 * through a reused OnClickListenerImpl.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.message.error.MessagingErrorViewModel;

public class MessageUnavailableBindingImpl extends MessageUnavailableBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_icon, 2);
        sViewsWithIds.put(R.id.oops, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // OnClickListener
    @Nullable
    public OnClickListenerImpl mViewModelGoBackAndroidViewViewOnClickListener;

    public MessageUnavailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: root, back, chat_icon, oops and message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MessageUnavailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, so message comes from slot 4 and oops from
        // slot 3, matching the put calls above.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags read during mapping are cleared, and setRootTag then tags the root with this
        // binding.
        this.back.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the rebind-everything bit; executeBindings tests 0x3, so this alone
                // reapplies the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same ID setViewModel passes to notifyPropertyChanged; any other ID is left
        // unset and reported as false.
        if (14 == variableId) {
            setViewModel((MessagingErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessagingErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and resetting inside the lock means a setViewModel arriving during this method
        // sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessagingErrorViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelGoBackAndroidViewViewOnClickListener = null;

        // Either bit triggers the lookup: after construction the flags are 0x2, and 0x2 & 0x3 is
        // nonzero; a null model leaves the listener null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::goBack
                    viewModelGoBackAndroidViewViewOnClickListener = (((mViewModelGoBackAndroidViewViewOnClickListener == null) ? (mViewModelGoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGoBackAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener clears any click handler left from an earlier model.
            this.back.setOnClickListener(viewModelGoBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements View.OnClickListener{
            public MessagingErrorViewModel value;
            /**
             * Returns null for a null model so no listener is set; the single instance is
             * retargeted on each rebind.
             */
            public OnClickListenerImpl setValue(MessagingErrorViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                this.value.goBack(arg0); 
            }
        }
    // dirty flags: 0x1 view model changed, 0x2 rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
