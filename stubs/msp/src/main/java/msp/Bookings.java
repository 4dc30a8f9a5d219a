// Stand-in for the cloud server (MSP): time-slot bookings. A paid booking takes a free berth for the package's minutes
// from its payment (lowering leftBookSpaceNum) and ends when the car parks or the time runs out; it can be cancelled
// until cancelTimeLimit before its end, in full within freeCancelSeconds of ordering, else pro rata of the time left.
package msp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Bookings {

    /** BookOrderInfo; orderState 1 booked, 2 finished (parked or expired), 4 cancelled and refunded. */
    static class Book {
        int orderId, orderState = 1, parkId, price, cancelTimeLimit, berthType;
        String orderNo, parkingName, parkingAddr, plateNo, startTime, endTime, cancelTime, refundTime, currSystemTime;
        Map<String, Object> lock;
        transient long userId, start, end;
        transient String berthNo;

        boolean live(long now) {
            return orderState == 1 && now < end;
        }

        Book view(long now) {
            if (orderState == 1 && now >= end) {
                orderState = 2;
            }
            currSystemTime = String.valueOf(now);
            return this;
        }
    }

    final State state;
    final Payments payments;

    Bookings(State state, Payments payments) {
        this.state = state;
        this.payments = payments;
    }

    /** A berth free of parked cars and reservations for the next minutes, while bookable spaces are left. */
    private Lots.Berth free(Lots.Lot lot, long minutes) {
        long now = state.now();
        if (state.leftBook(lot) > 0) {
            for (Lots.Berth b : lot.berths) {
                if (state.recordOn(lot, b.berthNo) == null && state.reservation(lot, b.berthNo, now, now + minutes * 60000) == null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** v1/mobile/createBookOrder (T), parkId, plateNo, plateColor, duration (min, a package), payType -> OrderBean. */
    Object createBookOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Lots.Lot lot = state.lot(form.getInt("parkId"));
        lot.checkOpen();
        if (lot.canBeBooked != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "该停车场不支持预约");
        }
        Vehicles.Plate plate = state.plate(account, form.require("plateNo"));
        Integer duration = form.getInt("duration");
        int price = state.seed.getAsJsonArray("bookPackages").asList().stream()
                .map(e -> e.getAsJsonObject())
                .filter(p -> duration != null && p.get("duration").getAsInt() == duration)
                .findFirst().orElseThrow(() -> new ApiError(ApiError.BAD_PARAM, "预约时长错误")).get("price").getAsInt();
        if (state.books.stream().anyMatch(b -> b.live(state.now()) && b.plateNo.equals(plate.plateNo))) {
            throw new ApiError(ApiError.BAD_PARAM, "该车辆已有进行中的预约");
        }
        if (free(lot, duration) == null) {
            throw new ApiError(ApiError.BAD_PARAM, "暂无可预约车位");
        }
        return payments.order(account, Payments.BOOK, price, form.getInt("payType"), "预约停车", o -> {
            Lots.Berth berth = free(lot, duration);
            if (berth == null) {
                throw new ApiError(ApiError.BAD_PARAM, "暂无可预约车位");
            }
            Book b = new Book();
            b.orderId = state.id();
            b.orderNo = o.orderNo;
            b.userId = account.userId;
            b.parkId = lot.parkId;
            b.parkingName = lot.parkingName;
            b.parkingAddr = lot.parkingAddr;
            b.plateNo = plate.plateNo;
            b.price = price;
            b.start = state.now();
            b.end = b.start + duration * 60000L;
            b.startTime = String.valueOf(b.start);
            b.endTime = String.valueOf(b.end);
            b.cancelTimeLimit = state.seedInt("booking", "cancelTimeLimit");
            b.berthNo = berth.berthNo;
            b.berthType = berth.lockType == 1 ? 2 : 1;
            b.lock = Locks.berthLock(lot, berth, plate.plateNo, plate.plateColor, 3);
            state.books.add(0, b);
            return "预约成功，泊位" + berth.berthNo + "为您保留至" + State.format("HH:mm", b.end);
        });
    }

    private Book mine(Account account, String orderNo) throws ApiError {
        for (Book b : state.books) {
            if (b.userId == account.userId && b.orderNo.equals(orderNo)) {
                return b.view(state.now());
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "预约订单不存在");
    }

    /** v1/mobile/getBookOrderList (T), lastId (orderId), pageSize, requestType (0 all, 1 booked, 2 finished, 3 cancelled). */
    Object getBookOrderList(Form form) throws ApiError {
        Account account = state.user(form);
        Integer type = form.getInt("requestType");
        List<Book> rows = state.books.stream().filter(b -> b.userId == account.userId).map(b -> b.view(state.now()))
                .filter(b -> type == null || type == 0 || type < 3 && b.orderState == type || type == 3 && b.orderState >= 3)
                .collect(Collectors.toList());
        return State.page(rows, b -> b.orderId, form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getBookOrderDetailInfo (T), orderNo -> BookOrderInfo. */
    Object getBookOrderDetailInfo(Form form) throws ApiError {
        return mine(state.user(form), form.require("orderNo"));
    }

    /** The refund now, or null when the booking can no longer be cancelled. */
    private Integer refund(Book b) {
        long now = state.now();
        if (!b.live(now) || b.end - now <= b.cancelTimeLimit * 1000L) {
            return null;
        }
        if (now - b.start <= state.seedInt("booking", "freeCancelSeconds") * 1000L) {
            return b.price;
        }
        return (int) (b.price * (b.end - now) / (b.end - b.start));
    }

    /** v1/mobile/previewBookOrderCancelResult (T), orderNo -> {isCancelable, cancelTime (s since ordering), refundableDeposit, explain}. */
    Object previewBookOrderCancelResult(Form form) throws ApiError {
        Book b = mine(state.user(form), form.require("orderNo"));
        Integer refund = refund(b);
        return State.map("isCancelable", refund == null ? 0 : 1, "cancelTime", String.valueOf((state.now() - b.start) / 1000),
                "refundableDeposit", refund == null ? 0 : refund, "explain", refund != null ? "取消后将退还" + State.yuan(refund) + "元"
                : b.orderState == 1 ? "距预约结束不足" + b.cancelTimeLimit / 60 + "分钟，不能取消" : "预约已结束，不能取消");
    }

    /** v1/mobile/cancelBookOrder (T), orderNo, cancelTime -> null; refunds (to the balance when paid from it). */
    Object cancelBookOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Book b = mine(account, form.require("orderNo"));
        Integer refund = refund(b);
        if (refund == null) {
            throw new ApiError(ApiError.BAD_PARAM, "该预约不能取消");
        }
        payments.refund(account, payments.find(account, b.orderNo, Payments.BOOK), refund);
        b.orderState = 4;
        b.cancelTime = b.refundTime = String.valueOf(state.now());
        return null;
    }
}
