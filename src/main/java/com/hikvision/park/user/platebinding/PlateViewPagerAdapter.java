/*
 * Creates one plate-styled page per plate type, taking the background and text colour from
 * PlateUtils. Each page's text view is tagged with its list position, so the fragment can find it
 * with findViewWithTag.
 */
package com.hikvision.park.user.platebinding;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hikvision.common.widget.AutoScalingTextView;
import com.hikvision.park.common.misc.PlateUtils;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class PlateViewPagerAdapter extends PagerAdapter {

  /**
   * The fragment's list; getCount and instantiateItem read whatever it currently holds.
   */
  private List<Integer> plateTypes;

  public PlateViewPagerAdapter(List<Integer> plateTypes) {
    this.plateTypes = plateTypes;
  }

  @Override
  public int getCount() {
    return plateTypes.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflated without a parent, added to the container by hand as PagerAdapter requires, and
    // returned as the page key that isViewFromObject compares by identity.
    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(container.getContext())
        .inflate(R.layout.plate_text_view, null);
    AutoScalingTextView plateText = (AutoScalingTextView) layout.findViewById(R.id.plate_tv);
    int plateType = plateTypes.get(position);
    layout.setBackgroundResource(PlateUtils.getPlateBackground(plateType));
    plateText.setTextColor(PlateUtils.getPlateTextColor(container.getResources(), plateType));
    // Tag equals the list position, which matches the index the fragment derives from the pager
    // item modulo the type count.
    plateText.setTag(position);
    container.addView(layout);
    return layout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    if (object != null) {
      ((View) object).setTag(null);
    }
  }

  /**
   * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so pages
   * are recreated rather than kept.
   */
  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
