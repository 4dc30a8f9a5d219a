/*
 * Shows downloaded and downloading offline maps in two lists and passes the user's choices to its
 * presenter. Each resume asks the presenter to load maps. The presenter hands over its own lists
 * once through showMapLists, then changes them in place and calls refreshLists. Long presses and
 * update taps return as confirmation dialogs whose listeners call back into the presenter, and a
 * city download confirmed elsewhere is forwarded so the presenter can resync that map.
 */
package com.hikvision.park.setting.offlinemap.download;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.dialog.ConfirmDialog;
import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.setting.offlinemap.OfflineMapCallback;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class OfflineMapDownloadManagerFragment extends BaseMvpFragment implements OfflineMapCallback,
        OfflineMapDownloadContract.DownloadView {

    private LinearLayout downloadingLayout;
    private LinearLayout downloadedLayout;
    private TextView downloadingTitle;
    private RecyclerView downloadingRecyclerView;
    private RecyclerView downloadedRecyclerView;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which builds the presenter with the hosting activity as its
        // context.
        return newPresenter();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    public OfflineMapDownloadPresenter newPresenter() {
        return new OfflineMapDownloadPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up once here. showMapLists and refreshLists assume these fields are
        // set, so neither may run before this method.
        View view = inflater.inflate(R.layout.fragment_offline_map_download_manager, container, false);
        downloadingTitle = (TextView) view.findViewById(R.id.downloading_title_tv);
        downloadingLayout = (LinearLayout) view.findViewById(R.id.downloading_layout);
        downloadedLayout = (LinearLayout) view.findViewById(R.id.downloaded_layout);
        downloadingRecyclerView = (RecyclerView) view.findViewById(R.id.downloading_recycler_view);
        downloadedRecyclerView = (RecyclerView) view.findViewById(R.id.downloaded_recycler_view);
        return view;
    }

    /**
     * After the first load this is cheap: the presenter returns early once it holds any map, and
     * the lists already shown stay in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((OfflineMapDownloadPresenter) presenter).loadOfflineMaps();
    }


    @Override
    public void showMapLists(List<BindableModel> downloadedList,
                             List<BindableModel> downloadingList) {
        // A null list hides its section. An empty list still gets an adapter, but its section is
        // hidden too.
        if (downloadedList != null) {
            // A missing layout manager marks the first call, so the divider is added only once and
            // repeated calls do not stack dividers. The manager and adapter are replaced on every
            // call.
            if (downloadedRecyclerView.getLayoutManager() == null) {
                downloadedRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                        0, 2,
                        getResources().getColor(R.color.navigation_divider_line_color)));
            }
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built on the presenter's own list, so later changes to that list
            // appear once refreshLists notifies the adapter.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(downloadedList,
                    R.layout.downloaded_list_item_layout, 6);
            downloadedRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new DownloadedItemClickListener(this));
            if (downloadedList.size() > 0) {
                downloadedLayout.setVisibility(View.VISIBLE);
            } else {
                downloadedLayout.setVisibility(View.GONE);
            }
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }

        if (downloadingList != null) {
            // The title count comes from the list size. For example, three rows fill the format
            // with 3.
            downloadingTitle.setText(String.format(getString(R.string.downloading_with_count), downloadingList.size()));
            if (downloadingRecyclerView.getLayoutManager() == null) {
                downloadingRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                        0, 2, Color.WHITE));
            }
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(downloadingList,
                    R.layout.downloading_list_item_layout, 7);
            downloadingRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new DownloadingItemClickListener(this));
            if (downloadingList.size() > 0) {
                downloadingLayout.setVisibility(View.VISIBLE);
            } else {
                downloadingLayout.setVisibility(View.GONE);
            }
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshLists() {
        // Requires showMapLists to have set both adapters first, because getAdapter() would
        // otherwise return null here.
        downloadedRecyclerView.getAdapter().notifyDataSetChanged();
        if (downloadedRecyclerView.getAdapter().getItemCount() > 0) {
            downloadedLayout.setVisibility(View.VISIBLE);
        } else {
            downloadedLayout.setVisibility(View.GONE);
        }

        downloadingRecyclerView.getAdapter().notifyDataSetChanged();
        // The title count is rewritten only when the list is non-empty. At zero the whole section
        // is hidden instead.
        if (downloadingRecyclerView.getAdapter().getItemCount() > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            downloadingTitle.setText(String.format(getString(R.string.downloading_with_count),
                    downloadingRecyclerView.getAdapter().getItemCount()));
        } else {
            downloadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteConfirm(int type, int position, String title) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // Type 0 picks the downloading wording and any other type picks the downloaded wording.
        // The map title is then formatted into the chosen string.
        int stringRes = type == 0 ? R.string.downloading_offline_map_delete_confirm :
                R.string.downloaded_offline_map_delete_confirm;
        confirmDialog.setContent(String.format(getString(stringRes), title));
        // The listener keeps type and position so the answer reaches the same row. That position
        // must still match the presenter's list when the user answers.
        confirmDialog.setCallback(new DeleteConfirmListener(this, type, position));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showUpdateConfirm(int position, int id) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setContent(getString(R.string.confirm_update_offlinemap));
        // Only the position is passed on. restartDownload later looks the row up in the downloaded
        // list.
        confirmDialog.setCallback(new UpdateConfirmListener(this, position));
        confirmDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Forwarded so the presenter resyncs that city from the offline map state.
     */
    @Override
    public void onCityDownloadConfirmed(int id) {
        ((OfflineMapDownloadPresenter) presenter).onMapUpdated(id);
    }
}
