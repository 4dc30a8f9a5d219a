/*
 * Pages through the user's bargain history 20 records at a time. bargains keeps the raw records,
 * whose last id is the cursor for the next request, and items keeps the matching view models that
 * the adapter shows. BargainPageCallback fills both lists and hasMore. The first page is requested
 * on attach, and later pages through loadMore.
 */
package com.hikvision.park.recharge.detail;

import android.content.Context;

import com.cloud.api.bean.BargainInfo;
import com.hikvision.common.util.StringUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BargainListPresenter extends BasePresenter<BargainListContract.View2> {
    List<BargainInfo> bargains = new ArrayList<>();
    List<BargainItemViewModel> items = new ArrayList<>();
    /**
     * Flag copied from each response; 1 means another page exists.
     */
    Integer hasMore = 0;


    public BargainListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(BargainListContract.View2 view) {
        super.attachView(view);
        // Requests data only when nothing is loaded, so re-attaching a view keeps the current list
        // without a new request.
        if(items.size() == 0)
            loadPage(0);
    }

    /**
     * A lastId of 0 requests the first page; otherwise it is the id of the last bargain already
     * held. The page size is 20.
     */
    public void loadPage(Integer lastId){
        addSubscription(api.getBargainList(lastId, 20, 0)
                .subscribe(subscribe(new BargainPageCallback(this, lastId))));
    }

    List<BargainItemViewModel> toItems(List<BargainInfo> originals) {
        List<BargainItemViewModel> items = new ArrayList<>();
        if (originals != null) {
            for (BargainInfo bargain : originals) {
                BargainItemViewModel model = new BargainItemViewModel();
                model.bargainMonth.set(bargain.getBargainMonth());
                model.bargainDayTime.set(bargain.getBargainDayTime());
                model.bargainAmount.set(bargain.getBargainAmount());
                model.bargainName.set(bargain.getBargainName());
                // The header key is made of the digits in the month text, so rows from the same
                // month share a sticky header.
                model.headerId.set(Integer.valueOf(StringUtils.getDigitsFromText(bargain.getBargainMonth())));
                items.add(model);
            }
        }
        return items;
    }

    public void loadMore(){
        if (hasMore == 1){
            // The last held record's id is the cursor for the next page.
            Integer currentLastId = bargains.get(bargains.size() - 1).getBargainId();
            loadPage(currentLastId);
        }else {
            getView2().showNoMore();
        }
    }
}
