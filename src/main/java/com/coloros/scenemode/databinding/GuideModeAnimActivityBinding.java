/*
 * Declares a view binding type that holds no view references and offers no inflate or bind method.
 */
package com.coloros.scenemode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GuideModeAnimActivityBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
