package com.jalvaren;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One place of the app that shows ads, named by its entrance: an ActionType key or one of the
 * swipe web places. Each place has one loader.
 */
public class AdPlacement {

    /**
     * One placement per entrance; reached only through the synchronized fromEntrance.
     */
    private static final Map<String, AdPlacement> PLACEMENTS = new HashMap<>();

    /**
     * PLACEMENTS must be declared above these lines: static fields start in order, and
     * fromEntrance needs the map.
     */
    public static final AdPlacement SWIPE_WEB1 = fromEntrance("swipe_web1");
    public static final AdPlacement SWIPE_WEB2 = fromEntrance("swipe_web2");

    private final String entrance;
    private final AdLoader loader;

    private AdPlacement(String entrance) {
        this.entrance = entrance;
        // An entrance that matches no ActionType key, such as the swipe web places, gets a
        // full-screen loader.
        boolean fullScreen = true;
        for (ActionType type : ActionType.values()) {
            if (type.getKey().equals(entrance)) {
                fullScreen = type.isFullScreen();
            }
        }
        loader = fullScreen ? new MixedAdLoader(this) : new NativeAdLoader(this);
    }

    /**
     * Synchronized so two threads asking for a new entrance get one placement and one loader.
     */
    public static synchronized AdPlacement fromEntrance(String entrance) {
        AdPlacement placement = PLACEMENTS.get(entrance);
        if (placement == null) {
            placement = new AdPlacement(entrance);
            PLACEMENTS.put(entrance, placement);
        }
        return placement;
    }

    public String getEntrance() {
        return entrance;
    }

    public AdLoader getLoader() {
        return loader;
    }

    /**
     * The function behind this place: disabled while the ad module is off; its item is an
     * ActiveTrigger while an ad is ready.
     */
    public FunctionConfig getConfig() {
        List<Object> items = new ArrayList<>();
        if (loader.isLoaded()) {
            items.add(new ActiveTrigger());
        }
        // Disabled is the inverse of the ad switch; the item list is empty while no ad is loaded.
        return new FunctionConfig(!SdkCore.getInstance().getAdConfig().isEnabled(), items);
    }
}
