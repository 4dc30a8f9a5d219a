/*
 * Hosts the bill detail fragment: it reads the bundle passed under "park_record_detail_bundle" and
 * hands it to a new fragment as that fragment's arguments.
 */
package com.hikvision.park.park;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.yuyao.R;

/**
 * 进场记录详情界面，它仅仅展示相关信息，一切业务逻辑由{@link ParkRecordDetailFragment}完成
 */

public class ParkRecordDetailActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_park_record_detail);
        // 解析Bundle
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("park_record_detail_bundle");
        // A fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // 新建Fragment
            ParkRecordDetailFragment fragment = new ParkRecordDetailFragment();
            fragment.setArguments(bundle);
            // 将Fragment添加至Activity
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListeners() {

    }


}
