/*
 * Drives the account model, its network calls and the push DAO without any screen, and reads each
 * outcome from the EventBus event that the matching call posts. The rule gives each test a running
 * stub server, and each test uses its own phone number. The SMS test reads the code the server
 * issued back from the server, logs in with it, and uses the login's data as the token for the
 * user-info call. Other tests make the server fail in chosen ways: a wrong code, a stopped server,
 * or an expired token.
 */
package com.telrenix.szwb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.utils.observer.EventType;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The models, network and database layers against the stub server, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @Rule public StubServerRule stub = new StubServerRule();
    private Events events;

    @Before
    public void setUp() {
        // Registered before the test's first call so that no event it posts is missed; Events
        // keeps every event it receives, and await returns the first one with the asked type.
        events = Events.register();
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is one bus for the whole process, so a subscriber left registered
        // would keep collecting events in later tests.
        events.unregister();
    }

    @Test
    public void smsLoginGivesATokenThatAccountInfoAccepts() throws Exception {
        AccountModelImpl.getInstance().sendSmsCode("13800000001", 1);
        assertTrue(((StatusMsg) events.await(EventType.NETWORK_SENDSMS_TYPE).getObj()).isSuccess());

        // The stub server records each code it sends, so the login gets the right code without any
        // real SMS.
        AccountModelImpl.getInstance().login("13800000001", stub.server.lastSmsCode("13800000001"));
        StatusMsg login = (StatusMsg) events.await(EventType.NETWORK_LOGIN_TYPE).getObj();
        assertTrue(login.getErrorMsg(), login.isSuccess());

        // The successful login's data is the token, and getUserInfo sends it.
        AccountModelImpl.getInstance().getUserInfo(login.getData());
        StatusMsg info = (StatusMsg) events.await(EventType.NETWORK_USERINFO_TYPE).getObj();
        assertTrue(info.getErrorMsg(), info.isSuccess());
        assertEquals("13800000001", JSON.parseObject(info.getData()).getString("mobile"));
    }

    @Test
    public void wrongSmsCodeFailsWithTheServersMessage() throws Exception {
        AccountModelImpl.getInstance().sendSmsCode("13800000002", 1);
        events.await(EventType.NETWORK_SENDSMS_TYPE);
        // Picks a code that cannot match the one issued: "1111" if the issued code is "0000",
        // otherwise "0000".
        String wrong = "0000".equals(stub.server.lastSmsCode("13800000002")) ? "1111" : "0000";
        AccountModelImpl.getInstance().login("13800000002", wrong);
        StatusMsg login = (StatusMsg) events.await(EventType.NETWORK_LOGIN_TYPE).getObj();
        assertFalse(login.isSuccess());
        // The message has to carry the server's wording about the verification code, not a generic
        // failure text.
        assertTrue(login.getErrorMsg(), login.getErrorMsg().contains("验证码"));
    }

    @Test
    public void withNoServerTheCallbackGetsNoNetwork() throws Exception {
        // With nothing listening, the login request cannot connect, and the model reports
        // NETWORK_NO_CONTENT_ERROR instead of a server status.
        stub.server.stop();
        AccountModelImpl.getInstance().login("13800000003", "1234");
        StatusMsg login = (StatusMsg) events.await(EventType.NETWORK_LOGIN_TYPE).getObj();
        assertFalse(login.isSuccess());
        assertEquals(Constants.NETWORK_NO_CONTENT_ERROR, login.getErrorCode());
    }

    @Test
    public void aRejectedTokenSendsTheLogoutBroadcast() throws Exception {
        AtomicInteger logouts = new AtomicInteger();
        Context app = RuntimeEnvironment.getApplication();
        // Counts logout broadcasts on the application context, registered before the request so
        // that the broadcast cannot be sent before anyone listens.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { logouts.incrementAndGet(); }
        }, new IntentFilter(Constants.LOGOUT_ACTION));
        // The token is made on the server directly and then expired, so the user-info call is
        // refused with 401.
        String token = stub.server.login("13800000004");
        stub.server.expireToken(token);

        AccountModelImpl.getInstance().getUserInfo(token);
        StatusMsg info = (StatusMsg) events.await(EventType.NETWORK_USERINFO_TYPE).getObj();
        assertEquals(401, info.getErrorCode());
        // The broadcast is delivered through the main looper, so the looper idles for up to 5
        // seconds until exactly one logout has been counted.
        MainLooper.idleUntil(() -> logouts.get() == 1, 5_000);
    }

    @Test
    public void pushDataDaoStoresAndReadsBack() {
        PushDataModel model = new PushDataModel();
        model.setUserId("7");
        model.setPushId(42);
        model.setMessageGroupId(3);
        PushDaoImpl dao = PushDaoImpl.getInstance(RuntimeEnvironment.getApplication());
        dao.insert(model);
        // Querying user "7" in message group 3 returns only the row just inserted; the next line
        // looks up the same row by user and push id.
        List<PushDataModel> stored = dao.queryPushDataModelList("7", 3);
        assertEquals(1, stored.size());
        assertEquals(42, stored.get(0).getPushId());
        assertEquals(42, dao.queryPushDataModel("7", 42).getPushId());
    }
}
