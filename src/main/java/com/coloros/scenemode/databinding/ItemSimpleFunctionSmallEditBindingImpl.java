/*
 * Concrete data binding for the small editable function item; it declares no variables or
 * expressions. It tracks one dirty bit: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.coloros.scenemode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.scenemode.R;

import com.coloros.shortcut.ui.view.FunctionMarQueeTextView;

public class ItemSimpleFunctionSmallEditBindingImpl extends ItemSimpleFunctionSmallEditBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four ids map to indices 1 through 4 in this id-to-index table; no entry uses index 0.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_add_btn, 4);
    }

    /**
     * Pending-rebind bits; only 0x1 is ever set here, and each access in this class holds the
     * monitor of this.
     */
    public long mDirtyFlags;

    public ItemSimpleFunctionSmallEditBindingImpl(Object bindingComponent, View root,
                                                  ImageView leftIcon, ImageView rightIcon,
                                                  FunctionMarQueeTextView titleView,
                                                  LinearLayout contentLayout) {
        // All four view references come from the caller; this constructor looks nothing up itself.
        super(bindingComponent, root, leftIcon, rightIcon, titleView, contentLayout);
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        // Delegates unchanged to the library's mapBindings with the same arguments.
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the bit under the lock before requestRebind means a rebind queued from
            // another thread already sees the binding as pending.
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
        // No variables exist for this layout, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the dirty bit; there are no expressions to evaluate, so the four views
            // keep whatever state callers gave them.
            mDirtyFlags = 0;
        }
    }
}
