package app.data.response

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belvelin.jetmovie.data.source.remote.StatusResponse
import com.belvelin.jetmovie.data.source.remote.response.DataGenre
import com.belvelin.jetmovie.data.source.remote.response.ResultsGenre
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.glide.EspressoIdlingResource

/**
 * Each reply, body or not, ends with exactly one decrement, so the idling count drops once per
 * request.
 */
class GenreListCallback(val liveData: MutableLiveData<ApiResponse<List<ResultsGenre>>>) :
    Callback<DataGenre> {
    override fun onResponse(call: Call<DataGenre>, response: Response<DataGenre>) {
        // A null body or genre list is published as an error; non-2xx replies also arrive here,
        // not in onFailure.
        val data = response.body()?.genres
        liveData.value = if (data != null) ApiResponse(StatusResponse.SUCCESS, data, null)
            else ApiResponse(StatusResponse.ERROR, null, response.message())
        EspressoIdlingResource.decrement()
    }

    /**
     * Failures are logged and published as errors.
     */
    override fun onFailure(call: Call<DataGenre>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message)
        liveData.value = ApiResponse(StatusResponse.ERROR, null, t.message)
        EspressoIdlingResource.decrement()
    }
}
