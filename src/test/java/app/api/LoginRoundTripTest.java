package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.model.User;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * The login calls of HiyoApi against the backend stand-in: a code is sent for a phone number, the
 * code the stand-in keeps logs the user in and the session it gives is accepted; a wrong code is
 * refused with a code other than 100.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRoundTripTest {

    private BackendServer server;
    private HiyoApi api;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty(RetrofitWrapper.BASE_URL_PROPERTY, server.baseUrl());
        api = RetrofitWrapper.getInstance("https://api.service.example:553/").create(HiyoApi.class);
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitWrapper.BASE_URL_PROPERTY);
        server.stop();
    }

    private static RequestBody form(String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return form.build();
    }

    @Test
    public void codeLogsInAndWrongCodeFails() {
        String phone = "13812345678";
        ResultResponse<Boolean> sent = api.sendUcMsg(form("mobile", phone, "type", "LOGIN")).blockingFirst();
        assertEquals(100, (int) sent.code);
        String code = server.pendingCode(phone);

        String wrong = code.equals("0000") ? "1111" : "0000";
        ResultResponse<User> refused = api.loginWithMobile(form("mobile", phone, "smsCode", wrong)).blockingFirst();
        assertNotEquals(100, (int) refused.code);

        ResultResponse<User> login = api.loginWithMobile(form("mobile", phone, "smsCode", code)).blockingFirst();
        assertEquals(100, (int) login.code);
        User user = login.data;
        assertTrue(user.isCheckFirst());
        assertFalse(user.isFinished());

        ResultResponse<User> session = api.checkSession(form("accountId", user.getAccountId(),
                "sessionId", user.getSessionId())).blockingFirst();
        assertEquals(100, (int) session.code);
        assertEquals(user.getAccountId(), session.data.getAccountId());
    }
}
