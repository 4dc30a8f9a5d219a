/*
 * Opens the profile editor as a logged-in user and checks name, gender and birthday editing, the
 * name rules and the no-change path. It also covers replacing the avatar from the gallery or the
 * camera through the crop screen, and the camera permission refusal. Results are checked on the
 * server through UserSteps requests and on the Mine tab after UserSteps.resume. openEditor sets
 * host and main, which later steps of the same test use.
 */
package com.hikvision.park.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.hikvision.park.Host;
import com.hikvision.park.common.dialog.LargeAvatarDialog;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.main.MainActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor, opened from the Mine tab: name, gender and birthday pickers, avatar, save. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    /**
     * Set by openEditor and reused later in the same test to reopen screens and reread the Mine
     * tab.
     */
    private Host host;
    private MainActivity main;

    /** Logs in, opens the Mine tab and taps the profile block. */
    private UserInfoEditActivity openEditor(String phone) throws Exception {
        host = Host.grantingAll();
        main = host.startAtMain();
        UserSteps.tab(main, 2);
        // The login happens with the tab already shown, and resume then lets it show the logged-in
        // profile before its block is tapped.
        host.login(phone, "abc12345");
        UserSteps.resume(main);
        main.findViewById(R.id.top_layout).performClick();
        return (UserInfoEditActivity) host.followUntil(UserInfoEditActivity.class, 3000);
    }

    private static JsonObject serverProfile() throws Exception {
        // Reads the server's copy of the profile with the app's current token; the fields checked
        // sit under data.
        return UserSteps.post("v1/mobile/getUserAmountInfo", "token", UserSteps.token()).getAsJsonObject("data");
    }

    /** Opens a picker by its row and returns its wheels (the picker shows over the screen). */
    private static List<NumberPicker> openPicker(Activity edit, int row) {
        edit.findViewById(row).performClick();
        Host.idle(100);
        ViewGroup content = edit.findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        // The picker is the last child of the content view, so every wheel is gathered from it;
        // collect keeps layout order, which for the birthday is year, month, day.
        collect(content.getChildAt(content.getChildCount() - 1), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> out) {
        // Descends through view groups depth first; a NumberPicker is taken as it is, without
        // looking inside it.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel as a finger would: the value changes and the wheel reports it. */
    private static void spin(NumberPicker wheel, int value) throws Exception {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the change listener, so the private listener field
        // is read and called by hand.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, value);
    }

    private static void confirmPicker(Activity edit) {
        ViewGroup content = edit.findViewById(android.R.id.content);
        // The confirm button is looked up inside the picker overlay, so a matching id elsewhere on
        // the screen is not hit.
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.confirm_btn).performClick();
        Host.idle(100);
    }

    private static void save(Activity edit) {
        edit.findViewById(R.id.save_btn).performClick();
        Host.idle(100);
    }

    @Test
    public void pickedGenderAndBirthdayAndTheNewNameAreSavedAndShownOnMine() throws Exception {
        UserInfoEditActivity edit = openEditor("13900000903");
        // The default name is the prefix followed by the phone's last four digits, here 0903.
        assertTrue(Host.texts(edit.getWindow().getDecorView()).contains("用户0903"));

        ((EditText) edit.findViewById(R.id.user_name_et)).setText("老王abc");
        List<NumberPicker> gender = openPicker(edit, R.id.gender_layout);
        assertEquals(Arrays.asList("男", "女"), Arrays.asList(gender.get(0).getDisplayedValues()));
        // The gender is set without the listener; confirming reads the wheel's current value, and
        // index 1 shows 女.
        gender.get(0).setValue(1);
        confirmPicker(edit);
        List<NumberPicker> birthday = openPicker(edit, R.id.birthday_layout);
        // Years from 70 to 18 years back.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year wheel's range is computed from the current calendar year, from 70 years back to
        // 18 years back.
        assertEquals(year - 70, birthday.get(0).getMinValue());
        assertEquals(year - 18, birthday.get(0).getMaxValue());
        // Each wheel is turned with its listener fired, so the picker sees the change as a user's.
        spin(birthday.get(0), 1995);
        spin(birthday.get(1), 3);
        spin(birthday.get(2), 21);
        confirmPicker(edit);
        // The birthday shows as year, zero-padded month and day: 1995, 3, 21 becomes 19950321.
        assertTrue(Host.texts(edit.getWindow().getDecorView()).containsAll(Arrays.asList("女", "19950321")));
        save(edit);

        // The editor finishes only after the save request is answered.
        Host.until(edit::isFinishing);
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.change_success)));
        JsonObject profile = serverProfile();
        assertEquals("老王abc", profile.get("userName").getAsString());
        // Gender index 1 is saved as 2.
        assertEquals(2, profile.get("gender").getAsInt());
        assertEquals("19950321", profile.get("birthday").getAsString());
        UserSteps.resume(main);
        // A 1995 birthday shows on Mine as 90后.
        assertTrue(Host.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("老王abc", "女", "90后")));
        // The name changes once: the editor opens with the name locked.
        main.findViewById(R.id.top_layout).performClick();
        Host.idle(100);
        // The editor is started with the intent Mine sent, so it reads the profile as changed by
        // the save.
        UserInfoEditActivity again = host.start(UserInfoEditActivity.class, Host.startedBy(main).get(0));
        assertFalse(again.findViewById(R.id.user_name_et).isEnabled());
    }

    @Test
    public void nameCheckRefusesShortAndDigitOnlyNamesAndAnUnchangedProfileJustCloses() throws Exception {
        UserInfoEditActivity edit = openEditor("13900000904");
        EditText name = edit.findViewById(R.id.user_name_et);

        // A two-character name is refused with its toast.
        name.setText("ab");
        save(edit);
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.user_name_not_long_enough)));
        // A digits-only name is refused with its own toast; after both the screen stays open.
        name.setText("12345");
        save(edit);
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.user_name_numeric_not_allowed)));
        assertFalse(edit.isFinishing());
        // The refused names never reached the server.
        assertEquals("用户0904", serverProfile().get("userName").getAsString());

        // Nothing changed: the screen closes without a request or the success toast.
        name.setText("用户0904");
        save(edit);
        assertFalse(ShadowToast.showedToast(edit.getString(R.string.change_success)));
        assertTrue(edit.isFinishing());
        // isRenameAllowed stays 1, as no save request was sent.
        assertEquals(1, serverProfile().get("isRenameAllowed").getAsInt());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploadedAfterLoggingInAgainWhenTheSessionWasReplaced() throws Exception {
        UserInfoEditActivity edit = openEditor("13900000905");
        ((View) edit.findViewById(R.id.avatar_iv).getParent()).performClick();
        Host.idle(300);
        UserSteps.dialog(edit.getSupportFragmentManager()).getDialog().findViewById(R.id.gallery_btn).performClick();
        Host.idle(300);
        // Choosing the gallery starts a pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The pick result is delivered as the system would, carrying the chosen content URI.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Host.idle(100);
        // The system crop screen gets the picked image and writes the square it cut out.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // The crop output is a file the app chose; the test writes its result there itself.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The server's copy is compared later with these exact bytes.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 0x11, 0x22, 0x33};
        Files.write(cropped.toPath(), image);
        // The crop result's own data is empty; the app reads the cropped image from the output
        // file.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        Host.idle(100);
        // Tapping the new avatar shows it large.
        edit.findViewById(R.id.avatar_iv).performClick();
        Host.idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LargeAvatarDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Another device logs in to the account meanwhile: the upload is refused (10013), the app logs in again and
        // uploads once more.
        String elsewhere = UserSteps.loginElsewhere("13900000905", "abc12345");
        save(edit);
        Host.until(edit::isFinishing);
        // The app's token afterwards differs from the other device's, which shows it logged in
        // again before the upload went through.
        assertFalse(elsewhere.equals(UserSteps.token()));

        JsonObject profile = serverProfile();
        // The avatar URL the server reports serves back exactly the written bytes.
        try (InputStream in = new URL(profile.get("avatarUrl").getAsString()).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        // The session keeps the local file URI of the cropped image as the avatar, not the
        // server's URL.
        assertEquals(Uri.fromFile(cropped).toString(),
                com.hikvision.park.common.misc.UserSession.getInstance(RuntimeEnvironment.getApplication()).getAvatarUrl());
    }

    @Test
    public void cameraTakesThePhotoIntoTheAppsFileOrAsksToOpenItsPermission() throws Exception {
        // A device keeps one storage path; the app took its folders from the first start in this JVM.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.ROOT_DIR).getParentFile().toPath());
        UserInfoEditActivity edit = openEditor("13900000906");
        // The camera permission is denied before the first try.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        edit.changeAvatar(null);
        Host.idle(300);
        UserSteps.dialog(edit.getSupportFragmentManager()).getDialog().findViewById(R.id.take_photo_btn).performClick();
        Host.idle(300);
        // The system asks; the user refuses: the app offers to open the permission settings.
        assertEquals(Manifest.permission.CAMERA, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is delivered by calling the activity's result handler directly, as the
        // system would after the user refuses.
        edit.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idle(300);
        android.support.v4.app.DialogFragment ask = UserSteps.dialog(edit.getSupportFragmentManager());
        assertTrue(Host.texts(ask.getDialog().getWindow().getDecorView()).contains(edit.getString(R.string.open_camera_permission)));
        // Accepting the offer starts an activity, which the next check sees.
        ask.getDialog().findViewById(R.id.positive_btn).performClick();
        Host.idle(100);
        assertNotNull(shadowOf(edit).getNextStartedActivity());

        // With the permission granted, the same steps go straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.changeAvatar(null);
        Host.idle(300);
        UserSteps.dialog(edit.getSupportFragmentManager()).getDialog().findViewById(R.id.take_photo_btn).performClick();
        Host.idle(300);
        ShadowActivity.IntentForResult capture = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a file provider content URI under the avatar folder of the app's storage
        // root.
        assertEquals("content://com.hikvision.park.yuyao.provider/external/YuyaoPark/Resources/Avatar/temp_avatar.jpg",
                photo.toString());
        // No result data is needed, since the camera writes to the EXTRA_OUTPUT URI.
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Host.idle(100);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        // The crop screen then gets the photo's URI as its input.
        assertEquals(photo, crop.intent.getData());
    }
}
