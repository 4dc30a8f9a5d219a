/*
 * Checks the package lot list that a located user reaches from the home screen's package entry:
 * its exact rows and the search menu's intent. It also checks that picking a lot's second package
 * opens the order prefilled with plate, lot, general berth, package and price.
 */
package com.hikvision.park.bag;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.park.Host;
import com.hikvision.park.search.SearchActivity;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.hikvision.park.common.third.payment.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parkings that sell packages near the user, the search entry, and a lot's packages leading to the order. */
@RunWith(RobolectricTestRunner.class)
public class BagableParkingListTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void nearbyLotsSearchAndAPackage() throws Exception {
        locate(30.0445, 121.1548, "余姚市");
        Host host = Host.grantingAll();
        Activity list = tapHome(host, main(host, "13900001501", "浙B15010"), "包期", BagableParkingListActivity.class);
        Host.idle(2000);
        // The whole list reads as title, search, one lot with its address and the end-of-list
        // footer, so a second nearby lot would fail this check.
        assertEquals(Arrays.asList("包期", "搜索", "阳明广场停车场", "余姚市阳明西路1号", "没有更多了"), texts(list));

        assertTrue(shadowOf(list).clickMenuItem(R.id.search));
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("余姚市", search.getStringExtra("locate_city"));
        // Business type 1 marks the search as the package one; the book list sends 2 instead.
        assertEquals(1, search.getIntExtra("business_type", 0));

        tap(row(list, R.id.bagable_parking_list_recycler_view, 0), 2000);
        assertTrue(texts(list).containsAll(Arrays.asList("包期", "确定")));
        // Tapping the row opens the package picker on the list screen itself, showing the lot's
        // two packages in order.
        assertEquals(Arrays.asList("1个月   300.00元", "3个月   850.00元"), options(list));
        // Index 1 picks the 3-month package, which the order then shows with its 850.00 total.
        pick(list, 1);
        Activity order = host.followUntil(BagOrderCreateActivity.class, 3000);
        Host.idle(1500);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("浙B15010", "阳明广场停车场",
                "通用泊位", "3个月   850.00元", "¥850.00")));
    }
}
