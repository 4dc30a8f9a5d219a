/*
 * Drives the QR scanner end to end against the test server, which server() starts once before any
 * test here. Most tests log in a user of their own, open the scanner from the home menu through
 * openScanner, and hold a generated code before the camera with scan. Each then checks the outcome
 * the server chose for that code: a coupon toast and a finished scanner, a parking confirmation or
 * an add-lock page in the ui_container read by shown, or a toast for an unknown code. The last
 * test starts the scanner directly in lock mode with the camera permission denied.
 */
package com.hikvision.park.qrcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.cloud.api.bean.HikLock;
import com.google.gson.JsonElement;
import com.hikvision.park.Host;
import com.hikvision.park.adminlock.add.ConfirmAddLockFragment;
import com.hikvision.park.agv.launchagv.ConfirmParkingFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.main.home.HomeFragmentTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner opened from the home menu: each kind of code the server tells apart, and the lock screens' entry. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** Logs in, starts the app and taps the home tab's scan item. */
    public static ScanQRCodeActivity openScanner(Host host, String phone) throws Exception {
        // Logging in comes before startAtMain so the main screen opens as this user; every test
        // here uses the same password.
        host.login(phone, "abc12345");
        MainActivity main = host.startAtMain();
        // The scan entry is a menu item of the main activity, so it is clicked through
        // Robolectric's shadow rather than tapped as a view.
        shadowOf(main).clickMenuItem(R.id.scan_qrcode);
        // Waits up to 3000 ms for the scanner to start; the cast fails if another screen came up
        // instead.
        return (ScanQRCodeActivity) host.followUntil(ScanQRCodeActivity.class, 3000);
    }

    /** Holds a QR code of the text before the scanner's camera. */
    public static void scan(ScanQRCodeActivity scanner, String text) {
        ZXingView camera = scanner.findViewById(R.id.zxingview);
        // showImage feeds the encoded bitmap to the scanner in place of a camera frame; 300 is the
        // side of the generated code in pixels.
        camera.showImage(QRCodeEncoder.syncEncodeQRCode(text, 300));
        // Callers assert right after this returns, so the 1500 ms wait has to cover decoding and
        // whatever the scanner does with the result.
        Host.idle(1500);
    }

    private static Fragment shown(ScanQRCodeActivity scanner) {
        // Returns the page the scanner has switched to after a recognised code, or null while
        // nothing is in the container.
        return scanner.getSupportFragmentManager().findFragmentById(R.id.ui_container);
    }

    @Test
    public void couponCodeGivesTheCouponAndCloses() throws Exception {
        ScanQRCodeActivity scanner = openScanner(Host.grantingAll(), "13900000511");

        scan(scanner, "MSP-COUPON-60MIN");

        // Checks first that the toast has a custom view; the toast text is the failure message, so
        // a plain text toast shows what it said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast().getView() != null);
        assertEquals(Arrays.asList("领取优惠券成功"), Host.texts(ShadowToast.getLatestToast().getView()));
        assertTrue(scanner.isFinishing());
        // Asks the server for the user's first 10 coupons, so the check proves the coupon was
        // stored and not only announced.
        List<String> coupons = new ArrayList<>();
        for (JsonElement c : HomeFragmentTest.post("v1/mobile/getUserCouponList", "lastCode", "", "pageSize", "10",
                "requestType", "1").getAsJsonArray("list")) {
            coupons.add(c.getAsJsonObject().get("couponName").getAsString());
        }
        assertEquals(Arrays.asList("1小时免费停车券"), coupons);
    }

    @Test
    public void agvGarageCodeOpensTheParkingConfirmationAndTheFlashToggles() throws Exception {
        ScanQRCodeActivity scanner = openScanner(Host.grantingAll(), "13900000512");
        CheckBox flash = scanner.findViewById(R.id.flash_state_chk);
        assertEquals("打开闪光灯", flash.getText().toString());
        // Each click flips the checkbox label between turning the flash on and off; two clicks
        // bring back the first label.
        flash.performClick();
        assertEquals("关闭闪光灯", flash.getText().toString());
        flash.performClick();
        assertEquals("打开闪光灯", flash.getText().toString());

        scan(scanner, "MSP-AGV-4");

        Fragment confirm = shown(scanner);
        assertTrue(confirm instanceof ConfirmParkingFragment);
        // The code ends in 4 and the confirmation is expected to carry parkId 4.
        assertEquals(4, confirm.getArguments().getInt("parkId"));
        // Unlike coupon and unknown codes, a garage code leaves the scanner open behind the
        // confirmation.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void lockCodeIsLookedUpAndOffersToAddTheLock() throws Exception {
        ScanQRCodeActivity scanner = openScanner(Host.grantingAll(), "13900000513");

        scan(scanner, "HIKLOCK0501");

        Fragment confirm = shown(scanner);
        assertTrue(confirm instanceof ConfirmAddLockFragment);
        // The looked-up lock travels to the page as a Serializable under "hik_lock", its code
        // equal to the scanned text.
        assertEquals("HIKLOCK0501", ((HikLock) confirm.getArguments().getSerializable("hik_lock")).getLockCode());
    }

    @Test
    public void unknownCodeToastsTheServersAnswerAndCloses() throws Exception {
        ScanQRCodeActivity scanner = openScanner(Host.grantingAll(), "13900000514");

        scan(scanner, "https://example.org/not-a-parking-code");

        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void lockScreensScannerAsksForTheCameraAndLooksUpTheLockDirectly() throws Exception {
        Host host = Host.grantingAll();
        host.login("13900000515", "abc12345");
        // The camera is denied before the activity starts, so its first permission check brings up
        // the dialog asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Bundle bundle = new Bundle();
        // Business type 1 puts the scanner in lock mode; the activity reads it from a Bundle
        // stored under the extra "bundle".
        bundle.putInt("scan_business_type", 1);
        ScanQRCodeActivity scanner = host.start(ScanQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class).putExtra("bundle", bundle));

        // Keeps the last ConfirmDialog among the fragments; if none is found the next assertion
        // fails on a null dialog.
        ConfirmDialog dialog = null;
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                dialog = (ConfirmDialog) f;
            }
        }
        assertEquals(Arrays.asList("请开启相机权限", "取消", "去开启"), Host.texts(dialog.getView()));
        assertTrue(shadowOf(scanner).getOptionsMenu().findItem(R.id.add_lock_by_hand).isVisible());
        // The permission is granted again before scanning so the lock flow can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        scan(scanner, "HIKLOCK0501");

        Fragment confirm = shown(scanner);
        assertTrue(confirm instanceof ConfirmAddLockFragment);
        // In lock mode the business type is passed on to the add-lock page instead of the lock
        // itself being checked.
        assertEquals(1, confirm.getArguments().getInt("scan_business_type"));
    }
}
