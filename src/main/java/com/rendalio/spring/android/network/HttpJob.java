/*
 * Runs one blocking HTTP call over HttpURLConnection and records the outcome on the job itself.
 * execute reads getMethod and getUrl and builds a parameter string, sending it in the query for
 * GET and DELETE or as a body for POST, PATCH and PUT. It copies the headers map onto the
 * connection and stores status, length and encoding in response. A 2xx answer goes to the
 * subclass's onResponse; any other status only has its error stream saved for ErrorHandler.
 */
package com.rendalio.spring.android.network;

import android.text.TextUtils;

import com.requests.core.ApiResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HttpJob
        extends ApiResponse {

    private static final String TAG = HttpJob.class.getSimpleName();

    /**
     * Package-private so that ApiRequest can copy config headers in; execute also adds
     * Content-Type and method-override entries here before sending.
     */
    Map<String, String> headers = new HashMap<>();

    /**
     * Values are URL-encoded when sent; keys are sent as given.
     */
    public Map<String, String> params = new HashMap<>();

    public HttpResponse response = new HttpResponse();

    /** The server's error answer, parsed by ErrorHandler. */
    public com.spring.model.responses.ResponseError error;

    public List<String> pathSegments = new ArrayList<>();

    private String bodyString;

    private String bodyJsonString;

    public HttpJob() {
        super();
    }

    public final void addParam(final String key, final String value) {
        this.params.put(key, value);
    }

    public abstract HttpMethod getMethod();

    public abstract String getUrl();

    @Override
    public final void execute() {
        try {
            HttpURLConnection connection = null;
            try {
                final HttpMethod method = this.getMethod();
                final String url = this.getUrl();

                String paramString = null;

                // Precedence: a non-empty params map wins over bodyString, which wins over
                // bodyJsonString. The loop skips entries with a null or empty key or a null value.
                if (this.params.size() > 0) {
                    final StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<String, String> entry : this.params.entrySet()) {
                        if (entry.getKey() == null || entry.getKey().length() <= 0 ||
                            entry.getValue() == null) {
                            continue;
                        }

                        if (stringBuilder.length() > 0) {
                            stringBuilder.append("&");
                        }
                        stringBuilder.append(entry.getKey());
                        stringBuilder.append("=");
                        // Values are encoded as UTF-8 form data, so {q=a b, n=1} gives "q=a+b&n=1"
                        // or "n=1&q=a+b", since HashMap order decides the pair order.
                        stringBuilder.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    }
                    paramString = stringBuilder.toString();
                } else if (!TextUtils.isEmpty(this.bodyString)) {
                    paramString = this.bodyString;
                } else if (!TextUtils.isEmpty(this.bodyJsonString)) {
                    paramString = this.bodyJsonString;
                }

                if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
                    // Append the params to the url.
                    final StringBuilder stringBuilder = new StringBuilder(url);
                    if (paramString != null && paramString.length() > 0) {
                        // If the URL already has a query, the pairs join it with &, so
                        // .../feed?page=2 becomes .../feed?page=2&width=720.
                        if (stringBuilder.indexOf("?") >= 0) {
                            stringBuilder.append("&");
                        } else {
                            stringBuilder.append("?");
                        }
                        stringBuilder.append(paramString);
                    }
                    connection = (HttpURLConnection) new URL(stringBuilder.toString()).openConnection();
                    configureTimeouts(connection);

                    if (method == HttpMethod.DELETE) {
                        connection.setRequestMethod("DELETE");
                    }
                } else if (method == HttpMethod.POST || method == HttpMethod.PATCH ||
                           method == HttpMethod.PUT) {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    configureTimeouts(connection);

                    // setDoOutput must be true before getOutputStream is used to write the body
                    // below.
                    connection.setDoOutput(true);

                    if (method == HttpMethod.PATCH) {
                        // The override header goes into the map before the header loop below, so
                        // it is sent with the request.
                        this.headers.put("X-HTTP-Method-Override", "PATCH");
                        connection.setRequestMethod("PATCH");
                    } else if (method == HttpMethod.PUT) {
                        this.headers.put("X-HTTP-Method-Override", "PUT");
                        connection.setRequestMethod("PUT");
                    }
                } else {
                    // Reached only when getMethod returns null, since all five enum values are
                    // handled above.
                    throw new Exception("Unknown http method.");
                }

                // Add headers.
                if (!TextUtils.isEmpty(this.bodyJsonString)) {
                    this.headers.put("Content-Type", "application/json");
                }

                // Request properties must be set before the body is written or the response is
                // read, since either one starts the request.
                if (this.headers.size() > 0) {
                    for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // Add body if its a post request.
                if (method == HttpMethod.POST || method == HttpMethod.PATCH ||
                    method == HttpMethod.PUT) {

                    if (!TextUtils.isEmpty(paramString)) {
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded");
                        final OutputStreamWriter writer =
                                new OutputStreamWriter(connection.getOutputStream());
                        writer.write(paramString);
                        writer.flush();
                    } else {
                        // With no parameter string, prepareConnection lets a subclass write its
                        // own body or adjust the connection.
                        this.prepareConnection(connection);
                    }
                }

                // Finalize the response.
                try {
                    this.response.statusCode = connection.getResponseCode();
                } catch (Exception e) {
                    throw e;
                }
                // getContentLength gives -1 when the length is unknown, and getContentEncoding
                // gives null when that header is absent.
                this.response.contentLength = connection.getContentLength();
                this.response.contentEncoding = connection.getContentEncoding();

                // A non-2xx status does not throw here; execute returns normally with only the
                // status and the error body recorded.
                if (this.response.statusCode > 199 && this.response.statusCode < 300) {
                    final int responseCode = connection.getResponseCode();
                    connection.getContentLength();
                    this.onResponse(responseCode, connection.getInputStream());
                } else {
                    final InputStream errorStream = connection.getErrorStream();
                    // getErrorStream can be null, for example when the server sent no body, so
                    // errorBody falls back to "".
                    this.response.errorBody =
                            errorStream != null ? HttpJob.readStream(errorStream) : "";
                }
            } finally {
                // connection stays null if the URL fails to open or the method is null; disconnect
                // errors are ignored so they cannot replace the real outcome.
                if (connection != null) {
                    try {
                        // Close the connection.
                        connection.disconnect();
                    } catch (final Exception ignored) {}
                }
            }
        } catch (final Throwable throwable) {
            throw HttpJob.<RuntimeException>rethrow(throwable);
        }
    }

    /**
     * Empty by default, and called only for POST, PATCH and PUT when there is no parameter string
     * to write.
     */
    public void prepareConnection(final HttpURLConnection connection) {

    }

    private static void configureTimeouts(final HttpURLConnection connection) {
        // Both limits are 10000 ms, that is 10 seconds; a stalled connect or read ends in a
        // timeout exception that execute rethrows.
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(10000);
    }

    protected static String readStream(final InputStream inputStream) throws IOException {
        final StringBuilder builder = new StringBuilder();
        String jsonResponse = "";
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are joined with no separator, so line breaks in the body are dropped and an
            // empty stream gives "". The reader uses the platform default charset, and closing it
            // closes the stream too.
            for (String line; ((line = reader.readLine()) != null); ) {
                builder.append(line);
            }
            jsonResponse = builder.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final Exception ignored) {}
            }
        }
        return jsonResponse;
    }

    /**
     * Response parsing code that is specific to the job.
     *
     * @param httpResponse    The HTTP status code.
     * @param dataInputStream The data input stream. Remember to close this when complete.
     */
    protected abstract void onResponse(final int httpResponse,
                                       final InputStream dataInputStream) throws Exception;

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(final Throwable throwable) throws E {
        // E is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original Throwable is thrown unchanged; the throw before the call only tells the
        // compiler that execute ends there.
        throw (E) throwable;
    }

}
