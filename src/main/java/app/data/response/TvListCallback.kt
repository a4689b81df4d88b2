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
 * Each reply path calls decrement once, so every request lowers the idling count once.
 */
class TvListCallback(val liveData: MutableLiveData<ApiResponse<List<ResultsItem>>>) :
    Callback<DataResponse> {

    override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
        // Error replies come here as well; a null body or null results are published as an error.
        val data = response.body()?.results
        liveData.value = if (data != null) ApiResponse(StatusResponse.SUCCESS, data, null)
            else ApiResponse(StatusResponse.ERROR, null, response.message())
        EspressoIdlingResource.decrement()
    }

    /**
     * Logs and publishes an error; a missing message prints as "null" in the log.
     */
    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message.toString())
        liveData.value = ApiResponse(StatusResponse.ERROR, null, t.message)
        EspressoIdlingResource.decrement()
    }
}
