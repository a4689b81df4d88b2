/*
 * Declares Retrofit endpoints for the remote movie service. Each method builds a Call that does
 * nothing until it is executed or enqueued, and every call sends the api key as a query parameter.
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package app.data.remote.api;

import com.belvelin.jetmovie.data.source.remote.response.DataGenre;
import com.belvelin.jetmovie.data.source.remote.response.DataResponse;
import com.belvelin.jetmovie.data.source.remote.response.GetDetailVideos;
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TmdbApi {

    /**
     * mediaType fills the first path segment, so one method serves any media type the service
     * accepts.
     */
    @GET("{media_type}/{id}/videos")
    Call<GetDetailVideos> getVideos(
            @Path("media_type") String mediaType,
            @Path("id") String id,
            @Query("api_key") String apiKey
    );

    @GET("genre/{media_type}/list")
    Call<DataGenre> getGenreList(
            @Path("media_type") String mediaType,
            @Query("api_key") String apiKey
    );

    @GET("trending/all/day")
    Call<DataResponse> getTrendingAll(
            @Query("api_key") String apiKey,
            @Query("page") String page
    );

    /**
     * Sends the same request as getTrendingAll, with the same path and parameters.
     */
    @GET("trending/all/day")
    Call<DataResponse> getTrendingAllPage(
            @Query("api_key") String apiKey,
            @Query("page") String page
    );

    @GET("movie/{id}")
    Call<ResultsItem> getMovieDetail(@Path("id") String id, @Query("api_key") String apiKey);

    @GET("tv/{id}")
    Call<ResultsItem> getTvDetail(@Path("id") String id, @Query("api_key") String apiKey);
}
