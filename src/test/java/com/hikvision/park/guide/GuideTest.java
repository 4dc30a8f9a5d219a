/*
 * Checks the first start from SplashActivity: the guide follows the splash with three pages and
 * one dot per page, and the dots follow the page shown. Its enter button, clicked on the last
 * page, stores the version name and finishes the guide. dot returns the drawable resource of one
 * dot, so the selected and unselected states are compared by id.
 */
package com.hikvision.park.guide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.Host;
import com.hikvision.park.splash.SplashActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide the splash shows on the first start of a version: three pages, the last one entering the app. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    private static int dot(ViewGroup dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageEntersTheApp() throws Exception {
        Host host = Host.grantingAll();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits with a limit of 20000 for the splash to move on to the guide.
        GuideActivity guide = (GuideActivity) host.followUntil(GuideActivity.class, 20000);

        ViewPager pages = guide.findViewById(R.id.viewPager);
        ViewGroup dots = guide.findViewById(R.id.viewGroup);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.page_indicator_focused, dot(dots, 0));
        // Moving to the third page must move the focused dot from index 0 to index 2.
        pages.setCurrentItem(2);
        Host.idle(100);
        assertEquals(R.drawable.page_indicator_unfocused, dot(dots, 0));
        assertEquals(R.drawable.page_indicator_focused, dot(dots, 2));

        Button enter = guide.findViewById(R.id.access_btn);
        assertEquals("立即体验", enter.getText().toString());
        enter.performClick();
        // The click saves the version name under APP_VERSION_NAME and finishes the guide.
        assertEquals("1.0", SPUtils.get(guide, "APP_VERSION_NAME", ""));
        assertTrue(guide.isFinishing());
    }
}
