/*
 * Same shape as PosterCardBinding: a CardView root holding one ImageView, with getRoot returning
 * the card that is also the public card field.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ThumbCardBinding implements ViewBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  public ThumbCardBinding(@NonNull CardView card, @NonNull ImageView image) {
    this.card = card;
    this.image = image;
  }

  @NonNull
  public CardView getRoot() {
    return card;
  }
}
