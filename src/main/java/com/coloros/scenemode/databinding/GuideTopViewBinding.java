/*
 * Wraps an already inflated guide top view, exposing its two buttons, content layout and two
 * aligned text views as fields. bind takes an existing root instead of inflating one, so the
 * caller owns inflation and attaching the hierarchy to a parent.
 */
package com.coloros.scenemode.databinding;

import android.view.View;
import com.coloros.scenemode.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coloros.scenemode.view.AlignTextView;
import com.garberex.appcompat.button.COUIButton;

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
  public final AlignTextView successTitleTv;

  @NonNull
  public final AlignTextView summaryView;

  public GuideTopViewBinding(@NonNull FrameLayout rootLayout, @NonNull COUIButton positiveButton,
      @NonNull COUIButton negativeButton, @NonNull LinearLayout contentLayout,
      @NonNull AlignTextView successTitleTv, @NonNull AlignTextView summaryView) {
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.contentLayout = contentLayout;
    this.successTitleTv = successTitleTv;
    this.summaryView = summaryView;
  }

  @NonNull
  public static GuideTopViewBinding bind(@NonNull View root) {
    // Each child is looked up once under the given root, with set_button_top stored as
    // positiveButton and set_button_bottom as negativeButton. The root must be a FrameLayout or
    // the cast throws ClassCastException.
    return new GuideTopViewBinding((FrameLayout) root, root.findViewById(R.id.set_button_top),
        root.findViewById(R.id.set_button_bottom), root.findViewById(R.id.content_layout),
        root.findViewById(R.id.success_title_tv), root.findViewById(R.id.summary_view));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
