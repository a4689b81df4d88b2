/*
 * Groups the poster image and title text of the detail header with their ConstraintLayout root,
 * which stays private and is reached only through getRoot.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final AppCompatTextView title;

  public DetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView poster, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.poster = poster;
    this.title = title;
  }

  /**
   * Returns the root passed to the constructor; a parent binding such as DetailContentBinding
   * reaches it this way.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
