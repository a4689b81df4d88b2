/*
 * Binds a screen whose root is a MotionLayout and exposes a second MotionLayout, motion, set from
 * its own constructor argument; getRoot returns rootView.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class MotionScreenBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * A separate field from rootView, though both are MotionLayouts.
   */
  @NonNull
  public final MotionLayout motion;

  public MotionScreenBinding(@NonNull MotionLayout rootView, @NonNull AppCompatImageView image,
                             @NonNull MotionLayout motion) {
    this.rootView = rootView;
    this.motion = motion;
  }

  public MotionLayout getRoot() {
    return rootView;
  }
}
