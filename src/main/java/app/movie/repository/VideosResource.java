/*
 * Loads the videos for one id and media type, cached in the local database. createCall queues a
 * videos request for that pair whose callback fills the returned LiveData. saveCallResult stores
 * each returned video's key as a VideoEntity tied to this id. loadFromDb reads the videos stored
 * for the id. shouldFetch asks for the network only when the stored list is null or empty, so an
 * id that already has videos is served from the database.
 */
package app.movie.repository;

import androidx.lifecycle.LiveData;

import app.repository.NetworkBoundResource;
import app.data.local.DaoHolder;
import app.data.local.entity.VideoEntity;
import app.data.response.ApiResponse;
import app.data.response.RemoteDataSource;
import app.data.response.VideosCallback;
import app.glide.AppExecutors;
import app.glide.EspressoIdlingResource;

import androidx.lifecycle.MutableLiveData;

import com.belvelin.jetmovie.data.source.remote.response.ResultsVideos;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideosResource extends NetworkBoundResource {

    public final String id;
    public final String mediaType;
    public final MovieTvRepository repository;

    public VideosResource(MovieTvRepository repository, String id, String mediaType, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.id = id;
        this.mediaType = mediaType;
    }

    @Override
    public LiveData<ApiResponse<List<ResultsVideos>>> createCall() {
        final String media_type = this.mediaType;
        final String dataID = this.id;
        final String api_key = "YOUR_API_KEY";
        Intrinsics.checkNotNullParameter(media_type, "media_type");
        Intrinsics.checkNotNullParameter(dataID, "dataID");
        MutableLiveData<ApiResponse<List<ResultsVideos>>> results = new MutableLiveData<>();
        // Raises the Espresso idling count before the request is queued.
        EspressoIdlingResource.increment();
        VideosCallback callback = new VideosCallback(results);
        RemoteDataSource.apiService.getVideos(media_type, dataID, api_key).enqueue(callback);
        return results;
    }

    @Override
    public LiveData<List<VideoEntity>> loadFromDb() {
        DaoHolder local = this.repository.local;
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "id");
        // Looks up by id alone; mediaType only shapes the network request.
        return local.movieDao.getVideosById(id);
    }

    @Override
    public void saveCallResult(Object data) {
        List<ResultsVideos> videos = (List<ResultsVideos>) data;

        Intrinsics.checkNotNullParameter(videos, "data");
        List<VideoEntity> entities = new ArrayList<>();

        Iterator<ResultsVideos> iterator = videos.iterator();

        while (iterator.hasNext()) {
            ResultsVideos result = iterator.next();
            // Only the key is kept from each result, paired with this resource's id so loadFromDb
            // can find it by that id.
            VideoEntity video = new VideoEntity(this.id, result.getKey());
            entities.add(video);
        }

        DaoHolder local = this.repository.local;
        local.movieDao.insertVideos(entities);
    }

    @Override
    public boolean shouldFetch(Object data) {
        List list = (List) data;
        return list == null || list.isEmpty();
    }
}
