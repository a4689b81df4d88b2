/*
 * Holds the views of the detail info card: the title, rating, genres and overview text, plus a
 * WebView for the trailer.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView genres;

  @NonNull
  public final TextView overview;

  /**
   * VideoObserver enables JavaScript on this view, sets its chrome client and loads the embed
   * address into it on every update.
   */
  @NonNull
  public final WebView trailer;

  public DetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
                            @NonNull TextView title, @NonNull TextView rating,
                            @NonNull TextView genres, @NonNull TextView overview, @NonNull WebView trailer) {
    this.rootView = rootView;
    this.title = title;
    this.rating = rating;
    this.genres = genres;
    this.overview = overview;
    this.trailer = trailer;
  }

  /**
   * Returns the constructor's root unchanged; DetailScreenBinding exposes this binding as content.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
