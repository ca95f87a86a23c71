/*
 * Concrete binding for the edit panel. A static id-to-slot table is filled once when the class
 * loads, and each instance tracks only one pending-rebind bit. No variables or expressions are
 * bound, so invalidateAll schedules a rebind whose only effect is clearing that bit. setVariable
 * and onFieldChange take no action.
 */
package com.coloros.scenemode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coloros.scenemode.R;

public class EditSimpleFunctionBindingImpl extends EditSimpleFunctionBinding  {
    /**
     * Static and shared by all instances: the slot of each view the mapper looks up by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six ids map to slots 1 to 6, and the two recycler views given to the constructor sit at
        // slots 4 and 6. A repeated id would overwrite its earlier slot.
        sViewsWithIds.put(R.id.edit_scroll_view, 1);
        sViewsWithIds.put(R.id.edit_app_bar, 2);
        sViewsWithIds.put(R.id.edit_card_title, 3);
        sViewsWithIds.put(R.id.card_recycler_view, 4);
        sViewsWithIds.put(R.id.edit_bottom_title, 5);
        sViewsWithIds.put(R.id.bottom_recycler_view, 6);
    }

    /**
     * Nonzero means a rebind is pending. Every access in this class holds the instance lock.
     */
    public long mDirtyFlags;

    public EditSimpleFunctionBindingImpl(Object bindingComponent, View root,
                                         COUIRecyclerView cardRecyclerView, COUIRecyclerView bottomRecyclerView) {
        super(bindingComponent, root, cardRecyclerView, bottomRecyclerView);
    }

    /**
     * Passes straight through to ViewDataBinding.mapBindings with the table the caller supplies.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
