// Stand-in for the Baidu Map Search SDK: SuggestionResult, built from Android Addresses.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * key is the place's name; pt is null when Android gives the place no coordinates.
     */
    public static class SuggestionInfo {
        public final String key;
        public final String city;
        public final String district;
        public final LatLng pt;

        SuggestionInfo(Address place) {
            key = place.getFeatureName() != null ? place.getFeatureName() : place.getAddressLine(0);
            city = SDKInitializer.cityOf(place);
            district = place.getSubLocality() == null ? "" : place.getSubLocality();
            pt = place.hasLatitude() && place.hasLongitude() ? new LatLng(place.getLatitude(), place.getLongitude()) : null;
        }
    }
}
