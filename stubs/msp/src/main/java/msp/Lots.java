// Stand-in for the cloud server (MSP): parking lots for the home, map, search and detail screens, collections,
// cities, adverts, book packages and customer service. Space counts are computed from records, bookings and bags.
package msp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Lots {

    /** A parking lot of seed.json. */
    static class Lot {
        int parkId, parkingType, totalParkingSpaceNum, totalBookSpaceNum, canBeBooked, canBeBaged, canBeCharge,
                chargeTotalNum, isOnline, isOperating, hasCoupon;
        String cityName, parkingName, parkingAddr, latitude, longitude, businessTime, chargingRule, agvQrCode;
        Fee fee;
        List<Berth> berths;
        /** What each of the lot's pictures shows (seed); served by parkingPic. */
        List<String> pics;

        /** The fee (fen) of a stay: free minutes, then the first hour and each further hour begun, up to the cap. */
        int charge(long millis) {
            long minutes = millis / 60000;
            if (minutes <= fee.free) {
                return 0;
            }
            int total = fee.first + (int) ((minutes + 59) / 60 - 1) * fee.hour;
            return fee.cap > 0 ? Math.min(fee.cap, total) : total;
        }

        Berth berth(String berthNo) throws ApiError {
            for (Berth b : berths) {
                if (b.berthNo.equalsIgnoreCase(berthNo == null ? "" : berthNo.trim())) {
                    return b;
                }
            }
            throw new ApiError(ApiError.BAD_PARAM, "泊位不存在");
        }

        void checkOpen() throws ApiError {
            if (isOnline != 1 || isOperating != 1) {
                throw new ApiError(ApiError.BAD_PARAM, "该停车场暂停服务");
            }
        }
    }

    /** Fee rule in fen; free and linger (time to leave after paying) in minutes. */
    static class Fee {
        int free, first, hour, cap, linger;
    }

    /** lockType 1: a berth with a Zigbee lock. */
    static class Berth {
        String berthNo;
        int lockType, hasCameraMonitor;
    }

    final State state;

    Lots(State state) {
        this.state = state;
    }

    /** ParkingInfo of the lot; distance (m) when lat/lng are given, berths with berthStatus (1 = parked on) on request. */
    JsonObject info(Lot lot, Account account, String lat, String lng, boolean withBerths) {
        JsonObject o = State.GSON.toJsonTree(lot).getAsJsonObject();
        o.remove("fee");
        o.remove("agvQrCode");
        o.remove("berths");
        o.remove("pics");
        int left = state.left(lot);
        o.addProperty("leftParkingSpaceNum", left);
        o.addProperty("leftBookSpaceNum", state.leftBook(lot));
        o.addProperty("isShort", left * 5 <= lot.totalParkingSpaceNum ? 1 : 0);
        o.addProperty("isCollected", account != null && account.collections.containsKey(lot.parkId) ? 1 : 0);
        o.addProperty("distance", distance(lot, lat, lng));
        if (withBerths) {
            JsonArray berths = new JsonArray();
            for (Berth b : lot.berths) {
                JsonObject berth = State.GSON.toJsonTree(b).getAsJsonObject();
                berth.addProperty("berthStatus", state.recordOn(lot, b.berthNo) != null ? 1 : 0);
                berths.add(berth);
            }
            o.add("berths", berths);
        }
        return o;
    }

    /** Great-circle distance in metres, or null without a usable position. */
    static Integer distance(Lot lot, String lat, String lng) {
        try {
            double p1 = Math.toRadians(Double.parseDouble(lat)), p2 = Math.toRadians(Double.parseDouble(lot.latitude));
            double dl = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble(lot.longitude));
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
            return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Lots within radius (0: the seed's nearbyRadius) matching "key:value|..." filters, nearest first, at most size (0: all). */
    Map<String, Object> nearby(Form form, Integer radius, String filter, Integer size, boolean withBerths) throws ApiError {
        String lat = form.require("destLat"), lng = form.require("destLng");
        int max = radius == null || radius <= 0 ? state.seed.get("nearbyRadius").getAsInt() : radius;
        List<JsonObject> found = new ArrayList<>();
        for (Lot lot : state.lots) {
            Integer d = distance(lot, lat, lng);
            if (d == null) {
                throw new ApiError(ApiError.BAD_PARAM, "经纬度格式错误");
            }
            if (d <= max && matches(lot, filter)) {
                found.add(info(lot, null, lat, lng, withBerths));
            }
        }
        found.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
        return State.list(size == null || size <= 0 ? found : found.subList(0, Math.min(size, found.size())), false);
    }

    private static boolean matches(Lot lot, String filter) throws ApiError {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        for (String term : filter.split("\\|")) {
            String[] kv = term.split(":");
            int value;
            switch (kv[0].trim()) {
                case "bagable": value = lot.canBeBaged; break;
                case "bookable": value = lot.canBeBooked; break;
                case "isOnline": value = lot.isOnline; break;
                case "isOperating": value = lot.isOperating; break;
                case "parkingType": value = lot.parkingType; break;
                default: throw new ApiError(ApiError.BAD_PARAM, "筛选条件错误：" + term);
            }
            if (kv.length != 2 || !kv[1].trim().equals(String.valueOf(value))) {
                return false;
            }
        }
        return true;
    }

    /** v1/mobile/getAdvertisingList cityName -> list AdvertisingInfo of the city (all when empty). */
    Object getAdvertisingList(Form form) {
        String city = form.get("cityName");
        List<JsonElement> ads = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("advertising")) {
            if (city == null || city.isEmpty() || city.equals(e.getAsJsonObject().get("cityName").getAsString())) {
                ads.add(e);
            }
        }
        return State.list(ads, false);
    }

    /** v1/mobile/mapNearbySearch destLat, destLng -> list ParkingInfo within nearbyRadius. */
    Object mapNearbySearch(Form form) throws ApiError {
        return nearby(form, 0, null, 0, false);
    }

    /** v1/mobile/mapNearbySearchPro destLat, destLng, radius, filter, requestSize, containsBerth -> list ParkingInfo. */
    Object mapNearbySearchPro(Form form) throws ApiError {
        Integer berths = form.getInt("containsBerth");
        return nearby(form, form.getInt("radius"), form.get("filter"), form.getInt("requestSize"), berths != null && berths == 1);
    }

    /** v1/mobile/getLeftParkingSpaceNum parkIds ("3,7,12") -> list of the known lots with their live counts. */
    Object getLeftParkingSpaceNum(Form form) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        for (String id : form.require("parkIds").split(",")) {
            for (Lot lot : state.lots) {
                if (String.valueOf(lot.parkId).equals(id.trim())) {
                    found.add(info(lot, null, null, null, false));
                }
            }
        }
        return State.list(found, false);
    }

    /** v1/mobile/getCityList signTrigger -> list CityInfo. */
    Object getCityList(Form form) {
        return State.list(state.seed.getAsJsonArray("cities").asList(), false);
    }

    /** v1/mobile/searchParkingListByKeyword cityName, keyword (name or address), requestType (parkingTypes "0,1"), requestSize, containsBerth. */
    Object searchParkingListByKeyword(Form form) throws ApiError {
        String city = form.get("cityName"), keyword = form.require("keyword"), types = form.get("requestType");
        Integer size = form.getInt("requestSize"), berths = form.getInt("containsBerth");
        List<JsonObject> found = new ArrayList<>();
        for (Lot lot : state.lots) {
            if ((city == null || city.isEmpty() || city.equals(lot.cityName))
                    && (lot.parkingName.contains(keyword) || lot.parkingAddr.contains(keyword))
                    && (types == null || types.isEmpty() || ("," + types.replace(" ", "") + ",").contains("," + lot.parkingType + ","))
                    && (size == null || size <= 0 || found.size() < size)) {
                found.add(info(lot, null, null, null, berths != null && berths == 1));
            }
        }
        return State.list(found, false);
    }

    /** v1/mobile/getRecommendBookableParkingList (T) -> bookable lots booked before (sourceType 1) and collected (sourceType 2). */
    Object getRecommendBookableParkingList(Form form) throws ApiError {
        Account account = state.user(form);
        List<JsonObject> found = new ArrayList<>();
        for (Lot lot : state.lots) {
            if (lot.canBeBooked == 1) {
                if (state.books.stream().anyMatch(b -> b.userId == account.userId && b.parkId == lot.parkId)) {
                    found.add(sourced(info(lot, account, null, null, false), 1));
                }
                if (account.collections.containsKey(lot.parkId)) {
                    found.add(sourced(info(lot, account, null, null, false), 2));
                }
            }
        }
        return State.list(found, false);
    }

    private static JsonObject sourced(JsonObject info, int sourceType) {
        info.addProperty("sourceType", sourceType);
        return info;
    }

    /** v1/mobile/getParkingDetailInfo token (may be empty), parkId -> ParkingInfo with isCollected, pics, berths. */
    Object getParkingDetailInfo(Form form) throws ApiError {
        Lot lot = state.lot(form.getInt("parkId"));
        JsonObject info = info(lot, state.optionalUser(form), null, null, true);
        JsonArray pics = new JsonArray();
        for (int i = 0; lot.pics != null && i < lot.pics.size(); i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", form.base + "v1/mobile/parkingPic?parkId=" + lot.parkId + "&index=" + i);
            pics.add(pic);
        }
        info.add("pics", pics);
        return info;
    }

    /** GET v1/mobile/parkingPic?parkId&index: the lot's picture, a plain PNG of one colour per picture. */
    MspServer.Page parkingPic(Form query) throws ApiError {
        Lot lot = state.lot(query.getInt("parkId"));
        Integer index = query.getInt("index");
        if (lot.pics == null || index == null || index < 0 || index >= lot.pics.size()) {
            return MspServer.Page.html(404, "未找到", "<p>没有这张图片。</p>");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((lot.parkId * 5 + index) / 12f, 0.4f, 0.9f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new MspServer.Page(200, "image/png", png.toByteArray());
    }

    /** v1/mobile/collectParkingLot (T), parkId -> null. */
    Object collectParkingLot(Form form) throws ApiError {
        Account account = state.user(form);
        Lot lot = state.lot(form.getInt("parkId"));
        if (account.collections.containsKey(lot.parkId)) {
            throw new ApiError(ApiError.BAD_PARAM, "已收藏该停车场");
        }
        account.collections.put(lot.parkId, state.id());
        return null;
    }

    /** v1/mobile/deleteParkingLotCollection (T), parkIds ("1" or "1,2") -> null. */
    Object deleteParkingLotCollection(Form form) throws ApiError {
        Account account = state.user(form);
        for (String id : form.require("parkIds").split(",")) {
            if (account.collections.remove(Integer.valueOf(id.trim())) == null) {
                throw new ApiError(ApiError.BAD_PARAM, "未收藏该停车场");
            }
        }
        return null;
    }

    /** v1/mobile/getParkingLotCollectionList (T), lastId (collectionId), pageSize -> list Collection, newest first. */
    Object getParkingLotCollectionList(Form form) throws ApiError {
        Account account = state.user(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> c : account.collections.entrySet()) {
            Lot lot = state.lot(c.getKey());
            rows.add(0, State.map("collectionId", c.getValue(), "parkId", lot.parkId, "parkingName", lot.parkingName,
                    "parkingAddr", lot.parkingAddr, "parkingType", lot.parkingType, "totalParkingSpaceNum", lot.totalParkingSpaceNum));
        }
        return State.page(rows, r -> r.get("collectionId"), form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getParkingListByBerthNum (T), berthNo, latitude, longitude -> list ParkingInfo of the lots with that berth. */
    Object getParkingListByBerthNum(Form form) throws ApiError {
        state.user(form);
        String berthNo = form.require("berthNo");
        List<JsonObject> found = new ArrayList<>();
        for (Lot lot : state.lots) {
            if (lot.berths.stream().anyMatch(b -> b.berthNo.equalsIgnoreCase(berthNo))) {
                found.add(info(lot, null, form.get("latitude"), form.get("longitude"), false));
            }
        }
        return State.list(found, false);
    }

    /** v1/mobile/getBookPackageInfo token (may be empty), parkId -> list BasePackage {duration (min), price (fen)}. */
    Object getBookPackageInfo(Form form) throws ApiError {
        state.optionalUser(form);
        if (state.lot(form.getInt("parkId")).canBeBooked != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "该停车场不支持预约");
        }
        return State.list(state.seed.getAsJsonArray("bookPackages").asList(), false);
    }

    /** v1/mobile/getCustomerServiceInfo wingMan -> CustomerServiceInfo {phone}. */
    Object getCustomerServiceInfo(Form form) {
        return state.seed.get("customerService");
    }
}
