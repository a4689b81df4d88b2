/*
 * Opens MainActivity from the splash activity once its MotionLayout transition completes. The
 * other three callbacks do nothing.
 */
package app.splash;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.belvelin.jetmovie.SplashActivity;
import com.belvelin.jetmovie.ui.MainActivity;

public final class SplashTransitionListener implements MotionLayout.TransitionListener {
    public final SplashActivity activity;

    public SplashTransitionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        // The Intent is built from the splash activity's context with an explicit class target.
        // Nothing here finishes the splash activity, so it stays on the back stack unless finished
        // elsewhere.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }
}
