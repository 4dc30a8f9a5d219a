/*
 * Checks the share code of a lock whose sharing was turned on with ShareSettingTest's helpers. The
 * code's text must equal what its QR image decodes to, and the copy button must put it on the
 * clipboard. A reset gives a new code only after a confirm, and the text and the image update at
 * different moments. A second user then types the new code on the add screen and is shown the lock
 * as its beneficiary.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hikvision.park.Host;
import com.hikvision.park.adminlock.add.AddLockActivity;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.adminlock.share.sharesetting.ShareSettingActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.hikvision.park.adminlock.add.AddLockTest.toasted;
import static com.hikvision.park.adminlock.add.AddLockTest.answer;
import static com.hikvision.park.adminlock.add.AddLockTest.typeCode;
import static com.hikvision.park.adminlock.add.AddLockTest.lockList;
import static com.hikvision.park.Host.until;
import static com.hikvision.park.adminlock.share.sharesetting.ShareSettingTest.setting;
import static com.hikvision.park.adminlock.share.sharesetting.ShareSettingTest.turnOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share code of a shared lock: its text, its QR image, copying it, resetting it, and another user adding the lock by it. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /** The text the QR image shown on the screen holds (null while none is shown). */
    static String qrText(ShareSettingActivity screen) {
        // Returns null while the image has no drawable, so waits can poll it until the code
        // arrives.
        if (((ImageView) screen.findViewById(R.id.share_qrcode_img)).getDrawable() == null) {
            return null;
        }
        // The drawable is expected to be a BitmapDrawable; any other kind would fail the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.share_qrcode_img)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills the array with ARGB ints row by row, with a stride equal to the width,
        // which is the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            // A shown image that does not decode fails the test here instead of returning null,
            // which only ever means that no image is shown yet.
            throw new AssertionError(e);
        }
    }

    @Test
    public void shareCodeShowsAsTextAndQrImageAndResetGivesANewOne() throws Exception {
        Host host = Host.grantingAll();
        ShareSettingActivity screen = setting(host, lockList(host, "13900002141"), "HIKLOCK0006", "码锁");
        turnOn(screen);
        TextView codeTv = screen.findViewById(R.id.share_code_tv);
        String code = codeTv.getText().toString();
        // The QR image can arrive after the code text, so this waits before comparing.
        until(() -> qrText(screen) != null);
        assertEquals(code, qrText(screen));

        screen.findViewById(R.id.copy_share_qrcode_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertTrue(toasted("共享码已复制"));

        shadowOf(screen).clickMenuItem(R.id.reset);
        Host.idle(300);
        // Declining the reset must leave the code unchanged.
        answer(screen, false);
        assertEquals(code, codeTv.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.reset);
        Host.idle(300);
        assertEquals("重置后原共享码将失效，确认重置？", answer(screen, true));
        // The new code's text is awaited first, then the image separately until it decodes to the
        // same code.
        until(() -> !code.equals(codeTv.getText().toString()));
        assertNotEquals(code, codeTv.getText().toString());
        until(() -> codeTv.getText().toString().equals(qrText(screen)));
        assertEquals(codeTv.getText().toString(), qrText(screen));

        // another user adds the lock by the new share code, as its beneficiary
        AddLockActivity add = typeCode(host, lockList(host, "13900002142"), codeTv.getText().toString());
        // A share code leads to the beneficiary layout, which lists the lock's alias and its owner
        // 用户2141.
        assertTrue(add.findViewById(R.id.lock_beneficiary_layout).isShown());
        assertTrue(Host.texts(add.findViewById(R.id.lock_beneficiary_layout)).containsAll(List.of("码锁", "用户2141")));
        add.findViewById(R.id.confirm_add_lock_btn).performClick();
        // Adding as beneficiary ends in a SuccessDialog rather than the share offer, and the
        // screen finishes once that dialog is dismissed.
        until(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(300);
        assertTrue(add.isFinishing());
    }
}
