// Stand-in for danikula AndroidVideoCache HttpProxyCacheServer. A url already cached is given out as the URL of its local
// file; any other url is given out as it is while a background download fills the cache file (a ".download" file
// renamed when complete), reporting progress on the main thread to the listeners registered for that url. Cache files
// are named by the MD5 of the url plus its extension, in the builder's cache directory.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * An uncached url is returned unchanged while a separate download fills the cache, so the
     * player streams from the network meanwhile. The library instead returns an address on its
     * local proxy server, which serves the player and writes the cache from one stream. A cached
     * url gives its file URI in both.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        startCaching(url);
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            list.add(cacheListener);
        }
        File file = getCacheFile(url);
        if (file.exists()) {
            cacheListener.onCacheAvailable(file, url, 100);
        }
    }

    public void unregisterCacheListener(CacheListener cacheListener) {
        synchronized (listeners) {
            for (List<CacheListener> list : listeners.values()) {
                list.remove(cacheListener);
            }
        }
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    private static String fileName(String url) {
        String extension = extensionOf(url);
        String name = md5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The url path's extension when it has one of 1 to 4 characters, else "". */
    private static String extensionOf(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        String extension = dot == -1 ? "" : segment.substring(dot + 1);
        return extension.length() <= 4 ? extension : "";
    }

    private void startCaching(final String url) {
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (IOException ignored) {
                    // The player reads the original url meanwhile; a later request tries again.
                } finally {
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }

    private void download(String url) throws IOException {
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            throw new IOException("cannot create " + cacheRoot);
        }
        File target = getCacheFile(url);
        File partial = new File(cacheRoot, target.getName() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        long total = connection.getContentLength();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(partial);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifyListeners(partial, url, percent);
                    }
                }
            }
        } finally {
            out.close();
            in.close();
            connection.disconnect();
        }
        if (!partial.renameTo(target)) {
            throw new IOException("cannot complete " + target);
        }
        notifyListeners(target, url, 100);
    }

    private void notifyListeners(final File file, final String url, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<CacheListener> copy;
                synchronized (listeners) {
                    List<CacheListener> list = listeners.get(url);
                    copy = list == null ? new ArrayList<CacheListener>() : new ArrayList<>(list);
                }
                for (CacheListener listener : copy) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    /**
     * Only the cache directory can be set, and cached files are never evicted. The library's
     * builder also takes limits on total size or file count, and bounds total size by default.
     */
    public static final class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
