package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of [RequestManager] to serve as the base of the requests used within
 * the annotated application.
 */
public class GlideRequestManager extends RequestManager {

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every request built here is a GlideRequest, so the casts in the other methods hold.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Bitmap requests start from the shared bitmap decode options before any of their own.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return this.asDrawable().load(string);
    }

    public GlideRequest<Drawable> loadUrl(String url) {
        // loadUrl gives the same Drawable request as load but already typed as GlideRequest, so the
        // adapter can chain options without casting.
        return this.asDrawable().load(url);
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps options that are not GlideOptions into GlideOptions before applying them.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options are stored as GlideOptions so later casts hold; other option types are first
        // copied into a new GlideOptions.
        super.setRequestOptions(requestOptions instanceof GlideOptions ? requestOptions : (new GlideOptions()).apply(requestOptions));
    }
}
