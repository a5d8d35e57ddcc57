package com.jalvaren;

public class ConfigLoader extends BaseRequest {
    public ConfigLoader(SdkCore owner, RequestQueue rq) {
        super(owner, rq);
    }

    /**
     * Returns null if invoke or call throws. The exception is printed and swallowed, so callers
     * must check for null.
     */
    public ResultHolder loadConfig(RequestParams params, ConfigModel model, String referrer, long rts) {
        ResultHolder result = null;
        try {
            if (ResultHolder.isCached(model)) {
                result = fromCache(params, model);
            } else {
                result = invoke(new ToggleResponder(core, params), model, 1511860031L, null);
                result.call(target, referrer, Long.valueOf(rts));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
