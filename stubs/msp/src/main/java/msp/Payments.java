// Stand-in for the cloud server (MSP): payment orders (balance paid at once; Alipay/WeChat stay unpaid until a test
// settles them with MspServer.setOrderPaid), order state, recharge, balance detail, withdrawal and ICBC withholding.
package msp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

class Payments {

    /** orderType of isOrderEffect (MobileApi: 1 recharge, 2 book, 4 bag, 7 parking bill). */
    static final int RECHARGE = 1, BOOK = 2, BAG = 4, BILL = 7;
    /** payType as the app sends it; NONE: nothing left to pay (a coupon covers the bill). */
    static final int ALIPAY = 1, WECHAT = 2, BALANCE = 3, NONE = 99;
    static final int MAX_RECHARGE = 1000000;

    /** What a paid order brings about; returns the explain text, or refuses (the order fails). */
    interface Effect {
        String apply(Order order) throws ApiError;
    }

    /** state: 1 effective, 2 waiting for payment, 3 failed (OrderState). */
    static class Order {
        String orderNo, subject;
        int type, amount, payType, state = 2;
        long userId;
        String explain = "等待支付结果";
        Effect effect;
    }

    /** A balance movement (BargainInfo); negative amounts are spending. */
    static class Bargain {
        int bargainId, bargainAmount;
        String bargainName, bargainMonth, bargainDayTime;
    }

    final State state;

    Payments(State state) {
        this.state = state;
    }

    /** Adds amount (negative: spends) to the balance and records it in the balance detail. */
    void move(Account account, int amount, String name) {
        account.balance += amount;
        Bargain b = new Bargain();
        b.bargainId = state.id();
        b.bargainAmount = amount;
        b.bargainName = name;
        b.bargainMonth = State.format("yyyy年MM月", state.now());
        b.bargainDayTime = State.format("MM-dd HH:mm", state.now());
        account.bargains.add(0, b);
    }

    /** Creates an order -> OrderBean {orderNo, alipayOrderStr | wxOrderStr}; balance (and NONE) orders are paid at once. */
    Map<String, Object> order(Account account, int type, int amount, Integer payType, String subject, Effect effect)
            throws ApiError {
        if (payType == null || payType != ALIPAY && payType != WECHAT && payType != BALANCE && payType != NONE) {
            throw new ApiError(ApiError.BAD_PARAM, "支付方式错误");
        }
        if (payType == NONE && amount > 0) {
            throw new ApiError(ApiError.BAD_PARAM, "还需支付" + State.yuan(amount) + "元，请选择支付方式");
        }
        if (payType == BALANCE && state.seedInt("appConfig", "balanceEnable") == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "暂不支持余额支付");
        }
        if (payType == BALANCE && account.balance < amount) {
            throw new ApiError(ApiError.BAD_PARAM, "余额不足，当前余额" + State.yuan(account.balance) + "元");
        }
        Order o = new Order();
        o.orderNo = "MSP" + State.format("yyyyMMddHHmmss", state.now()) + state.id();
        o.subject = subject;
        o.type = type;
        o.amount = amount;
        o.payType = payType;
        o.userId = account.userId;
        o.effect = effect;
        state.orders.put(o.orderNo, o);
        Map<String, Object> bean = State.map("orderNo", o.orderNo);
        if (payType == ALIPAY) {
            bean.put("alipayOrderStr", "out_trade_no=" + o.orderNo + "&total_amount=" + State.yuan(amount) + "&subject=" + subject);
        } else if (payType == WECHAT) {
            Map<String, String> wx = new TreeMap<>(Map.of("appid", "msp", "partnerid", "msp", "prepayid", o.orderNo,
                    "packageStr", "Sign=WXPay", "noncestr", state.newKey(), "timestamp", String.valueOf(state.now() / 1000)));
            wx.put("sign", Signer.sign(wx));
            bean.put("wxOrderStr", wx);
        } else {
            settle(o, true);
        }
        return bean;
    }

    /** Pays (or fails) a waiting order; a refused effect fails it and gives the money back. */
    void settle(Order o, boolean paid) {
        Account account = state.accounts.get(o.userId);
        if (!paid) {
            o.state = 3;
            o.explain = "支付失败";
            return;
        }
        if (o.payType == BALANCE && o.amount > 0) {
            move(account, -o.amount, o.subject);
        }
        try {
            o.explain = o.effect.apply(o);
            o.state = 1;
        } catch (ApiError e) {
            o.state = 3;
            o.explain = e.getMessage() + (o.payType == BALANCE ? "，已退回余额" : "，款项将原路退回");
            if (o.payType == BALANCE && o.amount > 0) {
                move(account, o.amount, o.subject + "退款");
            }
        }
    }

    /** Refunds a paid order: to the balance when paid from it (the channels refund outside this server). */
    void refund(Account account, Order o, int amount) {
        if (o.payType == BALANCE && amount > 0) {
            move(account, amount, o.subject + "退款");
        }
    }

    Order find(Account account, String orderNo, int type) throws ApiError {
        Order o = state.orders.get(orderNo);
        if (o == null || o.userId != account.userId || o.type != type) {
            throw new ApiError(ApiError.BAD_PARAM, "订单不存在");
        }
        return o;
    }

    /** v1/mobile/isOrderEffect (T), orderNo, orderType (1 recharge, 2 book, 4 bag, 7 bill) -> OrderState {orderState, explain}. */
    Object isOrderEffect(Form form) throws ApiError {
        Integer type = form.getInt("orderType");
        Order o = find(state.user(form), form.require("orderNo"), type == null ? -1 : type);
        return State.map("orderState", o.state, "explain", o.explain);
    }

    /** v1/mobile/take{Book,Bag}OrderEffect multipart token, orderNo, payType, ts, sr, sign, payResult -> null once paid. */
    Object takeOrderEffect(Form form, int type) throws ApiError {
        Account account = state.user(form);
        Signer.check(form, "sr", "ts", "token", "orderNo", "payType");
        if (find(account, form.require("orderNo"), type).state != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "订单尚未支付");
        }
        return null;
    }

    /** v1/mobile/rechargeOrder (T), amount (fen), payType (Alipay or WeChat) -> OrderBean; paid: balance + amount. */
    Object rechargeOrder(Form form) throws ApiError {
        Account account = state.user(form);
        Integer amount = form.getInt("amount"), payType = form.getInt("payType");
        if (amount == null || amount <= 0 || amount > MAX_RECHARGE) {
            throw new ApiError(ApiError.BAD_PARAM, "充值金额须在0.01至" + State.yuan(MAX_RECHARGE) + "元之间");
        }
        if (payType == null || payType != ALIPAY && payType != WECHAT) {
            throw new ApiError(ApiError.BAD_PARAM, "充值仅支持支付宝或微信支付");
        }
        return order(account, RECHARGE, amount, payType, "余额充值", o -> {
            move(account, amount, "余额充值");
            return "充值成功，当前余额" + State.yuan(account.balance) + "元";
        });
    }

    /** v1/mobile/getPaymentCapacity parkId (0: recharge) -> PaymentCapacity {capacity "1,2"}. */
    Object getPaymentCapacity(Form form) throws ApiError {
        Integer parkId = form.getInt("parkId");
        if (parkId == null || parkId != 0) {
            state.lot(parkId);
        }
        return Map.of("capacity", state.seed.get("paymentCapacity").getAsString());
    }

    /** v1/mobile/getUserBargainList (T), lastId, pageSize, requestType (0 all, 1 income, 2 spending) -> list BargainInfo. */
    Object getUserBargainList(Form form) throws ApiError {
        Integer type = form.getInt("requestType");
        List<Bargain> rows = state.user(form).bargains.stream()
                .filter(b -> type == null || type == 0 || type == 1 && b.bargainAmount > 0 || type == 2 && b.bargainAmount < 0)
                .collect(Collectors.toList());
        return State.page(rows, b -> b.bargainId, form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getWithdrawableAmountInfo (T) -> WithdrawableAmountInfo (the balance and the seed's limits). */
    Object getWithdrawableAmountInfo(Form form) throws ApiError {
        return State.map("withdrawableAmount", state.user(form).balance, "singleMinAmount",
                state.seedInt("withdrawal", "singleMinAmount"), "singleMaxAmount", state.seedInt("withdrawal", "singleMaxAmount"));
    }

    /** v1/mobile/requestWithdrawal (T), amount, [account, realName], password (md5 login password), requestType (1-3) -> null. */
    Object requestWithdrawal(Form form) throws ApiError {
        Account account = state.user(form);
        Integer amount = form.getInt("amount"), type = form.getInt("requestType");
        // The app leaves out account and realName for the account's own Alipay (its form hides them for type 2).
        String to = form.get("account"), name = form.get("realName"), password = form.require("password");
        if (type == null || type < 1 || type > 3) {
            throw new ApiError(ApiError.BAD_PARAM, "提现方式错误");
        }
        if (account.password == null) {
            throw new ApiError(ApiError.BAD_PASSWORD, "请先设置登录密码");
        }
        if (!account.password.equalsIgnoreCase(password)) {
            throw new ApiError(ApiError.BAD_PASSWORD, "密码错误");
        }
        int min = state.seedInt("withdrawal", "singleMinAmount"), max = state.seedInt("withdrawal", "singleMaxAmount");
        if (amount == null || amount < min || amount > max) {
            throw new ApiError(ApiError.BAD_PARAM, "单笔提现金额须在" + State.yuan(min) + "至" + State.yuan(max) + "元之间");
        }
        if (amount > account.balance) {
            throw new ApiError(ApiError.BAD_PARAM, "可提现余额不足");
        }
        move(account, -amount, "余额提现");
        System.out.println("[msp] withdrawal of " + State.yuan(amount) + " yuan to " + to + " (" + name + ")");
        return null;
    }

    /** v1/mobile/getWithholdForICBCUrl (T), userId -> ICBCUrl {url}; only while the config enables ICBC. */
    Object getWithholdForICBCUrl(Form form) throws ApiError {
        Account account = state.user(form);
        if (!String.valueOf(account.userId).equals(form.get("userId"))) {
            throw new ApiError(ApiError.BAD_PARAM, "用户不匹配");
        }
        if (state.seedInt("appConfig", "ICBCEnable") != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "暂未开通工行代扣");
        }
        return Map.of("url", form.base + "v1/mobile/icbcWithhold?userId=" + account.userId);
    }

    /** GET v1/mobile/icbcWithhold?userId: where the bank's signing page would open. */
    MspServer.Page icbcWithhold(Form query) {
        return MspServer.Page.html(200, "工商银行代扣签约", "<p>代扣签约在工商银行页面完成。</p>");
    }
}
