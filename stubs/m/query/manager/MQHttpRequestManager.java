// Stand-in for MQuery's MQHttpRequestManager: HttpURLConnection requests on a worker thread, answered on the main thread.
package m.query.manager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import m.query.utils.ThreadUtils;

public class MQHttpRequestManager {

    public enum MQHttpRequestMethod {
        GET, POST, PUT
    }

    public interface MQHttpRequestListener {
        void onFailure(MQHttpResult result);

        void onSuccess(MQHttpResult result);
    }

    public static class MQHttpResult {
        int code;
        String result;

        /** The response body (the error text when the request failed before an answer). */
        public String getResult() {
            return result;
        }
    }

    /** Form-encoded body for POST/PUT; a 2xx answer is a success, anything else (or an IO error) a failure. */
    public static void request(final MQHttpRequestMethod method, final String url, final Map<String, String> headers,
                               final Map<String, String> params, final MQHttpRequestListener listener) {
        ThreadUtils.POOL.execute(() -> {
            MQHttpResult res = new MQHttpResult();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod(method.name());
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        c.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                if (method != MQHttpRequestMethod.GET) {
                    StringBuilder body = new StringBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> p : params.entrySet()) {
                            body.append(body.length() > 0 ? "&" : "")
                                    .append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                        }
                    }
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                res.code = c.getResponseCode();
                InputStream in = res.code < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream i = in) {
                        byte[] b = new byte[8192];
                        for (int n; (n = i.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                    }
                }
                res.result = buf.toString("UTF-8");
                c.disconnect();
            } catch (Exception e) {
                res.result = e.toString();
            }
            ThreadUtils.onMain(() -> {
                if (res.code / 100 == 2) {
                    listener.onSuccess(res);
                } else {
                    listener.onFailure(res);
                }
            });
        });
    }
}
