/*
 * Drives TransitionManager.beginDelayedTransition by hand through one frame on a Robolectric
 * activity. A child is hidden and another moved; then layout and the pre-draw pass start the
 * animators, and idling the main looper lets them finish. setUp puts two 50×50 views in a
 * FrameLayout set as content, and idles the looper so the first layout has run. The second test
 * detaches the root before its pre-draw and checks that nothing is left pending or running for it.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TransitionManagerTest {
    private FrameLayout root;
    private View hidden;
    private View moved;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        hidden = new View(activity);
        moved = new View(activity);
        // Both children start at the top left of the root; only the second gets a margin later.
        root.addView(hidden, new FrameLayout.LayoutParams(50, 50));
        root.addView(moved, new FrameLayout.LayoutParams(50, 50));
        activity.setContentView(root);
        // Lets the first layout finish, so the transition later sees a change from a laid-out
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void animatesTheNextLayoutChangeAndEndsInTheNewState() {
        TransitionManager.beginDelayedTransition(root, null);
        // A second call for the same root while it is still pending adds nothing, so the pending
        // list keeps one entry.
        TransitionManager.beginDelayedTransition(root, null);
        assertEquals(1, TransitionManager.sPendingSceneRoots.size());

        hidden.setVisibility(View.GONE);
        ((FrameLayout.LayoutParams) moved.getLayoutParams()).leftMargin = 100;
        // The next frame: layout applies the change, then the pre-draw pass runs the transition.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        // Measures and lays out at the root's current size, so only the children change.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // Runs the pre-draw listener that the delayed transition registered. After it the root is
        // no longer pending, one transition runs for it with two animators, and the hidden view
        // stays VISIBLE while it fades.
        root.getViewTreeObserver().dispatchOnPreDraw();

        assertFalse(TransitionManager.sPendingSceneRoots.contains(root));
        assertEquals(1, TransitionManager.getRunningTransitions().get(root).size());
        assertEquals(2, Transition.getRunningAnimators().size());
        assertEquals(View.VISIBLE, hidden.getVisibility());

        // Two seconds on the looper's clock is long enough for the animators to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(TransitionManager.getRunningTransitions().get(root).isEmpty());
        assertTrue(Transition.getRunningAnimators().isEmpty());
        // At the end the view is GONE as set, and its alpha is back to 1, so a later show is not
        // left transparent.
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(1f, hidden.getAlpha(), 0f);
        assertEquals(100, moved.getLeft());
    }

    @Test
    public void rootDetachedBeforeItsPreDrawDropsTheTransition() {
        TransitionManager.beginDelayedTransition(root, null);
        ((FrameLayout) root.getParent()).removeView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Detaching drops the pending root, and no running-transition entry is ever made for it.
        assertFalse(TransitionManager.sPendingSceneRoots.contains(root));
        assertNull(TransitionManager.getRunningTransitions().get(root));
    }
}
