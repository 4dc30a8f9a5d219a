/*
 * Lets the owner switch sharing of one lock on or off and set its share limit and end date.
 * onResume has ShareSettingPresenter load the share state, and the view callbacks keep isShared in
 * step with the checkbox and the text colors. isShared decides what the pickers do: while sharing
 * is off, picked values only fill the fields as a draft; while it is on, each pick is saved at
 * once. Tapping the checkbox either saves the field values to turn sharing on or asks for
 * confirmation before saving it off.
 */
package com.hikvision.park.adminlock.share.sharesetting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.api.bean.HikLock;
import com.cloud.api.bean.HikLockConfigureInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.adminlock.share.sharecode.ShareCodeFragment;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 门锁分享设置
 */
public class ShareSettingFragment extends BaseMvpFragment<ShareSettingPresenter> implements
    ShareSettingContract.ShareSettingView {
  /**
   * Read by the pickers' select listeners and the checkbox listener; it stays false until the
   * presenter reports an active share.
   */
  boolean isShared = false;
  HikLock hikLock;
  /**
   * Filled in initLimitPicker with 1 to 100 as strings; LimitSelectListener indexes into it.
   */
  List<String> limitOptions = new ArrayList<>();
  TextView endValidDateTv;
  TextView shareLimitTv;
  com.bigkoo.pickerview.OptionsPickerView limitPicker;
  com.bigkoo.pickerview.TimePickerView datePicker;
  private LinearLayout shareSettingLayout;
  private TextView shareStateChkTv;

  @Override
  public ShareSettingPresenter createPresenter() {
    return new ShareSettingPresenter(getActivity());
  }

  @Override
  public boolean loadData() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle == null) {
      throw new RuntimeException("bundle is null！");
    }
    // Required; the lock code sent with every save comes from here.
    hikLock = (HikLock) bundle.getSerializable("hik_lock");
    if (hikLock == null) {
      throw new RuntimeException("HikLock is null！");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_share_setting, container, false);
    shareSettingLayout = (LinearLayout) view.findViewById(R.id.share_setting_layout);
    // Hidden until showShareSetting or showShareClosed runs.
    shareSettingLayout.setVisibility(View.GONE);
    endValidDateTv = (TextView) view.findViewById(R.id.lock_end_valid_date_tv);
    endValidDateTv.setOnClickListener(new EndDateClickListener(this));
    shareLimitTv = (TextView) view.findViewById(R.id.lock_share_limit_tv);
    shareLimitTv.setOnClickListener(new ShareLimitClickListener(this));
    shareStateChkTv = (TextView) view.findViewById(R.id.share_state_chk_tv);
    shareStateChkTv.setOnClickListener(new ShareStateClickListener(this));
    // The checkbox starts unchecked until the state is loaded.
    setShareStateChecked(false);
    initDatePicker();
    initLimitPicker();
    return view;
  }

  @Override
  public void onShareEnabled() {
    // Turning sharing on saves the limit and date now in the fields; the presenter rejects empty
    // ones with a toast.
    saveShareSetting(true);
  }

  @Override
  public void showCloseShareConfirm() {
    ConfirmDialog dialog = new ConfirmDialog();
    dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
    dialog.setContent(getString(R.string.confirm_close_share));
    dialog.setCallback(new CloseShareConfirmListener(this));
    dialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void showShareCode() {
    FragmentTransaction transaction =
        getActivity().getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putString("lock_code", hikLock.getLockCode());
    ShareCodeFragment shareCodeFragment = new ShareCodeFragment();
    shareCodeFragment.setArguments(bundle);
    // This fragment is replaced in the activity's container and the change goes on the back stack,
    // so back returns to the settings.
    transaction.replace(R.id.ui_container, shareCodeFragment);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  private void setShareStateChecked(boolean chose) {
    // For example, true puts the checked drawable on the left of the text.
    int res = chose ? R.drawable.chk_on : R.drawable.chk_off;
    shareStateChkTv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
  }

  @Override
  public void onResume() {
    super.onResume();
    setToolbarTitle(getString(R.string.lock_share_setting));
    // Runs on every resume; the presenter reuses its cached configuration after the first fetch.
    presenter.loadShareState(hikLock);
  }

  @Override
  public void showShareSetting(HikLockConfigureInfo configureInfo) {
    isShared = true;
    shareSettingLayout.setVisibility(View.VISIBLE);
    endValidDateTv.setText(configureInfo.getEndValidDate());
    shareLimitTv.setText(String.valueOf(configureInfo.getShareLimit()));
    setShareStateChecked(true);
    updateTextColor(isShared);
  }

  @Override
  public void showShareClosed() {
    // The date and limit fields keep their current text; only the state, the checkbox and the
    // colors change.
    isShared = false;
    shareSettingLayout.setVisibility(View.VISIBLE);
    setShareStateChecked(false);
    updateTextColor(isShared);
  }

  @Override
  public void showShareLimitNull() {
    ToastUtils.showShortToast(getActivity(), R.string.share_limit_null, false);
  }

  @Override
  public void showEndValidDateNull() {
    ToastUtils.showShortToast(getActivity(), R.string.end_valid_date_null, false);
  }

  @Override
  public void showSetSuccess() {
    ToastUtils.showShortToast(getActivity(),
        R.string.set_lock_share_configuration_success, true);
  }

  @Override
  public void showShareConfig(boolean isShare, HikLockConfigureInfo configureInfo) {
    isShared = isShare;
    setShareStateChecked(isShared);
    updateTextColor(isShared);
    // Unlike showShareSetting, this does not change the layout's visibility.
    endValidDateTv.setText(configureInfo.getEndValidDate());
    shareLimitTv.setText(String.valueOf(configureInfo.getShareLimit()));
  }

  private void updateTextColor(boolean isShare) {
    // Shared fields use the normal black and unshared ones a lighter shade; both fields always get
    // the same color.
    int colorRes = isShare ? R.color.txt_black_color : R.color.shallow_black;
    endValidDateTv.setTextColor(getResources().getColor(colorRes));
    colorRes = !isShare ? R.color.shallow_black : R.color.txt_black_color;
    shareLimitTv.setTextColor(getResources().getColor(colorRes));
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  private void initLimitPicker() {
    //选项选择器, 分享次数选择器
    limitPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(getActivity(), new LimitSelectListener(this))
        .setLayoutRes(R.layout.pickerview_gender_layout, new LimitPickerLayoutListener(this))
        .setDividerColor(0).setContentTextSize(24)
        .isDialog(false)
        .build();
    limitOptions.clear();
    // Adds options 1 through 100; the list is cleared first so that rebuilding the view does not
    // add them twice.
    for (int i = 1; i < 101; i++) {
      limitOptions.add(String.valueOf(i));
    }
    limitPicker.setPicker(limitOptions);
  }

  private void initDatePicker() {
    //时间选择器 ,有效期选择器
    Calendar calendar = Calendar.getInstance();
    Calendar startCalendar = (Calendar) calendar.clone();
    // Setting only year, month and day leaves the time fields at now, so the earliest selectable
    // date is today.
    startCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    Calendar endCalendar = (Calendar) calendar.clone();
    //有效期上限为：2099-12-31
    endCalendar.set(2099, 11, 31);
    Calendar selectDate = (Calendar) startCalendar.clone();
    //年月日时分秒 的显示与否
    datePicker = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(), new
        DateSelectListener(this))
        .setDate(selectDate)
        .setRangDate(startCalendar, endCalendar)
        .setLayoutRes(R.layout.pickerview_year_month_day_layout, new DatePickerLayoutListener(this))
        .setType(new boolean[] {true, true, true, false, false, false})
        .setOutSideCancelable(true)
        .isCenterLabel(false)
        .setDividerColor(0).setContentSize(24)
        .isDialog(false)
        .build();
    datePicker.setDate(selectDate);
  }

  /**
   * Reads the trimmed field text. With isShare true, an empty field stops the save with a toast in
   * the presenter; with false, the text is sent as it is.
   */
  void saveShareSetting(boolean isShare) {
    String limit = shareLimitTv.getText().toString().trim();
    String endDate = endValidDateTv.getText().toString().trim();
    presenter.saveShareConfig(isShare, limit, endDate, hikLock
        .getLockCode());
  }

  /**
   * Read by the activity to decide whether leaving opens the lock detail screen.
   */
  public boolean isShareEnabled() {
    return isShared;
  }
}
