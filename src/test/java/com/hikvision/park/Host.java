package com.hikvision.park;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.cloud.api.ParkingApi;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import msp.MspServer;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a Robolectric run: grants what a user would, starts activities, lets the looper and the app's
 * timers run, and follows the intents that each screen starts.
 */
public final class Host {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    public final List<Activity> started = new ArrayList<>();

    private Host() {
    }

    private static MspServer server;

    /** Starts the stand-in server once for this JVM, on a free port, and points the next started app at it. */
    public static synchronized MspServer startServer() throws Exception {
        if (server == null) {
            server = MspServer.start(0);
            System.setProperty("msp.url", server.baseUrl());
        }
        return server;
    }

    /** The stand-in server of this JVM (started by startServer in the test class's @BeforeClass). */
    public static MspServer server() {
        return server;
    }

    /**
     * Logs in as a user does on the login screen, by phone and password (the account is made on the server first if
     * it has none), and returns to the screen that opened it.
     */
    public void login(String phone, String password) throws Exception {
        server.addAccount(phone, password);
        LoginActivity login = start(LoginActivity.class, new Intent());
        if (login.findViewById(R.id.password_layout).getVisibility() != View.VISIBLE) {
            login.findViewById(R.id.psw_verification_change_btn).performClick();
        }
        ((TextView) login.findViewById(R.id.password_login_account_et)).setText(phone);
        ((TextView) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 150 && !login.isFinishing(); i++) {
            idle(100);
        }
        if (!login.isFinishing()) {
            throw new AssertionError("login did not finish: " + texts(login.getWindow().getDecorView()));
        }
        started.remove(login);
        shadowOf(login).getNextStartedActivity();
    }

    public static Host grantingAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return new Host();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller.get());
        idle(0);
        return controller.get();
    }

    /** Starts the app from its launcher screen and follows it to the main screen. */
    public MainActivity startAtMain() throws ClassNotFoundException {
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (MainActivity) followUntil(MainActivity.class, 20000);
    }

    /** Shows the main screen's Mine tab. */
    public static void mineTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle(300);
    }

    /** The app's own API client, as its screens make it. */
    public static ParkingApi api() {
        return ParkingApi.createRetrofit(RuntimeEnvironment.getApplication());
    }

    /** What a call of the app's own API answers (replies come on the main looper); an error fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Observable<T> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        request.subscribe(out::set, e -> {
            out.set(e);
            done.set(true);
        }, () -> done.set(true));
        for (int i = 0; i < 200 && !done.get(); i++) {
            idle(50);
        }
        if (out.get() instanceof Throwable) {
            throw new AssertionError(out.get());
        }
        return (T) out.get();
    }

    /** Puts money on the logged-in user's balance through a recharge order that the test settles as the channel would. */
    public static void recharge(int fen) {
        server.setOrderPaid(call(api().queryOrders(fen, 1)).getOrderNo(), true);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Lets the main looper and the app's own timer threads run for about the given time: the looper's clock moves
     * on with the real one, which the app's java.util.Timer threads follow.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app and the server work until the condition holds (at most 15 s); fails the test if it never does. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * Follows the intents started by the screens, screen after screen, until one of the given class is shown or
     * nothing more is started within the wait. Returns the last started activity.
     */
    @SuppressWarnings("unchecked")
    public Activity followUntil(Class<? extends Activity> target, long waitMillis) throws ClassNotFoundException {
        Activity current = started.get(started.size() - 1);
        long end = System.currentTimeMillis() + waitMillis;
        while (!target.isInstance(current) && System.currentTimeMillis() < end) {
            idle(100);
            Intent next = nextStarted();
            if (next == null || next.getComponent() == null) {
                continue;
            }
            ComponentName component = next.getComponent();
            current = start((Class<? extends Activity>) Class.forName(component.getClassName()), next);
        }
        return current;
    }

    /** The next intent any started activity asked for (activities started together come one by one). */
    public Intent nextStarted() {
        for (Activity activity : new ArrayList<>(started)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every intent the given activity has started so far, the topmost (last started) first. */
    public static List<Intent> startedBy(Activity activity) {
        List<Intent> out = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.add(next);
        }
        return out;
    }

    /** The texts of the visible text views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
