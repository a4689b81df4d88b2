/*
 * Base of the transitions. captureValues walks a scene root and fills the start or end maps for
 * each valid view, keyed by the view and indexed by id, transition name and list item id.
 * createAnimators then asks the subclass for an animator for each matched pair whose values
 * differ, and records each one in the thread's running-animator map. runAnimators starts them. A
 * counter tells listeners when the last animator has ended. clone gives each use a copy with empty
 * state.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Captures properties of a scene root's views before and after a change and animates the views
 * whose properties differ. Subclasses say what to capture and how to animate one view.
 */
public abstract class Transition implements Cloneable {
    /**
     * Rules for pairing a start view with an end view: the same object, transition name, view id
     * or list item id.
     */
    public static final int MATCH_INSTANCE = 1;
    public static final int MATCH_NAME = 2;
    public static final int MATCH_ID = 3;
    public static final int MATCH_ITEM_ID = 4;

    /**
     * One map per thread, so each thread that runs transitions keeps its own running animators.
     */
    private static final ThreadLocal<ArrayMap<Animator, AnimationInfo>> sRunningAnimators = new ThreadLocal<>();

    public TransitionValuesMaps startValues = new TransitionValuesMaps();
    public TransitionValuesMaps endValues = new TransitionValuesMaps();
    /**
     * Parallel lists: index i of each holds the two sides of one matched pair, and either side may
     * be null.
     */
    public ArrayList<TransitionValues> startValuesList;
    public ArrayList<TransitionValues> endValuesList;
    /** The rules that pair start and end values, tried in this order. */
    public int[] matchOrder = {MATCH_NAME, MATCH_INSTANCE, MATCH_ID, MATCH_ITEM_ID};

    private ArrayList<TransitionListener> listeners = new ArrayList<>();
    /**
     * Animators made by createAnimators and waiting for runAnimators, which clears this list.
     */
    private ArrayList<Animator> animators = new ArrayList<>();
    /**
     * Animators that have started and not ended; pause and resume act only on these.
     */
    private ArrayList<Animator> currentAnimators = new ArrayList<>();
    /**
     * Pending ends: one for the runAnimators call itself and one for each animator it starts.
     * Listeners are told when it falls back to zero.
     */
    private int numInstances;

    /**
     * What TransitionManager keeps for each running animator: the view, its window, the values it
     * animates to and its transition.
     */
    public static class AnimationInfo {
        public final View view;
        public final WindowIdImpl windowId;
        public final TransitionValues values;
        public final Transition transition;

        public AnimationInfo(View view, WindowIdImpl windowId, TransitionValues values, Transition transition) {
            this.view = view;
            this.windowId = windowId;
            this.values = values;
            this.transition = transition;
        }
    }

    public abstract void captureStartValues(TransitionValues values);

    public abstract void captureEndValues(TransitionValues values);

    /** The animator for one view, or null when it needs none. */
    public abstract Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues);

    /** This thread's running animators, with what each animates. */
    public static ArrayMap<Animator, AnimationInfo> getRunningAnimators() {
        // Made on first use in each thread.
        ArrayMap<Animator, AnimationInfo> running = sRunningAnimators.get();
        if (running == null) {
            running = new ArrayMap<>();
            sRunningAnimators.set(running);
        }
        return running;
    }

    public boolean isValidTarget(View view) {
        return view != null;
    }

    /** Captures the values of the root and every view below it into the start or end maps. */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // Clearing first drops the previous capture and its matched list, so no stale view is left
        // on that side.
        clearValues(start);
        captureHierarchy(sceneRoot, start);
    }

    private void captureHierarchy(View view, boolean start) {
        // An invalid target gets no values, but its children are still walked below.
        if (isValidTarget(view)) {
            TransitionValues values = new TransitionValues(view);
            if (start) {
                captureStartValues(values);
            } else {
                captureEndValues(values);
            }
            TransitionValuesMaps maps = start ? startValues : endValues;
            maps.viewValues.put(view, values);
            int id = view.getId();
            if (id != View.NO_ID) {
                // A view id that two views share pairs neither of them.
                maps.idValues.put(id, maps.idValues.indexOfKey(id) >= 0 ? null : view);
            }
            if (view.getTransitionName() != null) {
                maps.nameValues.put(view.getTransitionName(), view);
            }
            // A child of a ListView is also indexed by its adapter item id, so a row that was
            // recycled into another view can still be paired.
            if (view.getParent() instanceof ListView) {
                ListView list = (ListView) view.getParent();
                long itemId = list.getItemIdAtPosition(list.getPositionForView(view));
                maps.itemIdValues.put(itemId, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), start);
            }
        }
    }

    public void clearValues(boolean start) {
        if (start) {
            startValues = new TransitionValuesMaps();
            startValuesList = null;
        } else {
            endValues = new TransitionValuesMaps();
            endValuesList = null;
        }
    }

    public TransitionValues getTransitionValues(View view, boolean start) {
        return (start ? startValues : endValues).viewValues.get(view);
    }

    /**
     * The values paired with the view's values on the given side, from the lists that
     * TransitionManager matched.
     */
    public TransitionValues getMatchedTransitionValues(View view, boolean viewInStart) {
        ArrayList<TransitionValues> side = viewInStart ? startValuesList : endValuesList;
        ArrayList<TransitionValues> other = viewInStart ? endValuesList : startValuesList;
        // With no matching done yet there is nothing to pair.
        if (side == null) {
            return null;
        }
        for (int i = 0; i < side.size(); i++) {
            TransitionValues values = side.get(i);
            if (values != null && values.view == view) {
                // The lists are parallel, so the partner sits at the same index on the other side.
                return other.get(i);
            }
        }
        return null;
    }

    /** True when some captured property differs between the two sides. */
    public boolean isTransitionRequired(TransitionValues startValues, TransitionValues endValues) {
        // A view present on only one side is never called changed here; createAnimators handles
        // those pairs itself.
        if (startValues == null || endValues == null) {
            return false;
        }
        // Only keys captured at the start are compared; a key found only in the end values is not
        // checked.
        for (Map.Entry<String, Object> entry : startValues.values.entrySet()) {
            if (!Objects.equals(entry.getValue(), endValues.values.get(entry.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /** Makes an animator for each matched pair that changed, and records it as running. */
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
                                ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (int i = 0; i < startValuesList.size(); i++) {
            TransitionValues start = startValuesList.get(i);
            TransitionValues end = endValuesList.get(i);
            // Skips an empty pair and a pair present on both sides with nothing changed. A view
            // that appears or disappears always reaches createAnimator.
            if ((start == null && end == null) || (start != null && end != null && !isTransitionRequired(start, end))) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator != null) {
                // A disappearing view has no end values, so its start view is recorded.
                View view = end != null ? end.view : start.view;
                // The end values are stored, which are null for a view that disappears.
                running.put(animator, new AnimationInfo(view, new WindowIdImpl(sceneRoot), end, this));
                animators.add(animator);
            }
        }
    }

    /** Starts the animators made; listeners hear onTransitionEnd once all of them have ended. */
    public void runAnimators() {
        // Holds the count above zero while animators are starting, so an animator that ends at
        // once cannot finish the transition early.
        numInstances++;
        final ArrayMap<Animator, AnimationInfo> running = getRunningAnimators();
        for (Animator animator : animators) {
            if (running.containsKey(animator)) {
                // Each animator still listed as running adds one pending end, settled by its
                // onAnimationEnd.
                numInstances++;
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        currentAnimators.add(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        running.remove(animation);
                        currentAnimators.remove(animation);
                        // The listener removes itself so that it runs only once for this
                        // transition.
                        animation.removeListener(this);
                        end();
                    }
                });
                animator.start();
            }
        }
        animators.clear();
        // Settles this call's own count. If no animator was started, the count reaches zero here
        // and listeners hear the end at once.
        end();
    }

    private void end() {
        if (--numInstances == 0) {
            // Iterates a copy, so a listener may remove itself during the callback.
            for (TransitionListener listener : new ArrayList<>(listeners)) {
                listener.onTransitionEnd(this);
            }
        }
    }

    public void pause(View sceneRoot) {
        // Only started animators are paused; those not yet started are untouched.
        for (Animator animator : currentAnimators) {
            animator.pause();
        }
    }

    public void resume(View sceneRoot) {
        for (Animator animator : currentAnimators) {
            animator.resume();
        }
    }

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** A copy with its own captured values, animators and listeners. */
    @Override
    public Transition clone() {
        try {
            // The shallow copy shares matchOrder with the original; every other list and map is
            // replaced below.
            Transition clone = (Transition) super.clone();
            clone.startValues = new TransitionValuesMaps();
            clone.endValues = new TransitionValuesMaps();
            clone.startValuesList = null;
            clone.endValuesList = null;
            clone.listeners = new ArrayList<>();
            clone.animators = new ArrayList<>();
            clone.currentAnimators = new ArrayList<>();
            clone.numInstances = 0;
            return clone;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
