/*
 * An empty subclass of WebChromeClient, so all of its behaviour is the default.
 */
package app.ui.detail.observer;

import android.webkit.WebChromeClient;

  public final class VideoChromeClient extends WebChromeClient {
  }
