/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, Callback): what a request's caller is told.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Download progress, 0..1 of total bytes; called on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
