/*
 * Abstract data binding base for the empty function item layout; it adds no view fields and passes
 * every constructor argument on to ViewDataBinding.
 */
package com.coloros.scenemode.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSimpleFunctionEmptyLayoutBinding extends ViewDataBinding {
  public ItemSimpleFunctionEmptyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
