package com.jalvaren;

/**
 * Passed to send by ConfigLoader.loadConfig. It writes its state into the envelope's result.
 */
public class ToggleResponder extends BaseResponder {
    public ToggleResponder(SdkCore owner, ModelResultReceiver receiver) {
        super(owner, receiver);
    }

    @Override
    public void onResponse(ResponseEnvelope envelope) {
        int status = (int) envelope.getData();
        // status 1 maps to state 0, anything else to state 2
        envelope.getResult().setState(status == 1 ? 0 : 2);
    }
}
