/*
 * Animates one view of a scene root at a time: capture stores each view's visibility and layout
 * bounds under the same keys before and after a change, and createAnimator compares the two sides.
 * A view that becomes visible fades from transparent to opaque, and a visible view that disappears
 * fades out. A view visible on both sides moves its left, top, right and bottom from the old
 * bounds to the new. Anything else gets no animator.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The default transition: a view that appears fades in, one that disappears fades out, and one
 * whose bounds changed moves from the old bounds to the new.
 */
public class AutoTransition extends Transition {
    /**
     * Keys carry the "auto:" prefix so they share the values map with other transitions'
     * properties without clashing.
     */
    private static final String VISIBILITY = "auto:visibility";
    private static final String BOUNDS = "auto:bounds";

    /**
     * Both sides store the same two keys, so Transition.isTransitionRequired can compare them key
     * by key.
     */
    private void capture(TransitionValues values) {
        View view = values.view;
        values.values.put(VISIBILITY, view.getVisibility());
        values.values.put(BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        capture(values);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        capture(values);
    }

    private static boolean isShown(TransitionValues values) {
        // A null side means the view was not captured there, and it counts as hidden.
        return values != null && (Integer) values.values.get(VISIBILITY) == View.VISIBLE;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        boolean shownBefore = isShown(startValues);
        boolean shownAfter = isShown(endValues);
        // The view is hidden before and shown after, so it only exists in the end scene as a
        // visible view.
        if (!shownBefore && shownAfter) {
            return ObjectAnimator.ofFloat(endValues.view, View.ALPHA, 0f, 1f);
        }
        if (shownBefore && !shownAfter) {
            // With no end values the view has left the hierarchy, so it is treated as GONE once
            // the fade finishes.
            return fadeOut(startValues.view, endValues == null ? View.GONE : (Integer) endValues.values.get(VISIBILITY));
        }
        // Reached only when the view is shown on both sides, so endValues is present here.
        if (shownBefore) {
            Rect from = (Rect) startValues.values.get(BOUNDS);
            Rect to = (Rect) endValues.values.get(BOUNDS);
            if (!from.equals(to)) {
                return ObjectAnimator.ofPropertyValuesHolder(endValues.view,
                        PropertyValuesHolder.ofInt("left", from.left, to.left),
                        PropertyValuesHolder.ofInt("top", from.top, to.top),
                        PropertyValuesHolder.ofInt("right", from.right, to.right),
                        PropertyValuesHolder.ofInt("bottom", from.bottom, to.bottom));
            }
        }
        // Null covers a view hidden on both sides, or a shown view whose bounds did not change.
        return null;
    }

    /** Shows the view while it fades, then gives it back its new visibility and full alpha. */
    private static Animator fadeOut(final View view, final int visibility) {
        // The view already has its new, hidden visibility, so without this the fade would not be
        // seen.
        view.setVisibility(View.VISIBLE);
        Animator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(visibility);
                // Restoring full alpha keeps the view from staying transparent the next time it is
                // shown.
                view.setAlpha(1f);
            }
        });
        return animator;
    }
}
