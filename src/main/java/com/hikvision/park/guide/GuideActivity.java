/*
 * Shows a swipeable intro of full-screen images with a row of dot indicators. onCreate builds one
 * indicator and one page image for each entry in guideImages. It also builds a separate access
 * layout that reuses the last image as its background and holds the enter button. The nested
 * ViewPagerAdapter serves the image pages but substitutes the access layout at the last position,
 * and onPageSelected moves the focused dot to the selected page. The enter button's listener
 * records the app version and finishes the activity.
 */
package com.hikvision.park.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hikvision.park.yuyao.R;

public class GuideActivity extends Activity implements
        ViewPager.OnPageChangeListener {

    /**
     * One dot per guide image in page order; after each selection, only the dot for the selected
     * page shows the focused drawable.
     */
    private ImageView[] indicatorViews;
    /**
     * Indexed by page position; the adapter serves the last position with accessView instead,
     * which shows the same image.
     */
    private ImageView[] pageViews;
    private View accessView;

    /**
     * Its length sets how many pages and indicators are built, three here.
     */
    private static final int[] guideImages = new int[]{
            R.drawable.guide01,
            R.drawable.guide02,
            R.drawable.guide03
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_guide);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        indicatorViews = new ImageView[guideImages.length];
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // The weight of 0 keeps the dots at their natural size; the margins are in pixels, 10
            // on each side and 30 below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            int padding = 10;
            int paddingBottom = 30;
            layoutParams.setMargins(padding, 0, padding, paddingBottom);
            imageView.setLayoutParams(layoutParams);
            indicatorViews[i] = imageView;
            // The first dot starts focused to match the page the ViewPager shows first.
            if (i == 0) {
                indicatorViews[i]
                        .setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicatorViews[i]
                        .setImageResource(R.drawable.page_indicator_unfocused);
            }
            viewGroup.addView(imageView);
        }

        pageViews = new ImageView[guideImages.length];
        for (int i = 0; i < pageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            pageViews[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
        }

        // Inflated without a parent because the adapter adds it to the pager itself when the last
        // page is instantiated.
        accessView = View.inflate(GuideActivity.this,
                R.layout.guide_access_layout, null);
        ImageView bgImg = (ImageView) accessView.findViewById(R.id.bg_img);
        bgImg.setImageResource(guideImages[guideImages.length - 1]);
        Button accessBtn = (Button) accessView.findViewById(R.id.access_btn);
        accessBtn.setOnClickListener(new AccessButtonListener(this));

        // 初始化
        viewPager.setOffscreenPageLimit(3);
        // With three pages, the offscreen limit of 3 set just above keeps every page attached once
        // it is created.
        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 2 focuses dot 2 and unfocuses dots 0 and 1.
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == position) {
                indicatorViews[i]
                        .setImageResource(R.drawable.page_indicator_focused);
            } else {
                indicatorViews[i]
                        .setImageResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each page object is the view itself, so isViewFromObject only needs to compare identity with
     * what instantiateItem returned.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Mirrors the last-position check in instantiateItem, so that the same view added for a
         * position is the one removed.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            if (position == pageViews.length - 1) {
                ((ViewPager) container).removeView(accessView);
            } else {
                ((ViewPager) container).removeView(pageViews[position % pageViews.length]);
            }
        }

        /**
         * The position is always below pageViews.length, so the modulo leaves it unchanged; for
         * example, position 1 gives pageViews[1].
         */
        @Override
        public Object instantiateItem(View container, int position) {
            // the last page shows the layout with the enter button
            if (position == pageViews.length - 1) {
                ((ViewPager) container).addView(accessView, 0);
                return accessView;
            } else {
                ((ViewPager) container).addView(pageViews[position % pageViews.length], 0);
                return pageViews[position % pageViews.length];
            }
        }

    }

}
