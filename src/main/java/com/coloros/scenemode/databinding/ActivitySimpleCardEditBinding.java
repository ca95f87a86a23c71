/*
 * Abstract data binding for the card edit screen that exposes only its root frame.
 */
package com.coloros.scenemode.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the card edit screen's root frame.
 */
public abstract class ActivitySimpleCardEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public ActivitySimpleCardEditBinding(Object _bindingComponent, View _root, FrameLayout rootLayout) {
    // The 0 tells ViewDataBinding that this binding has no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
