package com.telrenix.szwb.education;

import com.telrenix.szwb.education.utils.observer.EventMainBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Records the app's EventBus events, as a screen that subscribes would receive them. */
public class Events {
    public final List<EventMainBean> received = new CopyOnWriteArrayList<>();

    public static Events register() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    @Subscribe
    public void on(EventMainBean event) {
        received.add(event);
    }

    /** Idles the main looper until an event with this code arrives, and returns it. */
    public EventMainBean await(int type) throws InterruptedException {
        MainLooper.idleUntil(() -> find(type) != null, 15_000);
        return find(type);
    }

    private EventMainBean find(int type) {
        for (EventMainBean e : received) if (e.getType() == type) return e;
        return null;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
