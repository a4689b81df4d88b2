/*
 * Stand-in for the way to TMDB's image host (image.tmdb.org), which these machines cannot reach:
 * registered in Glide by the tests and the start command, it sends each load of an image.tmdb.org
 * URL to TmdbStandIn with the same path and hands it on to Glide's own HTTP loader. A load of any
 * other host finds no loader and fails, so no request leaves the machine. The app's URLs stay.
 */
package tmdb;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

public final class StandInImages implements ModelLoader<GlideUrl, InputStream> {
    private static final String IMAGE_HOST = "https://image.tmdb.org/";

    private final String standInUrl;
    private final HttpGlideUrlLoader http = new HttpGlideUrlLoader();

    private StandInImages(String standInUrl) {
        this.standInUrl = standInUrl;
    }

    /** Sends the app's image loads to the stand-in at standInUrl (its base URL, ending in a slash). */
    public static void install(Context context, String standInUrl) {
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new StandInImages(standInUrl);
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        String path = url.toStringUrl().substring(IMAGE_HOST.length());
        return http.buildLoadData(new GlideUrl(standInUrl + path), width, height, options);
    }

    @Override
    public boolean handles(GlideUrl url) {
        return url.toStringUrl().startsWith(IMAGE_HOST);
    }
}
