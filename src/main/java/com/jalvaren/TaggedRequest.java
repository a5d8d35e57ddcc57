package com.jalvaren;

/**
 * The responder of Requester's tagged requests; it answers like ParamRequest.
 */
public class TaggedRequest extends ParamRequest {
    public TaggedRequest(SdkCore owner, ModelResultReceiver receiver) {
        super(owner, receiver);
    }
}
