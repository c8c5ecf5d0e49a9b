package vip.jpark.app.im;

import android.content.Context;

/**
 * Navigator.openWebPage fetches this from DataCache before calling it.
 */
public interface PageNavigator {
  void openWebPage(Context context, String url);
}
