/*
 * Lets the user add a vehicle plate. A looping pager shows one styled plate per type, a custom
 * keyboard fills the plate field, and the add button submits the plate to the presenter. The
 * presenter supplies the type list through showPlateTypes, and the pager item modulo that list's
 * size picks the current type wherever it is needed. Listener classes in this package read and
 * write the package-visible fields directly. The presenter's callbacks drive the success toast,
 * the deduction offer and its error dialog, and most outcomes end with the activity's back action.
 */
package com.hikvision.park.user.platebinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.common.base.InfinitePagerAdapter;
import com.hikvision.common.util.DensityUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.AutoScalingTextView;
import com.hikvision.common.widget.InfiniteViewPager;
import com.hikvision.common.widget.PlateNumEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.common.misc.KeyboardHelper;
import com.hikvision.park.common.misc.PlateUtils;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

public class PlateBindingFragment extends BaseMvpFragment<PlateBindingPresenter>
    implements PlateBindingContract.PlateBindingView {

  /**
   * Looping pager whose current item can exceed the type count, so each index taken from it is
   * reduced modulo plateTypes.size().
   */
  InfiniteViewPager viewPager;
  TextView plateTypeText;
  PlateNumEditText plateNumEdit;
  /**
   * Created on the first toggleKeyboard call, made from onViewCreated. The touch and text
   * listeners use it without a null check, relying on that order.
   */
  KeyboardHelper keyboardHelper;
  /**
   * Empty until showPlateTypes replaces it with the presenter's list; the index helpers need it to
   * be non-empty.
   */
  List<Integer> plateTypes = new ArrayList<>();

  @Override
  public PlateBindingPresenter createPresenter() {
    return new PlateBindingPresenter(getActivity());
  }

  /**
   * Requests the plate types, which the presenter hands back at once through showPlateTypes.
   */
  @Override
  public boolean loadData() {
    presenter.loadPlateTypes();
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_plate_binding, container, false);
    // Touches on the root that no child consumes hide the keyboard.
    rootView.setOnTouchListener(new KeyboardHideTouchListener(this));
    viewPager = (InfiniteViewPager) rootView.findViewById(R.id.viewpager);
    // Keeps two pages on either side alive, so resetPlateViews can still find the neighbouring
    // plate views by tag.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setPageMargin(DensityUtils.dp2px(getResources(), 16.0F));
    // Touches anywhere in the pager's parent layout are forwarded to the pager, so that whole area
    // drives swiping.
    rootView.findViewById(R.id.viewpager_parent_layout)
        .setOnTouchListener(new PlatePagerTouchListener(this));
    viewPager.addOnPageChangeListener(new PlatePageChangeListener(this));
    plateTypeText = (TextView) rootView.findViewById(R.id.plate_type_name_tv);
    // 默认蓝牌
    plateTypeText.setText(R.string.blue_plate);
    Button addBtn = (Button) rootView.findViewById(R.id.add_btn);
    addBtn.setOnClickListener(new AddPlateClickListener(this));
    plateNumEdit = (PlateNumEditText) rootView.findViewById(R.id.plate_num_et);
    // The watcher mirrors the text onto the current plate view and enables the add button only for
    // a complete plate length.
    plateNumEdit.addTextChangedListener(new PlateTextWatcher(this, addBtn));
    plateNumEdit.setOnTouchListener(new PlateEditTouchListener(this));
    return rootView;
  }

  /**
   * Shows the custom keyboard once the view exists, which also creates the keyboard helper that
   * the touch and text listeners rely on.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 默认显示键盘
    toggleKeyboard(true);
  }

  /**
   * Builds the helper on first use and suppresses the system keyboard for the plate field, so only
   * the custom keyboard appears. Later calls only show or hide it.
   */
  void toggleKeyboard(boolean show) {
    if (keyboardHelper == null) {
      keyboardHelper = new KeyboardHelper(getActivity(), plateNumEdit);
      keyboardHelper.suppressSystemKeyboard();
    }
    if (show) {
      keyboardHelper.show(false);
    } else {
      keyboardHelper.hide();
    }
  }

  /**
   * True when the current page's type value is 5; PlateTextWatcher then requires eight characters
   * instead of seven.
   */
  final boolean isNewEnergyPlate() {
    int index = viewPager.getCurrentItem() % plateTypes.size();
    return plateTypes.get(index) == 5;
  }

  /**
   * Mirrors the typed text onto the current page's plate view, found by the tag that
   * PlateViewPagerAdapter sets to its list position. Text longer than two characters goes through
   * PlateUtils.formatPlateNumber first. Shorter or null text is shown as is, and nothing happens
   * if no view carries the tag.
   */
  final void updateScalingText(String plateNum) {
    int index = viewPager.getCurrentItem() % plateTypes.size();
    AutoScalingTextView plateTv =
        (AutoScalingTextView) viewPager.findViewWithTag(index);
    if (plateTv != null) {
      if (plateNum != null && plateNum.length() > 2) {
        plateNum = PlateUtils.formatPlateNumber(plateNum);
      }
      plateTv.setScalingText(plateNum);
    }
  }

  /**
   * Clears the plate text on the pages on either side of the current one, wrapping at both ends.
   * With three types, current 0 gives left 2 and right 1, and current 2 gives left 1 and right 0.
   * Views not found by tag are skipped.
   */
  final void resetPlateViews() {
    int current = viewPager.getCurrentItem() % plateTypes.size();
    int left = current == 0 ? plateTypes.size() - 1 : current - 1;
    int right = current == 0 ? 1 : current == plateTypes.size() - 1 ? 0 : current + 1;
    AutoScalingTextView plateTv = (AutoScalingTextView) viewPager.findViewWithTag(left);
    if (plateTv != null) {
      plateTv.setScalingText("");
    }
    plateTv = (AutoScalingTextView) viewPager.findViewWithTag(right);
    if (plateTv != null) {
      plateTv.setScalingText("");
    }
  }

  @Override
  public void onResume() {
    setToolbarTitle(getString(R.string.add_vehicle));
    super.onResume();
  }

  /**
   * Replaces the type list and installs a fresh looping adapter around it. The listeners read this
   * same list afterwards, so their indices match the pages.
   */
  @Override
  public void showPlateTypes(List<Integer> plateTypes) {
    this.plateTypes = plateTypes;
    InfinitePagerAdapter adapter =
        new InfinitePagerAdapter(new PlateViewPagerAdapter(this.plateTypes));
    viewPager.setAdapter(adapter);
  }

  /**
   * Shows a confirmation toast, then leaves the screen through the activity's back action.
   */
  @Override
  public void onBindSuccess() {
    ToastUtils.showShortToast(getActivity(), R.string.plate_binded, true);
    getActivity().onBackPressed();
  }

  /**
   * Offers automatic balance deduction; the answer goes to ConfirmDialogListener, which either
   * enables it or leaves the screen.
   */
  @Override
  public void showOpenBalanceDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog();
    confirmDialog.setButtonTexts(getString(R.string.not_open_now), getString(R.string.open_right_now));
    confirmDialog.setContent(getString(R.string.confirm_to_open_balance_deduction_after_plate_added));
    confirmDialog.setSecondaryContent(getString(R.string.enable_balance_auto_deduction_benefit_tip));
    confirmDialog.setCallback(new ConfirmDialogListener(this));
    confirmDialog.show(getChildFragmentManager(), null);
  }

  @Override
  public void onOpenSuccess() {
    ToastUtils.showShortToast(getActivity(), R.string.open_success, true);
    getActivity().onBackPressed();
  }

  /**
   * Shows the explanation, or a default failure text when it is null or empty; dismissing the
   * dialog leaves the screen via TipDialogListener.
   */
  @Override
  public void showDeductionError(String explain) {
    TipDialog errorDialog = new TipDialog();
    Bundle data = new Bundle();
    data.putString("tip_title", getString(R.string.tip));
    data.putString("tip_content",
        TextUtils.isEmpty(explain) ? getString(R.string.auto_deduction_open_fail) : explain);
    data.putString("button_text", getString(R.string.get_it));
    errorDialog.setArguments(data);
    errorDialog.setDismissCallback(new TipDialogListener(this));
    errorDialog.show(getChildFragmentManager(), null);
  }
}
