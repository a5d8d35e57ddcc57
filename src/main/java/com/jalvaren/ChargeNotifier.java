package com.jalvaren;

import android.util.SparseArray;

/**
 * Hands charge states to what the program registered on each channel (1 battery info, 2 charging
 * screen, 3 auto clean).
 */
public class ChargeNotifier {

    public interface Listener {
        void onCharge(ChargeState state);
    }

    private final SparseArray<Listener> channels = new SparseArray<>();

    public void register(int channel, Listener listener) {
        // One listener per channel: registering again replaces the earlier one.
        channels.put(channel, listener);
    }

    public void dispatch(int channel, ChargeState state) {
        Listener listener = channels.get(channel);
        // A channel with nothing registered drops the state.
        if (listener != null) {
            listener.onCharge(state);
        }
    }
}
