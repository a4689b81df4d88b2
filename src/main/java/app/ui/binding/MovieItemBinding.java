/*
 * Holds the views of one list item: the poster, rating bar, numeric rating text, title and genre,
 * under a ConstraintLayout root returned by getRoot.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MovieItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView poster;

  /**
   * The star bar and ratingText are separate views, so a rating shown in both must be set on each.
   */
  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView genre;

  public MovieItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView poster,
                           @NonNull LinearLayout ratingContainer, @NonNull AppCompatRatingBar rating,
                           @NonNull TextView title, @NonNull TextView ratingText,
                           @NonNull TextView genre) {
    this.root = root;
    this.poster = poster;
    this.rating = rating;
    this.title = title;
    this.ratingText = ratingText;
    this.genre = genre;
  }

  /**
   * Returns the same object as the public root field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
