package com.belvelin.jetmovie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.data.local.DaoHolder;
import app.glide.ViewModelFactory;
import app.movie.repository.MovieTvRepository;

import com.belvelin.jetmovie.utils.DataHelper;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import tmdb.StandInImages;
import tmdb.TmdbStandIn;

/**
 * Runs the API stand-in on this machine for the app, and gives each test a fresh app: the
 * singletons that the app keeps for its whole run are dropped before each test.
 */
public final class TestSupport {
    private static TmdbStandIn standIn;
    /**
     * 0 until the first start, then kept, so a restart after stopStandIn binds the address the app
     * already has.
     */
    private static int port;

    public static void startApp() throws IOException {
        if (standIn == null) {
            standIn = new TmdbStandIn(Paths.get("stubs/tmdb/catalog.json"), port);
            // For a base URL ending in ":8080/" the pattern leaves "8080". Anything after that
            // slash stays and makes parseInt throw.
            port = Integer.parseInt(standIn.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
            // Set only on the first start; later starts reuse the port, so the URL stays the same.
            System.setProperty("tmdb.base_url", standIn.baseUrl());
        }
        // Cleared so each test's first getInstance builds new objects, with nothing carried over
        // from the last test.
        ViewModelFactory.instance = null;
        MovieTvRepository.instance = null;
        DaoHolder.instance = null;
        // Without this, genres from earlier tests would add to counts such as 9.
        DataHelper.genres.clear();
        // Torn down before the images are installed, so that setup goes to a new Glide.
        Glide.tearDown();
        StandInImages.install(context(), standIn.baseUrl());
    }

    /** Stops the stand-in; the next startApp starts it again at the same address. */
    public static void stopStandIn() {
        standIn.stop();
        standIn = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static MovieTvRepository repository() {
        return ViewModelFactory.companion.getInstance(context()).dataRepository;
    }

    /** Draws the view once, as the screen's next frame would. */
    public static void drawFrame(View view) {
        // Bitmap.createBitmap throws for a zero size, which a view has before its first layout.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Runs the main looper until the condition holds, as the app's threads and the stand-in answer. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // Runs the main-thread work that background threads and server replies have posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the other threads time to run between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
