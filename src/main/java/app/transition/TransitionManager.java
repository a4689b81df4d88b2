/*
 * Runs a delayed transition on a ViewGroup in two phases. beginDelayedTransition captures start
 * values now, and a MultiListener waits for the next pre-draw to capture end values. The listener
 * then pairs start and end values per view, cancels overlapping animators and starts new ones. Two
 * static collections link the phases: sPendingSceneRoots holds roots waiting for their pre-draw,
 * and a per-thread, weakly held map lists the transitions running on each root. The running
 * transitions are paused during capture and resumed afterwards. If the root is detached before it
 * draws, the pending work is dropped.
 */
package app.transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import com.belvelin.jetmovie.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionManager {

    /**
     * Fallback when the transition argument is null. beginDelayedTransition captures values into a
     * clone and never into this shared instance.
     */
    public static Transition sDefaultTransition = new AutoTransition();

    /**
     * Per-thread map from scene root to its running transitions, held through a WeakReference so
     * the garbage collector may drop it. getRunningTransitions rebuilds the map when it has been
     * cleared.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            sRunningTransitions = new ThreadLocal<>();

    /**
     * Roots whose start values are captured but whose pre-draw has not run yet. Membership blocks
     * a second beginDelayedTransition on the same root and tells onPreDraw whether to proceed.
     */
    public static ArrayList<ViewGroup> sPendingSceneRoots = new ArrayList<>();

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A second call on the same root before its pending pre-draw does nothing, so only the
        // first transition requested in a frame runs.
        if (!sPendingSceneRoots.contains(sceneRoot)) {
            // A root that has not been laid out gets no transition, because it has no start
            // positions to animate from.
            if (sceneRoot.isLaidOut()) {
                sPendingSceneRoots.add(sceneRoot);
                if (transition == null) {
                    transition = sDefaultTransition;
                }
                // Cloning keeps captured values per call, so a shared transition such as
                // sDefaultTransition can be passed many times.
                final Transition transitionClone = transition.clone();
                final ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
                if (runningTransitions != null && runningTransitions.size() > 0) {
                    // Running transitions on this root are paused before the capture. onPreDraw
                    // resumes them after the end capture, or onViewDetachedFromWindow resumes them
                    // if the root detaches first.
                    for (Transition runningTransition : runningTransitions) {
                        runningTransition.pause(sceneRoot);
                    }
                }
                if (transitionClone != null) {
                    // true marks these as start values, taken from the layout before the caller
                    // changes it.
                    transitionClone.captureValues(sceneRoot, true);
                }
                Scene scene = (Scene) sceneRoot.getTag(R.id.transition_current_scene);
                if (scene != null) {
                    throw null;
                }
                // Clears the current-scene tag, so the root no longer records any scene as shown.
                sceneRoot.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    // One listener serves both callbacks: the pre-draw runs the transition, while
                    // detaching before that draw abandons it.
                    MultiListener listener = new MultiListener(transitionClone, sceneRoot);
                    sceneRoot.addOnAttachStateChangeListener(listener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
                }
            }
        }
    }

    /**
     * Returns this thread's map, creating and storing a new one when none exists or the weak
     * reference was cleared. Callers on different threads see different maps.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                sRunningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitionsMap = null;
        if (runningTransitions != null) {
            runningTransitionsMap = runningTransitions.get();
        }
        if (runningTransitionsMap == null) {
            runningTransitionsMap = new ArrayMap<>();
            runningTransitions = new WeakReference<>(runningTransitionsMap);
            sRunningTransitions.set(runningTransitions);
        }
        return runningTransitionsMap;
    }

    /**
     * Bridges the two phases for one transition on one root. It unregisters from both callbacks as
     * soon as either fires, so it acts only once.
     */
    public static class MultiListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        public Transition mTransition;
        public ViewGroup mSceneRoot;

        public MultiListener(Transition transition, ViewGroup sceneRoot) {
            mTransition = transition;
            mSceneRoot = sceneRoot;
        }

        private void removeListeners() {
            mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            mSceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Unregistering first makes this a one-shot listener for the pre-draw that follows
            // beginDelayedTransition.
            removeListeners();

            // If the root is no longer pending, nothing runs and the frame draws normally.
            if (!sPendingSceneRoots.remove(mSceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(mSceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(mSceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The copy is taken before the new transition is added, so only transitions that
                // were running earlier get resumed after the end capture.
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(mTransition);
            // When the transition ends, it is taken off the root's list in the map captured here,
            // and the listener unregisters itself.
            mTransition.addListener(new TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions =
                            runningTransitions.get(mSceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });

            // false marks these as end values, read from the new layout that is about to draw.
            mTransition.captureValues(mSceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(mSceneRoot);
                }
            }

            // Pair start and end values in the transition's match order
            Transition transition = mTransition;
            ViewGroup sceneRoot = mSceneRoot;
            // New lists for each run. Index k of startValuesList and endValuesList describes the
            // same view, with null on the side where that view is absent.
            transition.startValuesList = new ArrayList<>();
            transition.endValuesList = new ArrayList<>();
            TransitionValuesMaps startMaps = transition.startValues;
            TransitionValuesMaps endMaps = transition.endValues;
            // Copies of the captured per-view maps. Each pass below removes the views it pairs, so
            // later passes and the leftover loops see only views that are still unmatched.
            SimpleArrayMap unmatchedStart = new ArrayMap<>(startMaps.viewValues);
            SimpleArrayMap unmatchedEnd = new ArrayMap<>(endMaps.viewValues);
            // matchOrder sets priority, because a view paired by an earlier rule is unavailable to
            // later rules. Example: with order {MATCH_INSTANCE, MATCH_ID}, a view present in both
            // captures pairs with itself first, and the ID pass then pairs only different views
            // that share an ID.
            for (int matchIndex = 0; matchIndex < transition.matchOrder.length; matchIndex++) {
                // Values other than the four MATCH_ constants match nothing.
                int match = transition.matchOrder[matchIndex];
                if (match == Transition.MATCH_INSTANCE) {
                    // Same view instance
                    for (int i = unmatchedStart.size() - 1; i >= 0; i--) {
                        View view = (View) unmatchedStart.keyAt(i);
                        if (view != null && transition.isValidTarget(view)) {
                            TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                            if (end != null && transition.isValidTarget(end.view)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.removeAt(i);
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                            }
                        }
                    }
                } else if (match == Transition.MATCH_NAME) {
                    // Same name
                    SimpleArrayMap startNames = startMaps.nameValues;
                    SimpleArrayMap endNames = endMaps.nameValues;
                    int count = startNames.size();
                    for (int i = 0; i < count; i++) {
                        View view = (View) startNames.valueAt(i);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = (View) endNames.get(startNames.keyAt(i));
                            if (endView != null && transition.isValidTarget(endView)) {
                                // getOrDefault returns null for a view an earlier pass already
                                // paired, and that skips the pair.
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == Transition.MATCH_ID) {
                    // Same view id
                    SparseArray<View> startIds = startMaps.idValues;
                    SparseArray<View> endIds = endMaps.idValues;
                    int count = startIds.size();
                    for (int i = 0; i < count; i++) {
                        View view = startIds.valueAt(i);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = endIds.get(startIds.keyAt(i));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == Transition.MATCH_ITEM_ID) {
                    // Same item id
                    LongSparseArray startItemIds = startMaps.itemIdValues;
                    LongSparseArray<View> endItemIds = endMaps.itemIdValues;
                    int count = startItemIds.size();
                    for (int i = 0; i < count; i++) {
                        View view = (View) startItemIds.valueAt(i);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = endItemIds.get(startItemIds.keyAt(i));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                }
            }
            // Views present only at the start are paired with a null end value.
            for (int i = 0; i < unmatchedStart.size(); i++) {
                TransitionValues start = (TransitionValues) unmatchedStart.valueAt(i);
                if (transition.isValidTarget(start.view)) {
                    transition.startValuesList.add(start);
                    transition.endValuesList.add(null);
                }
            }
            // Views present only at the end are paired with a null start value, so both lists keep
            // the same length.
            for (int i = 0; i < unmatchedEnd.size(); i++) {
                TransitionValues end = (TransitionValues) unmatchedEnd.valueAt(i);
                if (transition.isValidTarget(end.view)) {
                    transition.endValuesList.add(end);
                    transition.startValuesList.add(null);
                }
            }

            // Cancel running animators in this window whose values the transition replaces
            SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
            int animatorCount = runningAnimators.size();
            // Only animators whose recorded window equals this root's window are considered.
            WindowIdImpl windowId = new WindowIdImpl(sceneRoot);
            // Walked backwards because entries may be removed inside the loop.
            for (int i = animatorCount - 1; i >= 0; i--) {
                Animator animator = (Animator) runningAnimators.keyAt(i);
                if (animator != null) {
                    Transition.AnimationInfo info =
                            (Transition.AnimationInfo) runningAnimators.getOrDefault(animator, null);
                    if (info != null && info.view != null && windowId.equals(info.windowId)) {
                        TransitionValues oldValues = info.values;
                        View oldView = info.view;
                        TransitionValues startValues = transition.getTransitionValues(oldView, true);
                        TransitionValues endValues = transition.getMatchedTransitionValues(oldView, true);
                        // When neither lookup finds values for the old view, its entry in the end
                        // capture map is used instead.
                        if (startValues == null && endValues == null) {
                            endValues = transition.endValues.viewValues.get(oldView);
                        }
                        // An animator is replaced only when the new transition has values for its
                        // view and the animator's own transition reports a change from the values
                        // it was animating to.
                        boolean cancel = (startValues != null || endValues != null)
                                && info.transition.isTransitionRequired(oldValues, endValues);
                        if (cancel) {
                            // An animator that has not started is simply dropped from the map; a
                            // started one is cancelled so it stops driving the view before the new
                            // animators begin.
                            if (!animator.isRunning() && !animator.isStarted()) {
                                runningAnimators.remove(animator);
                            } else {
                                animator.cancel();
                            }
                        }
                    }
                }
            }
            // Builds animators from the paired lists; runAnimators then starts them.
            transition.createAnimators(sceneRoot, transition.startValues, transition.endValues,
                    transition.startValuesList, transition.endValuesList);
            transition.runAnimators();

            // Returning true lets the current frame draw.
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detaching before the pre-draw abandons this transition, so both callbacks are
            // unregistered.
            removeListeners();

            // Removing the root from the pending list lets a later beginDelayedTransition on it
            // proceed.
            sPendingSceneRoots.remove(mSceneRoot);
            final ArrayList<Transition> runningTransitions = getRunningTransitions().get(mSceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                // Resumes the transitions paused in beginDelayedTransition, because onPreDraw will
                // not run to do it.
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(mSceneRoot);
                }
            }
            // Clears the start values captured earlier, since no end capture will follow; true
            // selects the start side, as in captureValues.
            mTransition.clearValues(true);
        }
    }
}
