package com.coloros.scenemode.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coloros.scenemode.view.AlignTextView;
import com.garberex.appcompat.button.COUIButton;

/**
 * Every view reference is final and set once by the constructor.
 */
public final class GuideTopViewBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final COUIButton positiveButton;

  @NonNull
  public final COUIButton negativeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AlignTextView titleView;

  @NonNull
  public final AlignTextView summaryView;

  /**
   * The two buttons share a type, and so do the two text views. Swapping either pair still
   * compiles but binds the wrong view.
   */
  public GuideTopViewBinding(@NonNull FrameLayout rootLayout, @NonNull COUIButton positiveButton,
      @NonNull COUIButton negativeButton, @NonNull LinearLayout contentLayout,
      @NonNull AlignTextView titleView, @NonNull AlignTextView summaryView) {
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.summaryView = summaryView;
  }

  /**
   * Returns the same FrameLayout that was passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
