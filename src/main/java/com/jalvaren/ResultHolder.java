package com.jalvaren;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One request's result: the state its responder writes. A holder that got its response is kept for
 * its event, so a later request for that event is served from the cache.
 */
public class ResultHolder {
    /**
     * Weak keys: an entry goes once nothing else refers to its event. The map is synchronized for
     * use from several threads.
     */
    private static final Map<Event, ResultHolder> CACHE = Collections.synchronizedMap(new WeakHashMap<>());

    private final BaseResponder responder;
    private final Event event;
    private final long methodId;
    private final Class<?>[] types;
    private int state;

    ResultHolder(BaseResponder responder, Event event, long methodId, Class<?>[] types) {
        this.responder = responder;
        this.event = event;
        this.methodId = methodId;
        this.types = types;
    }

    public static boolean isCacheable(Event event) {
        return CACHE.containsKey(event);
    }

    static ResultHolder getCached(Event event) {
        return CACHE.get(event);
    }

    /**
     * Calls the target's method marked @MethodId(methodId) with args, hands its return value to the
     * responder, caches this holder and delivers it to the responder's receiver.
     */
    public void invoke(Object target, Object... args) throws Exception {
        // getMethods lists only public methods, inherited ones included. The first match in that
        // array's order wins.
        for (Method method : target.getClass().getMethods()) {
            MethodId id = method.getAnnotation(MethodId.class);
            // A null types accepts any parameter list. Otherwise the parameter types must match
            // exactly and in order.
            if (id != null && id.value() == methodId
                    && (types == null || Arrays.equals(types, method.getParameterTypes()))) {
                responder.onResponse(new ResponseEnvelope(method.invoke(target, args), this));
                // Cached only after the method and onResponse have both returned; if either
                // throws, the cache is unchanged and nothing is delivered.
                CACHE.put(event, this);
                deliver(responder.receiver);
                return;
            }
        }
        // Reached when no public method carries this id with matching parameter types.
        throw new NoSuchMethodException("@MethodId(" + methodId + ") in " + target.getClass().getName());
    }

    /** Hands this result to the receiver on the main thread. */
    void deliver(ModelResultReceiver receiver) {
        if (receiver != null) {
            UiHandler.post(() -> receiver.onModelResult(event, null, this));
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
