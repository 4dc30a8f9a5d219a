/*
 * Shows AGV fetch progress as five steps, each with a text and an icon, joined by four connecting
 * lines. The presenter's poll calls loadProcess, which passes parkId back to the presenter. The
 * result returns through showStep as a 1-based step number. Every step up to that one is lit, and
 * the current icon and the line leading into it pulse. A valid parkId from the arguments is
 * required in onCreate before any fetch.
 */
package com.hikvision.park.agv.fetchingprocess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 等待进度界面
 * 通过 {@code FetchingProcessPresenter} 每20s 进行轮询，直到取车进程进行到第5步：车已到达位置。
 * <p/>
 * 1.排队中 -> 2.检索中 -> 3.检索成功 -> 4.运载中 -> 5.车已到达位置
 **/

public class FetchingProcessFragment extends BaseMvpFragment implements
        FetchingProcessContract.FetchingProcessView {

    private static final Logger log = Logger.getLogger(FetchingProcessFragment.class);
    /**
     * 显示流程线条的 View
     */
    private List<View> stepLines = new ArrayList<>();
    /**
     * 显示流程文字的 View
     */
    private List<TextView> stepTexts = new ArrayList<>();

    /**
     * 显示流程图标的 View
     */
    private List<ImageView> stepImages = new ArrayList<>();

    /**
     * 已完成各个步骤的图标
     */
    private int[] finishedIcons = new int[]{
            R.drawable.ic_agv_process_queue_finish,
            R.drawable.ic_agv_process_search_finish,
            R.drawable.ic_agv_process_search_sucess_finish,
            R.drawable.ic_agv_process_transport_finish,
            R.drawable.ic_agv_process_reach_finish,
    };

    /**
     * 未完成的步骤的图标
     */
    private int[] unfinishedIcons = new int[]{
            R.drawable.ic_agv_process_queue_disable,
            R.drawable.ic_agv_process_search_disable,
            R.drawable.ic_agv_process_search_success_disable,
            R.drawable.ic_agv_process_transport_disable,
            R.drawable.ic_agv_process_reach_disable,
    };

    /**
     * 动画
     */
    private AlphaAnimation fadeAnimation;

    /**
     * Read from the arguments in onCreate and sent to the presenter on every loadProcess.
     */
    private Integer parkId;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    /**
     * The presenter is given the hosting activity as its context.
     */
    public FetchingProcessPresenter createPresenter() {
        return new FetchingProcessPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is absent, getInt returns the default of -1, which is rejected just below.
        parkId = getArguments().getInt("parkId", -1);
        if (parkId == -1) {
            throw new RuntimeException(" parkId = -1 !");
        }

        initAnimation();
    }

    private void initAnimation() {
        // Fades from fully opaque to 10% in 800 ms and then back again, so one full pulse takes
        // 1.6 s and repeats forever.
        fadeAnimation = new AlphaAnimation(1.00f, 0.1f);
        fadeAnimation.setDuration(800);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fetching_process, container, false);
        ((TextView) view.findViewById(R.id.arrive_time_tip_tv)).setText(getString(R.string.arrive_in_a_few_minutes, 2));

        View line01 = view.findViewById(R.id.fetch_step_line01);
        View line02 = view.findViewById(R.id.fetch_step_line02);
        View line03 = view.findViewById(R.id.fetch_step_line03);
        View line04 = view.findViewById(R.id.fetch_step_line04);
        stepLines.add(line01);
        stepLines.add(line02);
        stepLines.add(line03);
        stepLines.add(line04);

        TextView queueTv = (TextView) view.findViewById(R.id.fetch_process_queue_tv);//排队中
        TextView searchTv = (TextView) view.findViewById(R.id.fetch_process_search_tv);//检索中
        TextView searchSuccessTv = (TextView) view.findViewById(R.id.fetch_process_search_success_tv);//检索成功
        TextView transportTv = (TextView) view.findViewById(R.id.fetch_process_transport_tv);//运载中
        TextView carReachTv = (TextView) view.findViewById(R.id.fetch_process_car_reach_tv);//车已到达位置

        // This order must match the finishedIcons and unfinishedIcons order, because
        // highlightSteps indexes the arrays and the lists with the same i.
        stepTexts.add(queueTv);
        stepTexts.add(searchTv);
        stepTexts.add(searchSuccessTv);
        stepTexts.add(transportTv);
        stepTexts.add(carReachTv);

        ImageView queueImg = (ImageView) view.findViewById(R.id.fetch_process_queue_img);//排队中
        ImageView searchImg = (ImageView) view.findViewById(R.id.fetch_process_search_img);//检索中
        ImageView searchSuccessImg = (ImageView) view.findViewById(R.id.fetch_process_search_success_img);//检索成功
        ImageView transportImg = (ImageView) view.findViewById(R.id.fetch_process_transport_img);//运载中
        ImageView carReachImg = (ImageView) view.findViewById(R.id.fetch_process_reach_img);//车已到达位置

        stepImages.add(queueImg);
        stepImages.add(searchImg);
        stepImages.add(searchSuccessImg);
        stepImages.add(transportImg);
        stepImages.add(carReachImg);

        // With -1, no index satisfies i <= step, so every step starts grey until the first poll
        // result arrives.
        highlightSteps(-1);
        return view;
    }

    /**
     * 点亮各个步骤
     *
     * @param step 第几个点亮步骤
     */
    private void highlightSteps(int step) {
        // step is 0-based. For example, step 2 lights texts 0, 1 and 2 and leaves 3 and 4 grey.
        for (int i = 0; i < stepTexts.size(); i++) {
            if (i <= step) {//点亮步骤
                stepTexts.get(i).setTextColor(getResources().getColor(R.color.agv_process_finish_tv_color));
            } else {
                stepTexts.get(i).setTextColor(getResources().getColor(R.color.agv_process_unfinish_tv_color));
            }
        }

        for (int i = 0; i < stepImages.size(); i++) {
            if (i <= step) {//点亮步骤
                stepImages.get(i).setImageResource(finishedIcons[i]);
            } else {
                stepImages.get(i).setImageResource(unfinishedIcons[i]);
            }
        }

        //线条 line01 代表 排队中 与 检索中 步骤之间的线条
        //线条 line02 代表 检索中 与 检索成功 步骤之间的线条 ...
        for (int i = 0; i < stepLines.size(); i++) {
            if (i <= step - 1) {
                setLineBackground(stepLines.get(i), 1);
            } else {
                setLineBackground(stepLines.get(i), 0);
            }
        }
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.fetching_process));
        super.onResume();
    }

    @Override
    public void loadProcess() {
        ((FetchingProcessPresenter) presenter).fetchProcess(parkId);
    }

    @Override
    public void showError() {
        ToastUtils.showShortToast(getActivity(), R.string.server_or_network_error, false);
    }

    /**
     * 显示步骤
     *
     * @param v 取车进度，1 表示 排队中
     */
    @Override
    public void showStep(Integer v) {
        // Converts the 1-based server value to a 0-based index: v = 1 (queue) gives 0. v is
        // unboxed here, and ProcessInfoCallback calls this only after a null check.
        Integer step = v - 1;
        highlightSteps(step);

        // Runs after highlightSteps, so the pulsing icon already shows its finished image.
        startStepAnimation(step);
    }

    /**
     * 执行当前步骤的动画
     *
     * @param step 步骤序号
     */
    private void startStepAnimation(Integer step) {
        for (int i = 0; i < stepImages.size(); i++) {
            // Only the current icon pulses, and indexes 2 and 4 (the third and fifth steps) never
            // do. For example, v = 4 gives step 3, so icon 3 pulses and the others are cleared.
            if (step == i && (step != 2) && (step != 4)) {
                stepImages.get(i).startAnimation(fadeAnimation);
            } else {
                stepImages.get(i).clearAnimation();
            }
        }
        //排除2,4步骤
        for (int i = 0; i < stepLines.size(); i++) {
            // The line leading into the current step is at index step - 1. For step 0 this is -1,
            // which matches no line. Steps 2 and 4 leave all lines still.
            if (step - 1 == i && (step != 2) && (step != 4)) {
                stepLines.get(i).startAnimation(fadeAnimation);
            } else {
                stepLines.get(i).clearAnimation();
            }
        }
    }

    private void setLineBackground(View v, int finished) {
        // 0 means grey (not reached), and any other value means blue.
        if (finished == 0) {
            v.setBackgroundResource(R.drawable.vertical_gray_line);
        } else {
            v.setBackgroundResource(R.drawable.vertical_blue_line);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
