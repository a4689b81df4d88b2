package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.j;
import c.c.a.k;
import c.c.a.p.l;
import c.c.a.p.q;

/**
 * Extension of [RequestManager] to serve as the base of the requests used within
 * the annotated application.
 */
public class GlideRequestManager extends k {

    @Override
    public j l(Class resourceClass) {
        // Every request built here is a GlideRequest, so the casts in the other methods hold.
        return new GlideRequest(this.g, this, resourceClass, this.h);
    }

    @Override
    public j m() {
        // Bitmap requests start from the shared k.f options before any of their own.
        return (GlideRequest) this.l(Bitmap.class).B_2(k.f);
    }

    @Override
    public j n() {
        return (GlideRequest) this.l(Drawable.class);
    }

    @Override
    public j p(String string) {
        return (GlideRequest) this.n().I(string);
    }

    public GlideRequest<Drawable> loadUrl(String url) {
        // loadUrl gives the same Drawable request as p but already typed as GlideRequest, so the
        // adapter can chain options without casting.
        return (GlideRequest) this.n().I(url);
    }

    public GlideRequestManager(c.c.a.c_2 glide, l lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps options that are not GlideOptions into GlideOptions before applying them.
     */
    @Override
    public void s(c.c.a.s.f_2 requestOptions) {
        // Options are stored as GlideOptions so later casts hold; other option types are first
        // copied into a new GlideOptions.
        super.s(requestOptions instanceof GlideOptions ? requestOptions : (new GlideOptions()).a(requestOptions));
    }
}
