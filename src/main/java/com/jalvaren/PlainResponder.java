package com.jalvaren;

/**
 * The responder of Requester's requests: an answered call is state 0 (success).
 */
public class PlainResponder extends BaseResponder {
    public PlainResponder(SdkCore owner, ModelResultReceiver receiver) {
        super(owner, receiver);
    }

    @Override
    public void onResponse(ResponseEnvelope envelope) {
        // The returned data is not read; any answered call counts as success.
        envelope.getResult().setState(0);
    }
}
