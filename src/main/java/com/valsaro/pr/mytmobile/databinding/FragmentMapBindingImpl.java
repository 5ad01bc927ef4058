/*
 * Implements FragmentMapBinding by locating the layout's views once and passing them to the parent
 * constructor. The static sViewsWithIds table maps each view id to a slot in the bindings array
 * that mapBindings fills, and the second constructor casts each slot to its field type, slot 0
 * being the CoordinatorLayout root. mDirtyFlags records pending work: the constructor sets it
 * through invalidateAll, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. setVariable is the untyped route into setMapViewModel.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.storelocator.store.map.MapFragmentViewModel;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are fixed here, and the constructor below reads each field from the same
        // slot, so a change to either side must be matched on the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_stores, 1);
        sViewsWithIds.put(R.id.storeCountTxt, 2);
        sViewsWithIds.put(R.id.closestStore, 3);
        sViewsWithIds.put(R.id.mapImg, 4);
        sViewsWithIds.put(R.id.listImg, 5);
        sViewsWithIds.put(R.id.location_button, 6);
        sViewsWithIds.put(R.id.horizontalStoreRecyclerView, 7);
        sViewsWithIds.put(R.id.bottom_sheet_fragment_container, 8);
    }
    /**
     * Starts at -1 so that every bit counts as dirty until the constructor's invalidateAll narrows
     * it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings returning true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
        }
        // Schedules a rebind for later rather than running executeBindings right away.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMapViewModel(@Nullable MapFragmentViewModel MapViewModel) {
        this.mMapViewModel = MapViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only this one id is accepted, and any other id returns false, which tells the caller
          // the variable does not belong to this layout.
          if (8 == variableId) {
            setMapViewModel((MapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Takes the same lock that invalidateAll uses, so the two writes to mDirtyFlags never
        // interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
