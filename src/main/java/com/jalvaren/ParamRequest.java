package com.jalvaren;

/**
 * The responder of Requester's requests: an answered call is state 0 (success).
 */
public class ParamRequest extends BaseResponder {
    public ParamRequest(SdkCore owner, RequestParams rp) {
        super(owner, rp);
    }

    @Override
    public void onResponse(ResponseEnvelope envelope) {
        envelope.getResult().setState(0);
    }
}
