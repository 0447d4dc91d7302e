package com.telrenix.szwb.education;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import com.telrenix.szwb.education.network.BaseServiceImpl;
import okhttp3.OkHttpClient;
import org.robolectric.util.ReflectionHelpers;
import butterknife.internal.DebouncingOnClickListener;
import io.agora.rtc.RtcEngine;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import stubserver.EduStubServer;

/**
 * Starts the stub server (stubs/server) for a test and points the app at it (edu.url, edu.chat). Robolectric keeps one
 * sandbox (its static state) for all tests, so it also parts the test from earlier ones: a fresh EventBus (earlier
 * screens stay subscribed), ButterKnife's clicks on again, no RTC engine left, no request left in flight.
 */
public class StubServerRule extends ExternalResource {
    public EduStubServer server;

    @Override
    protected void before() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RtcEngine.destroy();
        server = EduStubServer.start();
        System.setProperty("edu.url", server.baseUrl());
        System.setProperty("edu.chat", server.chatUrl());
    }

    @Override
    protected void after() {
        // requests still in flight would answer into the next test: cancel them and let their callbacks pass
        OkHttpClient client = ReflectionHelpers.getStaticField(BaseServiceImpl.class, "CLIENT");
        client.dispatcher().cancelAll();
        for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) SystemClock.sleep(10);
        // and no kept-alive connection to this server: a later server may get the same port
        client.connectionPool().evictAll();
        server.stop();
        System.clearProperty("edu.url");
        System.clearProperty("edu.chat");
    }
}
