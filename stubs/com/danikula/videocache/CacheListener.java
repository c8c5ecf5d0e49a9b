// Stand-in for danikula AndroidVideoCache CacheListener: told how much of a url's cache file is available.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
