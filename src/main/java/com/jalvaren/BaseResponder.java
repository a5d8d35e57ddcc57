package com.jalvaren;

/**
 * Turns a response into its holder's state; the receiver gets the holder afterwards.
 */
public abstract class BaseResponder {
    protected final SdkCore owner;
    /**
     * Fixed at construction: each responder reports to one receiver.
     */
    protected final ModelResultReceiver receiver;

    protected BaseResponder(SdkCore owner, ModelResultReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    public abstract void onResponse(ResponseEnvelope envelope);
}
