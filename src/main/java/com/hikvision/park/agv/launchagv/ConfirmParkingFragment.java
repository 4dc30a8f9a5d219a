/*
 * Shows the confirm-parking screen: a scan line sweeps up and down inside its container, a confirm
 * button asks the presenter to confirm parking for parkId, and a menu item opens the parking
 * notice. When the request succeeds, the presenter calls showSuccessDialog, and dismissing that
 * dialog finishes the activity.
 */
package com.hikvision.park.agv.launchagv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hikvision.park.common.activity.NoteViewActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.SuccessDialog;
import com.hikvision.park.yuyao.R;

import org.apache.log4j.Logger;

public class ConfirmParkingFragment extends BaseMvpFragment
        implements ConfirmParkingContract.ConfirmParkingView {

    private static final Logger log = Logger.getLogger(ConfirmParkingFragment.class);

    /**
     * Package-private so ConfirmClickListener can read it. It stays -1 when the argument is
     * missing, and unlike in the fetching screen, that value is not rejected here.
     */
    int parkId;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    public ConfirmParkingPresenter createPresenter() {
        return new ConfirmParkingPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle b = getArguments();
        if (b == null) {
            // Arguments are mandatory; without them the screen cannot know which park it confirms.
            throw new RuntimeException("bundle is null!");
        }

        parkId = b.getInt("parkId", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_parking, container, false);

        ((Button) view.findViewById(R.id.confirm_btn)).setOnClickListener(new ConfirmClickListener(this));

        ImageView mIvRadar = (ImageView) view.findViewById(R.id.scan_line);// radar

        FrameLayout scanLayout = (FrameLayout) view.findViewById(R.id.scan_layout);// radar 容器

        //先测量布局，否则 getMeasureHeight 会返回 0
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED spec with size 0 lets each view report the size it wants before layout
        // has run.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mIvRadar.measure(width, height);
        scanLayout.measure(width, height);


        //移动到容器顶部
        int fromXType = TranslateAnimation.ABSOLUTE;
        int toXType = TranslateAnimation.ABSOLUTE;
        int fromYType = TranslateAnimation.ABSOLUTE;
        int toYType = TranslateAnimation.ABSOLUTE;

        // The Y offset lifts the line by the container height minus 1.5 times the line height. For
        // example, a 300 px container and a 20 px line give -(300 - 20 - 10) = -270. The / 2 is
        // integer division, so a 21 px line contributes 10.
        TranslateAnimation animation = new TranslateAnimation(fromXType, 0, toXType, 0, fromYType, 0, toYType,
                -(scanLayout.getMeasuredHeight() - mIvRadar.getMeasuredHeight() - mIvRadar.getMeasuredHeight() / 2));

        // Reverse mode with infinite repeats sweeps up for 2 s, then back down, continuously.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(2000);

        mIvRadar.setAnimation(animation);
        // Starts the sweep immediately, without waiting for a later startAnimation call.
        animation.startNow();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so that only the parking-notice item is shown.
        menu.clear();
        inflater.inflate(R.menu.parking_notice, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays false for any item other than the parking notice, leaving it to other handlers.
        boolean handled = false;
        int menuId = item.getItemId();
        switch (menuId) {
            case R.id.parking_notice: {//停车须知
                Intent intent = new Intent(getActivity(), NoteViewActivity.class);
                // The note type and park id tell NoteViewActivity which notice to show.
                intent.putExtra("note_type", 7);
                intent.putExtra("park_id", parkId);
                startActivity(intent);
                handled = true;
            }
            break;

        }

        return handled;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.confirm_parking));
        super.onResume();
    }

    @Override
    public void showSuccessDialog() {
        // activity is supplied by the base fragment.
        SuccessDialog successDialog = new SuccessDialog(activity);
        successDialog.setPrompt(R.string.congratulation_for_parking_success);
        successDialog.setOnDismissListener(new DismissListener(this));
        successDialog.show();
    }
}
