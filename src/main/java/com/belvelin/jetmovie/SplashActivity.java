/*
 * Shows the splash layout, wraps its MotionLayout and splash image in a binding, and hands the
 * MotionLayout a SplashTransitionListener built on this activity, which reacts as the motion
 * transition runs.
 */
package com.belvelin.jetmovie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.splash.SplashTransitionListener;
import app.ui.binding.MotionScreenBinding;

/**
 * Plays the splash transition of activity_splash; SplashTransitionListener opens MainActivity
 * when it completes.
 */
public class SplashActivity extends AppCompatActivity {
    public MotionScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MotionLayout motion = findViewById(R.id.motion_splash);
        // The MotionLayout fills two places in the binding, and the next line reads it back
        // through binding.motion.
        binding = new MotionScreenBinding(motion, findViewById(R.id.iv_splash), motion);
        binding.motion.setTransitionListener(new SplashTransitionListener(this));
    }
}
