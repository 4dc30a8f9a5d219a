/*
 * Shows four sharing actions for one lock, which must arrive as the "hik_lock" argument. Share
 * code and share info replace this fragment in the same activity's container and go on the back
 * stack, so Back returns here. Share settings and share-by-phone start separate activities with
 * the whole lock attached. Every destination is given the lock code under "lock_code".
 */
package com.hikvision.park.adminlock.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.api.bean.HikLock;
import com.hikvision.park.adminlock.share.sharebyphone.ShareByPhoneActivity;
import com.hikvision.park.adminlock.share.sharecode.ShareCodeFragment;
import com.hikvision.park.adminlock.share.shareinfo.ShareInfoFragment;
import com.hikvision.park.adminlock.share.sharesetting.ShareSettingActivity;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

/**
 * 共享首页【共享码，共享给手机用户，共享信息，共享设置】
 *
 */
public class ShareHomepageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set once in onCreate and never null after it, because onCreate throws otherwise.
     */
    private HikLock lock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments or a missing lock crash at once instead of showing a screen that has
        // no lock to act on.
        if (bundle == null) {
            throw new RuntimeException("bundle is null！");
        }
        lock = (HikLock) bundle.getSerializable("hik_lock");
        if(lock == null) {
            throw new RuntimeException("lock is null！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_homepage, container, false);

        // All four buttons use this fragment as their listener, and onClick tells them apart by
        // view id.
        Button shareBtn = (Button) view.findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(this);
        Button shareInfoBtn = (Button) view.findViewById(R.id.share_info_btn);
        shareInfoBtn.setOnClickListener(this);
        Button shareSettingBtn = (Button) view.findViewById(R.id.share_setting_btn);
        shareSettingBtn.setOnClickListener(this);
        Button shareByPhoneBtn = (Button) view.findViewById(R.id.share_by_phone_btn);
        shareByPhoneBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.lock_share));
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // A new transaction and a new argument bundle are built on each click, so nothing carries
        // over between taps.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("lock_code", lock.getLockCode());
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.share_btn:
                ShareCodeFragment shareCodeFragment = new ShareCodeFragment();
                shareCodeFragment.setArguments(bundle);
                // 替换为共享码的Fragment
                transaction.replace(R.id.ui_container, shareCodeFragment);
                // 将之前的Fragment添加到返回栈中
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.share_info_btn:
                ShareInfoFragment shareInfoFragment = new ShareInfoFragment();
                shareInfoFragment.setArguments(bundle);
                // 替换为共享信息的Fragment
                transaction.replace(R.id.ui_container, shareInfoFragment);
                // 将之前的Fragment添加到返回栈中
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.share_setting_btn:
                // 共享设置
                bundle.putSerializable("hik_lock", lock);
                // Settings and share-by-phone also get the full lock under "hik_lock", inside a
                // nested bundle under the "bundle" extra. This is the same layout
                // ShareHomepageActivity reads.
                Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.share_by_phone_btn:
                // 共享给手机用户
                bundle.putSerializable("hik_lock", lock);
                Intent intent1 = new Intent(getActivity(), ShareByPhoneActivity.class);
                intent1.putExtra("bundle", bundle);
                startActivity(intent1);
                break;
        }
    }
}
