/*
 * Serves as MessageListPresenter's view, showing the user's messages in two RecyclerViews,
 * personal and public, under two tabs. onCreateView builds the tabs and leaves switching to
 * MessageTabListener, which toggles which list is visible and asks the presenter to load. The
 * presenter then calls showPersonalMessages or showPublicMessages with a list, and the matching
 * notify method after changing it. Row taps and long presses go back to the presenter through the
 * item listeners, and openMessageDetail starts MessageDetailActivity.
 */
package com.hikvision.park.user.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.third.greendao.entity.PushMessage;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class UserMessageListFragment extends BaseMvpFragment<MessageListPresenter>
        implements MessageListContract.MessageListView {
    /**
     * Package-private so that MessageTabListener can toggle their visibility.
     */
    RecyclerView personalMessageList;
    RecyclerView publicMessageList;

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_message_list,
                container, false);
        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        // The order of the two addTab calls sets the positions: notification_message is 0
        // (personal list), public_message is 1. MessageTabListener relies on these positions.
        tabs.addTab(tabs.newTab().setText(R.string.notification_message));
        tabs.addTab(tabs.newTab().setText(R.string.public_message));
        tabs.addOnTabSelectedListener(new MessageTabListener(this));
        personalMessageList = (RecyclerView) rootView.findViewById(R.id.personal_message_list_recycler_view);
        publicMessageList = (RecyclerView) rootView.findViewById(R.id.public_message_list_recycler_view);
        return rootView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.my_message));
        super.onResume();
    }

    @Override
    public void showPersonalMessages(List<PushMessage> personalMessages) {
        // The layout manager serves as a first-time marker. The next line always sets one, so the
        // divider is added only on the first call. For example, the first call finds null and adds
        // a divider; a later call finds a manager and only installs a fresh manager and adapter.
        if (personalMessageList.getLayoutManager() == null) {
            personalMessageList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        personalMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built over the given list on every call, so this method replaces the
        // displayed list rather than updating it.
        com.zhy.adapter.recyclerview.CommonAdapter<PushMessage> adapter =
                new PersonalMessageAdapter(this, getActivity(),
                        R.layout.message_list_item_layout, personalMessages);
        adapter.setOnItemClickListener(new PersonalMessageItemListener(this));

        // The EmptyWrapper shows empty_view with the no_message tip when the list has no rows.
        // Inflating with the list as parent but not attaching it gives the view proper layout
        // params.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<PushMessage> emptyWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, personalMessageList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_message);
        emptyWrapper.setEmptyView(emptyView);
        personalMessageList.setAdapter(emptyWrapper);
    }

    @Override
    public void notifyPersonalChanged() {
        // Refreshes the EmptyWrapper set by showPersonalMessages. Before that first call,
        // getAdapter() returns null.
        personalMessageList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showPublicMessages(List<PushMessage> publicMessages) {
        // Same first-time divider check as the personal list, so repeated calls add only one
        // divider.
        if (publicMessageList.getLayoutManager() == null) {
            publicMessageList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        publicMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        com.zhy.adapter.recyclerview.CommonAdapter<PushMessage> adapter =
                new PublicMessageAdapter(this, getActivity(),
                        R.layout.message_list_item_layout, publicMessages);
        adapter.setOnItemClickListener(new PublicMessageItemListener(this));

        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<PushMessage> emptyWrapper = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_view, publicMessageList, false);
        TextView emptyTipTv = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTv.setText(R.string.no_message);
        emptyWrapper.setEmptyView(emptyView);
        publicMessageList.setAdapter(emptyWrapper);
    }

    @Override
    public void notifyPublicChanged() {
        // Refreshes the wrapper set by showPublicMessages, which must have run first.
        publicMessageList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void openMessageDetail(PushMessage message) {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        // Only the message extra is sent, so MessageDetailActivity reads notification_flag as
        // false. Backing out of the detail screen then does not start the main screen.
        intent.putExtra("message", message);
        startActivity(intent);
    }
}
