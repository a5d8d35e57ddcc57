package com.jalvaren;

import android.os.Message;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> items) {
        // Null counts as empty, so callers need no null check of their own.
        return items != null && !items.isEmpty();
    }

    /**
     * After select all / none: the button shows when everything is selected.
     */
    public static void postMessage(HostActivity host, int what, boolean allSelected) {
        post(host, what, allSelected);
    }

    /**
     * After one item changed: the button shows while anything is selected.
     */
    public static void postMessage(HostActivity host, int what, Set<?> selected, List<?> items) {
        // Both must be non-empty, so an empty list hides the button even while a stale selection
        // remains.
        post(host, what, isNotEmpty(selected) && isNotEmpty(items));
    }

    private static void post(HostActivity host, int what, boolean shown) {
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = new ButtonState(shown);
        host.sendMessage(message);
    }
}
