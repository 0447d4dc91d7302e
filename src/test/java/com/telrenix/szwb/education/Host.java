package com.telrenix.szwb.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.Robolectric;

/** Does the system's part between screens: starts the activity that an activity asked for. */
public final class Host {
    private Host() {}

    /** Starts the next activity that the app asked for (fails if it asked for none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        MainLooper.idleUntil(() -> {
            // an intent with no component (the system's permission request) is the system's own screen: passed over
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() == null) { }
            return next[0] != null;
        }, 10_000);
        Intent intent = next[0];
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }
}
