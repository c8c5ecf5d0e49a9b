package vip.jpark.app.net;

import io.reactivex.n;

import java.util.List;
import java.util.Map;

import okhttp3.c0;
import okhttp3.g0;
import okhttp3.i0;

import retrofit2.q.p;
import retrofit2.q.t;
import retrofit2.q.v;
import retrofit2.q.w;

/**
 * Every method except upload takes its target from the url argument supplied by the caller.
 */
public interface ApiService {

    @retrofit2.q.f_2
    n<i0> fetch(
            @w String url
    );

    @retrofit2.q.f_2
    n<i0> fetchEncoded(
            @w String url,
            @t(encoded = true) Map<String, Object> params
    );

    @retrofit2.q.n
    n<i0> postForm(
            @w String url,
            @t Map<String, Object> params
    );


    /**
     * Unlike the other methods, this one does not return the n type, so callers do not subscribe
     * to it like the rest.
     */
    @retrofit2.q.f_2
    @v
    retrofit2.b_2<i0> fetchStream(@w String url);

    @retrofit2.q.n
    n<i0> postBody(
            @w String url,
            @retrofit2.q.a_2 g0 body
    );


    /**
     * Uses the fixed path "File/upload" instead of a url argument.
     */
    @retrofit2.q.k
    @retrofit2.q.n("File/upload")
    n<i0> upload(
            @p List<c0.b_2> params
    );

    @retrofit2.q.e_2
    @retrofit2.q.n
    n<i0> postEncoded(
            @w String url,
            @retrofit2.q.d_2 Map<String, Object> fields
    );
}
