package com.telrenix.szwb.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.Robolectric;

/** Does the system's part between screens: starts the activity that an activity asked for. */
public final class Host {
    private Host() {}

    /** Starts the activity that {@code from} started last (fails if it started none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        MainLooper.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10_000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }
}
