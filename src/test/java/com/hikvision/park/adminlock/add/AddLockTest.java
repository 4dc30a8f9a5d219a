package com.hikvision.park.adminlock.add;

import android.app.Activity;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hikvision.park.Host;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.adminlock.share.sharesetting.ShareSettingActivity;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.qrcode.ScanQRCodeActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static com.hikvision.park.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a lock from the lock list: by typing its code or by scanning it, then confirming alias and address. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The app from its start, logged in as the given phone, on the Mine tab's lock list. */
    public static LockListActivity lockList(Host host, String phone) throws Exception {
        MainActivity main = host.startAtMain();
        host.login(phone, "pass12345");
        Host.mineTab(main);
        main.findViewById(R.id.navigation_lock_tv_btn).performClick();
        LockListActivity list = (LockListActivity) host.followUntil(LockListActivity.class, 5000);
        Host.idle(500);
        return list;
    }

    /** The scanner for lock codes, opened from the list's add menu. */
    static ScanQRCodeActivity scanner(Host host, LockListActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.add_lock);
        Host.idle(300);
        return (ScanQRCodeActivity) host.followUntil(ScanQRCodeActivity.class, 3000);
    }

    /** Types the code on the add-by-hand screen (opened from the scanner's menu) and confirms it. */
    public static AddLockActivity typeCode(Host host, LockListActivity list, String code) throws Exception {
        shadowOf(scanner(host, list)).clickMenuItem(R.id.add_lock_by_hand);
        AddLockActivity add = (AddLockActivity) host.followUntil(AddLockActivity.class, 3000);
        TextView codeEt = add.findViewById(R.id.code_et);
        assertTrue(!add.findViewById(R.id.confirm_btn).isEnabled());
        codeEt.setText(" " + code + " ");
        long toasts = messages();
        add.findViewById(R.id.confirm_btn).performClick();
        until(() -> shown(add, ConfirmAddLockFragment.class) != null || messages() > toasts);
        Host.idle(300);
        return add;
    }

    /** Adds the lock as its owner (alias and address typed on the confirm screen), declining the share offer. */
    public static void addOwnLock(Host host, LockListActivity list, String code, String alias, String addr) throws Exception {
        AddLockActivity add = typeCode(host, list, code);
        ((TextView) add.findViewById(R.id.lock_alias_et)).setText(alias);
        ((TextView) add.findViewById(R.id.lock_address_et)).setText(addr);
        add.findViewById(R.id.confirm_add_lock_btn).performClick();
        until(() -> shown(add, ConfirmDialog.class) != null);
        answer(add, false);
        host.nextStarted();
        backTo(list);
    }

    /** The row of the list whose text view of the given id shows the text, or null. */
    public static View row(android.support.v7.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** How many text toasts were shown in this test (LeakCanary's own toast, which may come any time, is a view). */
    public static long messages() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() == null).count();
    }

    /** Whether a toast with the text was shown in this test (waiting up to 10 s for it). */
    public static boolean toasted(String text) {
        until(() -> ShadowToast.showedToast(text));
        return ShadowToast.showedToast(text);
    }

    /** The user comes back to the screen (it pauses and resumes). */
    public static void backTo(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        Host.idle(800);
    }

    /** The first added fragment of the type, searching child fragment managers too. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Answers the confirm dialog that is shown: its text. */
    public static String answer(FragmentActivity activity, boolean ok) {
        ConfirmDialog dialog = shown(activity, ConfirmDialog.class);
        String text = ((TextView) dialog.getView().findViewById(R.id.content_tv)).getText().toString();
        dialog.getView().findViewById(ok ? R.id.positive_btn : R.id.negative_btn).performClick();
        Host.idle(800);
        return text;
    }

    @Test
    public void typedCodeAddsTheLockAndOffersSharing() throws Exception {
        Host host = Host.grantingAll();
        LockListActivity list = lockList(host, "13900002101");
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("暂无车位锁"));

        AddLockActivity add = typeCode(host, list, "HIKLOCK0001");
        assertEquals("HIKLOCK0001", ((TextView) add.findViewById(R.id.lock_number_tv)).getText().toString());
        View confirm = add.findViewById(R.id.confirm_add_lock_btn);
        assertTrue(!confirm.isEnabled());
        ((TextView) add.findViewById(R.id.lock_alias_et)).setText("  家 ");
        ((TextView) add.findViewById(R.id.lock_address_et)).setText("阳明广场B1-18");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        until(() -> shown(add, ConfirmDialog.class) != null);

        assertEquals("车位锁添加成功，是否开启共享？", answer(add, true));
        assertTrue(add.isFinishing());
        Activity setting = host.followUntil(ShareSettingActivity.class, 3000);
        assertTrue(setting instanceof ShareSettingActivity);
        backTo(list);
        until(() -> Host.texts(list.getWindow().getDecorView()).contains("家"));
        assertTrue(Host.texts(list.getWindow().getDecorView()).containsAll(List.of("家", "阳明广场B1-18")));
    }

    @Test
    public void unknownCodeIsRefusedAndTheScreenStays() throws Exception {
        Host host = Host.grantingAll();
        LockListActivity list = lockList(host, "13900002102");
        AddLockActivity add = typeCode(host, list, "NOSUCHLOCK");
        assertTrue(toasted("锁不存在"));
        assertNull(shown(add, ConfirmAddLockFragment.class));
        assertTrue(add.findViewById(R.id.code_et).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scannedCodeOpensTheConfirmScreen() throws Exception {
        Host host = Host.grantingAll();
        LockListActivity list = lockList(host, "13900002103");
        ScanQRCodeActivity scan = scanner(host, list);
        QRCodeView view = scan.findViewById(R.id.zxingview);
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("HIKLOCK0002", size.width, size.height));
        until(() -> scan.findViewById(R.id.lock_number_tv) != null);
        Host.idle(300);

        assertEquals("HIKLOCK0002", ((TextView) scan.findViewById(R.id.lock_number_tv)).getText().toString());
        ((TextView) scan.findViewById(R.id.lock_alias_et)).setText("公司");
        scan.findViewById(R.id.confirm_add_lock_btn).performClick();
        until(() -> shown(scan, ConfirmDialog.class) != null);
        assertEquals("车位锁添加成功，是否开启共享？", answer(scan, false));
        assertTrue(scan.isFinishing());
    }

    /** An NV21 camera frame showing the text as a QR code. */
    static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return data;
    }
}
