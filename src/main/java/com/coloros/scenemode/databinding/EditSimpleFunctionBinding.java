/*
 * Abstract binding that exposes the edit panel's two recycler views as final fields, set once in
 * the constructor.
 */
package com.coloros.scenemode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

/**
 * Holds the two card grids of the edit panel: the added cards and the cards that can be added.
 */
public abstract class EditSimpleFunctionBinding extends ViewDataBinding {
  @NonNull
  public final COUIRecyclerView cardRecyclerView;

  @NonNull
  public final COUIRecyclerView bottomRecyclerView;

  public EditSimpleFunctionBinding(Object _bindingComponent, View _root,
      COUIRecyclerView cardRecyclerView, COUIRecyclerView bottomRecyclerView) {
    // Zero observable fields are declared to ViewDataBinding, so nothing in this binding is
    // watched for changes.
    super(_bindingComponent, _root, 0);
    this.cardRecyclerView = cardRecyclerView;
    this.bottomRecyclerView = bottomRecyclerView;
  }
}
