/*
 * Gives typed access to the views of the folder_icon layout: a frame root, a check box, a
 * background view and an image view. inflate builds the hierarchy and looks up each child once, so
 * callers read fields instead of calling findViewById.
 */
package com.coloros.scenemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FolderIconBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View folderBg;

  @NonNull
  public final AppCompatImageView folderIcon;

  public FolderIconBinding(@NonNull FrameLayout rootLayout, @NonNull CheckBox checkBox,
      @NonNull View folderBg, @NonNull AppCompatImageView folderIcon) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.folderBg = folderBg;
    this.folderIcon = folderIcon;
  }

  @NonNull
  public static FolderIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add
    // getRoot() to a parent itself. The root must be a FrameLayout or the cast throws.
    View root = inflater.inflate(com.coloros.scenemode.R.layout.folder_icon, null, false);
    return new FolderIconBinding((FrameLayout) root, root.findViewById(com.coloros.scenemode.R.id.check_box),
        root.findViewById(com.coloros.scenemode.R.id.folder_bg), root.findViewById(com.coloros.scenemode.R.id.folder_icon));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
