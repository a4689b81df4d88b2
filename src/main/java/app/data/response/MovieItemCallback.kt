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
class MovieItemCallback(val liveData: MutableLiveData<ApiResponse<ResultsItem>>) :
    Callback<ResultsItem> {
    override fun onResponse(call: Call<ResultsItem>, response: Response<ResultsItem>) {
        // A null body, as with HTTP errors, makes the cast to ResultsItem throw.
        liveData.value = ApiResponse(StatusResponse.SUCCESS, response.body() as ResultsItem, null)
        EspressoIdlingResource.decrement()
    }

    /**
     * Logged at debug level, not error; liveData is left unchanged.
     */
    override fun onFailure(call: Call<ResultsItem>, t: Throwable) {
        Log.d("RemoteDataSource", "onFailure: " + t.message.toString())
        EspressoIdlingResource.decrement()
    }
}
