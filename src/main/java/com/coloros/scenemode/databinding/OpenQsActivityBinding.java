/*
 * Binds the open_qs_activity screen: a frame root around a constraint container, an animation
 * view, an image view, a content layout, a GuideTopView and a QsImageView. inflate resolves every
 * child by id once; the eavOpenQs field and getAnimationView give the same animation view, and
 * getRoot returns the frame root.
 */
package com.coloros.scenemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coloros.scenemode.view.GuideTopView;
import com.coloros.scenemode.view.QsImageView;
import com.oplus.anim.EffectiveAnimationView;

public final class OpenQsActivityBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Same object that getAnimationView returns, so either access path reaches the one animation
   * view.
   */
  @NonNull
  public final EffectiveAnimationView eavOpenQs;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GuideTopView guideTopView;

  @NonNull
  public final QsImageView qsImageView;

  public OpenQsActivityBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout container,
      @NonNull EffectiveAnimationView eavOpenQs, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull GuideTopView guideTopView,
      @NonNull QsImageView qsImageView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.eavOpenQs = eavOpenQs;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.guideTopView = guideTopView;
    this.qsImageView = qsImageView;
  }

  @NonNull
  public static OpenQsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot() before any of
    // these views can be shown.
    View root = inflater.inflate(com.coloros.scenemode.R.layout.open_qs_activity, null, false);
    // Children are found by id under the root in constructor order; the root must be a FrameLayout
    // or the cast throws.
    return new OpenQsActivityBinding((FrameLayout) root, root.findViewById(com.coloros.scenemode.R.id.container),
        root.findViewById(com.coloros.scenemode.R.id.eav_open_qs), root.findViewById(com.coloros.scenemode.R.id.image_view),
        root.findViewById(com.coloros.scenemode.R.id.content_layout), root.findViewById(com.coloros.scenemode.R.id.guide_top_view),
        root.findViewById(com.coloros.scenemode.R.id.qs_image_view));
  }

  /** The lottie view, named animationView by the animation listeners. */
  @NonNull
  public EffectiveAnimationView getAnimationView() {
    return eavOpenQs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
