/*
 * Holds direct references to the views of the detail content layout, so callers reach them without
 * lookups. The nested header and action bindings give access to their own views. getRoot returns
 * the scroll view that contains everything.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class DetailContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Nested binding; its poster and title are reached as header.poster and header.title.
   */
  @NonNull
  public final DetailHeaderBinding header;

  @NonNull
  public final GenreFlowBinding actions;

  @NonNull
  public final RecyclerView castList;

  @NonNull
  public final RecyclerView similarList;

  /**
   * Shimmer layout inside the content, distinct from the one held by DetailScreenBinding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView overview;

  public DetailContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout headerRoot,
      @NonNull DetailHeaderBinding header, @NonNull GenreFlowBinding actions,
      @NonNull RecyclerView castList, @NonNull RecyclerView similarList,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView overview) {
    this.rootView = rootView;
    this.header = header;
    this.actions = actions;
    this.castList = castList;
    this.similarList = similarList;
    this.shimmer = shimmer;
    this.overview = overview;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }
}
