package com.coloros.scenemode.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the four views of one folder icon. The fields are final, so a binding never switches to
 * another view after construction.
 */
public final class FolderIconBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final AppCompatImageView imageView;

  public FolderIconBinding(@NonNull FrameLayout rootLayout, @NonNull CheckBox checkBox,
      @NonNull View placeholderView, @NonNull AppCompatImageView imageView) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.placeholderView = placeholderView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
