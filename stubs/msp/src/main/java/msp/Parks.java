// Stand-in for the cloud server (MSP): park records and their bills (fee by the lot's rule, coupons, payment, time to
// leave after paying, auto-deduction on leaving), complaints, berth registration, AGV parking, coupons and QR codes.
package msp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Parks {

    static final long AGV_STEP = 20000;

    /** A stay of a plate in a lot; end 0 while the car is in. Seen by whoever registered it or has the plate bound. */
    static class Record {
        int recordId, parkId, plateColor, paid, complainType;
        String uniqueId, plateNo, berthNo, complainContent, complainStart, complainEnd;
        long userId, start, end, paidAt, fetchStart;
        /** 1 parked by the AGV, 3 being fetched, 99 fetched; null for other lots. */
        Integer agvParkState;
        boolean complained, invoiced;
        final List<Map<String, Object>> payRecords = new ArrayList<>();
    }

    /** Coupon; couponType 0 amount (fen), 1 discount (tenths paid, 80 = 20% off), 2 free, 3 minutes. */
    static class Coupon {
        int couponId, couponType, couponValue, isComingDue, price;
        String couponCode, couponName, typeName, sourceName, parkingName, validDate;
        transient int parkId;
        transient long expires, used;
    }

    final State state;
    final Payments payments;

    Parks(State state, Payments payments) {
        this.state = state;
        this.payments = payments;
    }

    boolean mine(Account account, Record r) {
        return r.userId == account.userId || account.plates.stream().anyMatch(p -> p.plateNo.equals(r.plateNo));
    }

    Record mine(Account account, Form form) throws ApiError {
        String uniqueId = form.require("uniqueId");
        Integer parkId = form.getInt("parkId");
        for (Record r : state.records) {
            if (r.uniqueId.equals(uniqueId) && (parkId == null || r.parkId == parkId) && mine(account, r)) {
                return r;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "停车记录不存在");
    }

    /** The end of the charged time: the leave time (or now), but the payment time while within the time to leave. */
    private long billedUntil(Record r, Lots.Lot lot) {
        long t = r.end != 0 ? r.end : state.now();
        return r.paidAt > 0 && t <= r.paidAt + lot.fee.linger * 60000L ? r.paidAt : t;
    }

    int left(Record r) throws ApiError {
        Lots.Lot lot = state.lot(r.parkId);
        return Math.max(0, lot.charge(billedUntil(r, lot) - r.start) - r.paid);
    }

    private boolean usable(Coupon c) {
        return c.used == 0 && state.now() <= c.expires;
    }

    private List<Coupon> usable(Account account, Record r) throws ApiError {
        if (left(r) == 0) {
            return new ArrayList<>();
        }
        return account.coupons.stream().filter(c -> usable(c) && (c.parkId == 0 || c.parkId == r.parkId)).collect(Collectors.toList());
    }

    private int discount(Coupon c, Record r) throws ApiError {
        Lots.Lot lot = state.lot(r.parkId);
        int left = left(r);
        long stay = billedUntil(r, lot) - r.start;
        switch (c.couponType) {
            case 0: return Math.min(left, c.couponValue);
            case 1: return left * (100 - c.couponValue) / 100;
            case 2: return left;
            default: return Math.min(left, lot.charge(stay) - lot.charge(Math.max(0, stay - c.couponValue * 60000L)));
        }
    }

    /**
     * ParkRecordInfo. couponState null: no coupon part (lists); 2: none used; else the usable coupon couponCode, or the
     * one taking most off. The reply's couponState: 1 used, 2 not used, 3 none usable.
     * isFinished 1 once the car has left and nothing is left to pay; a stay left unpaid is suspended (0).
     */
    Map<String, Object> view(Account account, Record r, Integer couponState, String couponCode) throws ApiError {
        Lots.Lot lot = state.lot(r.parkId);
        long until = billedUntil(r, lot), now = state.now();
        int left = left(r);
        long minutes = ((r.end != 0 ? r.end : now) - r.start) / 60000;
        Map<String, Object> m = State.map("recordId", r.recordId, "uniqueId", r.uniqueId, "parkId", r.parkId,
                "parkingName", lot.parkingName, "parkingAddr", lot.parkingAddr, "parkingType", lot.parkingType,
                "plateNo", r.plateNo, "plateColor", r.plateColor, "berthNo", r.berthNo,
                "parkStartTime", State.format("yyyy-MM-dd HH:mm:ss", r.start),
                "parkEndTime", r.end == 0 ? null : State.format("yyyy-MM-dd HH:mm:ss", r.end),
                "parkPeriodTime", (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟",
                "delayTime", until == r.paidAt && r.end == 0 ? (int) ((r.paidAt + lot.fee.linger * 60000L - now + 59999) / 60000) : 0,
                "isFinished", r.end != 0 && left == 0 ? 1 : 0, "isSupportPayment", lot.isOnline, "complainState", r.end == 0 ? 3 : r.complained ? 2 : 1,
                "agvParkState", r.agvParkState, "payRuleDes", lot.chargingRule, "bargainMonth", State.format("yyyy年MM月", r.start),
                "shouldPayTotal", left + r.paid, "shouldPayLeft", left, "precharge", 0, "busiType", 1, "invoiceAmount", r.paid,
                "merchantId", String.valueOf(r.parkId), "groupIdStr", lot.cityName, "payRecords", r.payRecords);
        if (couponState != null) {
            List<Coupon> usable = usable(account, r);
            Coupon chosen = null;
            for (Coupon c : couponState == 2 ? new ArrayList<Coupon>() : usable) {
                if (chosen == null || c.couponCode.equals(couponCode)
                        || !chosen.couponCode.equals(couponCode) && discount(c, r) > discount(chosen, r)) {
                    chosen = c;
                }
            }
            m.put("couponState", usable.isEmpty() ? 3 : chosen == null ? 2 : 1);
            m.put("couponInfo", chosen);
            m.put("discount", chosen == null ? 0 : discount(chosen, r));
        }
        return m;
    }

    /** A new stay of the plate; a live booking of the plate at the lot is used by it. */
    Record start(Lots.Lot lot, String berthNo, String plateNo, int plateColor, long userId) {
        Record r = new Record();
        r.recordId = state.id();
        r.uniqueId = "PR" + State.format("yyyyMMddHHmmss", state.now()) + r.recordId;
        r.parkId = lot.parkId;
        r.berthNo = berthNo;
        r.plateNo = plateNo;
        r.plateColor = plateColor;
        r.userId = userId;
        r.start = state.now();
        state.books.stream().filter(b -> b.live(r.start) && b.parkId == lot.parkId && b.plateNo.equals(plateNo))
                .forEach(b -> b.orderState = 2);
        state.records.add(0, r);
        return r;
    }

    /** The car leaves; what is left is taken from the balance of an owner of the plate who turned on auto-deduction. */
    void finish(Record r) throws ApiError {
        r.end = state.now();
        int left = left(r);
        for (Account a : state.accounts.values()) {
            if (left > 0 && a.balance >= left
                    && a.plates.stream().anyMatch(p -> p.plateNo.equals(r.plateNo) && p.plateDeductionState == 1)) {
                payments.move(a, -left, "停车费自动抵扣");
                pay(r, "AUTO" + r.recordId, left, 0, r.end);
                left = 0;
            }
        }
    }

    private void pay(Record r, String tradeNo, int money, int deduct, long at) {
        r.paid += money + deduct;
        r.paidAt = at;
        r.payRecords.add(State.map("payTime", State.format("yyyy-MM-dd HH:mm:ss", state.now()), "payMoney", money,
                "deductMoney", deduct, "preCharge", 0, "tradeNo", tradeNo));
    }

    private Record parked(String plateNo) {
        return state.records.stream().filter(r -> r.end == 0 && r.plateNo.equals(plateNo)).findFirst().orElse(null);
    }

    /** v1/mobile/hasRegisteredBerth (T) -> RegisteredBerthInfo {registerStatus, uniqueId, parkId, isAffordable, presetAmount}. */
    Object hasRegisteredBerth(Form form) throws ApiError {
        Account account = state.user(form);
        Record r = state.records.stream().filter(x -> x.end == 0 && x.berthNo != null && mine(account, x)).findFirst().orElse(null);
        int preset = state.seed.get("presetAmount").getAsInt();
        return State.map("registerStatus", r != null ? 1 : 0, "uniqueId", r != null ? r.uniqueId : null,
                "parkId", r != null ? r.parkId : null, "isAffordable", account.balance >= preset ? 1 : 0, "presetAmount", preset);
    }

    /** Registers a bound plate on the berth; false when another car is registered there and force is not set. */
    private boolean register(Account account, Form form, boolean force) throws ApiError {
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        lot.checkOpen();
        Lots.Berth berth = lot.berth(form.require("berthNo"));
        Vehicles.Plate plate = state.plate(account, form.require("plateNo"));
        int preset = state.seed.get("presetAmount").getAsInt();
        if (account.balance < preset) {
            throw new ApiError(ApiError.BAD_PARAM, "余额不足" + State.yuan(preset) + "元，请先充值");
        }
        if (parked(plate.plateNo) != null) {
            throw new ApiError(ApiError.BAD_PARAM, "该车辆已有未结束的停车记录");
        }
        Object held = state.reservation(lot, berth.berthNo, state.now(), state.now() + 1);
        if (held != null && !plate.plateNo.equals(held instanceof Bookings.Book ? ((Bookings.Book) held).plateNo : ((Bags.Bag) held).plateNo)) {
            throw new ApiError(ApiError.BAD_PARAM, "该泊位已被预约");
        }
        Record other = state.recordOn(lot, berth.berthNo);
        if (other != null) {
            if (!force) {
                return false;
            }
            finish(other);
        }
        start(lot, berth.berthNo, plate.plateNo, plate.plateColor, account.userId);
        return true;
    }

    /** v1/mobile/registerBerthByInput (T), parkId, berthNo, plateNo, plateColor, alarmType (0; else replace a car there) -> ParkInResult. */
    Object registerBerthByInput(Form form) throws ApiError {
        Integer mode = form.getInt("alarmType");
        boolean force = mode != null && mode != 0;
        boolean done = register(state.user(form), form, force);
        return State.map("result", done ? 0 : 1, "action", done ? force ? "停车登记成功，原登记已结束" : "停车登记成功" : null);
    }

    /** v1/mobile/registerBerthByLocate (T), berthNo, plateNo, plateColor, parkId, isForce -> BerthState {hasOccupy: 1 when not registered}. */
    Object registerBerthByLocate(Form form) throws ApiError {
        Integer force = form.getInt("isForce");
        return Map.of("hasOccupy", register(state.user(form), form, force != null && force == 1) ? 0 : 1);
    }

    /** v1/mobile/getParkRecordList (T), requestType (1 in the lot, 2 left unpaid, 3 all), lastId, pageSize -> list ParkRecordInfo. */
    Object getParkRecordList(Form form) throws ApiError {
        Account account = state.user(form);
        Integer type = form.getInt("requestType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : state.records) {
            if (mine(account, r) && (type == null || type == 3 || type == 1 && r.end == 0 || type == 2 && r.end != 0 && left(r) > 0)) {
                rows.add(view(account, r, null, null));
            }
        }
        return State.page(rows, m -> m.get("recordId"), form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getParkRecordDetailInfo (T), uniqueId, parkId, couponState, couponCode -> ParkRecordInfo with the bill. */
    Object getParkRecordDetailInfo(Form form) throws ApiError {
        Account account = state.user(form);
        Integer couponState = form.getInt("couponState");
        return view(account, mine(account, form), couponState == null ? 1 : couponState, form.get("couponCode"));
    }

    /** v1/mobile/getBillUsableCouponList (T), uniqueId, parkId, busiType -> list Coupon usable on the bill. */
    Object getBillUsableCouponList(Form form) throws ApiError {
        Account account = state.user(form);
        return State.list(usable(account, mine(account, form)), false);
    }

    /** v1/mobile/createBillPayOrder (T), uniqueId, parkId, payType (99: a coupon covers it), couponCode, busiType -> OrderBean. */
    Object createBillPayOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Record r = mine(account, form);
        String code = form.get("couponCode");
        Map<String, Object> bill = view(account, r, code == null || code.isEmpty() ? 2 : 1, code);
        int left = (Integer) bill.get("shouldPayLeft"), discount = (Integer) bill.get("discount");
        Coupon coupon = (Coupon) bill.get("couponInfo");
        if (left == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "当前无需缴费");
        }
        if (coupon != null && !coupon.couponCode.equals(code)) {
            throw new ApiError(ApiError.BAD_PARAM, "该优惠券不可用");
        }
        long at = state.now();
        return payments.order(account, Payments.BILL, left - discount, form.getInt("payType"), "停车缴费", o -> {
            if (coupon != null && !usable(coupon)) {
                throw new ApiError(ApiError.BAD_PARAM, "优惠券已失效");
            }
            if (coupon != null) {
                coupon.used = state.now();
            }
            pay(r, o.orderNo, left - discount, discount, at);
            return r.end == 0 ? "缴费成功，请在" + state.lot(r.parkId).fee.linger + "分钟内离场" : "缴费成功";
        });
    }

    /** v1/mobile/getBillComplainInfo (T), uniqueId, parkId -> BillComplainInfo (complainState 1 may complain, 2 done, 3 not allowed). */
    Object getBillComplainInfo(Form form) throws ApiError {
        Account account = state.user(form);
        Record r = mine(account, form);
        return State.map("complainState", view(account, r, null, null).get("complainState"),
                "complainType", r.complained ? r.complainType : null, "complainSets", "1,2", "complainContent", r.complainContent,
                "parkStartTime", r.complained ? r.complainStart : State.format("yyyy-MM-dd HH:mm", r.start),
                "parkEndTime", r.complained ? r.complainEnd : r.end == 0 ? null : State.format("yyyy-MM-dd HH:mm", r.end));
    }

    private long minute(String text) throws ApiError {
        try {
            return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyyMMddHHmm")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, "时间格式错误：" + text);
        }
    }

    /**
     * v1/mobile/submitBillComplain (T), uniqueId, parkId, complainType (1 wrong times: parkStartTime, parkEndTime as
     * yyyyMMddHHmm; 2 did not park), complainContent -> null; once per finished record.
     */
    Object submitBillComplain(Form form) throws ApiError {
        Account account = state.user(form);
        Record r = mine(account, form);
        if (r.end == 0 || r.complained) {
            throw new ApiError(ApiError.BAD_PARAM, r.complained ? "该记录已投诉" : "车辆离场后才能投诉");
        }
        Integer type = form.getInt("complainType");
        String content = form.get("complainContent");
        if (type == null || type != 1 && type != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "投诉类型错误");
        }
        if (content != null && content.length() > 200) {
            throw new ApiError(ApiError.BAD_PARAM, "投诉内容不能超过200字");
        }
        if (type == 1) {
            long from = minute(form.require("parkStartTime")), to = minute(form.require("parkEndTime"));
            if (from >= to || to > state.now()) {
                throw new ApiError(ApiError.BAD_PARAM, "停车时间错误");
            }
            r.complainStart = State.format("yyyy-MM-dd HH:mm", from);
            r.complainEnd = State.format("yyyy-MM-dd HH:mm", to);
        }
        r.complained = true;
        r.complainType = type;
        r.complainContent = content;
        return null;
    }

    /** v1/mobile/launchAGV (T), parkId, launchCmd (1: the AGV parks the default plate's car, 2: fetch it once paid) -> null. */
    Object launchAGV(Form form) throws ApiError {
        Account account = state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        Integer cmd = form.getInt("launchCmd");
        if (lot.agvQrCode == null) {
            throw new ApiError(ApiError.BAD_PARAM, "该停车场不支持AGV停车");
        }
        if (cmd != null && cmd == 1) {
            lot.checkOpen();
            Vehicles.Plate plate = account.plates.stream().filter(p -> p.isDefault == 1).findFirst()
                    .orElseThrow(() -> new ApiError(ApiError.BAD_PARAM, "请先绑定车辆"));
            if (parked(plate.plateNo) != null) {
                throw new ApiError(ApiError.BAD_PARAM, "该车辆已有未结束的停车记录");
            }
            if (state.left(lot) == 0) {
                throw new ApiError(ApiError.BAD_PARAM, "车位已满");
            }
            start(lot, null, plate.plateNo, plate.plateColor, account.userId).agvParkState = 1;
        } else if (cmd != null && cmd == 2) {
            Record r = state.records.stream().filter(x -> x.end == 0 && x.parkId == lot.parkId && mine(account, x)
                    && Integer.valueOf(1).equals(x.agvParkState)).findFirst()
                    .orElseThrow(() -> new ApiError(ApiError.BAD_PARAM, "没有待取的车辆"));
            if (left(r) > 0) {
                throw new ApiError(ApiError.BAD_PARAM, "请先缴纳停车费");
            }
            r.agvParkState = 3;
            r.fetchStart = state.now();
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "指令错误");
        }
        return null;
    }

    /** v1/mobile/getAGVFetchingProcessInfo (T), parkId -> {process}: 0 nothing fetched, 1..5 one step per 20 s, 5 done (car out). */
    Object getAGVFetchingProcessInfo(Form form) throws ApiError {
        Account account = state.user(form);
        Integer parkId = form.getInt("parkId");
        Record r = state.records.stream().filter(x -> parkId != null && x.parkId == parkId && mine(account, x)
                && x.agvParkState != null && x.agvParkState != 1).findFirst().orElse(null);
        int process = r == null ? 0 : r.agvParkState == 99 ? 5 : (int) Math.min(5, 1 + (state.now() - r.fetchStart) / AGV_STEP);
        if (process == 5 && r.end == 0) {
            r.agvParkState = 99;
            finish(r);
        }
        return Map.of("process", process);
    }

    /** v1/mobile/getUserCouponList (T), lastCode, pageSize, requestType (1 unused, 2 used, 3 expired) -> list Coupon. */
    Object getUserCouponList(Form form) throws ApiError {
        Account account = state.user(form);
        Integer type = form.getInt("requestType");
        long now = state.now();
        List<Coupon> rows = new ArrayList<>();
        for (Coupon c : account.coupons) {
            int status = c.used != 0 ? 2 : now <= c.expires ? 1 : 3;
            c.isComingDue = status == 1 && c.expires - now < 3 * State.DAY ? 1 : 0;
            if (type == null || type == status) {
                rows.add(c);
            }
        }
        return State.page(rows, c -> c.couponCode, form.get("lastCode"), form.getInt("pageSize"));
    }

    /**
     * v1/mobile/extractQRCode (T), qrCode -> QRCodeResultBean: busiType 1 a coupon code (the coupon is given, once per
     * user), 2 an AGV lot's code (parkId), 3 a lock code or share code (lockCode).
     */
    Object extractQRCode(Form form) throws ApiError {
        Account account = state.user(form);
        String code = form.require("qrCode");
        Map<String, Object> reply = State.map("qrCode", code);
        for (JsonElement e : state.seed.getAsJsonArray("couponQrCodes")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("qrCode").getAsString().equals(code)) {
                if (!account.claimed.add(code)) {
                    throw new ApiError(ApiError.BAD_PARAM, "您已领取过该优惠券");
                }
                Coupon c = State.GSON.fromJson(q, Coupon.class);
                c.couponId = state.id();
                c.couponCode = "CP" + c.couponId;
                c.parkId = q.get("parkId").getAsInt();
                c.parkingName = c.parkId == 0 ? "全部停车场" : state.lot(c.parkId).parkingName;
                c.expires = State.midnight(state.now()) + (q.get("validDays").getAsInt() + 1) * State.DAY - 1;
                c.validDate = State.format("yyyy-MM-dd", c.expires);
                account.coupons.add(0, c);
                reply.put("busiType", 1);
                return reply;
            }
        }
        for (Lots.Lot lot : state.lots) {
            if (code.equals(lot.agvQrCode)) {
                reply.put("busiType", 2);
                reply.put("parkId", lot.parkId);
                return reply;
            }
        }
        Locks.Lock lock = Locks.byCode(state, code);
        if (lock == null) {
            throw new ApiError(ApiError.BAD_PARAM, "无法识别的二维码");
        }
        reply.put("busiType", 3);
        reply.put("lockCode", code);
        return reply;
    }

    /** Test hook: a car enters the lot (on a berth, or none). */
    String parkIn(int parkId, String berthNo, String plateNo, int plateColor) throws ApiError {
        Lots.Lot lot = state.lot(parkId);
        return start(lot, berthNo == null ? null : lot.berth(berthNo).berthNo, plateNo, plateColor, 0).uniqueId;
    }

    /** Test hook: the car of the record leaves. */
    boolean parkOut(String uniqueId) throws ApiError {
        for (Record r : state.records) {
            if (r.uniqueId.equals(uniqueId) && r.end == 0) {
                finish(r);
                return true;
            }
        }
        return false;
    }
}
