/*
 * Lets the user choose a parking place for the caller: either a general space, or a dedicated
 * space from a list that includes a random-berth entry. The capacity value in the BagBerthInfo
 * argument decides which choices appear and which mode is active at start. Two check-box listeners
 * and the list's item click listener write berthMode, selectedIndex, berthNo and hasCameraMonitor
 * directly, and the confirm menu item turns these into the activity result. onCreate must read the
 * argument before onCreateView uses it.
 */
package com.hikvision.park.bag.chooseberth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cloud.api.bean.BagBerthInfo;
import com.cloud.api.bean.Berth;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 选择车位界面
 */
public class ChooseBerthFragment extends BaseMvpFragment implements ChooseBerthContract.View2 {

    //序列化传入的车位信息
    private BagBerthInfo berthInfo;

    //专用车位列表
    RecyclerView berthRecycler;

    //专用车位复选框
    CheckBox hasLockCheckBox;

    //选中的车位在列表中的位置, -1表示未选择
    int selectedIndex = -1;

    //选择的车位号
    String berthNo = "";

    //选择车位模式  1:通用车位 2:专用车位
    int berthMode = -1;

    //是否带摄像头监控, true-带
    boolean hasCameraMonitor = false;



    /**
     * Returns a new presenter on every call rather than a cached one.
     */
    public BasePresenter getView2() {
        return createPresenter();
    }

    public ChooseBerthPresenter createPresenter() {
        return new ChooseBerthPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        // Always reports false; everything this screen shows comes from the bag_berth_info
        // argument.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the confirm item appears.
        setHasOptionsMenu(true);

        // Assumes an arguments bundle holding a BagBerthInfo under bag_berth_info; with no bundle,
        // getSerializable is called on null and throws.
        Serializable extra = getArguments().getSerializable("bag_berth_info");
        berthInfo = (BagBerthInfo) extra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_berth_for_bag, container, false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.general_berth_layout);
        // 通用车位复选框
        CheckBox generalBerthCheckBox = (CheckBox) view.findViewById(R.id.general_berth_chk);
        LinearLayout hasLockLayout = (LinearLayout) view.findViewById(R.id.has_lock_layout);
        hasLockCheckBox = (CheckBox) view.findViewById(R.id.has_lock_cb);
        berthRecycler = (RecyclerView) view.findViewById(R.id.berth_list_recycler_view);
        berthRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        berthRecycler.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 1,
                        getResources().getColor(R.color.navigation_divider_line_color)));

        // The listeners are attached before the setChecked calls below. This way, checking the
        // general box at start runs GeneralBerthCheckListener and sets up the widgets.
        generalBerthCheckBox.setOnCheckedChangeListener(new GeneralBerthCheckListener(this, generalBerthCheckBox));
        // HasLockCheckListener is given the general-space box, not its own box. Checking either
        // box therefore unchecks the other, so the pair acts like radio buttons.
        hasLockCheckBox.setOnCheckedChangeListener(new HasLockCheckListener(this, generalBerthCheckBox));

        // Capacity 1 shows only the general option, 2 only the dedicated list, and 3 both with
        // general preselected. Any other value changes no visibility here and leaves berthMode at
        // -1, so confirm skips the selection check and returns has_lock false.
        if (berthInfo.getCapacity().intValue() == 1) {
            //如果是通用车位
            layout.setVisibility(View.VISIBLE);
            berthMode = 1;
            hasCameraMonitor = false;
            // Fires GeneralBerthCheckListener, which locks this box, unchecks the dedicated box
            // and hides the list.
            generalBerthCheckBox.setChecked(true);
        } else if (berthInfo.getCapacity().intValue() == 2) {
            //如果是专用车位
            showBerthList(berthInfo, hasLockLayout);
            berthMode = 2;
            // Neither box is checked in this mode; showBerthList has already made the list
            // visible.
            hasLockCheckBox.setClickable(true);

        } else if (berthInfo.getCapacity().intValue() == 3) {
            //如果是两者都有
            layout.setVisibility(View.VISIBLE);
            showBerthList(berthInfo, hasLockLayout);
            berthMode = 1;
            hasCameraMonitor = false;
            // showBerthList made the list visible just above, but this check fires
            // GeneralBerthCheckListener, which hides it again. In mode 3 the list therefore stays
            // hidden until the dedicated box is checked.
            generalBerthCheckBox.setChecked(true);
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so that confirm is the only one.
        menu.clear();
        inflater.inflate(R.menu.confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.confirm: {
                // 专用车位模式下必须先选择车位
                if (berthMode == 2 &&
                        selectedIndex == -1) {
                    // The screen stays open and the toast is the only feedback.
                    ToastUtils.showShortToast(getActivity(), R.string.please_choose_berth, false);
                    break;
                }

                Intent data = new Intent();
                // berthNo stays empty until a numbered berth is tapped, and tapping the random
                // entry at position 0 sets it back to empty.
                data.putExtra("berth_no", berthNo);
                // has_lock is true only in mode 2; mode 1 and the -1 left by an unknown capacity
                // both give false.
                data.putExtra("has_lock", berthMode == 2);
                // Holds the flag of the last tapped berth, and is reset to false whenever the
                // general box becomes checked.
                data.putExtra("has_camera_monitor", hasCameraMonitor);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    //展示车位列表
    private void showBerthList(BagBerthInfo info, LinearLayout hasLockLayout) {

        hasLockLayout.setVisibility(View.VISIBLE);
        berthRecycler.setVisibility(View.VISIBLE);
        // The adapter and the click listener share this one list object, so the choose flags the
        // listener sets are exactly what the adapter draws. getBerth must not return null, or the
        // add below throws.
        List<Berth> berthList = info.getBerth();
        // 随机车位放在列表第0位
        Berth randomBerthNo = new Berth();
        randomBerthNo.setBerthNo(getString(R.string.random_berth));
        randomBerthNo.setChoose(false);
        // After this insert, every real berth sits one index later than in the list as it came in.
        // Index 0 is the random entry, which the click listener maps to an empty berthNo.
        berthList.add(0, randomBerthNo);

        com.zhy.adapter.recyclerview.CommonAdapter<Berth> adapter = new BerthListAdapter(this, getActivity(), R.layout.choose_berth_for_bag_list_item_layout, berthList);
        adapter.setOnItemClickListener(new BerthItemClickListener(this, berthList, adapter));
        berthRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.choose_berth));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
