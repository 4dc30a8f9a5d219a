// Stand-in for the cloud server (MSP) behind com.cloud.api.MobileApi: a JDK HttpServer on 127.0.0.1 answering
// POST <base>/v1|v2/mobile/<endpoint> (form or multipart) in the envelope {"code": 0 | error, "message", "data"},
// and GET <base>/v1/mobile/<page> with plain HTML. State lives in memory, starting from seed.json.
package msp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MspServer {

    interface Endpoint {
        Object handle(Form form) throws ApiError;
    }

    interface PageHandler {
        Page handle(Form query) throws ApiError;
    }

    /** A GET reply. */
    static class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Page html(int status, String title, String body) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StartEndpoints.escape(title)
                    + "</title></head><body><h1>" + StartEndpoints.escape(title) + "</h1>" + body + "</body></html>";
            return new Page(status, "text/html; charset=utf-8", StartEndpoints.utf8(html));
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final State state = new State();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, PageHandler> pages = new HashMap<>();
    private final Payments payments = new Payments(state);
    private final Parks parks = new Parks(state, payments);
    private HttpServer server;

    private MspServer() {
        StartEndpoints start = new StartEndpoints(state);
        endpoints.put("v1/mobile/getAppConfigInfo", start::getAppConfigInfo);
        endpoints.put("v1/mobile/checkVersion", start::checkVersion);
        endpoints.put("v1/mobile/registerMobileDevice", start::registerMobileDevice);
        pages.put("v1/mobile/viewNotes", start::viewNotes);
        pages.put("v1/mobile/shareApp", start::shareApp);
        pages.put("v1/mobile/shareParkingLot", start::shareParkingLot);
        pages.put("v1/mobile/avatar", start::avatar);
        pages.put("v1/mobile/downloadApp", start::downloadApp);

        AccountEndpoints account = new AccountEndpoints(state);
        endpoints.put("v1/mobile/getVerificationCode", account::getVerificationCode);
        endpoints.put("v1/mobile/isAccountRegistered", account::isAccountRegistered);
        endpoints.put("v1/mobile/register", account::register);
        endpoints.put("v1/mobile/login", account::login);
        endpoints.put("v1/mobile/loginByVerificationCode", account::loginByVerificationCode);
        endpoints.put("v1/mobile/submitVerificationCode", account::submitVerificationCode);
        endpoints.put("v1/mobile/resetPassword", account::resetPassword);
        endpoints.put("v1/mobile/changePassword", account::changePassword);
        endpoints.put("v1/mobile/changePhone", account::changePhone);
        endpoints.put("v1/mobile/changeUserInfo", account::changeUserInfo);
        endpoints.put("v1/mobile/changeAvatar", account::changeAvatar);
        endpoints.put("v1/mobile/getUserAmountInfo", account::getUserAmountInfo);

        Lots lots = new Lots(state);
        endpoints.put("v1/mobile/getAdvertisingList", lots::getAdvertisingList);
        endpoints.put("v1/mobile/mapNearbySearch", lots::mapNearbySearch);
        endpoints.put("v1/mobile/mapNearbySearchPro", lots::mapNearbySearchPro);
        endpoints.put("v1/mobile/getLeftParkingSpaceNum", lots::getLeftParkingSpaceNum);
        endpoints.put("v1/mobile/getCityList", lots::getCityList);
        endpoints.put("v1/mobile/searchParkingListByKeyword", lots::searchParkingListByKeyword);
        endpoints.put("v1/mobile/getRecommendBookableParkingList", lots::getRecommendBookableParkingList);
        endpoints.put("v1/mobile/getParkingDetailInfo", lots::getParkingDetailInfo);
        pages.put("v1/mobile/parkingPic", lots::parkingPic);
        endpoints.put("v1/mobile/collectParkingLot", lots::collectParkingLot);
        endpoints.put("v1/mobile/deleteParkingLotCollection", lots::deleteParkingLotCollection);
        endpoints.put("v1/mobile/getParkingLotCollectionList", lots::getParkingLotCollectionList);
        endpoints.put("v1/mobile/getParkingListByBerthNum", lots::getParkingListByBerthNum);
        endpoints.put("v1/mobile/getBookPackageInfo", lots::getBookPackageInfo);
        endpoints.put("v1/mobile/getCustomerServiceInfo", lots::getCustomerServiceInfo);

        Vehicles vehicles = new Vehicles(state);
        endpoints.put("v2/mobile/getAllPlateInfo", vehicles::getAllPlateInfo);
        endpoints.put("v2/mobile/bindLicensePlate", vehicles::bindLicensePlate);
        endpoints.put("v2/mobile/changeLicensePlate", vehicles::changeLicensePlate);
        endpoints.put("v2/mobile/deleteLicensePlate", vehicles::deleteLicensePlate);
        endpoints.put("v1/mobile/changeBalanceAutoDeductionState", vehicles::changeBalanceAutoDeductionState);

        endpoints.put("v1/mobile/getPaymentCapacity", payments::getPaymentCapacity);
        endpoints.put("v1/mobile/isOrderEffect", payments::isOrderEffect);
        endpoints.put("v1/mobile/rechargeOrder", payments::rechargeOrder);
        endpoints.put("v1/mobile/takeBookOrderEffect", form -> payments.takeOrderEffect(form, Payments.BOOK));
        endpoints.put("v1/mobile/takeBagOrderEffect", form -> payments.takeOrderEffect(form, Payments.BAG));
        endpoints.put("v1/mobile/getUserBargainList", payments::getUserBargainList);
        endpoints.put("v1/mobile/getWithdrawableAmountInfo", payments::getWithdrawableAmountInfo);
        endpoints.put("v1/mobile/requestWithdrawal", payments::requestWithdrawal);
        endpoints.put("v1/mobile/getWithholdForICBCUrl", payments::getWithholdForICBCUrl);
        pages.put("v1/mobile/icbcWithhold", payments::icbcWithhold);

        Bookings bookings = new Bookings(state, payments);
        endpoints.put("v1/mobile/createBookOrder", bookings::createBookOrder);
        endpoints.put("v1/mobile/getBookOrderList", bookings::getBookOrderList);
        endpoints.put("v1/mobile/getBookOrderDetailInfo", bookings::getBookOrderDetailInfo);
        endpoints.put("v1/mobile/previewBookOrderCancelResult", bookings::previewBookOrderCancelResult);
        endpoints.put("v1/mobile/cancelBookOrder", bookings::cancelBookOrder);

        Bags bags = new Bags(state, payments);
        endpoints.put("v1/mobile/getBagPackageInfo", bags::getBagPackageInfo);
        endpoints.put("v1/mobile/getBagBerthInfo", bags::getBagBerthInfo);
        endpoints.put("v1/mobile/isBagStartTimeSelective", bags::isBagStartTimeSelective);
        endpoints.put("v1/mobile/createBagOrder", bags::createBagOrder);
        endpoints.put("v1/mobile/getUserBagList", bags::getUserBagList);
        endpoints.put("v1/mobile/previewBagOrderCancelResult", bags::previewBagOrderCancelResult);
        endpoints.put("v1/mobile/cancelBagOrder", bags::cancelBagOrder);

        endpoints.put("v1/mobile/hasRegisteredBerth", parks::hasRegisteredBerth);
        endpoints.put("v1/mobile/getParkRecordList", parks::getParkRecordList);
        endpoints.put("v1/mobile/getParkRecordDetailInfo", parks::getParkRecordDetailInfo);
        endpoints.put("v1/mobile/getBillUsableCouponList", parks::getBillUsableCouponList);
        endpoints.put("v1/mobile/createBillPayOrder", parks::createBillPayOrder);
        endpoints.put("v1/mobile/getBillComplainInfo", parks::getBillComplainInfo);
        endpoints.put("v1/mobile/submitBillComplain", parks::submitBillComplain);
        endpoints.put("v1/mobile/registerBerthByInput", parks::registerBerthByInput);
        endpoints.put("v1/mobile/registerBerthByLocate", parks::registerBerthByLocate);
        endpoints.put("v1/mobile/launchAGV", parks::launchAGV);
        endpoints.put("v1/mobile/getAGVFetchingProcessInfo", parks::getAGVFetchingProcessInfo);
        endpoints.put("v1/mobile/getUserCouponList", parks::getUserCouponList);
        endpoints.put("v1/mobile/extractQRCode", parks::extractQRCode);

        Services services = new Services(state, parks);
        endpoints.put("v1/mobile/feedback", services::feedback);
        endpoints.put("v1/mobile/getFeedbackRecordList", services::getFeedbackRecordList);
        endpoints.put("v1/mobile/getFeedBackRecordDetailInfo", services::getFeedBackRecordDetailInfo);
        endpoints.put("v1/mobile/getParkRecordListForInvoice", services::getParkRecordListForInvoice);
        endpoints.put("v1/mobile/getInvoiceURL", services::getInvoiceURL);
        endpoints.put("v1/mobile/getUserInvoiceList", services::getUserInvoiceList);
        endpoints.put("v1/mobile/getInvoiceDetailInfo", services::getInvoiceDetailInfo);
        endpoints.put("v2/mobile/getInvoiceDetailInfo", services::getInvoiceDetailInfo);
        endpoints.put("v1/mobile/resendInvoice", services::resendInvoice);
        pages.put("v1/mobile/invoicePage", services::invoicePage);

        Locks locks = new Locks(state);
        endpoints.put("v1/mobile/getUserLockList", locks::getUserLockList);
        endpoints.put("v1/mobile/getLockInfoByCode", locks::getLockInfoByCode);
        endpoints.put("v1/mobile/addLock", locks::addLock);
        endpoints.put("v1/mobile/getLockDetailInfo", locks::getLockDetailInfo);
        endpoints.put("v1/mobile/deleteLock", locks::deleteLock);
        endpoints.put("v1/mobile/changeLockInfo", locks::changeLockInfo);
        endpoints.put("v1/mobile/getLockShareInfo", locks::getLockShareInfo);
        endpoints.put("v1/mobile/deleteLockBeneficiary", locks::deleteLockBeneficiary);
        endpoints.put("v1/mobile/addLockBeneficiaryByPhone", locks::addLockBeneficiaryByPhone);
        endpoints.put("v1/mobile/getLockShareCode", locks::getLockShareCode);
        endpoints.put("v1/mobile/getLockShareConfiguration", locks::getLockShareConfiguration);
        endpoints.put("v1/mobile/setLockShareConfiguration", locks::setLockShareConfiguration);
        endpoints.put("v1/mobile/getZigbeeLockState", locks::getZigbeeLockState);
        endpoints.put("v1/mobile/controlZigbeeLock", locks::controlZigbeeLock);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static MspServer start(int port) throws IOException {
        MspServer msp = new MspServer();
        msp.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        msp.server.createContext("/", msp::serve);
        msp.server.start();
        return msp;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's DEBUG_MSP_URL setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/msp/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live verification code last sent to the phone, or null (for tests; people read the console). */
    public String verificationCode(String phone) {
        synchronized (state) {
            String[] code = state.codes.get(phone);
            return code == null ? null : code[0];
        }
    }

    /** An account that exists before the test, as one registered earlier would (for tests); the password is plain text. */
    public void addAccount(String phone, String password) throws java.security.NoSuchAlgorithmException {
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        synchronized (state) {
            if (state.byPhone(phone) == null) {
                state.register(phone, String.format("%032x", new java.math.BigInteger(1, md5)));
            }
        }
    }

    /** What checkVersion offers from now on (the seed offers versionCode 1, versionName 1.0). */
    public void setLatestVersion(String versionCode, String versionName, int isForce) {
        synchronized (state) {
            JsonObject latest = state.latestVersion.deepCopy();
            latest.addProperty("versionCode", versionCode);
            latest.addProperty("versionName", versionName);
            latest.addProperty("isForce", isForce);
            state.latestVersion = latest;
        }
    }

    /**
     * Settles a waiting Alipay/WeChat order as the channel would: paid (what it buys takes effect) or failed (for tests;
     * such orders stay unpaid otherwise). False when there is no such waiting order.
     */
    public boolean setOrderPaid(String orderNo, boolean paid) {
        synchronized (state) {
            Payments.Order order = state.orders.get(orderNo);
            if (order == null || order.state != 2) {
                return false;
            }
            payments.settle(order, paid);
            return true;
        }
    }

    /** A car enters lot parkId, on berthNo or none, as the lot's camera would report (for tests); returns the record's uniqueId. */
    public String parkIn(int parkId, String berthNo, String plateNo, int plateColor) {
        synchronized (state) {
            try {
                return parks.parkIn(parkId, berthNo, plateNo, plateColor);
            } catch (ApiError e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

    /** The car of the park record leaves (for tests); false when no such car is in a lot. */
    public boolean parkOut(String uniqueId) {
        synchronized (state) {
            try {
                return parks.parkOut(uniqueId);
            } catch (ApiError e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }

    /** Sets a number of the app config that getAppConfigInfo answers, e.g. ICBCEnable (for tests); returns the earlier one. */
    public int setAppConfig(String key, int value) {
        synchronized (state) {
            JsonObject config = state.seed.getAsJsonObject("appConfig");
            int earlier = config.get(key).getAsInt();
            config.addProperty(key, value);
            return earlier;
        }
    }

    /** Lot parkId goes on or off line and in or out of operation, as its operator would set it (for tests). */
    public void setLotState(int parkId, int isOnline, int isOperating) {
        synchronized (state) {
            for (Lots.Lot lot : state.lots) {
                if (lot.parkId == parkId) {
                    lot.isOnline = isOnline;
                    lot.isOperating = isOperating;
                }
            }
        }
    }

    /** The server's clock (for tests), as advanceClock left it. */
    public long now() {
        synchronized (state) {
            return state.now();
        }
    }

    /** Moves the server's clock on (for tests): bookings, bags, fees, coupons and AGV steps follow it. */
    public void advanceClock(long millis) {
        synchronized (state) {
            state.clockOffset += millis;
        }
    }

    /** The service desk answers the newest feedback of the account (for tests); returns its recordId. */
    public long replyFeedback(String phone, String reply) {
        synchronized (state) {
            Services.Feedback f = state.byPhone(phone).feedbacks.get(0);
            f.reply = reply;
            return f.recordId;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int at = Math.max(path.indexOf("v1/mobile/"), path.indexOf("v2/mobile/"));
            String name = at < 0 ? path : path.substring(at).trim();
            String host = exchange.getRequestHeaders().getFirst("Host");
            Form form = Form.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes(), exchange.getRequestURI().getRawQuery());
            form.base = "http://" + (host != null ? host : "localhost:" + port()) + (at < 0 ? "/" : path.substring(0, at));
            if ("GET".equals(exchange.getRequestMethod()) && pages.containsKey(name)) {
                Page page;
                synchronized (state) {
                    try {
                        page = pages.get(name).handle(form);
                    } catch (ApiError e) {
                        page = Page.html(403, "无法打开", "<p>" + StartEndpoints.escape(e.getMessage()) + "</p>");
                    }
                }
                log("GET", name, page.status);
                send(exchange, page.status, page.type, page.body);
            } else if ("POST".equals(exchange.getRequestMethod()) && endpoints.containsKey(name)) {
                Map<String, Object> envelope = new LinkedHashMap<>();
                synchronized (state) {
                    try {
                        Object data = endpoints.get(name).handle(form);
                        envelope.put("code", 0);
                        envelope.put("message", "成功");
                        envelope.put("data", data);
                    } catch (ApiError e) {
                        envelope.put("code", e.code);
                        envelope.put("message", e.getMessage());
                        envelope.put("data", null);
                    }
                }
                log("POST", name, (Integer) envelope.get("code"));
                send(exchange, 200, "application/json; charset=utf-8", StartEndpoints.utf8(gson.toJson(envelope)));
            } else {
                log(exchange.getRequestMethod(), name, 404);
                send(exchange, 404, "text/plain; charset=utf-8", StartEndpoints.utf8("no such endpoint: " + name));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", StartEndpoints.utf8(String.valueOf(e)));
        }
    }

    private static void log(String method, String name, int result) {
        System.out.println("[msp] " + method + " " + name + " -> " + result);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts on the port in args[0] (default 8180) and runs until killed. */
    public static void main(String[] args) throws IOException {
        MspServer msp = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("[msp] listening on " + msp.baseUrl());
    }
}
