// Stand-in for the cloud server (MSP): the in-memory state (accounts, tokens, verification codes, devices, lots, orders,
// bookings, bags, park records, locks), the seed data and the helpers the endpoints share (clock, ids, paging, dates).
package msp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

class State {

    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final long DAY = 86400000L;
    static final Gson GSON = new Gson();

    final JsonObject seed;
    final SecureRandom random = new SecureRandom();

    final Map<Long, Account> accounts = new HashMap<>();
    final Map<String, Long> phones = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> replacedTokens = new HashMap<>();
    /** phone -> {code, expiry}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** phone -> expiry of a checked code that allows one password reset. */
    final Map<String, Long> resetPermits = new HashMap<>();
    /** deviceId -> {deviceType, deviceName, registration time}. */
    final Map<String, String[]> devices = new HashMap<>();
    /** What checkVersion offers; starts from the seed. */
    JsonObject latestVersion;
    long nextUserId = 10001;

    final List<Lots.Lot> lots;
    final Map<String, Locks.Lock> locks = new LinkedHashMap<>();
    final Map<String, Payments.Order> orders = new HashMap<>();
    final List<Bookings.Book> books = new ArrayList<>();
    final List<Bags.Bag> bags = new ArrayList<>();
    final List<Parks.Record> records = new ArrayList<>();
    /** Added to the system clock by tests (MspServer.advanceClock). */
    long clockOffset;
    int nextId = 1;

    State() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        latestVersion = seed.getAsJsonObject("version").deepCopy();
        lots = GSON.fromJson(seed.get("parkings"), new TypeToken<List<Lots.Lot>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("locks")) {
            Locks.Lock lock = GSON.fromJson(e, Locks.Lock.class);
            locks.put(lock.lockCode, lock);
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    int id() {
        return nextId++;
    }

    int seedInt(String group, String key) {
        return seed.getAsJsonObject(group).get(key).getAsInt();
    }

    /** The account of the request's token (10008 / 10013 as byToken). */
    Account user(Form form) throws ApiError {
        return byToken(form.get("token"));
    }

    /** The account of the token, or null when the request has none (public data). */
    Account optionalUser(Form form) throws ApiError {
        String token = form.get("token");
        return token == null || token.isEmpty() ? null : byToken(token);
    }

    Lots.Lot lot(Integer parkId) throws ApiError {
        for (Lots.Lot lot : lots) {
            if (parkId != null && lot.parkId == parkId) {
                return lot;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "停车场不存在");
    }

    /** The account's bound plate with that number, refused when not bound. */
    Vehicles.Plate plate(Account account, String plateNo) throws ApiError {
        for (Vehicles.Plate plate : account.plates) {
            if (plate.plateNo.equalsIgnoreCase(plateNo == null ? "" : plateNo.trim())) {
                return plate;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "请先绑定该车辆");
    }

    /** The unfinished park record on the berth, or null. */
    Parks.Record recordOn(Lots.Lot lot, String berthNo) {
        for (Parks.Record r : records) {
            if (r.end == 0 && r.parkId == lot.parkId && berthNo.equals(r.berthNo)) {
                return r;
            }
        }
        return null;
    }

    /** The live booking or valid lock bag holding the berth for part of [from, to), or null. */
    Object reservation(Lots.Lot lot, String berthNo, long from, long to) {
        long now = now();
        for (Bookings.Book b : books) {
            if (b.live(now) && b.parkId == lot.parkId && berthNo.equals(b.berthNo) && b.start < to && from < b.end) {
                return b;
            }
        }
        for (Bags.Bag b : bags) {
            if (b.valid(now) && b.parkId == lot.parkId && berthNo.equals(b.berthNo) && b.start < to && from < b.end) {
                return b;
            }
        }
        return null;
    }

    /** Free spaces: the total less berths parked on or reserved now and cars parked without a berth. */
    int left(Lots.Lot lot) {
        long now = now();
        int taken = 0;
        for (Lots.Berth b : lot.berths) {
            if (recordOn(lot, b.berthNo) != null || reservation(lot, b.berthNo, now, now + 1) != null) {
                taken++;
            }
        }
        for (Parks.Record r : records) {
            if (r.end == 0 && r.parkId == lot.parkId && r.berthNo == null) {
                taken++;
            }
        }
        return Math.max(0, lot.totalParkingSpaceNum - taken);
    }

    /** Spaces still bookable: the bookable total less live bookings, at most the free spaces. */
    int leftBook(Lots.Lot lot) {
        if (lot.canBeBooked != 1) {
            return 0;
        }
        int live = 0;
        for (Bookings.Book b : books) {
            if (b.live(now()) && b.parkId == lot.parkId) {
                live++;
            }
        }
        return Math.max(0, Math.min(lot.totalBookSpaceNum - live, left(lot)));
    }

    /** The rows after the one whose id is last ("", "0" or null: from the first), as {list, hasMore}. */
    static <T> Map<String, Object> page(List<T> rows, Function<T, Object> id, String last, Integer size) {
        int from = 0;
        if (last != null && !last.isEmpty() && !last.equals("0")) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (String.valueOf(id.apply(rows.get(i))).equals(last)) {
                    from = i + 1;
                }
            }
        }
        int to = size == null || size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        return list(rows.subList(from, to), to < rows.size());
    }

    static Map<String, Object> list(List<?> rows, boolean hasMore) {
        return map("list", new ArrayList<>(rows), "hasMore", hasMore ? 1 : 0);
    }

    /** An ordered JSON object of key, value pairs (values may be null). */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static String format(String pattern, long millis) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /** Midnight of a "yyyy-MM-dd" day (longer texts use their first 10 characters). */
    static long day(String date) throws ApiError {
        try {
            return LocalDate.parse(date.trim().substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAM, "日期格式错误：" + date);
        }
    }

    /** Midnight of the day the instant falls in. */
    static long midnight(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    static void checkPhone(String phone) throws ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PHONE, "手机号格式不正确");
        }
    }

    /** A new 6-digit code for the phone, replacing any earlier one. */
    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        return code;
    }

    /** Checks the phone's code and uses it up. */
    void useCode(String phone, String code) throws ApiError {
        String[] live = codes.get(phone);
        if (live == null || Long.parseLong(live[1]) < System.currentTimeMillis() || !live[0].equals(code)) {
            throw new ApiError(ApiError.BAD_CODE, "验证码错误或已失效");
        }
        codes.remove(phone);
    }

    Account byPhone(String phone) {
        Long id = phones.get(phone);
        return id == null ? null : accounts.get(id);
    }

    Account register(String phone, String password) {
        Account account = new Account(nextUserId++, phone, password);
        account.loginKey = newKey();
        accounts.put(account.userId, account);
        phones.put(phone, account.userId);
        return account;
    }

    /** A new token for the account; its previous token now answers 10013. */
    String login(Account account) {
        if (account.token != null) {
            tokens.remove(account.token);
            replacedTokens.put(account.token, account.userId);
        }
        account.token = newKey();
        tokens.put(account.token, account.userId);
        return account.token;
    }

    /** The account of a live token: 10008 when empty or unknown, 10013 when replaced by a newer login. */
    Account byToken(String token) throws ApiError {
        Long id = token == null ? null : tokens.get(token);
        if (id != null) {
            return accounts.get(id);
        }
        if (token != null && replacedTokens.containsKey(token)) {
            throw new ApiError(ApiError.TOKEN_REPLACED, "您的账号已在其他设备登录，请重新登录");
        }
        throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
    }

    String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
