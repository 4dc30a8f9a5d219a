// Stand-in for the Baidu Map SDK: MKOfflineMap. The cities it offers come from offline_cities.json beside it; the
// download records (one per city: status, ratio, bytes) belong to the running app and are shared by every instance,
// as the SDK's engine is. A started download proceeds on the main looper, a tenth of the city every STEP_MS, and
// each step (and a start or pause) is reported to the listener of every initialised instance (TYPE_DOWNLOAD_UPDATE,
// cityID). The catalogue does not change while the app runs, so no downloaded map becomes outdated.
package com.baidu.mapapi.map.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.SDKInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MKOfflineMap {

    /**
     * onGetOfflineMapState types, with the SDK's values.
     */
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_VER_UPDATE = 4;

    /** Record status values as the app reads them: downloading, suspended, finished. */
    private static final int DOWNLOADING = 1, SUSPENDED = 3, FINISHED = 4;
    private static final long STEP_MS = 300;

    private static ArrayList<MKOLSearchRecord> catalogue;
    private static final ArrayList<MKOLSearchRecord> hot = new ArrayList<>();

    private static Context owner;
    private static Map<Integer, MKOLUpdateElement> records;
    private static Set<MKOfflineMap> instances;
    private static Handler handler;

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        synchronized (MKOfflineMap.class) {
            records();
            instances.add(this);
        }
        return true;
    }

    /** This instance's listener hears no more; the download records stay with the app. */
    public void destroy() {
        synchronized (MKOfflineMap.class) {
            if (instances != null) {
                instances.remove(this);
            }
        }
        listener = null;
    }

    /**
     * Null when the data file can't be read, as the SDK answers when it has no catalogue.
     */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return catalogue() == null ? null : new ArrayList<>(catalogue);
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return catalogue() == null ? null : new ArrayList<>(hot);
    }

    /**
     * The cities (or provinces) of that name; null when no city matches, as in the SDK.
     */
    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        ArrayList<MKOLSearchRecord> found = new ArrayList<>();
        if (catalogue() == null) {
            return null;
        }
        for (MKOLSearchRecord record : catalogue) {
            if (record.cityName.equals(cityName)) {
                found.add(record);
            }
            if (record.childCities != null) {
                for (MKOLSearchRecord child : record.childCities) {
                    if (child.cityName.equals(cityName)) {
                        found.add(child);
                    }
                }
            }
        }
        return found.isEmpty() ? null : found;
    }

    /**
     * Null when nothing has been downloaded, as in the SDK.
     */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (MKOfflineMap.class) {
            ArrayList<MKOLUpdateElement> all = new ArrayList<>();
            for (MKOLUpdateElement e : records().values()) {
                all.add(copy(e));
            }
            return all.isEmpty() ? null : all;
        }
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (MKOfflineMap.class) {
            MKOLUpdateElement e = records().get(cityId);
            return e == null ? null : copy(e);
        }
    }

    /**
     * Starts or resumes the download of a city of the catalogue; false for an unknown id, a province or a finished map.
     */
    public boolean start(int cityId) {
        MKOLSearchRecord city = city(cityId);
        synchronized (MKOfflineMap.class) {
            MKOLUpdateElement e = records().get(cityId);
            if (city == null || city.cityType != 2 || e != null && e.status == FINISHED) {
                return false;
            }
            if (e == null) {
                e = new MKOLUpdateElement();
                e.cityID = cityId;
                e.cityName = city.cityName;
                e.serversize = (int) city.dataSize;
                records.put(cityId, e);
            }
            if (e.status != DOWNLOADING) {
                e.status = DOWNLOADING;
                schedule(e);
            }
        }
        report(cityId);
        return true;
    }

    public boolean pause(int cityId) {
        synchronized (MKOfflineMap.class) {
            MKOLUpdateElement e = records().get(cityId);
            if (e == null || e.status != DOWNLOADING) {
                return false;
            }
            e.status = SUSPENDED;
            handler.removeCallbacksAndMessages(e);
        }
        report(cityId);
        return true;
    }

    /**
     * Deletes the city's map and its record, whatever its state.
     */
    public boolean remove(int cityId) {
        synchronized (MKOfflineMap.class) {
            MKOLUpdateElement e = records().remove(cityId);
            if (e != null) {
                handler.removeCallbacksAndMessages(e);
            }
            return e != null;
        }
    }

    /**
     * No map here is ever older than the catalogue, so there is no newer version to fetch.
     */
    public boolean update(int cityId) {
        return false;
    }

    /** One step of a running download: a tenth more of the city, then the next step until it is finished. */
    private static class Step implements Runnable {
        final MKOLUpdateElement element;

        Step(MKOLUpdateElement element) {
            this.element = element;
        }

        @Override
        public void run() {
            synchronized (MKOfflineMap.class) {
                // a record of an earlier run of the app
                if (records.get(element.cityID) != element) {
                    return;
                }
                element.ratio = Math.min(100, element.ratio + 10);
                element.size = (int) ((long) element.serversize * element.ratio / 100);
                if (element.ratio == 100) {
                    element.status = FINISHED;
                } else {
                    schedule(element);
                }
            }
            report(element.cityID);
        }
    }

    /** The next step of the record's download, cancelled by pause and remove. */
    private static void schedule(MKOLUpdateElement e) {
        handler.postAtTime(new Step(e), e, SystemClock.uptimeMillis() + STEP_MS);
    }

    private static void report(int cityId) {
        ArrayList<MKOfflineMap> listening;
        synchronized (MKOfflineMap.class) {
            listening = new ArrayList<>(instances);
        }
        for (MKOfflineMap map : listening) {
            if (map.listener != null) {
                map.listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
            }
        }
    }

    /** The records of the running app (a new application starts with none). */
    private static Map<Integer, MKOLUpdateElement> records() {
        Context context = SDKInitializer.getContext();
        if (records == null || context != owner) {
            owner = context;
            records = new LinkedHashMap<>();
            instances = Collections.newSetFromMap(new WeakHashMap<MKOfflineMap, Boolean>());
            handler = new Handler(Looper.getMainLooper());
        }
        return records;
    }

    private static MKOLUpdateElement copy(MKOLUpdateElement e) {
        MKOLUpdateElement c = new MKOLUpdateElement();
        c.cityID = e.cityID;
        c.cityName = e.cityName;
        c.ratio = e.ratio;
        c.status = e.status;
        c.update = e.update;
        c.serversize = e.serversize;
        c.size = e.size;
        return c;
    }

    private static MKOLSearchRecord city(int cityId) {
        if (catalogue() == null) {
            return null;
        }
        for (MKOLSearchRecord record : catalogue) {
            if (record.cityID == cityId) {
                return record;
            }
            if (record.childCities != null) {
                for (MKOLSearchRecord child : record.childCities) {
                    if (child.cityID == cityId) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /** The cities of the data file, read once; null while it can't be read. */
    private static synchronized ArrayList<MKOLSearchRecord> catalogue() {
        if (catalogue == null) {
            try (InputStream in = MKOfflineMap.class.getResourceAsStream("offline_cities.json")) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONObject data = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                catalogue = records(data.getJSONArray("cities"));
                JSONArray hotIds = data.getJSONArray("hot");
                for (int i = 0; i < hotIds.length(); i++) {
                    hot.add(city(hotIds.getInt(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("offline_cities.json beside MKOfflineMap is broken", e);
            }
        }
        return catalogue;
    }

    private static ArrayList<MKOLSearchRecord> records(JSONArray array) throws JSONException {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            MKOLSearchRecord r = new MKOLSearchRecord();
            r.cityID = o.getInt("cityID");
            r.cityName = o.getString("cityName");
            r.cityType = o.getInt("cityType");
            r.dataSize = o.getLong("dataSize");
            r.childCities = o.has("childCities") ? records(o.getJSONArray("childCities")) : null;
            list.add(r);
        }
        return list;
    }
}
