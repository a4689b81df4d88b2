package app.data.response;

import app.data.remote.api.TmdbApi;
import app.glide.AppExecutors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The TMDB API client. Its address is TMDB's unless the system property "tmdb.base_url" names
 * another (the API stand-in in stubs/, say); replies are handed over on the main thread.
 */
public final class RemoteDataSource {
    /**
     * Read once, when the class loads; setting the property later changes nothing for this client.
     */
    public static final String BASE_URL = System.getProperty("tmdb.base_url", "https://api.themoviedb.org/3/");

    /**
     * Built once and shared by every caller; enqueued calls deliver their callbacks on the main
     * looper.
     */
    public static final TmdbApi apiService = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new AppExecutors.MainThreadExecutor())
            .build()
            .create(TmdbApi.class);

    private static volatile RemoteDataSource instance;

    /**
     * The instance field is volatile, so a thread past the unlocked check sees a fully constructed
     * object.
     */
    public static RemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (RemoteDataSource.class) {
                if (instance == null) {
                    instance = new RemoteDataSource();
                }
            }
        }
        return instance;
    }
}
