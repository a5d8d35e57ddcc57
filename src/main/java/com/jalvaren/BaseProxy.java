package com.jalvaren;

/**
 * A request target whose calls go to a stub.
 */
public abstract class BaseProxy implements RequestTarget {
    /**
     * Calls are forwarded through this stub; it and the owner are fixed once built.
     */
    protected final BaseStub stub;
    protected final SdkCore owner;

    protected BaseProxy(BaseStub stub, SdkCore owner) {
        this.stub = stub;
        this.owner = owner;
    }
}
