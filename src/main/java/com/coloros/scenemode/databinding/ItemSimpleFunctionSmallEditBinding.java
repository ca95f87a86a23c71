/*
 * Abstract data binding base for the small editable function item, holding its two icons, marquee
 * title and content layout; subclasses supply the view instances.
 */
package com.coloros.scenemode.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.coloros.shortcut.ui.view.FunctionMarQueeTextView;

public abstract class ItemSimpleFunctionSmallEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final FunctionMarQueeTextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  public ItemSimpleFunctionSmallEditBinding(Object _bindingComponent, View _root,
      ImageView leftIcon, ImageView rightIcon, FunctionMarQueeTextView titleView,
      LinearLayout contentLayout) {
    // Passes zero local fields, since this binding observes no data objects.
    super(_bindingComponent, _root, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
  }
}
