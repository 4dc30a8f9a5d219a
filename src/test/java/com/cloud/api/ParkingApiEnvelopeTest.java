/*
 * Robolectric tests of how ParkingApi passes server replies to subscribers. A successful reply
 * gives its data through onNext and then onCompleted. A non-zero code ends in onError with a
 * ServerException holding that code and message, and token codes map to TokenInvalidException or
 * TokenExpiredException. A server is started once through Host, and await runs the main looper
 * until each call ends.
 */
package com.cloud.api;

import android.app.Application;

import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.exception.ServerException;
import com.cloud.api.exception.TokenExpiredException;
import com.cloud.api.exception.TokenInvalidException;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.park.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The reply envelope as ParkingApi hands it on: data then completion, or the exception its code stands for. */
@RunWith(RobolectricTestRunner.class)
public class ParkingApiEnvelopeTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class; every test calls this same server.
        Host.startServer();
    }

    /** What a call delivered on the main thread. */
    static final class Call<T> extends Subscriber<T> {
        /**
         * Every onNext value, in arrival order.
         */
        final List<T> next = new ArrayList<>();
        /**
         * Set by onError; await stops on an error as well as on completion.
         */
        Throwable error;
        boolean completed;

        @Override
        public void onNext(T t) {
            next.add(t);
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onCompleted() {
            completed = true;
        }
    }

    /** Subscribes as the app does and lets the looper run until the call has ended. */
    static <T> Call<T> await(Observable<T> observable) {
        Call<T> call = new Call<>();
        observable.subscribe(call);
        // At most 200 idle rounds. A call that never ends comes back with neither flag set, and
        // the test's assertions then fail.
        for (int i = 0; i < 200 && !call.completed && call.error == null; i++) {
            Host.idle(50);
        }
        return call;
    }

    static LoginInfo login(ParkingApi api, String phone, String password) {
        // get(0) throws if the login delivered nothing, so a failed login ends the test there.
        return await(api.loginWithPassword(phone, MD5Utils.getMD5(password), 1, "", 1, 2, "dev", "test")).next.get(0);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void successDeliversTheDataThenCompletes() {
        ParkingApi api = ParkingApi.createRetrofit(app);

        Call<AppConfigInfo> config = await(api.getAppConfig());
        assertTrue(config.completed);
        AppConfigInfo info = config.next.get(0);
        assertEquals(Integer.valueOf(1), info.getPrivacyVersion());
        assertEquals(Integer.valueOf(1), info.getBalanceEnable());
        assertEquals(Integer.valueOf(0), info.getICBCEnable());
        assertEquals("新能源", info.getPlateColorList().get(2).getColorName());

        // A call without data still delivers one null before completing: the callers act in onNext.
        Call<Void> code = await(api.getVerificationCode("13900000301"));
        assertEquals(Collections.singletonList(null), code.next);
        assertTrue(code.completed);
        // The server recorded a code for that number, showing the request reached it.
        assertNotNull(Host.server().verificationCode("13900000301"));
    }

    @Test
    public void nonZeroCodeFailsWithItsCodeAndMessage() {
        // This test never adds 13900000399 through addAccount, and the server answers 10005.
        Call<LoginInfo> login = await(ParkingApi.createRetrofit(app)
                .loginWithPassword("13900000399", MD5Utils.getMD5("password1"), 1, "", 1, 2, "dev", "test"));

        assertTrue(login.next.isEmpty());
        ServerException e = (ServerException) login.error;
        assertEquals(10005, e.getCode());
        assertEquals("该手机号未注册", e.getErrorMessage());
        // A plain server error must not come out as either token exception.
        assertFalse(e instanceof TokenInvalidException || e instanceof TokenExpiredException);
    }

    @Test
    public void unknownTokenIs10008AndTokenReplacedByANewerLoginIs10013() throws Exception {
        ParkingApi api = ParkingApi.createRetrofit(app);
        UserSession session = UserSession.getInstance(app);
        // Saved so the finally block can put the shared session's token back.
        String token = session.getToken();
        Host.server().addAccount("13900000302", "password1");
        try {
            // Storing the new token makes the following profile call run as this account.
            session.setToken(login(api, "13900000302", "password1").getToken());
            UserInfo profile = await(api.getUserProfile()).next.get(0);
            assertEquals("13900000302", profile.getPhone());

            // A second login for the same account makes the stored token outdated; the server then
            // answers 10013, which arrives as TokenExpiredException.
            login(api, "13900000302", "password1");
            TokenExpiredException replaced = (TokenExpiredException) await(api.getUserProfile()).error;
            assertEquals(10013, replaced.getCode());

            // A token the server never issued gives 10008, which arrives as TokenInvalidException.
            session.setToken("no-such-token");
            TokenInvalidException unknown = (TokenInvalidException) await(api.getUserProfile()).error;
            assertEquals(10008, unknown.getCode());
            assertEquals("登录已失效，请重新登录", unknown.getErrorMessage());
        } finally {
            // The session outlives the test in this sandbox.
            session.setToken(token);
        }
    }
}
