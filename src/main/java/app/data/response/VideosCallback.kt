package app.data.response

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belvelin.jetmovie.data.source.remote.StatusResponse
import com.belvelin.jetmovie.data.source.remote.response.GetDetailVideos
import com.belvelin.jetmovie.data.source.remote.response.ResultsVideos
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.glide.EspressoIdlingResource

/**
 * Both paths end with one decrement, so the idling count drops once per request.
 */
class VideosCallback(val liveData: MutableLiveData<ApiResponse<List<ResultsVideos>>>) :
    Callback<GetDetailVideos> {
    override fun onResponse(call: Call<GetDetailVideos>, response: Response<GetDetailVideos>) {
        // A null body or null results list is published as an error; non-2xx replies also arrive
        // here.
        val data = response.body()?.results
        liveData.value = if (data != null) ApiResponse(StatusResponse.SUCCESS, data, null)
            else ApiResponse(StatusResponse.ERROR, null, response.message())
        EspressoIdlingResource.decrement()
    }

    /**
     * Failure is logged and published to observers as an error.
     */
    override fun onFailure(call: Call<GetDetailVideos>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message.toString())
        liveData.value = ApiResponse(StatusResponse.ERROR, null, t.message)
        EspressoIdlingResource.decrement()
    }
}
