/*
 * Concrete data binding for the empty function item, with no bound variables and no expressions. A
 * single dirty bit is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which writes nothing to the views.
 */
package com.coloros.scenemode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.scenemode.R;

public class ItemSimpleFunctionEmptyLayoutBindingImpl extends ItemSimpleFunctionEmptyLayoutBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registers the empty_icon id under index 1 of this id-to-index table.
        sViewsWithIds.put(R.id.empty_icon, 1);
    }

    /**
     * Holds pending-rebind bits; only 0x1 is ever set here, and every access in this class holds
     * the monitor of this.
     */
    public long mDirtyFlags;

    public ItemSimpleFunctionEmptyLayoutBindingImpl(Object bindingComponent, View root,
                                                    int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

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
            // The bit is set under the lock before requestRebind runs, so a rebind scheduled from
            // another thread already finds the binding pending; requestRebind itself runs outside
            // the lock.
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
        // No variables are declared, so the value is ignored and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole rebind; with no expressions nothing is pushed into the
            // views, and hasPendingBindings turns false after one call.
            mDirtyFlags = 0;
        }
    }
}
