/*
 * Shows the user's feedback records as a paged list. Each onResume asks the presenter for page 0.
 * The presenter's callback calls showFeedbackList once to build the adapter chain: the row
 * adapter, wrapped for an empty view, then wrapped again for load-more. After that it calls
 * notifyDataChanged. Reaching the list's end calls loadMore through LoadMoreListener. A tap on a
 * row calls openRecord through ItemClickListener, which comes back here as openRecordDetail.
 */
package com.hikvision.park.feedback.record.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Feedback;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.feedback.record.detail.FeedbackRecordDetailActivity;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * @desc 意见反馈记录列表
 */
public class FeedbackRecordListFragment extends BaseMvpFragment implements FeedbackRecordListContract.View2 {

    private RecyclerView  recyclerView;
    /**
     * Footer of the load-more wrapper; it is set only after showFeedbackList has run, and
     * showNoMore edits its text.
     */
    private View loadMoreView;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public FeedbackRecordListPresenter buildPresenter() {
        return new FeedbackRecordListPresenter(getActivity());
    }

    /**
     * Nothing is loaded here; onResume starts the first-page request instead.
     */
    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_record_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.feedback_record_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a divider between rows in the navigation divider line colour.
        RecyclerViewDivider divider = new RecyclerViewDivider(
                getActivity(), 0, 1, getResources().getColor(R.color.navigation_divider_line_color)
        );
        recyclerView.addItemDecoration(divider);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume also requests page 0. RecordsCallback replaces the records already held
        // instead of appending, so the list refreshes after returning from a detail screen.
        setToolbarTitle(getString(R.string.feedback_record));
        ((FeedbackRecordListPresenter) presenter).loadRecords(0L);
    }

    @Override
    public void showFeedbackList(List<Feedback> feedbacks) {
        FeedbackRecordListAdapter adapter = new FeedbackRecordListAdapter(
                        this,
                        getActivity(),
                        R.layout.feedback_record_list_item_layout,
                        feedbacks);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        com.zhy.adapter.recyclerview.wrapper.EmptyWrapper headerAdapter = new com.zhy.adapter.recyclerview.wrapper.EmptyWrapper<>(adapter);

        // 添加数据为空时显示的view
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerView, false);
        TextView emptyTipTextView = (TextView) emptyView.findViewById(R.id.empty_tip_tv);
        emptyTipTextView.setText(R.string.no_feedback_record);
        headerAdapter.setEmptyView(emptyView);

        // 上拉加载更多
        com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(headerAdapter);
        // Kept in a field so showNoMore can change the footer text later.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null, false);
        loadMoreAdapter.setLoadMoreView(loadMoreView);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreListener(this));

        recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    public void notifyDataChanged() {
        // The load-more wrapper is the outermost adapter, so notifying it refreshes the rows, the
        // empty view and the footer together.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showNoMore() {
        // Only the footer text changes; the wrappers and the load-more listener stay in place.
        TextView loadMoreTv = (TextView) loadMoreView.findViewById(R.id.load_more_tv);
        loadMoreTv.setText(R.string.no_more);
    }

    @Override
    public void openRecordDetail(Long recordId) {
        // The record id goes inside a nested bundle under feedback_detail_bundle. The detail
        // activity passes that bundle unchanged to its fragment as arguments.
        Intent intent = new Intent(getActivity(), FeedbackRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("record_id", recordId);
        intent.putExtra("feedback_detail_bundle", bundle);
        startActivity(intent);
    }
}
