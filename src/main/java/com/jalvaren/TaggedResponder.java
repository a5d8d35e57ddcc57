package com.jalvaren;

/**
 * The responder of Requester's tagged requests; it answers like PlainResponder.
 */
public class TaggedResponder extends PlainResponder {
    /**
     * Adds no behaviour over PlainResponder.
     */
    public TaggedResponder(SdkCore owner, ModelResultReceiver receiver) {
        super(owner, receiver);
    }
}
