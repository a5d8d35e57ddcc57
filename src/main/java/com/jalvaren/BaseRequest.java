package com.jalvaren;

/**
 * A request for an event: send makes the holder whose invoke calls the target's method marked with
 * the request id; an event that already has its result is served from the cache.
 */
public abstract class BaseRequest {
    protected final SdkCore sdkCore;
    protected final RequestTarget target;

    protected BaseRequest(SdkCore owner, RequestTarget target) {
        sdkCore = owner;
        this.target = target;
    }

    /** types: the parameter types of the method to call, or null to find it by its id alone. */
    protected ResultHolder send(BaseResponder responder, Event event, long methodId, Class<?>[] types) {
        // Only builds the holder; nothing here calls the target yet.
        return new ResultHolder(responder, event, methodId, types);
    }

    protected ResultHolder fetchCached(ModelResultReceiver receiver, Event event) {
        ResultHolder holder = ResultHolder.getCached(event);
        // The receiver gets the cached result before the holder is returned.
        holder.deliver(receiver);
        return holder;
    }
}
