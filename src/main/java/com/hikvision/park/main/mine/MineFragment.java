/*
 * Builds the account page: user details at the top, a menu of entries that open other screens, and
 * a message icon that marks unread messages. The view is inflated once and reused across
 * onCreateView calls. Each onResume refreshes the user details and the icon from helper2's login
 * state. Taps go through onClick, which opens settings freely and sends a logged-out user to the
 * login screen for every other entry. The withhold entry asks WithholdPresenter for a URL, and the
 * reply comes back through showWithholdPage.
 */
package com.hikvision.park.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.UserSession;
import com.cloud.api.bean.AppConfigInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.common.util.AgeUtils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.admininvoice.AdminInvoiceActivity;
import com.hikvision.park.adminlock.list.LockListActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.customerservice.CustomerServiceActivity;
import com.hikvision.park.loginregister.login.LoginActivity;
import com.hikvision.park.setting.SettingActivity;
import com.hikvision.park.user.UserInfoEditActivity;
import com.hikvision.park.user.bag.UserBagListActivity;
import com.hikvision.park.user.book.UserBookOrderListActivity;
import com.hikvision.park.user.collection.UserCollectionListActivity;
import com.hikvision.park.user.coupon.UserCouponListActivity;
import com.hikvision.park.user.message.UserMessageListActivity;
import com.hikvision.park.user.park.record.ParkingPayRecordListActivity;
import com.hikvision.park.withhold.WithholdActivity;
import com.hikvision.park.yuyao.R;

/**
 * 我的Fragment
 */

public class MineFragment extends BaseMvpFragment<WithholdPresenter>
        implements View.OnClickListener, WithholdContract.WithholdView {
    /**
     * Inflated view kept across onCreateView calls, so the menu and its listeners are built only
     * once.
     */
    private View rootView;
    private TextView loginRegisterView;
    private RelativeLayout userInfoLayout;
    private SimpleDraweeView avatarView;
    private TextView userNameView;
    private TextView genderView;
    private TextView ageView;
    /**
     * Kept as a field because updateMessageIcon changes its left icon on each resume.
     */
    private TextView messageView;

    @Override
    public WithholdPresenter createPresenter() {
        return new WithholdPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the views; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);

            loginRegisterView = (TextView) rootView.findViewById(R.id.login_register_tv);
            userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.user_info_layout);
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.rcv_article_photo);
            userNameView = (TextView) rootView.findViewById(R.id.user_name_tv);
            genderView = (TextView) rootView.findViewById(R.id.gender_tv);
            ageView = (TextView) rootView.findViewById(R.id.age_tv);

            LinearLayout topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
            topLayout.setOnClickListener(this);

            TextView parkRecordTv = (TextView) rootView.findViewById(R.id.navigation_park_record_tv_btn);
            parkRecordTv.setOnClickListener(this);

            TextView bookOrderTv = (TextView) rootView.findViewById(R.id.navigation_book_order_tv_btn);
            bookOrderTv.setOnClickListener(this);

            TextView bagTv = (TextView) rootView.findViewById(R.id.navigation_bag_tv_btn);
            bagTv.setOnClickListener(this);

            TextView couponTv = (TextView) rootView.findViewById(R.id.navigation_coupon_tv_btn);
            couponTv.setOnClickListener(this);

            // The withhold entry appears only when the app config exists and its ICBCEnable value
            // is 1. A null config, a null value or any other number hides the entry and its
            // divider line and leaves it with no listener.
            AppConfigInfo config = UserSession.getInstance(getActivity()).getAppConfigInfo();
            TextView withholdTv = (TextView) rootView.findViewById(R.id.navigation_withhold_tv_btn);
            View withholdLineView = (View) rootView.findViewById(R.id.navigation_withhold_line);
            if (config != null && config.getICBCEnable() != null && config.getICBCEnable() == 1) {
                withholdTv.setOnClickListener(this);
            } else {
                withholdLineView.setVisibility(View.GONE);
                withholdTv.setVisibility(View.GONE);
            }

            TextView collectionTv = (TextView) rootView.findViewById(R.id.navigation_collection_tv_btn);
            collectionTv.setOnClickListener(this);

            TextView invoiceTv = (TextView) rootView.findViewById(R.id.navigation_invoice_tv_btn);
            invoiceTv.setOnClickListener(this);

            TextView lockTv = (TextView) rootView.findViewById(R.id.navigation_lock_tv_btn);
            lockTv.setOnClickListener(this);

            TextView customerServiceTv = (TextView) rootView.findViewById(R.id.navigation_customer_service_tv_btn);
            customerServiceTv.setOnClickListener(this);

            messageView = (TextView) rootView.findViewById(R.id.navigation_message_tv_btn);
            messageView.setOnClickListener(this);

            TextView settingTv = (TextView) rootView.findViewById(R.id.navigation_setting_tv_btn);
            settingTv.setOnClickListener(this);
        }

        // A reused view may still sit in its old parent, and a view that has a parent cannot be
        // added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.mine));
        // Runs on every resume, so changes made on other screens, such as logging in or editing
        // the profile, show when the user comes back.
        updateUserInfo();
        updateMessageIcon();
    }

    /**
     * Picks the message icon from a per-user count read through SPUtils under
     * "MESSAGE_RECEIVED_COUNT_" plus the user id, e.g. MESSAGE_RECEIVED_COUNT_42 for user 42. A
     * count above 0 shows the new-message icon, and a missing key reads as 0.
     */
    private void updateMessageIcon() {
        int iconId;
        // A logged-out user always gets the plain icon.
        if (!helper2.isLoggedIn()) {
            iconId = R.drawable.ic_navigation_message;
        } else {
            String spMsgReceivedCountTag = "MESSAGE_RECEIVED_COUNT_" +
                    helper2.getUserId();
            int messageCount = (int) SPUtils.get(getActivity(), spMsgReceivedCountTag, 0);
            if (messageCount > 0) {
                iconId = R.drawable.ic_navigation_message_new;
            } else {
                iconId = R.drawable.ic_navigation_message;
            }
        }
        messageView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    /**
     * Shows either the login prompt or the user block, never both.
     */
    private void updateUserInfo() {
        if (helper2.isLoggedIn()) {
            loginRegisterView.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            String avatarUrl = helper2.getAvatarUrl();
            // An empty URL clears the avatar rather than leaving an older image in place.
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatarView.setImageURI(Uri.parse(avatarUrl));
            } else {
                avatarView.setActualImageResource(0);
            }
            userNameView.setText(helper2.getUserName());

            // Gender 1 shows male and 2 female; null or any other value leaves the text empty.
            String genderText = "";
            Integer gender = helper2.getGender();
            if (gender != null) {
                if (gender == 1) {
                    genderText = getString(R.string.male);
                } else if (gender == 2) {
                    genderText = getString(R.string.female);
                }
            }
            genderView.setText(genderText);

            // The age text is built from the birthday through AgeUtils and the after_format
            // string; with no birthday the text is cleared.
            if(!TextUtils.isEmpty(helper2.getBirthday())){
                ageView.setText(getString(R.string.after_format, AgeUtils.birthdayToGeneralAge(helper2.getBirthday())));
            } else {
                ageView.setText("");
            }
        } else {
            userInfoLayout.setVisibility(View.GONE);
            loginRegisterView.setVisibility(View.VISIBLE);
            // Clears the avatar, so a logged-out page shows no previous user's image.
            avatarView.setActualImageResource(0);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        int id = v.getId();
        // Settings is the only entry that opens without login, so it is handled before the login
        // check.
        if (id == R.id.navigation_setting_tv_btn) {
            intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
            return;
        }
        // For every other entry a logged-out user is sent to the login screen and nothing else
        // happens.
        if (!isLoggedIn())
            return;
        switch (id) {
            case R.id.top_layout:
                intent = new Intent(getActivity(), UserInfoEditActivity.class);
                break;
            case R.id.navigation_park_record_tv_btn:
                intent = new Intent(getActivity(), ParkingPayRecordListActivity.class);
                break;
            case R.id.navigation_book_order_tv_btn:
                intent = new Intent(getActivity(), UserBookOrderListActivity.class);
                break;
            case R.id.navigation_bag_tv_btn:
                intent = new Intent(getActivity(), UserBagListActivity.class);
                break;
            case R.id.navigation_coupon_tv_btn:
                intent = new Intent(getActivity(), UserCouponListActivity.class);
                break;
            case R.id.navigation_withhold_tv_btn:
                // No intent here; the screen opens later from showWithholdPage once the presenter
                // receives the URL.
                presenter.fetchWithholdUrl();
                break;
            case R.id.navigation_collection_tv_btn:
                intent = new Intent(getActivity(), UserCollectionListActivity.class);
                break;
            case R.id.navigation_invoice_tv_btn:
                intent = new Intent(getActivity(), AdminInvoiceActivity.class);
                break;
            case R.id.navigation_lock_tv_btn:
                intent = new Intent(getActivity(), LockListActivity.class);
                break;
            case R.id.navigation_customer_service_tv_btn:
                intent = new Intent(getActivity(), CustomerServiceActivity.class);
                break;
            case R.id.navigation_message_tv_btn:
                intent = new Intent(getActivity(), UserMessageListActivity.class);

                // Opening messages resets this user's count to 0, so the next resume shows the
                // plain icon.
                String spMsgReceivedCountTag = "MESSAGE_RECEIVED_COUNT_" +
                        helper2.getUserId();
                SPUtils.put(getActivity(), spMsgReceivedCountTag, 0);
                break;
            default:
                break;
        }
        // intent stays null for the withhold entry and for unknown ids, so nothing is started for
        // them.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Returns whether a user is logged in, and opens the login screen when not.
     */
    private boolean isLoggedIn() {
        if (helper2.isLoggedIn()) {
            return true;
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return false;
        }
    }

    @Override
    public void showWithholdPage(String url) {
        Intent intent = new Intent(getActivity(), WithholdActivity.class);
        // The URL is handed to WithholdActivity under the "url" extra.
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
