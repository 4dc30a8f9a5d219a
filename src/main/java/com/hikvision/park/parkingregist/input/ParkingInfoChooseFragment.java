/*
 * Shows the parkings matched by one berth number as a list the user can tap. onCreate reads the
 * list from the arguments set by ParkingInfoChooseActivity. onCreateView passes that same list to
 * ParkingInfoChooseAdapter. ParkingInfoChooseClickListener indexes the list by row position to
 * return the choice.
 */
package com.hikvision.park.parkingregist.input;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.base.RecyclerViewDivider;
import com.hikvision.park.common.base.BaseFragment;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class ParkingInfoChooseFragment extends BaseFragment {
    /**
     * Shared with the click listener, which looks up the chosen item by position; it is never null
     * or empty once onCreate returns.
     */
    List<ParkingInfo> parkingInfos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one startParkingInfoChoose writes, and the unchecked cast
            // assumes a list of ParkingInfo was stored under it.
            parkingInfos = (List<ParkingInfo>) bundle.getSerializable("parking_info_list");
        }
        // Null arguments, a missing key and an empty list all fail here, so no view is built when
        // there is nothing to choose.
        if (parkingInfos == null || parkingInfos.size() == 0) {
            throw new RuntimeException("Parking info list is empty");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_info_choose, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.parking_info_list_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider one unit thick, in the navigation divider colour, between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.navigation_divider_line_color)));
        ParkingInfoChooseAdapter adapter = new ParkingInfoChooseAdapter(this, getActivity(),
                R.layout.parking_info_choose_list_item_layout, parkingInfos);
        // The listener reads parkingInfos, the same list the adapter displays, so positions line
        // up.
        adapter.setOnItemClickListener(new ParkingInfoChooseClickListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        // The toolbar title is set before the base class's onResume runs.
        setToolbarTitle(getString(R.string.choose_parking));
        super.onResume();
    }
}
