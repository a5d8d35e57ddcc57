package com.jalvaren;

public class ConfigLoader extends BaseRequest {
    public ConfigLoader(SdkCore owner, RequestTarget target) {
        super(owner, target);
    }

    /**
     * Returns null if send or invoke throws. The exception is printed and swallowed, so callers
     * must check for null.
     */
    public ResultHolder loadConfig(ModelResultReceiver receiver, ConfigModel model, String referrer, long rts) {
        ResultHolder result = null;
        try {
            if (ResultHolder.isCacheable(model)) {
                result = fetchCached(receiver, model);
            } else {
                result = send(new ToggleResponder(sdkCore, receiver), model, 1511860031L, null);
                result.invoke(target, referrer, Long.valueOf(rts));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
