/*
 * Base for typed API calls. The constructor copies the shared ApiConfig headers and adds width,
 * height and versionTag parameters; HttpJob.execute then sends them and passes any 2xx body to
 * onResponse. That method parses the JSON with the shared Gson into getResponseType, stores the
 * value in both result fields and calls the onResult hook.
 */
package com.rendalio.spring.android.network;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.GsonHolder;
import com.spring.model.responses.ResponseEmpty;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class ApiRequest<T>
        extends HttpJob {

    private static final String TAG = ApiRequest.class.getSimpleName();

    public T result;

    /** The parsed result again, under the name some callers read; it hides HttpJob.response. */
    public T response;

    public ApiRequest() {
        // Add api headers.
        final ApiConfig config = ApiConfig.getInstance();
        for (Map.Entry<String, String> entry :
                config.headers.entrySet()) {
            this.headers.put(entry.getKey(), entry.getValue());
        }

        // Add the screen size and a versionTag.
        this.addParam("width", ApiConfig.getInstance().screenWidth);
        this.addParam("height", ApiConfig.getInstance().screenHeight);
        ApiConfig.getInstance();
        this.addParam("versionTag", "20160310");
    }

    public abstract Type getResponseType();

    @Override
    protected final void onResponse(final int httpResponse,
                                    final InputStream dataInputStream) throws Exception {
        // readStream closes the stream, which meets the closing duty stated on HttpJob.onResponse.
        final String json = HttpJob.readStream(dataInputStream);
        if (json == null || json.length() == 0) {
            if (httpResponse >= 200 && httpResponse < 300) {
                // An empty 2xx body still leaves a non-null result, a ResponseEmpty, but onResult
                // is not called for it.
                this.response = this.result = (T) new ResponseEmpty();
            } else {
                throw new Exception("Empty API response.");
            }
        } else {
            this.response = this.result = GsonHolder.gson.fromJson(json, this.getResponseType());
            this.onResult(this.result);
        }
    }

    public void onResult(final T result) {}
}
