package com.jalvaren;

/**
 * Turns a response into its holder's state; params get the holder afterwards.
 */
public abstract class BaseResponder {
    protected final SdkCore owner;
    protected final RequestParams params;

    protected BaseResponder(SdkCore owner, RequestParams rp) {
        this.owner = owner;
        params = rp;
    }

    public abstract void onResponse(ResponseEnvelope envelope);
}
