/*
 * Binds the learning launcher screen: a linear root container holding a content layout, three
 * buttons and a toolbar. inflate creates the layout detached from any parent and resolves each
 * child by id once, and getRoot hands back the container for the caller to attach, for example
 * through setContentView.
 */
package com.coloros.scenemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.toolbar.COUIToolbar;

public final class LearningLauncherActivityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final COUIButton firstButton;

  @NonNull
  public final COUIButton secondButton;

  @NonNull
  public final COUIButton thirdButton;

  @NonNull
  public final COUIToolbar toolbar;

  public LearningLauncherActivityBinding(@NonNull LinearLayout container,
      @NonNull LinearLayout contentLayout, @NonNull COUIButton firstButton,
      @NonNull COUIButton secondButton, @NonNull COUIButton thirdButton,
      @NonNull COUIToolbar toolbar) {
    this.container = container;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LearningLauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied at inflate time; the caller
    // attaches the returned root itself.
    View root = inflater.inflate(com.coloros.scenemode.R.layout.learning_launcher_activity, null, false);
    // The root must be a LinearLayout or the cast throws ClassCastException; that same root
    // becomes the container field.
    return new LearningLauncherActivityBinding((LinearLayout) root, root.findViewById(com.coloros.scenemode.R.id.content_layout),
        root.findViewById(com.coloros.scenemode.R.id.first_button), root.findViewById(com.coloros.scenemode.R.id.second_button),
        root.findViewById(com.coloros.scenemode.R.id.third_button), root.findViewById(com.coloros.scenemode.R.id.toolbar));
  }

  /**
   * Returns the same container that was passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }
}
