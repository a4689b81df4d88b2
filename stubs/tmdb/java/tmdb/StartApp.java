/*
 * Stand-in for the Android host, which these machines do not have: runs the app as Android would,
 * in Robolectric, and does only the host's part. It starts the TMDB stand-in with the sample
 * catalog, points the app's "tmdb.base_url" setting at it, launches the manifest's launcher
 * activity, draws frames until the splash transition opens the next screen, starts that screen,
 * waits for the home lists and their images, then prints what the screen shows and saves it as
 * target/start-screen.png. Run it with the README's start command.
 */
package tmdb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TmdbStandIn standIn = new TmdbStandIn(Paths.get("stubs/tmdb/catalog.json"), 0);
        System.setProperty("tmdb.base_url", standIn.baseUrl());
        StandInImages.install(RuntimeEnvironment.getApplication(), standIn.baseUrl());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launch);
        Intent[] next = new Intent[1];
        runUntil(() -> {
            draw(splash.getWindow().getDecorView());
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        AppCompatActivity main = (AppCompatActivity) launch(next[0]);
        RecyclerView trending = main.findViewById(id(main, "rv_trending"));
        RecyclerView posters = main.findViewById(id(main, "rv_popular"));
        runUntil(() -> trending.getChildCount() > 0 && posters.getChildCount() > 0);
        // The posters and backdrops come from the stand-in's image host: wait until none still
        // shows the loading placeholder.
        Drawable.ConstantState loading = main.getDrawable(main.getResources()
                .getIdentifier("ic_no_image", "drawable", main.getPackageName())).getConstantState();
        runUntil(() -> !shows(main.getWindow().getDecorView(), loading));

        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < trending.getChildCount(); i++) {
            TextView title = trending.getChildAt(i).findViewById(id(main, "tv_titleFeatured"));
            System.out.println("Trending: " + title.getText());
        }
        System.out.println("Posters: " + posters.getAdapter().getItemCount());
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            draw(main.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
        standIn.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only an explicit intent can be started here; Android would also resolve an implicit one
        // by its filters.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static boolean shows(View view, Drawable.ConstantState image) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return image.equals(((ImageView) view).getDrawable().getConstantState());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), image)) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void runUntil(BooleanSupplier condition) throws InterruptedException, IOException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IOException("the app did not get there in time");
            }
            // Time on the main looper moves only in these 16 ms steps, unlike a device, where it
            // runs on its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }
}
