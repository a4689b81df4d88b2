/*
 * Loads a trailer into the detail screen's WebView whenever new video state arrives. It builds a
 * YouTube embed address from the key of the first VideoEntity in the state's list and records that
 * key on the activity.
 */
package app.ui.detail.observer;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.belvelin.jetmovie.ui.detail.DetailActivity;

import app.ui.binding.DetailInfoBinding;
import app.data.local.entity.VideoEntity;
import app.state.DetailState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoObserver implements Observer {
    public final DetailInfoBinding binding;

    public final DetailActivity activity;

    public VideoObserver(DetailInfoBinding binding, DetailActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
      DetailState data = (DetailState) it;
      WebView trailerVideo = binding.trailer;
      // JavaScript and a new chrome client are set on every update, before the page load, so each
      // load runs with them in place.
      WebSettings webSettings = trailerVideo.getSettings();
      webSettings.setJavaScriptEnabled(true);
      VideoChromeClient videoChromeClient = new VideoChromeClient();
      trailerVideo.setWebChromeClient(videoChromeClient);
      List<VideoEntity> list = (List) data.data;
      // size stays null when the list is null, which lets one check below cover both the null and
      // the empty case.
      Integer size = null;
      if (list != null) {
        size = list.size();
      }
      // Falls back to a fixed video when the list is empty.
      String url = "https://www.youtube.com/embed/6vdMiG_syOE";
      // A null or empty list uses the fallback.
      if (size != null && size.intValue() != 0) {
        VideoEntity videoEntity = list.get(0);
        String key = videoEntity == null ? null : videoEntity.key;
        // Stores the first entry's key on the activity.
        activity.videoKey = key;
        // For a key such as abc, the address becomes the embed path followed by abc.
        url = Intrinsics.stringPlus("https://www.youtube.com/embed/", key);
      }
      trailerVideo.loadUrl(url);
    }
  }
