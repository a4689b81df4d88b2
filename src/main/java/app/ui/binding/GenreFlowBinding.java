/*
 * Binds the action row layout that DetailContentBinding holds as actions. It keeps two
 * ConstraintLayouts: the private outer root returned by getRoot and the public layoutRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GenreFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public handle for the inner layout, given separately from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  public GenreFlowBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ConstraintLayout layoutRoot, @NonNull Flow flow,
                           @NonNull View popularityView, @NonNull View releaseView,
                           @NonNull View statusView, @NonNull View rateView,
                           @NonNull TextView addFavorite, @NonNull View rateBinding) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
