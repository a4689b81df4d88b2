package app.glide;

import android.content.Context;

import c.c.a.j;
import c.c.a.k;
import c.c.a.o.n;
import c.c.a.o.p.i;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Extension of [RequestBuilder] to serve as the base of the options used in
 * generated APIs within the annotated application.
 *
 */
public class GlideRequest<TranscodeType> extends j implements Cloneable {

    public GlideRequest(c.c.a.c_2 glide, k requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public c.c.a.s.a_2 a(c.c.a.s.a_2 other) {
        // Applying options goes through B_2, the builder's own apply, so its handling is kept.
        return (GlideRequest) super.B_2(other);
    }

    @Override
    public j A(c.c.a.s.e_2 listener) {
        return (GlideRequest) super.A(listener);
    }

    @Override
    public j B_2(c.c.a.s.a_2 other) {
        return (GlideRequest) super.B_2(other);
    }

    @Override
    public c.c.a.s.a_2 d(Class resourceClass) {
        return (GlideRequest) super.d(resourceClass);
    }

    @Override
    public c.c.a.s.a_2 e(i diskCacheStrategy) {
        return (GlideRequest) super.e(diskCacheStrategy);
    }

    @Override
    public c.c.a.s.a_2 f(DownsampleStrategy strategy) {
        return (GlideRequest) super.f(strategy);
    }


    @Override
    public j H(Object model) {
        // Both model setters go through J, so a String and any other object load the same way.
        return (GlideRequest) this.J(model);
    }

    @Override
    public j I(String model) {
        return (GlideRequest) this.J(model);
    }

    @Override
    public c.c.a.s.a_2 j() {
        // This sets the flag directly and returns this request, without copying it.
        this.y = true;
        return this;
    }

    @Override
    public c.c.a.s.a_2 k() {
        return (GlideRequest) super.k();
    }

    @Override
    public c.c.a.s.a_2 l() {
        return (GlideRequest) super.l();
    }

    @Override
    public c.c.a.s.a_2 m() {
        return (GlideRequest) super.m();
    }

    @Override
    public c.c.a.s.a_2 o(int width, int height) {
        return (GlideRequest) super.o(width, height);
    }


    @Override
    public c.c.a.s.a_2 q(Priority priority) {
        return (GlideRequest) super.q(priority);
    }

    @Override
    public c.c.a.s.a_2 s(c.c.a.o.j option, Object y) {
        return (GlideRequest) super.s(option, y);
    }

    @Override
    public c.c.a.s.a_2 t(c.c.a.o.i signature) {
        return (GlideRequest) super.t(signature);
    }

    @Override
    public c.c.a.s.a_2 u(boolean skipMemoryCache) {
        return (GlideRequest) super.u(skipMemoryCache);
    }

    @Override
    public c.c.a.s.a_2 v(n transformation) {
        // The transformation is applied through w with true, marking it as required.
        return (GlideRequest) super.w(transformation, true);
    }

    @Override
    public c.c.a.s.a_2 z(boolean isTransformationRequired) {
        return (GlideRequest) super.z(isTransformationRequired);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone returns the c_5 copy, so clone and c_5 give the same kind of copy.
        return this.c_5();
    }

    @Override
    public GlideRequest<TranscodeType> c_5() {
        return (GlideRequest) super.c_5();
    }

    @Override
    public GlideRequest<TranscodeType> g(int errorId) {
        return (GlideRequest) super.g(errorId);
    }

    /**
     * override is a named wrapper for o and returns the same result.
     */
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest) super.o(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> p(int placeholderId) {
        return (GlideRequest) super.p(placeholderId);
    }
}
