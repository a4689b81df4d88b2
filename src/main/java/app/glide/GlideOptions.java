package app.glide;

import c.c.a.o.j;
import c.c.a.o.n;
import c.c.a.o.p.i;
import c.c.a.o.r.c.k;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.Objects;

/**
 * Extension of [RequestOptions] to serve as the base of the options used in
 * generated APIs within the annotated application.
 */
public final class GlideOptions extends c.c.a.s.f_2 implements Cloneable {

    /**
     * Every override casts the parent's result to GlideOptions so chained calls keep this type.
     */
    @Override
    public GlideOptions a(c.c.a.s.a_2<?> other) {
        return (GlideOptions) super.a(other);
    }

    @Override
    public c.c.a.s.a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public c.c.a.s.a_2 c_5() {
        return (GlideOptions) super.c_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone copies through c_5 instead of Object.clone, so the copy goes through the parent's
        // own copy logic.
        return (GlideOptions) super.c_5();
    }

    @Override
    public c.c.a.s.a_2 d(Class resourceClass) {
        return (GlideOptions) super.d(resourceClass);
    }

    @Override
    public c.c.a.s.a_2 e(i diskCacheStrategy) {
        return (GlideOptions) super.e(diskCacheStrategy);
    }

    @Override
    public c.c.a.s.a_2 f(DownsampleStrategy strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    public c.c.a.s.a_2 g(int errorId) {
        return (GlideOptions) super.g(errorId);
    }

    @Override
    public c.c.a.s.a_2 h(DecodeFormat format) {
        Objects.requireNonNull(format, "Argument must not be null");
        // The format is stored under two option keys, k.a and c.c.a.o.r.g.i.a, so both decoders
        // see it.
        return (GlideOptions) this.s(k.a, format).s(c.c.a.o.r.g.i.a, format);
    }

    @Override
    public c.c.a.s.a_2 j() {
        // This sets the flag directly and returns this object, so it changes this instance rather
        // than a copy.
        this.y = true;
        return this;
    }

    @Override
    public c.c.a.s.a_2 k() {
        return (GlideOptions) super.k();
    }

    @Override
    public c.c.a.s.a_2 l() {
        return (GlideOptions) super.l();
    }

    @Override
    public c.c.a.s.a_2 m() {
        return (GlideOptions) super.m();
    }

    @Override
    public c.c.a.s.a_2 o(int width, int height) {
        return (GlideOptions) super.o(width, height);
    }

    @Override
    public c.c.a.s.a_2 p(int placeholderId) {
        return (GlideOptions) super.p(placeholderId);
    }

    @Override
    public c.c.a.s.a_2 q(Priority priority) {
        return (GlideOptions) super.q(priority);
    }

    @Override
    public c.c.a.s.a_2 s(j option, Object y) {
        return (GlideOptions) super.s(option, y);
    }

    @Override
    public c.c.a.s.a_2 t(c.c.a.o.i signature) {
        return (GlideOptions) super.t(signature);
    }

    @Override
    public c.c.a.s.a_2 u(boolean skipMemoryCache) {
        return (GlideOptions) super.u(skipMemoryCache);
    }

    @Override
    public c.c.a.s.a_2 v(n transformation) {
        // The single transformation goes through w with true, marking it as required.
        return (GlideOptions) this.w(transformation, true);
    }

    @Override
    public c.c.a.s.a_2 z(boolean isTransformationRequired) {
        return (GlideOptions) super.z(isTransformationRequired);
    }
}
