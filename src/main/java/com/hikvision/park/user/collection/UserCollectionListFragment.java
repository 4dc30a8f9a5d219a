/*
 * Shows the saved car park list and implements the view side of UserCollectionListContract.
 * UserCollectionPresenter loads data once it is attached and calls showCollectionList, which
 * builds a RecyclerView adapter chain over the list it is given. Later pages and deletions change
 * that list in place and then call notifyListChanged. Row taps, long presses and the load-more
 * footer reach the presenter through small listener classes. Opening a car park swaps this
 * fragment for ParkingDetailFragment on the back stack.
 */
package com.hikvision.park.user.collection;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Collection;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.detail.ParkingDetailFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class UserCollectionListFragment extends BaseMvpFragment
        implements UserCollectionListContract.UserCollectionListView {
    private RecyclerView recyclerView;
    /**
     * Footer view of the current LoadMoreWrapper. It is null until showCollectionList first runs,
     * so showNoMoreData depends on that call having happened.
     */
    private View loadMoreView;

    public UserCollectionPresenter createPresenter() {
        return new UserCollectionPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        // Returns false; the first fetch is started by UserCollectionPresenter.attachView instead.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_user_collection_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.collection_list_recycler_view);
        return contentView;
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.collection));
        super.onResume();
    }

    @Override
    public void showCollectionList(List<Collection> collections) {
        // A layout manager is set on every call, so its absence marks the first call. Adding the
        // divider only then keeps repeated reloads from stacking dividers.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 0, 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the presenter's list, which later pages and deletions change in
        // place before notifyListChanged runs.
        com.zhy.adapter.recyclerview.CommonAdapter<Collection> collectionListAdapter = new CollectionListAdapter(this, getActivity(),
                R.layout.parking_collection_list_item_layout, collections);
        collectionListAdapter.setOnItemClickListener(new CollectionItemClickListener(this));
        // Wrapping order matters: the empty wrapper shows the no-collection view when the list is
        // empty, and the load-more wrapper outside it adds the footer that triggers paging.
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(collectionListAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_collection);
        headerAdapter.setEmptyView(emptyView);
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Inflated without a parent and kept in the field, so showNoMoreData can change its text
        // later.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(loadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyListChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only the footer text changes. The load-more listener stays attached, so reaching the footer
     * again calls loadMore, which repeats this.
     */
    @Override
    public void showNoMoreData() {
        ((TextView) loadMoreView.findViewById(R.id.load_more_tv)).setText(R.string.no_more);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.delete_success, true);
    }

    @Override
    public void showParkingDetail(Integer parkId) {
        // Uses the activity's fragment manager because ui_container belongs to the activity
        // layout, not to this fragment.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ParkingDetailFragment parkingDetailFragment = new ParkingDetailFragment();
        Bundle bundle = new Bundle();
        // The car park id travels in the arguments under "park_id"; a null parkId would throw here
        // when unboxed.
        bundle.putInt("park_id", parkId);
        parkingDetailFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ui_container, parkingDetailFragment);
        // Putting the replace on the back stack lets the back button return to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
