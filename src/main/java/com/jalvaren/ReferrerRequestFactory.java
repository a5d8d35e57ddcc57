/*
 * Builds a POST HttpRequest to a fixed service address, sending the encoded referrer and rts as
 * string form parameters.
 */
package com.jalvaren;

import java.util.HashMap;
import java.util.Map;

public class ReferrerRequestFactory extends BaseRequestFactory {
    public HttpRequest createReferrerRequest(String encodedReferrer, long rts) {
        Map<String, String> params = new HashMap<>();
        params.put("referrer", encodedReferrer); // referrer=编码后的 Referrer
        // rts is sent as its decimal string, so 1500 is sent as "1500".
        params.put("rts", String.valueOf(rts));

        HttpRequest request = new HttpRequest();
        request.setUrl("http://service.example/pb/pode");
        request.setPost(true);
        request.setParams(params);

        return request;
    }
}
