package com.jalvaren;

/**
 * A load, bind or show of an ad failed; id names the ad unit, network the ad network.
 */
public class AdLoadException extends Exception {

    public AdLoadException(String id, String network, String message) {
        // Network, id, then text: "x", "12" and "no fill" give "x 12: no fill".
        super(network + " " + id + ": " + message);
    }
}
