package com.jalvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvaren.booster.cleaner.pro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Waits for models that run off the main thread, and follows started activities as the system would.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // A wall-clock deadline, since the awaited work runs on real threads, not on the looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only tasks already due and never moves the clock, so delayed posts stay
            // queued.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The page's list (R.id.gs) once it has its adapter, measured and laid out at 480 x 1600. */
    public static RecyclerView laidOutList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.gs);
        idleUntil(() -> list.getAdapter() != null);
        // Exact specs fix the size regardless of the parent, so layout binds the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Starts the next activity that was started, or returns null when there is none. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // A system screen, such as the permission request: nothing of the app's to start.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible; the idle then runs what
            // those posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher and follows every started activity; returns them in the order it followed them. */
    public static List<Activity> launch() {
        // The launcher is not in the list; only what it starts is.
        Robolectric.buildActivity(LauncherRedirectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<Activity> started = new ArrayList<>();
        // Each followed activity may start another, which the next round picks up.
        for (Activity next = startNext(); next != null; next = startNext()) {
            started.add(next);
        }
        return started;
    }
}
