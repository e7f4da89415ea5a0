// Stand-in for the Fast Android Networking library: a request built by AndroidNetworking.post/get,
// sent with OkHttp on a background thread; the reply is parsed as a JSONObject and the listener is
// called on the main thread. An HTTP error, a failed call or an unparsable reply goes to onError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(0, null, e);
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                final int code = response.code();
                response.close();
                main.post(() -> {
                    if (code < 200 || code >= 300) {
                        listener.onError(new ANError(code, body, null));
                        return;
                    }
                    JSONObject json;
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        listener.onError(new ANError(code, body, e));
                        return;
                    }
                    listener.onResponse(json);
                });
            }
        });
    }

    public static class GetRequestBuilder {
        final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The priority is ignored in this stub, unlike the library, which uses it to order
         * requests waiting in its executor.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).get().build());
        }
    }

    public static class PostRequestBuilder {
        final String url;
        final Map<String, String> params = new LinkedHashMap<>();
        JSONObject json;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** A null value is left out, as the library drops an entry it cannot encode. */
        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            json = jsonObject;
            return this;
        }

        /**
         * Ignored here as in the GET builder; requests run in the order OkHttp's dispatcher takes
         * them.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            RequestBody body;
            if (json != null) {
                body = RequestBody.create(JSON, json.toString());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                body = form.build();
            }
            return new ANRequest(new Request.Builder().url(url).post(body).build());
        }
    }
}
