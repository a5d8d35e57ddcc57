/*
 * Creates one LockState and one LaunchRecorder when the class loads and returns these same
 * instances to every caller, so their state is shared app-wide.
 */
package com.jalvaren;

/**
 * App-wide helpers reached statically.
 */
public final class AppModules {

    private static final LockState LOCK_STATE = new LockState();
    private static final LaunchRecorder LAUNCH_RECORDER = new LaunchRecorder();

    private AppModules() {
    }

    public static LockState getLockState() {
        return LOCK_STATE;
    }

    public static LaunchRecorder getLaunchRecorder() {
        return LAUNCH_RECORDER;
    }
}
