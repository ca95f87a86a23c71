package com.coloros.scenemode.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coloros.scenemode.view.GuideTopView;
import com.coloros.scenemode.view.QsImageView;
import com.oplus.anim.EffectiveAnimationView;

/**
 * Holds seven final view references; getRoot returns the outer FrameLayout.
 */
public final class OpenQsActivityBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EffectiveAnimationView animationView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GuideTopView guideView;

  @NonNull
  public final QsImageView qsImageView;

  public OpenQsActivityBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull EffectiveAnimationView animationView, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull GuideTopView guideView,
      @NonNull QsImageView qsImageView) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.animationView = animationView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.guideView = guideView;
    this.qsImageView = qsImageView;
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
