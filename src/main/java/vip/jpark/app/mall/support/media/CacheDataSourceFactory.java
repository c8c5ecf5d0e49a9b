/*
 * Supplies ExoPlayer data sources that read media through the shared disk cache in
 * VideoCacheHolder and fetch from the network on a cache miss.
 */
package vip.jpark.app.mall.support.media;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

public class CacheDataSourceFactory implements DataSource.Factory {
    private final long maxFileSize;
    private final DefaultDataSourceFactory upstreamFactory;

    /**
     * The user agent built from the context is used for HTTP requests, and one bandwidth meter is
     * shared by the default factory and the HTTP factory. maxFileSize caps the size of each cached
     * file.
     */
    public CacheDataSourceFactory(Context context, long maxFileSize, long maxCacheSize) {
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, "jpark_app");
        DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();

        //noinspection SuspiciousNameCombination
        upstreamFactory = new DefaultDataSourceFactory(context, mBandwidthMeter
                , new DefaultHttpDataSourceFactory(userAgent, mBandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // Each call returns a new source over the same SimpleCache. Cached spans are read with a
        // FileDataSource, and misses come from the upstream factory and are written back through a
        // CacheDataSink that splits data at maxFileSize. FLAG_BLOCK_ON_CACHE makes a read wait
        // while another reader holds the span, and FLAG_IGNORE_CACHE_ON_ERROR falls back to
        // upstream after a cache error.
        return new CacheDataSource(VideoCacheHolder.getMediaCache(),
                upstreamFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(VideoCacheHolder.getMediaCache(), maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null
        );
    }
}
