// Stand-in for the cloud server (MSP): monthly packages ("bags"). A paid bag covers its months from the start day
// (through the same day number N months on); on a lock berth it holds that berth. A renewal starts the day after the
// plate's last bag there. A bag can be cancelled for a full refund until it starts.
package msp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Bags {

    static final int START_WINDOW_DAYS = 30;
    static final long COMING_DUE = 7 * State.DAY;

    /** BagOrderInfo; bagState 1 valid, 2 expired, 3 cancelled; cancelBagState 1 while cancellable, else 0. */
    static class Bag {
        int bagId, bagState = 1, cancelBagState, parkId, plateColor, berthType, isComingDue, isRenewable, hasCameraMonitor;
        String parkingName, parkingAddr, plateNo, startTime, endTime;
        Map<String, Object> lock;
        transient long userId, start, end;
        transient String berthNo, orderNo;
        transient int price;

        boolean valid(long now) {
            return bagState == 1 && now <= end;
        }
    }

    final State state;
    final Payments payments;

    Bags(State state, Payments payments) {
        this.state = state;
        this.payments = payments;
    }

    private Bag view(Bag b) {
        long now = state.now();
        if (b.bagState == 1 && now > b.end) {
            b.bagState = 2;
        }
        b.cancelBagState = b.bagState == 1 && now < b.start ? 1 : 0;
        b.isComingDue = b.bagState == 1 && b.end - now < COMING_DUE ? 1 : 0;
        b.isRenewable = b.bagState == 1 && last(b.parkId, b.plateNo) == b && state.lots.stream()
                .anyMatch(l -> l.parkId == b.parkId && l.canBeBaged == 1) ? 1 : 0;
        return b;
    }

    /** The plate's valid bag at the lot ending last, or null. */
    private Bag last(int parkId, String plateNo) {
        return state.bags.stream().filter(b -> b.valid(state.now()) && b.parkId == parkId && b.plateNo.equals(plateNo))
                .max(Comparator.comparingLong(b -> b.end)).orElse(null);
    }

    /** Lock berths of the lot with no valid bag on them. */
    private List<Lots.Berth> freeLockBerths(Lots.Lot lot) {
        long now = state.now();
        return lot.berths.stream().filter(b -> b.lockType == 1
                && state.reservation(lot, b.berthNo, now, Long.MAX_VALUE) == null).collect(Collectors.toList());
    }

    /** 1 general berths only, 2 free lock berths only, 3 both, 0 none. */
    private int capacity(Lots.Lot lot) {
        if (lot.canBeBaged != 1) {
            return 0;
        }
        return (lot.berths.stream().anyMatch(b -> b.lockType != 1) ? 1 : 0) + (freeLockBerths(lot).isEmpty() ? 0 : 2);
    }

    /** The lot's own packages of the kind when it has them (empty: none configured), else the seed's. */
    private JsonArray packages(Lots.Lot lot, String kind) {
        for (JsonElement e : state.seed.getAsJsonArray("parkings")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("parkId").getAsInt() == lot.parkId && p.has("bagPackages")) {
                return p.getAsJsonObject("bagPackages").getAsJsonArray(kind);
            }
        }
        return state.seed.getAsJsonObject("bagPackages").getAsJsonArray(kind);
    }

    /** v1/mobile/getBagPackageInfo (T), parkId, plateColor -> BagPackageInfo {capacity, generalBerth[], withLockBerth[]}. */
    Object getBagPackageInfo(Form form) throws ApiError {
        state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        // The lot's packages of both kinds (a renewal buys its own kind); capacity says which berths are free now.
        boolean bagable = lot.canBeBaged == 1;
        return State.map("capacity", capacity(lot), "generalBerth", bagable ? packages(lot, "generalBerth") : new JsonArray(),
                "withLockBerth", bagable ? packages(lot, "withLockBerth") : new JsonArray());
    }

    /** v1/mobile/getBagBerthInfo (T), parkId -> BagBerthInfo {capacity, berth[] (free lock berths)}. */
    Object getBagBerthInfo(Form form) throws ApiError {
        state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        return State.map("capacity", capacity(lot), "berth", freeLockBerths(lot));
    }

    /** v1/mobile/isBagStartTimeSelective (T), parkId, plateNo, plateColor -> BagLimit (yyyy-MM-dd; fixed after a valid bag). */
    Object isBagStartTimeSelective(Form form) throws ApiError {
        Account account = state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        Bag last = last(lot.parkId, state.plate(account, form.require("plateNo")).plateNo);
        long min = last != null ? last.end + 1 : state.now();
        return State.map("isStartTimeSelective", last == null ? 1 : 0, "minStartTime", State.format("yyyy-MM-dd", min),
                "maxStartTime", State.format("yyyy-MM-dd", last != null ? min : min + START_WINDOW_DAYS * State.DAY));
    }

    /**
     * v1/mobile/createBagOrder (T), parkId, plateNo, plateColor, berthType (1 general, 2 lock), berthNo, startTime
     * (yyyy-MM-dd), duration (months, a package), payType -> OrderBean. A renewal may leave out berthType, berthNo
     * and startTime: it keeps the last bag's berth and starts the day after it.
     */
    Object createBagOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        lot.checkOpen();
        if (lot.canBeBaged != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "该停车场不支持包期");
        }
        Vehicles.Plate plate = state.plate(account, form.require("plateNo"));
        Bag last = last(lot.parkId, plate.plateNo);
        // A renewal (the plate has a valid bag here) keeps its berth and starts the day after it, unless the form says otherwise.
        boolean keep = last != null && form.getInt("berthType") == null;
        Integer berthType = keep ? last.berthType : form.getInt("berthType"), duration = form.getInt("duration");
        String berthNo = keep ? last.berthNo : form.get("berthNo");
        if (berthType == null || berthType != 1 && berthType != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "泊位类型错误");
        }
        JsonObject pack = null;
        for (JsonElement e : packages(lot, berthType == 2 ? "withLockBerth" : "generalBerth")) {
            if (duration != null && e.getAsJsonObject().get("duration").getAsInt() == duration) {
                pack = e.getAsJsonObject();
            }
        }
        if (pack == null) {
            throw new ApiError(ApiError.BAD_PARAM, "包期套餐错误");
        }
        String startTime = form.get("startTime");
        long start = last != null && (startTime == null || startTime.isEmpty()) ? last.end + 1 : State.day(form.require("startTime"));
        long today = State.midnight(state.now());
        if (last != null ? start != last.end + 1 : start < today || start > today + START_WINDOW_DAYS * State.DAY) {
            throw new ApiError(ApiError.BAD_PARAM, last != null ? "续期须从" + State.format("yyyy-MM-dd", last.end + 1) + "开始"
                    : "开始日期须在今天起" + START_WINDOW_DAYS + "天内");
        }
        long end = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).plusMonths(duration).plusDays(1)
                .toInstant().toEpochMilli() - 1;
        Lots.Berth berth = berthType != 2 ? null : berthNo != null && !berthNo.isEmpty() ? lot.berth(berthNo)
                // no berth number: any free lock berth (the app's "random berth")
                : lot.berths.stream().filter(b -> b.lockType == 1 && state.reservation(lot, b.berthNo, start, end) == null)
                .findFirst().orElseThrow(() -> new ApiError(ApiError.BAD_PARAM, "暂无可包期的专用泊位"));
        if (berth != null && (berth.lockType != 1 || state.reservation(lot, berth.berthNo, start, end) != null)) {
            throw new ApiError(ApiError.BAD_PARAM, "该泊位不可包期");
        }
        int price = pack.get("price").getAsInt();
        return payments.order(account, Payments.BAG, price, form.getInt("payType"), "包期停车", o -> {
            if (berth != null && state.reservation(lot, berth.berthNo, start, end) != null) {
                throw new ApiError(ApiError.BAD_PARAM, "该泊位已被包期");
            }
            Bag b = new Bag();
            b.bagId = state.id();
            b.orderNo = o.orderNo;
            b.userId = account.userId;
            b.parkId = lot.parkId;
            b.parkingName = lot.parkingName;
            b.parkingAddr = lot.parkingAddr;
            b.plateNo = plate.plateNo;
            b.plateColor = plate.plateColor;
            b.berthType = berthType;
            b.start = start;
            b.end = end;
            b.startTime = String.valueOf(start);
            b.endTime = String.valueOf(State.midnight(end));
            b.price = price;
            if (berth != null) {
                b.berthNo = berth.berthNo;
                b.hasCameraMonitor = berth.hasCameraMonitor;
                b.lock = Locks.berthLock(lot, berth, plate.plateNo, plate.plateColor, 2);
            }
            state.bags.add(0, b);
            return "包期成功，有效期" + State.format("yyyy-MM-dd", start) + "至" + State.format("yyyy-MM-dd", end);
        });
    }

    /**
     * v1/mobile/getUserBagList (T), lastId (bagId), pageSize, requestType (1 valid, 2 expired or cancelled) -> list
     * BagOrderInfo; with parkId, plateNo, plateColor: that plate's bags there, the one ending last first.
     */
    Object getUserBagList(Form form) throws ApiError {
        Account account = state.user(form);
        Integer type = form.getInt("requestType"), parkId = form.getInt("parkId");
        String plateNo = form.get("plateNo");
        List<Bag> rows = new ArrayList<>();
        for (Bag b : state.bags) {
            if (b.userId == account.userId && (parkId == null || b.parkId == parkId)
                    && (plateNo == null || b.plateNo.equalsIgnoreCase(plateNo))
                    && (type == null || (view(b).bagState == 1) == (type == 1))) {
                rows.add(view(b));
            }
        }
        if (parkId != null) {
            rows.sort(Comparator.comparingLong((Bag b) -> b.end).reversed());
        }
        return State.page(rows, b -> b.bagId, form.get("lastId"), form.getInt("pageSize"));
    }

    private Bag mine(Account account, Form form) throws ApiError {
        Integer bagId = form.getInt("bagId"), parkId = form.getInt("parkId");
        for (Bag b : state.bags) {
            if (b.userId == account.userId && bagId != null && b.bagId == bagId && (parkId == null || b.parkId == parkId)) {
                return view(b);
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "包期订单不存在");
    }

    /** v1/mobile/previewBagOrderCancelResult (T), bagId, parkId -> {isCancelable, cancelTime, refundableDeposit, explain}. */
    Object previewBagOrderCancelResult(Form form) throws ApiError {
        Bag b = mine(state.user(form), form);
        return State.map("isCancelable", b.cancelBagState, "cancelTime", String.valueOf(Math.max(0, (b.start - state.now()) / 1000)),
                "refundableDeposit", b.cancelBagState == 1 ? b.price : 0,
                "explain", b.cancelBagState == 1 ? "取消后将退还" + State.yuan(b.price) + "元" : "包期已开始，不能取消");
    }

    /** v1/mobile/cancelBagOrder (T), bagId, parkId, cancelTime -> null; full refund before the start. */
    Object cancelBagOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Bag b = mine(account, form);
        if (b.cancelBagState != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "包期已开始，不能取消");
        }
        payments.refund(account, payments.find(account, b.orderNo, Payments.BAG), b.price);
        b.bagState = 3;
        view(b);
        return null;
    }
}
