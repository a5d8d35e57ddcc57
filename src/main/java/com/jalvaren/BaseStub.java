package com.jalvaren;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends requests over HTTP. The AppConfig string SERVER_URL (scheme, host and port) replaces the
 * server of the address; without it the address is used as written.
 */
public abstract class BaseStub {
    public static final String SERVER_URL = "server_url";

    protected final SdkCore owner;
    /** What the protocol key is derived from: the app's package name. */
    protected final String keySource;

    protected BaseStub(SdkCore owner, BaseRequestFactory factory) {
        this.owner = owner;
        keySource = owner.getPackageName();
    }

    /** The stub's own address, or null to send to the request's URL. */
    protected abstract String getEndpoint();

    /** Sends the request and returns the response body; I/O failures and error statuses are thrown. */
    protected byte[] execute(HttpRequest request) throws ModelException {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getEndpoint() != null ? getEndpoint() : request.getUrl());
            String server = AppConfig.getInstance().getString(SERVER_URL, null);
            if (server != null) {
                // getFile keeps the path and query, so only scheme, host and port are replaced by
                // the configured server.
                url = new URL(server + url.getFile());
            }
            // Keys and values are UTF-8 URL-encoded and joined with &, e.g. a=1&b=x+y for the
            // value "x y".
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            if (!request.isPost()) {
                // GET sends the form as the query string; POST sends it as the body below.
                url = new URL(url + "?" + form);
            }
            connection = (HttpURLConnection) url.openConnection();
            if (request.isPost()) {
                // Must come before getOutputStream, which opens the request body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status but 200, including other 2xx codes, is thrown as a ModelException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ModelException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (IOException e) {
            // I/O failures, including a malformed URL, surface as ModelException.
            throw new ModelException(e);
        } finally {
            if (connection != null) {
                // Runs on every path, whether a body is returned or an exception thrown.
                connection.disconnect();
            }
        }
    }
}
