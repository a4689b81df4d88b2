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
        // Error replies come here as well; a null body or null results makes this cast throw.
        liveData.value =  ApiResponse(StatusResponse.SUCCESS, response.body()?.results as List<ResultsItem>, null)
        EspressoIdlingResource.decrement()
    }

    /**
     * Only logs; liveData keeps its previous value, and a missing message prints as "null".
     */
    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        Log.e("RemoteDataSource", "onFailure: " + t.message.toString())
        EspressoIdlingResource.decrement()
    }
}
