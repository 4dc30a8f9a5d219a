/*
 * Holds two lists of ParkingQuantityData, a total-flow list and a ranking list, and never returns
 * null for either.
 */
package com.cloud.api.bean;

import java.util.ArrayList;
import java.util.List;

public class QuantityData {
    private List<ParkingQuantityData> totalFlowList, rankingList;

    /**
     * The accessor name differs from the field, so under default Gson naming the JSON key is
     * totalFlowList; a null field yields a new, unstored empty list.
     */
    public List<ParkingQuantityData> getTotalQuantityList() {
        return totalFlowList == null ? new ArrayList<>() : totalFlowList;
    }

    public void setTotalQuantityList(List<ParkingQuantityData> totalFlowList) {
        this.totalFlowList = totalFlowList;
    }

    public List<ParkingQuantityData> getRankingList() {
        return rankingList == null ? new ArrayList<>() : rankingList;
    }

    public void setRankingList(List<ParkingQuantityData> rankingList) {
        this.rankingList = rankingList;
    }
}
