/*
 * Shows a lock's share code, its expiry text and a QR image. onResume requests the code through
 * ShareCodePresenter until one arrives, and the reset menu item asks for a new one after
 * confirmation. A loaded code starts QrCodeGenerateTask on a new thread, which posts back to
 * showQrCode. If no bitmap comes back, a hint with a clickable retry tail is shown.
 * Package-private fields are read directly by the listener and task classes.
 */
package com.hikvision.park.adminlock.share.sharecode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLockShareCodeInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

/**
 * 车锁二维码分享界面
 */
public class ShareCodeFragment extends BaseMvpFragment implements
        ShareCodeContract.ShareCodeView {

    @Override
    public boolean loadData() {
        return false;
    }

    /**
     * ResetShareCodeListener and onResume cast presenter to ShareCodePresenter, so this must keep
     * returning that type.
     */
    public ShareCodePresenter createPresenter() {
        return new ShareCodePresenter(getActivity());
    }

    private ImageView qrCodeImg;
    private TextView effectiveTv;
    TextView shareCodeTv;
    private RelativeLayout shareCodeLayout;
    TextView qrErrorHintTv;

    /**
     * Non-empty after onCreate; every share code request uses it.
     */
    String lockCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or an empty or absent "lock_code" aborts creation with a
        // RuntimeException.
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new RuntimeException("bundle is null！");
        }
        lockCode = bundle.getString("lock_code");
        if (TextUtils.isEmpty(lockCode)) {
            throw new RuntimeException("lockCode is null！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Needed so the reset menu item from onCreateOptionsMenu appears.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_share_code, container, false);
        shareCodeLayout = (RelativeLayout) rootView.findViewById(R.id.share_code_layout);
        effectiveTv = (TextView) rootView.findViewById(R.id.effective_tv);
        qrCodeImg = (ImageView) rootView.findViewById(R.id.share_qrcode_img);
        shareCodeTv = (TextView) rootView.findViewById(R.id.share_code_tv);
        Button copyButton = (Button) rootView.findViewById(R.id.copy_share_qrcode_btn);
        copyButton.setOnClickListener(new CopyShareCodeListener(this));
        qrErrorHintTv = (TextView) rootView.findViewById(R.id.qrcode_error_hint_tv);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.share_code));
        // 首次进入时，自动获取车锁二维码车锁码
        if (shareCodeInfo == null) {
            ((ShareCodePresenter) presenter).requestShareCode(lockCode, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host activity, so only reset is shown.
        menu.clear();
        inflater.inflate(R.menu.reset, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The reset request runs only after the user confirms in the dialog; other items return
        // false so other handlers can take them.
        switch (item.getItemId()) {
            case R.id.reset:
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
                confirmDialog.setContent(getString(R.string.confirm_reset_share_code));
                confirmDialog.setCallback(new ResetShareCodeListener(this));
                confirmDialog.show(getChildFragmentManager(), null);
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Last code shown; it stays null until showShareCode runs, which is what stops further
     * automatic requests in onResume.
     */
    private HikLockShareCodeInfo shareCodeInfo;

    @Override
    public void showShareCodeEmpty() {
        ToastUtils.showShortToast(getActivity(), R.string.share_code_null, false);
    }

    @Override
    public void showShareCode(HikLockShareCodeInfo shareCodeInfo) {
        this.shareCodeInfo = shareCodeInfo;
        // Any old error hint is hidden because a new QR bitmap is about to be generated.
        qrErrorHintTv.setVisibility(View.GONE);
        shareCodeLayout.setVisibility(View.VISIBLE);
        // An empty expiry date shows blank text rather than the formatted string.
        String effectiveEndDate = TextUtils.isEmpty(shareCodeInfo.getEffectiveEndDate()) ? ""
                : getString(R.string.effective_end_date, shareCodeInfo.getEffectiveEndDate());
        effectiveTv.setText(effectiveEndDate);
        shareCodeTv.setText(shareCodeInfo.getShareCode());
        // qrCodeContent has to be set before loadQrCode starts the thread, because the task reads
        // it there.
        qrCodeContent = shareCodeInfo.getQrCode();
        loadQrCode();
    }

    /**
     * Input for QrCodeGenerateTask; set by showShareCode.
     */
    String qrCodeContent;
    /**
     * Written by the worker thread and read on the UI thread by showQrCode; null means generation
     * failed.
     */
    Bitmap qrCodeBitmap;

    /**
     * 在子线程中将二维码内容生成 bitmap
     */
    final void loadQrCode() {
        // Each call starts a new thread, so repeated retries can run at the same time.
        new Thread(new QrCodeGenerateTask(this)).start();
    }

    /**
     * 展示二维码
     */
    final void showQrCode() {
        // The hint string must be at least 4 characters. For a 10-character hint, chars 0–5 get
        // the black color and chars 6–9 the accent color plus ErrorHintSpan, which makes them the
        // retry link.
        if (qrCodeBitmap == null) {
            qrErrorHintTv.setVisibility(View.VISIBLE);
            String text = getString(R.string.qrcode_error_hint_tv);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.txt_black_color)), 0,
                    text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                    text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ErrorHintSpan(this), text.length() - 4, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            qrErrorHintTv.setText(builder);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            qrErrorHintTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            qrCodeImg.setImageBitmap(qrCodeBitmap);
        }
    }
}
