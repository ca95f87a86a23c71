/*
 * Builds data-binding objects for four scene-mode layouts and converts between layout ids, tag
 * strings and binding ids. getDataBinder first maps a resource layout id to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the expected
 * layout, collects child views with mapBindings, and constructs, marks and attaches the binding.
 * getLayoutId goes the other way, from a tag string through InnerLayoutIdLookup, so each tag
 * compared in getDataBinder must equal a key there. Static initializers fill every table when the
 * class loads, before any lookup.
 */
package com.coloros.scenemode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coloros.scenemode.databinding.ActivitySimpleCardEditBindingImpl;
import com.coloros.scenemode.databinding.EditSimpleFunctionBindingImpl;
import com.coloros.scenemode.databinding.ItemSimpleFunctionEmptyLayoutBindingImpl;
import com.coloros.scenemode.databinding.ItemSimpleFunctionSmallEditBindingImpl;
import com.coloros.shortcut.ui.view.FunctionMarQueeTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not handled here".
   */
  private static final int LAYOUT_ACTIVITYSIMPLECARDEDIT = 1;

  private static final int LAYOUT_EDITSIMPLEFUNCTION = 2;

  private static final int LAYOUT_ITEMSIMPLEFUNCTIONEMPTYLAYOUT = 3;

  private static final int LAYOUT_ITEMSIMPLEFUNCTIONSMALLEDIT = 4;

  /**
   * Keys are R.layout resource ids and values are the local constants above, for example
   * R.layout.edit_simple_function maps to 2.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.coloros.scenemode.R.layout.activity_simple_card_edit, LAYOUT_ACTIVITYSIMPLECARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.coloros.scenemode.R.layout.edit_simple_function, LAYOUT_EDITSIMPLEFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.coloros.scenemode.R.layout.item_simple_function_empty_layout, LAYOUT_ITEMSIMPLEFUNCTIONEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.coloros.scenemode.R.layout.item_simple_function_small_edit, LAYOUT_ITEMSIMPLEFUNCTIONSMALLEDIT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, skips the whole block and ends in the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout is identified by its root tag, so an untagged root fails at once
      // rather than being bound blindly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in "_0" for its layout; any other tag string throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSIMPLECARDEDIT: {
          if ("layout/activity_simple_card_edit_0".equals(tag)) {
            // The count 1 sizes the returned array; index 0 is the root FrameLayout that is passed
            // to the constructor.
            FrameLayout rootLayout = (FrameLayout) ActivitySimpleCardEditBindingImpl.mapBindings(component, view, 1, null, null)[0];
            ActivitySimpleCardEditBindingImpl binding = new ActivitySimpleCardEditBindingImpl(component, view, rootLayout);
            // -1L sets every bit of the dirty mask, so the first execution re-evaluates every
            // binding expression.
            binding.mDirtyFlags = -1L;
            // Clears the layout tag from the root once it has been matched.
            binding.rootLayout.setTag(null);
            // Attaches the new binding to the root view so later lookups on that view can find it.
            binding.setRootTag(view);
            // Requests a rebind so the all-dirty flags set above are applied.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_simple_card_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITSIMPLEFUNCTION: {
          if ("layout/edit_simple_function_0".equals(tag)) {
            // The count 7 sizes the array, and the indices read below (0 to 6) must stay within
            // it; sViewsWithIds supplies the views that are found by id.
            Object[] bindings = EditSimpleFunctionBindingImpl.mapBindings(component, view, 7, null, EditSimpleFunctionBindingImpl.sViewsWithIds);
            AppBarLayout appBar = (AppBarLayout) bindings[2];
            COUIRecyclerView recyclerView = (COUIRecyclerView) bindings[4];
            COUIRecyclerView secondRecyclerView = (COUIRecyclerView) bindings[6];
            NestedScrollView scrollView = (NestedScrollView) bindings[1];
            TextView textView = (TextView) bindings[5];
            TextView secondTextView = (TextView) bindings[3];
            EditSimpleFunctionBindingImpl binding = new EditSimpleFunctionBindingImpl(component, view, recyclerView, secondRecyclerView);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for edit_simple_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEFUNCTIONEMPTYLAYOUT: {
          if ("layout/item_simple_function_empty_layout_0".equals(tag)) {
            // Here the count is 2: index 0 is the root FrameLayout and index 1 is the image view.
            Object[] bindings = ItemSimpleFunctionEmptyLayoutBindingImpl.mapBindings(component, view, 2, null, ItemSimpleFunctionEmptyLayoutBindingImpl.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            ItemSimpleFunctionEmptyLayoutBindingImpl binding = new ItemSimpleFunctionEmptyLayoutBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_simple_function_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEFUNCTIONSMALLEDIT: {
          if ("layout/item_simple_function_small_edit_0".equals(tag)) {
            // Five slots: index 0 is the ConstraintLayout root and indices 1 to 4 are passed to
            // the constructor in the order 4, 2, 3, 1.
            Object[] bindings = ItemSimpleFunctionSmallEditBindingImpl.mapBindings(component, view, 5, null, ItemSimpleFunctionSmallEditBindingImpl.sViewsWithIds);
            ImageView iconView = (ImageView) bindings[4];
            ImageView secondIconView = (ImageView) bindings[2];
            FunctionMarQueeTextView titleView = (FunctionMarQueeTextView) bindings[3];
            LinearLayout contentLayout = (LinearLayout) bindings[1];
            ItemSimpleFunctionSmallEditBindingImpl binding = new ItemSimpleFunctionSmallEditBindingImpl(component, view, iconView, secondIconView, titleView, contentLayout);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_simple_function_small_edit is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a handled layout, only the first view's tag is checked; if it is present, the method
      // still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag "layout/edit_simple_function_0" gives R.layout.edit_simple_function, while an
    // unknown tag gives 0, the same value a null tag gets.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all"; any other id makes SparseArray.get return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so layouts and ids defined in that library can also be
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that getDataBinder
     * compares against.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_simple_card_edit_0", com.coloros.scenemode.R.layout.activity_simple_card_edit);
      sKeys.put("layout/edit_simple_function_0", com.coloros.scenemode.R.layout.edit_simple_function);
      sKeys.put("layout/item_simple_function_empty_layout_0", com.coloros.scenemode.R.layout.item_simple_function_empty_layout);
      sKeys.put("layout/item_simple_function_small_edit_0", com.coloros.scenemode.R.layout.item_simple_function_small_edit);
    }
  }
}
