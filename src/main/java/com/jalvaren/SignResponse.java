package com.jalvaren;

import org.json.JSONObject;

/**
 * The signing server's reply, a JSON object whose "code" is the result.
 */
public class SignResponse {
    private int code;

    public void parse(byte[] body) throws ModelException {
        try {
            code = new JSONObject(new String(body, "UTF-8")).getInt("code");
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a missing or non-numeric code, becomes a
            // ModelException, and code keeps its earlier value.
            throw new ModelException(e);
        }
    }

    public int getCode() {
        return code;
    }
}
