/*
 * Balance-detail screen that lists bargains. BargainListPresenter loads the first page when the
 * view attaches and calls showBargains, which either shows the empty view or installs a new
 * adapter, a sticky-header decoration and a scroll listener. Later pages are appended to the same
 * list, and refreshList redraws it. The scroll listener asks the presenter for more rows near the
 * end of the list.
 */
package com.hikvision.park.recharge.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderDecoration;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class BargainListFragment extends BaseMvpFragment implements BargainListContract.View2 {
    private RecyclerView bargainList;
    private FrameLayout emptyView;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public BargainListPresenter createPresenter() {
        return new BargainListPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bargain_list,container,false);
        bargainList = (RecyclerView) view.findViewById(R.id.bargain_list_rv);
        bargainList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bargainList.addItemDecoration(new RecyclerViewDivider(getActivity(), 0, 2,
                getResources().getColor(R.color.navigation_divider_line_color)));

        emptyView = (FrameLayout) view.findViewById(R.id.empty_view_fl);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_bargain);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.balance_detail));
    }

    @Override
    public void showBargains(List<BargainItemViewModel> bargains) {
        // An empty first page hides the list and shows the empty view.
        if(bargains.size() == 0){
            bargainList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            bargainList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            bargainList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The last argument is the binding variable id that both the row layout and the header
            // layout use for the item view model.
            BargainListAdapter adapter = new BargainListAdapter(bargains, R.layout.bargain_list_item_layout,
                    R.layout.bargain_list_header, 1);
            bargainList.setAdapter(adapter);
            // The decoration draws headers from the adapter's getHeaderId and header holders.
            StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
            bargainList.addItemDecoration(decoration);
            // The scroll listener reaches the presenter through this fragment to request further
            // pages.
            bargainList.setOnScrollListener(new BargainScrollListener(this));
        }
    }

    /**
     * Called when loadMore finds no further page; it leaves the screen unchanged.
     */
    @Override
    public void showNoMore() {

    }

    @Override
    public void refreshList() {
        // Works because the adapter holds the presenter's items list, which BargainPageCallback
        // has just extended.
        bargainList.getAdapter().notifyDataSetChanged();
    }
}
