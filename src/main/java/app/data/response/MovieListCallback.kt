package app.data.response

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belvelin.jetmovie.data.source.remote.StatusResponse
import com.belvelin.jetmovie.data.source.remote.response.DataResponse
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.glide.EspressoIdlingResource

/**
 * Either callback ends with one decrement, keeping the idling count balanced per request.
 */
class MovieListCallback(val liveData: MutableLiveData<ApiResponse<List<ResultsItem>>>) :
    Callback<DataResponse> {
    override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
        // If the body or its results are null an error is published; HTTP error replies land here
        // too.
        val data = response.body()?.results
        liveData.value = if (data != null) ApiResponse(StatusResponse.SUCCESS, data, null)
            else ApiResponse(StatusResponse.ERROR, null, response.message())
        EspressoIdlingResource.decrement()
    }

    /**
     * A failure is published as an error; in the log, t.message.toString() gives "null" when the
     * message is absent.
     */
    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message.toString())
        liveData.value = ApiResponse(StatusResponse.ERROR, null, t.message)
        EspressoIdlingResource.decrement()
    }
}
