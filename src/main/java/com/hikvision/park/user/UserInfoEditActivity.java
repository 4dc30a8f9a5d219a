/*
 * Screen for viewing and editing the current user's name, gender, birthday and avatar. Listener
 * classes in this package read and write its package-private fields binding, model,
 * birthdayPicker, genderPicker and avatarChanged. loadData fills a UserInfoViewModel from the
 * stored user. An avatar change runs as a chain of activity results: the gallery (request 1) or
 * the camera (request 2) feeds cropAvatar, and its result (request 3) reaches onCropResult, which
 * marks the avatar for the next save. Saves and the View2 callbacks go through
 * UserProfilePresenter.
 */
package com.hikvision.park.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.cloud.api.bean.UserInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.LargeAvatarDialog;
import com.hikvision.park.databinding.UserInfoEditBinding;
import com.hikvision.park.yuyao.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用户信息修改/查看页面
 */
public class UserInfoEditActivity extends BaseMvpActivity implements UserInfoContract.View2 {

    private static final Logger LOGGER = Logger.getLogger(UserInfoEditActivity.class);

    UserInfoEditBinding binding;
    UserInfoViewModel model;
    com.bigkoo.pickerview.TimePickerView birthdayPicker;
    com.bigkoo.pickerview.OptionsPickerView genderPicker;
    /**
     * Set only by onCropResult. While it is true, SaveClickListener uploads the avatar instead of
     * the text fields.
     */
    boolean avatarChanged = false;

    /**
     * Created on first use in changeAvatar and reused after that, keeping its source listener.
     */
    private PhotoPathSelectDialog photoPathDialog;

    private LargeAvatarDialog largeAvatarDialog;

    /**
     * Replaced by a new dialog on every call to showCameraPermissionDialog.
     */
    private ConfirmDialog permissionDialog;

    /**
     * The presenter built here is a UserProfilePresenter, which submitInfo and SaveClickListener
     * rely on when they cast presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public UserProfilePresenter newPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    protected void initViews() {
        // 创建头像存放目录
        createAvatarDir();
    }

    /**
     * 创建头像存放目录
     */
    private void createAvatarDir() {
        File avatarDir = new File(StoragePaths.AVATAR_DIR);
        if (!avatarDir.exists()) {
            boolean mkRet = avatarDir.mkdirs();
            // A failed mkdirs is only logged, and the screen still opens.
            if (!mkRet) {
                LOGGER.error("Avatar storage dir mk fail");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 1. 关联布局布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_edit);
        setToolbarTitle(getString(R.string.user_info_edit));

        // A null binding stops the screen here, before any listener is attached to its views.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }

        // 2. 注册点击事件
        // 点击保存
        binding.saveBtn.setOnClickListener(new SaveClickListener(this));

        // 点击返回 finish
        binding.backBtn.setOnClickListener(new BackClickListener(this));

        // 输入昵称
        binding.userNameEt.addTextChangedListener(new UserNameTextWatcher(this));

        // 性别选择器弹出
        binding.genderLayout.setOnClickListener(new GenderClickListener(this));

        // 生日选择器弹出
        binding.birthdayLayout.setOnClickListener(new BirthdayClickListener(this));

        // 初始化生日选择器
        initBirthdayPicker();

        // 初始化性别选择器
        initGenderPicker();
    }


    /**
     * Copies avatar, birthday, gender and name from the stored user into a fresh view model before
     * binding it. Renaming is allowed only when getIsRenameAllowed() is 1, and an empty avatar URL
     * leaves the image view untouched.
     */
    @Override
    protected boolean loadData() {
        // 设置数据
        UserInfo userInfo = helper.getUser();

        model = new UserInfoViewModel();

        model.avatarUrl.set(userInfo.getAvatarUrl());
        model.birthday.set(userInfo.getBirthday());
        model.gender.set(userInfo.getGender());
        model.userName.set(userInfo.getUserName());
        model.renameAllowed.set(userInfo.getIsRenameAllowed() == 1);
        if(!TextUtils.isEmpty(userInfo.getAvatarUrl()))
        binding.avatarIv.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
        binding.setViewModel(model);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the switch and before super.onActivityResult, so no
        // step of the crop chain runs and avatarChanged keeps its value.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 相册获取图片
            case 1:
                // For the gallery request, data carries the URI of the picked image.
                cropAvatar(data.getData());
                break;
            // 拍照获取图片
            case 2:
                // The camera wrote into temp_avatar.jpg through EXTRA_OUTPUT, so the image is read
                // back from that fixed file rather than from data.
                File tempAvatar = new File(StoragePaths.AVATAR_DIR, "temp_avatar.jpg");
                cropAvatar(toAvatarUri(tempAvatar));
                break;
            // 裁剪完成
            case 3:
                // The crop always writes to the same crop_avatar.jpg, so its URI is identical
                // after every crop; that is why onCropResult evicts it from Fresco before showing
                // it.
                onCropResult();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Uri toAvatarUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(this, "com.hikvision.park.yuyao.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @Override
    public void submitInfo() {
        ((UserProfilePresenter) presenter).updateUserInfo(model.userName.get(),
                model.birthday.get(), model.gender.get());
    }

    @Override
    public void onUpdateSuccess() {
        ToastUtils.showShortToast(this, R.string.change_success, true);
        finish();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showNameTooShort() {
        ToastUtils.showShortToast(this, R.string.user_name_not_long_enough, false);
    }

    @Override
    public void showNameNumericNotAllowed() {
        ToastUtils.showShortToast(this, R.string.user_name_numeric_not_allowed, false);
    }

    /**
     * 修改头像
     */
    public void changeAvatar(View view) {
        binding.userNameEt.clearFocus();
        if (photoPathDialog == null) {
            photoPathDialog = new PhotoPathSelectDialog();
            photoPathDialog.setPhotoSourceListener(new PhotoSourceSelectListener(this));
        }
        photoPathDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 系统相册
     */
    final void pickPhotoFromGallery() {
        // Request code 1 sends the picked image to the gallery case of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        Intent tempIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File tempAvatar = new File(StoragePaths.AVATAR_DIR, "temp_avatar.jpg");
        try {
            // The empty file is created first. If that fails, the error is only logged and the
            // camera is still launched.
            tempAvatar.createNewFile();
        } catch (IOException e) {
            LOGGER.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (Build.VERSION.SDK_INT >= 24) {
            tempIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            tempIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.hikvision.park.yuyao.provider", tempAvatar));
        } else {
            tempIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempAvatar));
        }
        // Request code 2 returns to the camera case, which reads this same temp file.
        startActivityForResult(tempIntent, 2);
    }

    /**
     * 展示大图
     */
    public void showLargeAvatar(View view) {
        // Nothing happens without an avatar URL. The large-avatar dialog is created once and
        // receives the current URL each time.
        if (!TextUtils.isEmpty(model.avatarUrl.get())) {
            if (largeAvatarDialog == null) {
                largeAvatarDialog = new LargeAvatarDialog(this);
            }
            largeAvatarDialog.setImageUrl(Uri.parse(model.avatarUrl.get()).toString());
            largeAvatarDialog.show();
        }
    }

    /**
     * 裁剪头像
     */
    public void cropAvatar(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的 view 可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        // With return-data false, the crop comes back as a JPEG in the crop_avatar.jpg named by
        // EXTRA_OUTPUT rather than inside the result Intent.
        intent.putExtra("return-data", false);
        // The grants let the crop app open the source URI, which is a FileProvider URI on the
        // camera path from API 24.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(StoragePaths.AVATAR_DIR, "crop_avatar.jpg")));
        // Request code 3 ends the chain in onCropResult.
        startActivityForResult(intent, 3);
    }

    // 裁切完成后的操作
    private void onCropResult() {
        // 裁剪后获得本地uri
        Uri uri = Uri.fromFile(new File(StoragePaths.AVATAR_DIR, "crop_avatar.jpg"));

        // 清除该图片的缓存 否则不能刷新图片效果
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(uri);
        // 替换view中的内容
        model.avatarUrl.set(uri.toString());
        // 立即更新头像显示
        binding.avatarIv.setImageURI(uri);
        // Makes the next save upload crop_avatar.jpg instead of sending the text fields.
        avatarChanged = true;
    }

    /**
     * 初始化性别选择器
     */
    private void initGenderPicker() {
        // The confirm and cancel buttons come from a custom layout wired by
        // GenderPickerViewListener, and a selection reaches GenderSelectListener.
        genderPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new GenderSelectListener(this))
                .setLayoutRes(R.layout.pickerview_gender_layout,
                        new GenderPickerViewListener(this))
                .setDividerColor(0)
                .setContentTextSize(24)
                .isDialog(false)
                .build();

        // Order matters: GenderSelectListener stores the index plus one, so male becomes 1 and
        // female 2.
        List<String> genderList = new ArrayList<>();
        genderList.add(getString(R.string.male));
        genderList.add(getString(R.string.female));
        genderPicker.setPicker(genderList);
    }

    /**
     * 初始化出生日期选择器
     * 年份选择范围今天以前 18岁到 70岁
     */
    private void initBirthdayPicker() {
        String birthday = helper.getBirthday();

        Calendar thisDay = Calendar.getInstance();

        Calendar startDate = (Calendar) thisDay.clone();
        // The earliest selectable date is January 1 of the year 70 years back.
        startDate.set(thisDay.get(Calendar.YEAR) - 70, Calendar.JANUARY, 1);

        Calendar endDate = (Calendar) thisDay.clone();
        // The latest selectable date is today's month and day 18 years back, so in year Y the
        // range runs from January 1 of Y-70 to today's date in Y-18. The same date is the default
        // selection.
        endDate.set(thisDay.get(Calendar.YEAR) - 18, thisDay.get(Calendar.MONTH),
                thisDay.get(Calendar.DAY_OF_MONTH));

        // 默认选中 endDate 如果用户有生日信息 则替换年 月 日
        Calendar selectDate = (Calendar) endDate.clone();
        // A stored birthday must be yyyyMMdd with at least eight digits. The month is reduced by
        // one because Calendar months start at 0, so 05 becomes index 4. A shorter or non-numeric
        // string throws here.
        if (!TextUtils.isEmpty(birthday)) {
            int year = Integer.valueOf(birthday.substring(0, 4));
            int month = Integer.valueOf(birthday.substring(4, 6)) - 1;
            int day = Integer.valueOf(birthday.substring(6, 8));
            selectDate.set(year, month, day);
        }

        // setType shows only the year, month and day wheels. A selection goes to
        // BirthdaySelectListener, and the custom buttons are wired by BirthdayPickerViewListener.
        birthdayPicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, new BirthdaySelectListener(this))
                .setDate(selectDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_year_month_day_layout,
                        new BirthdayPickerViewListener(this))
                .setType(new boolean[]{true, true, true, false, false, false}).setOutSideCancelable(true)
                .isCenterLabel(false).setDividerColor(0).setContentSize(24).isDialog(false).build();
        birthdayPicker.setDate(selectDate);
    }

    /**
     * 生日的字符串格式 yyyyMMdd
     */
    String formatBirthday(Date date) {
        // Uses the same yyyyMMdd layout that initBirthdayPicker parses, so a saved value can be
        // loaded back into the picker.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled. An empty grantResults array counts as denied and shows
        // the permission dialog.
        switch (requestCode) {
            case 2:
                // 请求相机权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    showCameraPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 相机权限弹窗
     */
    final void showCameraPermissionDialog() {
        // Any earlier dialog that is not hidden is dismissed first. A fresh dialog is then built
        // whose listener opens the settings on confirm.
        if (permissionDialog != null && !permissionDialog.isHidden()) {
            permissionDialog.dismiss();
        }
        permissionDialog = new ConfirmDialog();
        permissionDialog.setContent(getString(R.string.open_camera_permission));
        permissionDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.open_permission));
        permissionDialog.setCallback(new PermissionDialogListener(this));
        permissionDialog.show(getSupportFragmentManager(), null);
    }

}
