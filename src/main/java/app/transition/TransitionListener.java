package app.transition;

/**
 * Told when a transition has finished: every animator it started has ended.
 */
public interface TransitionListener {
    /**
     * Called once per run, after the last started animator ends, or immediately when none started.
     */
    void onTransitionEnd(Transition transition);
}
