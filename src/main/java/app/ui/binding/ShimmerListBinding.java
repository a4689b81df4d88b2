/*
 * Gathers the views of a list screen under a ConstraintLayout root: a RecyclerView, a shimmer
 * placeholder, an image and an empty-state text view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Named for the empty state; callers decide when it is shown, because nothing here changes
   * visibility.
   */
  @NonNull
  public final AppCompatTextView emptyText;

  public ShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RecyclerView recycler,
      @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.image = image;
    this.recycler = recycler;
    this.shimmer = shimmer;
    this.emptyText = emptyText;
  }

  /**
   * Returns rootView, which is also public, so both paths reach the same layout.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
