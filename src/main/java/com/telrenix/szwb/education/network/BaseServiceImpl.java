/*
 * Each helper builds an OkHttp request for url(path), adds the X-Token header when a token is
 * given, and sends it asynchronously on one shared client through enqueue. enqueue turns every
 * outcome into a StatusMsg. A transport error, a non-2xx reply or an unreadable body becomes a
 * generic failure, while a 401 keeps its own code and broadcasts LOGOUT_ACTION. deliver then posts
 * the result to the main looper.
 */
package com.telrenix.szwb.education.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of every service: sends a request to the server (system property edu.url, else UrlConstants.URL) and
 * hands the reply, read into StatusMsg, to the callback on the main thread.
 */
public class BaseServiceImpl {

    private static final String TAG = "BaseServiceImpl";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
    /**
     * Shared by every service: the connection must open within 15 seconds and each read must
     * finish within 30, or the call ends in onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, which puts every callback on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String url(String path) {
        // A path that already starts with "http" is used as is. Any other path is appended to the
        // base URL, which is looked up again on each call, so "/user/info" becomes the base
        // followed by "/user/info".
        return path.startsWith("http") ? path : System.getProperty("edu.url", UrlConstants.URL) + path;
    }

    private static Request.Builder request(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        // A null or empty token sends no X-Token header at all.
        if (token != null && !token.isEmpty()) {
            builder.header("X-Token", token);
        }
        return builder;
    }

    /**
     * POST with the parameters as a JSON body.
     */
    protected void submitServiceCommit(HashMap<String, String> params, String path, String token, RequestHttpCallback callback) {
        post(JSON.toJSONString(params), path, token, callback);
    }

    /**
     * POST with a JSON body whose values keep their types (numbers, nested lists).
     */
    protected void submitObjectServiceCommit(HashMap<String, Object> params, String path, String token, RequestHttpCallback callback) {
        post(JSON.toJSONString(params), path, token, callback);
    }

    /**
     * GET with the parameters in the query string.
     */
    protected void submitGetServiceCommit(HashMap<String, String> params, String path, String token, RequestHttpCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(url(path)).newBuilder();
        // HttpUrl.Builder percent-encodes each key and value. HttpUrl.get throws
        // IllegalArgumentException if url(path) is not a valid http or https URL.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(request(url.build().toString(), token).get().build(), callback);
    }

    /**
     * POST multipart: a text part per parameter and the file as part "file".
     */
    protected void upLoadFile(HashMap<String, String> params, File file, String path, String token, RequestHttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The file is sent as an octet-stream part named "file", under the file's own name.
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(request(url(path), token).post(body.build()).build(), callback);
    }

    private void post(String json, String path, String token, RequestHttpCallback callback) {
        LogUtil.show(TAG, path + " json = " + json);
        enqueue(request(url(path), token).post(RequestBody.create(JSON_TYPE, json)).build(), callback);
    }

    private void enqueue(Request request, final RequestHttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts become the generic failure message; the exception
                // text is only written to the log.
                deliver(failure(e.getMessage()), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and uses it up, so this is the only read of the
                // response.
                String body = response.body() == null ? null : response.body().string();
                StatusMsg msg;
                try {
                    // A body that cannot be parsed leaves msg null, and the checks below handle
                    // it.
                    msg = JSON.parseObject(body, StatusMsg.class);
                } catch (Exception e) {
                    msg = null;
                }
                // A 401 status wins over whatever the body says: success is forced to false and
                // the code to 401. The default text is used only when the body could not be
                // parsed.
                if (response.code() == 401) {
                    if (msg == null) {
                        msg = new StatusMsg();
                        msg.setErrorMsg("登录已过期，请重新登录");
                    }
                    msg.setSuccess(false);
                    msg.setErrorCode(401);
                } else if (msg == null || !response.isSuccessful()) {
                    // Any other non-2xx status, or a body that cannot be parsed, replaces the
                    // parsed message with the generic failure.
                    msg = failure("HTTP " + response.code());
                }
                // Also fires when a 2xx body itself carries error code 401, not only on a 401
                // status.
                if (msg.getErrorCode() == 401) {
                    EducationApplication.getInstance().sendBroadcast(new Intent(Constants.LOGOUT_ACTION));
                }
                deliver(msg, callback);
            }
        });
    }

    private static StatusMsg failure(String reason) {
        LogUtil.show(TAG, "request failed: " + reason);
        StatusMsg msg = new StatusMsg();
        msg.setSuccess(false);
        // The error code and text are the same for every reason; the reason appears only in the
        // log.
        msg.setErrorCode(Constants.NETWORK_NO_CONTENT_ERROR);
        msg.setErrorMsg("网络连接失败，请检查网络");
        return msg;
    }

    /**
     * Every result passes through here, so callers always receive onCallback on the main thread.
     */
    private static void deliver(final StatusMsg msg, final RequestHttpCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(msg);
            }
        });
    }
}
