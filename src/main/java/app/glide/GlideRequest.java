/*
 * Extends Glide's RequestBuilder so that every chained call returns GlideRequest and keeps the
 * result type parameter. Each override calls the same method on the parent and casts the returned
 * builder back. The parent's setters return this builder or a copy of it made through clone, which
 * keeps the runtime class, so the cast holds. GlideRequestManager creates these in its as method.
 * The watchlist adapter chains loadUrl, error and placeholder on one before calling into.
 */
package app.glide;

import android.content.Context;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Extension of [RequestBuilder] to serve as the base of the options used in
 * generated APIs within the annotated application.
 *
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * GlideRequestManager.as calls this with its own Glide instance and context and with itself as
     * the owning manager.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds the listener to any that are already set instead of replacing them.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.addListener(listener);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> other) {
        // Applying options goes through the builder's own apply, so its handling is kept.
        return (GlideRequest) super.apply(other);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }


    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Both model setters go through the builder's load, so a String and any other object load
        // the same way.
        return (GlideRequest) super.load(model);
    }

    /**
     * A String model reaches the same builder load as any other object.
     */
    @Override
    public GlideRequest<TranscodeType> load(String model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> lock() {
        // This sets the flag and returns this request, without copying it.
        return (GlideRequest) super.lock();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }


    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key signature) {
        return (GlideRequest) super.signature(signature);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The transformation is applied as a required one.
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    /**
     * The copy has the same runtime class as the original, so the cast back to GlideRequest holds.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    /**
     * The resource id is the drawable shown when the load fails; the adapter passes a broken-image
     * drawable.
     */
    @Override
    public GlideRequest<TranscodeType> error(int errorId) {
        return (GlideRequest) super.error(errorId);
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Width and height are passed on unchanged as the target size.
        return (GlideRequest) super.override(width, height);
    }

    /**
     * The resource id is the drawable shown while loading; the adapter passes a no-image drawable.
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(int placeholderId) {
        return (GlideRequest) super.placeholder(placeholderId);
    }
}
