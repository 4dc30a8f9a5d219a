// Stand-in for the Baidu Map Search SDK: SuggestionSearch. Asks Android's Geocoder (the one kept by SDKInitializer)
// for places named like the keyword and answers on the main thread, as the SDK does.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** The result of a pending search is no longer delivered. */
    public void destroy() {
        listener = null;
    }

    /**
     * The city only guides the search: places of other cities come back too, each with its own city. Android 13+
     * answers through its listener form, older ones synchronously.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null) {
            return false;
        }
        String query = option.city == null ? option.keyword : option.city + option.keyword;
        Geocoder geocoder = SDKInitializer.getGeocoder(null);
        if (geocoder == null) {
            answer(null);
        } else if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> places) {
                    answer(places);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(null);
                }
            });
        } else {
            try {
                answer(geocoder.getFromLocationName(query, 10));
            } catch (IOException | IllegalArgumentException e) {
                answer(null);
            }
        }
        return true;
    }

    private void answer(List<Address> places) {
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        if (places != null) {
            for (Address place : places) {
                infos.add(new SuggestionResult.SuggestionInfo(place));
            }
        }
        final SuggestionResult result = new SuggestionResult(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }
}
