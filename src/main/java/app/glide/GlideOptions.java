/*
 * Narrows the return type of the option setters inherited from Glide's RequestOptions, so that
 * chained calls stay typed as GlideOptions. Each override passes the call to the parent and casts
 * the result back. The parent returns either this object or, when auto-clone is on, a copy made
 * through clone, and that copy keeps its runtime class, so the cast holds. The format setter is
 * the one method that does its own work: it stores the value through this class's set.
 * GlideRequestManager wraps any plain RequestOptions it receives into one of these before using
 * it.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

/**
 * Extension of [RequestOptions] to serve as the base of the options used in
 * generated APIs within the annotated application.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Copies the fields that are set on other onto this object, using the parent's merge.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> other) {
        return (GlideOptions) super.apply(other);
    }

    /**
     * Turns on auto-clone and locks the object; after that, each setter returns a changed copy and
     * leaves this object as it is.
     */
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions clone() {
        // The copy goes through the parent's own copy logic.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(int errorId) {
        return (GlideOptions) super.error(errorId);
    }

    @Override
    public GlideOptions format(DecodeFormat format) {
        // A null format fails here with a NullPointerException that carries this message, before
        // either key is written.
        Objects.requireNonNull(format, "Argument must not be null");
        // The format is stored under two option keys, the bitmap and the GIF decoder's, so both
        // decoders see it.
        return this.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
    }

    @Override
    public GlideOptions lock() {
        // This sets the flag and returns this object, so it changes this instance rather than a
        // copy.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Width and height are passed on as given and are stored as the target size of the load.
     */
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * The resource id is the drawable shown while the load runs.
     */
    @Override
    public GlideOptions placeholder(int placeholderId) {
        return (GlideOptions) super.placeholder(placeholderId);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Both format keys and every other option pass through here, so the result of each step in a
     * chain is a GlideOptions.
     */
    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        // The single transformation is marked as required.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }
}
