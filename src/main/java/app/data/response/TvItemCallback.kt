package app.data.response

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belvelin.jetmovie.data.source.remote.StatusResponse
import com.belvelin.jetmovie.data.source.remote.response.ResultsItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.glide.EspressoIdlingResource

/**
 * Each path ends with one decrement so every request is counted down exactly once.
 */
class TvItemCallback(val liveData: MutableLiveData<ApiResponse<ResultsItem>>) :
    Callback<ResultsItem> {
    override fun onResponse(call: Call<ResultsItem>, response: Response<ResultsItem>) {
        // A null body, as with HTTP errors, is published as an error.
        val data = response.body()
        liveData.value = if (data != null) ApiResponse(StatusResponse.SUCCESS, data, null)
            else ApiResponse(StatusResponse.ERROR, null, response.message())
        EspressoIdlingResource.decrement()
    }

    /**
     * Logged at debug level, not error, and published as an error.
     */
    override fun onFailure(call: Call<ResultsItem>, t: Throwable) {
        Log.d("RemoteDataSource", "onFailure: " + t.message.toString())
        liveData.value = ApiResponse(StatusResponse.ERROR, null, t.message)
        EspressoIdlingResource.decrement()
    }
}
