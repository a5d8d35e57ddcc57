package com.jalvaren;

/**
 * What the called method returned, with the holder its responder writes into.
 */
public class ResponseEnvelope {
    /**
     * The called method's return value. It is null when that method is void or returns null.
     */
    private final Object data;
    private final ResultHolder result;

    public ResponseEnvelope(Object data, ResultHolder result) {
        this.data = data;
        this.result = result;
    }

    public Object getData() {
        return data;
    }

    public ResultHolder getResult() {
        return result;
    }
}
