package app.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, from which Glide's generated API (GlideRequestManager, GlideRequest,
 * GlideOptions) is made.
 */
@GlideModule
public final class JetMovieGlideModule extends AppGlideModule {
}
