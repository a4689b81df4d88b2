package app.transition;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties a transition captured for one view, by name.
 */
public class TransitionValues {
    public final View view;
    /**
     * Keys are names each transition chooses, such as AutoTransition's "auto:bounds".
     */
    public final Map<String, Object> values = new HashMap<>();

    public TransitionValues(View view) {
        this.view = view;
    }
}
