package com.hikvision.park.admininvoice.chooseparkrecord;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * Description : 管理员发票停车记录选择
 */

public class ChooseParkRecordActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_park_record);
        if (savedInstanceState == null) {
            // A new fragment is created only when there is no saved state. The selection list and
            // its presenter live in ChooseParkRecordFragment.
            ActivityUtils.addFragmentToActivity(
                    this.getSupportFragmentManager(),
                    new ChooseParkRecordFragment(),
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }
}
