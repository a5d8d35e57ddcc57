/*
 * A plain mutable holder: one part of the program fills it through the setters and another reads
 * it back through the getters, with no checks on any value.
 */
package com.jalvaren;

import java.util.Map;

/**
 * An address, a method (POST or GET) and form parameters.
 */
public class HttpRequest {
    private String url;
    private boolean post;
    /**
     * Null until setParams is called; the map is kept as given, not copied, so later changes by
     * the caller show through getParams.
     */
    private Map<String, String> params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
