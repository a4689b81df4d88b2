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
        // If the body or its results are null the cast to List throws, and HTTP error replies land
        // here too.
        liveData.value =  ApiResponse(StatusResponse.SUCCESS, response.body()?.results as List<ResultsItem>, null)
        EspressoIdlingResource.decrement()
    }

    /**
     * Nothing is posted to liveData on failure; t.message.toString() gives "null" when the message
     * is absent.
     */
    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message.toString())
        EspressoIdlingResource.decrement()
    }
}
