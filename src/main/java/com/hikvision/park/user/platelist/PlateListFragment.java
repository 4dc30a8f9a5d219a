/*
 * Shows the user's plates and reacts to the presenter's results. The presenter loads the list and
 * passes it to showPlates, which builds a new adapter stack each time. Later changes edit that
 * same list and call notifyDataChanged. In choose mode the title changes, the row controls are
 * hidden and a tap returns the picked plate. Otherwise the rows offer the default, auto-deduction
 * and delete actions.
 */
package com.hikvision.park.user.platelist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.TipDialog;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 车辆列表Fragment. <br/>
 * <p>
 * 该Fragment可被设置为“选择车辆”模式，当选择车辆成功时通过回调或Activity的
 * setResult返回所选车辆信息。
 */
public class PlateListFragment extends BaseMvpFragment implements
    PlateListContract.View2 {

    /**
     * 选取车牌后回调
     */
    public interface OnPlateChosenListener {
        void onPlateChosen(String plateNum, Integer plateColor);
    }

  /** 是否为选择车辆模式. */
  boolean chooseMode = false;

    /**
     * This is set through setChooseListener. When it is null, a chosen plate is returned via
     * setResult.
     */
    OnPlateChosenListener chooseListener;

    private RecyclerView recyclerView;
    /**
     * Read once in onCreate from the user session, and used only by isAutoDeductionEnabled.
     */
    private AppConfigInfo appConfig;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Other classes cast presenter to PlateListPresenter, so createPresenter must keep returning
     * this type.
     */
    public PlateListPresenter newPresenter() {
        return new PlateListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        ((PlateListPresenter) presenter).loadPlates();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing choose_mode key leave the list in normal management
            // mode.
            chooseMode = bundle.getBoolean("choose_mode", false);
        }

        appConfig = UserSession.getInstance(getActivity()).getAppConfigInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plate_list,
                container, false);
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.plate_list_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the title is set again whenever the fragment comes back to
        // the foreground.
        if (chooseMode) {
            setToolbarTitle(getString(R.string.choose_plate));
        } else {
            setToolbarTitle(getString(R.string.vehicle_manage));
        }
    }

    @Override
    public void showPlates(final List<PlateInfo> plates) {
        // One list serves as the adapter data and as the listeners' lookup list. It is the
        // presenter's own list, so in-place edits appear after notifyDataChanged.
        PlateListAdapter adapter = new PlateListAdapter(this, getActivity(),
                R.layout.plate_list_item_layout, plates, plates);

        PlateItemClickListener plateItemClickListener = new PlateItemClickListener(this,
                plates);
        adapter.setOnItemClickListener(plateItemClickListener);
        // The empty wrapper holds the empty view shown when there are no plates.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAndFooterAdapter =
                new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper(adapter);

        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.vehicle_list_empty_view, recyclerView, false);
        headerAndFooterAdapter.setEmptyView(emptyView);

        // The add footer appears only when there are fewer than five plates. For example, 4 plates
        // show the footer with its tip, and 5 plates set the bare list with no add entry. 0 plates
        // show the footer with its tip hidden, alongside the empty view.
        if (plates.size() < 5) {
            com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(
                    headerAndFooterAdapter);

            View addVehicleFooterView = createAddVehicleFooter();
            View tipTV = addVehicleFooterView.findViewById(R.id.max_add_count_tip_tv);
            tipTV.setVisibility(plates.isEmpty() ? View.GONE : View.VISIBLE);

            wrapperAdapter.addFootView(addVehicleFooterView);
            addVehicleFooterView.setOnClickListener(new AddPlateClickListener(this));
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            recyclerView.setAdapter(headerAndFooterAdapter);
        }
    }

    /**
     * 创建添加车辆按钮View.
     */
    private View createAddVehicleFooter() {
        return getActivity().getLayoutInflater().inflate(
                R.layout.add_vehicle_footer_view_layout, null);
    }

    /**
     * 配置中是否启用了余额自动抵扣功能.
     *
     * @return 是否启用了余额自动抵扣功能.
     */
    final boolean isAutoDeductionEnabled() {
        // Returns false when the config failed to load, when the flag is absent, or when the flag
        // holds any value other than 1.
        return appConfig != null
                && appConfig.getDeductionEnable() != null
                && appConfig.getDeductionEnable() == 1;
    }

    /**
     * 判断该车辆是否为默认车辆.
     *
     * @param plate 车辆信息
     * @return 是否为默认车辆
     */
    boolean isDefaultPlate(PlateInfo plate) {
        // A null isDefault counts as not default, and only the value 1 marks the default plate.
        return plate.getIsDefault() != null
                && plate.getIsDefault() == 1;
    }

    @Override
    public void notifyDataChanged() {
        // Notifies whichever outermost adapter showPlates set last, either the footer wrapper or
        // the empty wrapper.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showSetDefaultSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.default_plate_set_success, true);
    }

    @Override
    public void showEnableSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.enable_success, true);
    }

    @Override
    public void showDeductionTip(String explain) {
        // 显示自动抵扣开启失败的提示
        TipDialog tipDialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("tip_title", getString(R.string.tip));
        // Falls back to a generic open-failure text when the server gives no explanation.
        args.putString("tip_content",
                TextUtils.isEmpty(explain) ? getString(R.string.auto_deduction_open_fail)
                        : explain);
        args.putString("button_text", getString(R.string.get_it));
        tipDialog.setArguments(args);
        tipDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showDisableSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.disable_success, true);
    }

    @Override
    public void showDisableFail() {
        ToastUtils.showShortToast(getActivity(), R.string.disable_fail, false);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.vehicle_delete_success, true);
    }

    public void setChooseListener(OnPlateChosenListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}
