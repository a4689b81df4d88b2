/*
 * Pairs a CardView root with the ImageView inside it; getRoot returns the card, the same object as
 * the public card field.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class PosterCardBinding implements ViewBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  public PosterCardBinding(@NonNull CardView card, @NonNull ImageView image) {
    this.card = card;
    this.image = image;
  }

  @NonNull
  public CardView getRoot() {
    return card;
  }
}
