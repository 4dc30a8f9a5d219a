/*
 * Covers two map entries of the parking detail. The first child of the navigation button's parent
 * opens DisplayLocationActivity centred on the lot with one marker. The navigation button itself
 * starts an intent whose URI carries the device fix as origin and the lot as destination. Both
 * tests open the detail through ParkingDetailTest.openFromMap, which first calls
 * MapNearbyFragmentTest.locateInYuyao, so the expected origin comes from MapNearbyFragmentTest.LAT
 * and LNG.
 */
package com.hikvision.park.detail;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.hikvision.park.Host;
import com.hikvision.park.main.map.MapNearbyFragmentTest;
import com.hikvision.park.yuyao.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the parking detail: the lot's place on a map, and navigation from the device's fix to the lot. */
@RunWith(RobolectricTestRunner.class)
public class DisplayLocationTest {

    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void addressOfTheDetailShowsTheLotOnAMap() throws Exception {
        Host host = Host.grantingAll();
        ParkingDetailActivity detail = ParkingDetailTest.openFromMap(host, 1, "阳明广场停车场");
        ((android.view.ViewGroup) detail.findViewById(R.id.navi_img_btn).getParent()).getChildAt(0).performClick();
        // The clicked view is reached by position in the parent of navi_img_btn, not by id, so
        // reordering that group changes what is clicked.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DisplayLocationActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric only records the intent, so host.start launches the location screen with it.
        DisplayLocationActivity location = host.start(DisplayLocationActivity.class, open);
        Host.idle(300);
        BaiduMap map = ((MapView) location.findViewById(R.id.map_view)).getMap();
        MapStatus status = map.getMapStatus();
        // The map centre must match lot 1's coordinates within 1e-6.
        assertEquals(30.0445, status.target.latitude, 1e-6);
        assertEquals(121.1548, status.target.longitude, 1e-6);
        // The zoom must be three levels below the map's maximum.
        assertEquals(map.getMaxZoomLevel() - 3, status.zoom, 0.001);
        // Markers are read by reflection from BaiduMap's field named overlays; a different field
        // name breaks this lookup.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<?> markers = (List<?>) overlays.get(map);
        // Exactly one overlay, the lot's marker, at the same latitude as the centre.
        assertEquals(1, markers.size());
        assertEquals(30.0445, ((Marker) markers.get(0)).getPosition().latitude, 1e-6);
        assertTrue(Host.texts(location.getWindow().getDecorView()).contains(location.getString(R.string.parking_location)));
    }

    @Test
    public void navigateOpensADrivingRouteFromTheFixToTheLot() throws Exception {
        ParkingDetailActivity detail = ParkingDetailTest.openFromMap(Host.grantingAll(), 2, "万达广场地下停车场");
        detail.findViewById(R.id.navi_img_btn).performClick();
        Host.idle(300);
        // The route URI is matched by substring, with the whole URI as the failure message.
        String route = shadowOf(detail).getNextStartedActivity().getData().toString();
        assertTrue(route, route.contains("origin=latlng:" + MapNearbyFragmentTest.LAT + "," + MapNearbyFragmentTest.LNG));
        // The lot name must appear as Uri.encode writes it, so the app has to encode the
        // destination name the same way.
        assertTrue(route, route.contains("destination=latlng:30.0368,121.1386|name:"
                + android.net.Uri.encode("万达广场地下停车场")));
    }
}
