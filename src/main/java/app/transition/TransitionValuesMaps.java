package app.transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

/**
 * One side's captured values, and the captured views by transition name, view id and item id.
 */
public class TransitionValuesMaps {
    public final ArrayMap<View, TransitionValues> viewValues = new ArrayMap<>();
    /**
     * For a transition name that several views share, only the last captured view is kept.
     */
    public final ArrayMap<String, View> nameValues = new ArrayMap<>();
    /**
     * Holds null for an id that two captured views share.
     */
    public final SparseArray<View> idValues = new SparseArray<>();
    public final LongSparseArray<View> itemIdValues = new LongSparseArray<>();
}
