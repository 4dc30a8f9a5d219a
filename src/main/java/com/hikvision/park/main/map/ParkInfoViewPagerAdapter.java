/*
 * Supplies the park cards under the map: each page is a data-bound view showing one
 * ParkMarkerState, with navigation, bag, book and detail taps wired to listeners. Removed pages go
 * into a small pool and are rebound when a new page is needed, so only a few views are inflated.
 * The adapter reads the list it was given on every call, so its count and cards follow changes to
 * that list.
 */
package com.hikvision.park.main.map;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * Class overview
 * 地图下方停车场信息列表项详情
 *
 */
public class ParkInfoViewPagerAdapter extends PagerAdapter {

    /**
     * Receives the card taps; the fragment sets it before the pager is attached.
     */
    ParkInfoListener itemListener;
    /**
     * Holds up to four removed page views; a view released while the pool is full is dropped.
     */
    private Pools.Pool<View> viewPool = new Pools.SimplePool<>(4);
    private List<ParkMarkerState> parkList;

    public ParkInfoViewPagerAdapter(List<ParkMarkerState> lots) {
        this.parkList = lots;
    }

    @Override
    public int getCount() {
        return parkList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The list is refilled in place with new parks, so every card is rebuilt when the data set changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // A pooled view is reused first, and a new card is inflated only when the pool is empty.
        // Either way the binding is fetched again and the park and fresh click listeners are set
        // on it, so a reused card shows the new park.
        View view = viewPool.acquire();

        if (view == null) {
            ViewDataBinding binding
                    = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.main_park_info_view_pager_item_layout, container, false);
            if (binding == null) {
                throw new RuntimeException("Data binding inflate return null!");
            }
            view = binding.getRoot();
        }
        ViewDataBinding binding = DataBindingUtil.bind(view);
        ParkMarkerState park = parkList.get(position);
        binding.setVariable(12, park);
        ((TextView) view.findViewById(R.id.parking_name_tv)).setText(park.name.get());
        view.findViewById(R.id.navi_tv).setOnClickListener(new NavigateClickListener(this));
        view.findViewById(R.id.bag_tv_layout).setOnClickListener(new FavoriteClickListener(this));
        view.findViewById(R.id.book_tv_layout).setOnClickListener(new CallClickListener(this));
        view.findViewById(R.id.park_info_item_layout).setOnClickListener(new DetailClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view goes back to the pool for the next instantiateItem.
        viewPool.release(view);
    }

    public void setItemListener(ParkInfoListener listener) {
        this.itemListener = listener;
    }

    public interface ParkInfoListener {

        void onNaviClick(Integer parkId);

        void onBagClick(Integer parkId);

        void onBookClick(Integer parkId);

        void onDetailClick(Integer parkId);

    }

}
