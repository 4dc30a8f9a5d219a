// Stand-in for the cloud server (MSP): Bluetooth parking locks of seed.json (bind as owner, share by code or phone to
// beneficiaries within the owner's limit and date) and the Zigbee berth locks of live bookings and bags.
package msp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Locks {

    /** A Bluetooth lock (HikLock lockType 1); shareState 1 sharing on, 2 off. */
    static class Lock {
        String lockCode, lockName, lockMac, lockKey;
        transient Account owner;
        transient String alias, addr, endValidDate, shareCode;
        transient Integer shareLimit;
        transient int shareState = 2;
        transient List<Account> beneficiaries = new ArrayList<>();
    }

    final State state;
    /** "parkId:berthNo" -> Zigbee lock state, 0 raised (locked), 1 lowered; raised until lowered. */
    final Map<String, Integer> zigbee = new HashMap<>();

    Locks(State state) {
        this.state = state;
    }

    /** The HikLock of the Zigbee lock of a berth held by a booking (busiType 3) or a bag (2). */
    static Map<String, Object> berthLock(Lots.Lot lot, Lots.Berth berth, String plateNo, int plateColor, int busiType) {
        return State.map("lockType", berth.lockType == 1 ? 2 : null, "busiType", busiType, "canAutoLock", 1,
                "parkId", lot.parkId, "berthNo", berth.berthNo, "parkingName", lot.parkingName, "parkingAddr", lot.parkingAddr,
                "plateNo", plateNo, "plateColor", plateColor, "hasCameraMonitor", berth.hasCameraMonitor);
    }

    /** The lock with that lock code or live share code, or null. */
    static Lock byCode(State state, String code) {
        for (Lock lock : state.locks.values()) {
            if (lock.lockCode.equals(code) || code.equals(lock.shareCode) && lock.shareState == 1) {
                return lock;
            }
        }
        return null;
    }

    private static boolean expired(State state, Lock lock) {
        return lock.endValidDate != null && State.format("yyyy-MM-dd", state.now()).compareTo(lock.endValidDate) > 0;
    }

    /** HikLock as the account sees it: roleType 1 owner (or to be), 2 beneficiary. */
    private Map<String, Object> hikLock(Lock lock, int roleType) {
        return State.map("lockCode", lock.lockCode, "lockName", lock.lockName, "lockAlias", lock.alias, "lockAddr", lock.addr,
                "lockMac", lock.lockMac, "lockKey", lock.lockKey, "lockType", 1, "roleType", roleType,
                "ownerName", lock.owner == null ? null : lock.owner.userName, "endValidDate", lock.endValidDate,
                "shareState", lock.shareState, "busiType", 1, "canAutoLock", 1);
    }

    /** The lock the account owns (owner true) or owns or benefits from; refused otherwise. */
    private Lock mine(Account account, String lockCode, boolean owner) throws ApiError {
        Lock lock = state.locks.get(lockCode);
        if (lock == null || lock.owner != account && (owner || !lock.beneficiaries.contains(account))) {
            throw new ApiError(ApiError.BAD_PARAM, owner && lock != null && lock.beneficiaries.contains(account) ? "仅锁主可操作" : "锁不存在");
        }
        return lock;
    }

    /** v1/mobile/getUserLockList (T), requestType ("1" locks owned or shared, "0" also the berth locks usable now) -> list HikLock. */
    Object getUserLockList(Form form) throws ApiError {
        Account account = state.user(form);
        long now = state.now();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lock lock : state.locks.values()) {
            if (lock.owner == account || lock.beneficiaries.contains(account) && !expired(state, lock)) {
                rows.add(hikLock(lock, lock.owner == account ? 1 : 2));
            }
        }
        if ("0".equals(form.require("requestType"))) {
            state.books.stream().filter(b -> b.userId == account.userId && b.live(now) && b.berthType == 2).forEach(b -> rows.add(b.lock));
            state.bags.stream().filter(b -> b.userId == account.userId && b.valid(now) && b.start <= now && b.lock != null)
                    .forEach(b -> rows.add(b.lock));
        }
        return State.list(rows, false);
    }

    /** v1/mobile/getLockInfoByCode (T), code (lock code: role 1; share code: role 2 with owner and end date) -> HikLock. */
    Object getLockInfoByCode(Form form) throws ApiError {
        Account account = state.user(form);
        String code = form.require("code");
        Lock lock = byCode(state, code);
        if (lock == null) {
            throw new ApiError(ApiError.BAD_PARAM, "锁不存在");
        }
        if (lock.owner == account || lock.beneficiaries.contains(account)) {
            throw new ApiError(ApiError.BAD_PARAM, "您已添加该锁");
        }
        if (lock.lockCode.equals(code) && lock.owner != null) {
            throw new ApiError(ApiError.BAD_PARAM, "该锁已被他人绑定");
        }
        Map<String, Object> l = hikLock(lock, lock.owner == null ? 1 : 2);
        l.put("lockCode", code);
        return l;
    }

    private void share(Lock lock, Account account) throws ApiError {
        if (lock.shareState != 1 || expired(state, lock)) {
            throw new ApiError(ApiError.BAD_PARAM, "该锁未开启共享");
        }
        if (lock.owner == account || lock.beneficiaries.contains(account)) {
            throw new ApiError(ApiError.BAD_PARAM, "该用户已可使用此锁");
        }
        if (lock.beneficiaries.size() >= lock.shareLimit) {
            throw new ApiError(ApiError.BAD_PARAM, "共享人数已达上限");
        }
        lock.beneficiaries.add(account);
    }

    /** v1/mobile/addLock (T), lockCode (role 2: the share code), roleType (1 owner, 2 beneficiary), lockAddr, lockAlias -> null. */
    Object addLock(Form form) throws ApiError {
        Account account = state.user(form);
        String code = form.require("lockCode");
        Integer role = form.getInt("roleType");
        Lock lock = byCode(state, code);
        if (lock == null) {
            throw new ApiError(ApiError.BAD_PARAM, "锁不存在");
        }
        if (role != null && role == 1 && lock.lockCode.equals(code)) {
            if (lock.owner != null) {
                throw new ApiError(ApiError.BAD_PARAM, "该锁已被绑定");
            }
            lock.alias = form.require("lockAlias");
            lock.addr = form.get("lockAddr");
            lock.owner = account;
        } else if (role != null && role == 2 && code.equals(lock.shareCode)) {
            share(lock, account);
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "角色类型错误");
        }
        return null;
    }

    /** v1/mobile/getLockDetailInfo (T), lockCode -> HikLock. */
    Object getLockDetailInfo(Form form) throws ApiError {
        Account account = state.user(form);
        Lock lock = mine(account, form.require("lockCode"), false);
        return hikLock(lock, lock.owner == account ? 1 : 2);
    }

    /** v1/mobile/deleteLock (T), lockCode -> null; the owner unbinds it (sharing ends), a beneficiary leaves. */
    Object deleteLock(Form form) throws ApiError {
        Account account = state.user(form);
        Lock lock = mine(account, form.require("lockCode"), false);
        if (lock.owner == account) {
            lock.owner = null;
            lock.alias = lock.addr = lock.endValidDate = lock.shareCode = null;
            lock.shareLimit = null;
            lock.shareState = 2;
            lock.beneficiaries.clear();
        } else {
            lock.beneficiaries.remove(account);
        }
        return null;
    }

    /** v1/mobile/changeLockInfo (T), lockCode, lockAlias, lockAddr -> null (owner). */
    Object changeLockInfo(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        lock.alias = form.require("lockAlias");
        lock.addr = form.get("lockAddr");
        return null;
    }

    /** v1/mobile/getLockShareInfo (T), lockCode -> {shareLimit, endValidDate, list [{beneficiaryId, beneficiaryName}]} (owner). */
    Object getLockShareInfo(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account b : lock.beneficiaries) {
            list.add(Map.of("beneficiaryId", b.userId, "beneficiaryName", b.userName));
        }
        return State.map("shareLimit", lock.shareLimit, "endValidDate", lock.endValidDate, "list", list);
    }

    /** v1/mobile/deleteLockBeneficiary (T), lockCode, beneficinayId (sic: the userId) -> null (owner). */
    Object deleteLockBeneficiary(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        String id = form.require("beneficinayId");
        if (!lock.beneficiaries.removeIf(b -> String.valueOf(b.userId).equals(id))) {
            throw new ApiError(ApiError.BAD_PARAM, "共享用户不存在");
        }
        return null;
    }

    /** v1/mobile/addLockBeneficiaryByPhone (T), phone, lockCode -> null (owner; a registered user, within the share limit). */
    Object addLockBeneficiaryByPhone(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        Account account = state.byPhone(form.require("phone"));
        if (account == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册");
        }
        share(lock, account);
        return null;
    }

    /** v1/mobile/getLockShareCode (T), lockCode, reset (1: a new code) -> {shareCode, qrCode, effectiveEndDate} (owner, sharing on). */
    Object getLockShareCode(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        Integer reset = form.getInt("reset");
        if (lock.shareState != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "请先开启共享");
        }
        if (lock.shareCode == null || reset != null && reset == 1) {
            StringBuilder code = new StringBuilder("S");
            for (int i = 0; i < 9; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(state.random.nextInt(32)));
            }
            lock.shareCode = code.toString();
        }
        return State.map("shareCode", lock.shareCode, "qrCode", lock.shareCode, "effectiveEndDate", lock.endValidDate);
    }

    /** v1/mobile/getLockShareConfiguration (T), lockCode -> HikLockConfigureInfo {shareState, shareLimit, endValidDate} (owner). */
    Object getLockShareConfiguration(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        return State.map("shareState", lock.shareState, "shareLimit", lock.shareLimit, "endValidDate", lock.endValidDate);
    }

    /**
     * v1/mobile/setLockShareConfiguration (T), lockCode, shareLimit (1-100, may be empty while off), shareState (1 on,
     * 2 off: the share code ends), endValidDate (yyyy-MM-dd, not past) -> null (owner).
     */
    Object setLockShareConfiguration(Form form) throws ApiError {
        Lock lock = mine(state.user(form), form.require("lockCode"), true);
        Integer shareState = form.getInt("shareState"), limit = form.getInt("shareLimit");
        String end = form.get("endValidDate");
        if (shareState == null || shareState != 1 && shareState != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "共享状态错误");
        }
        if (limit != null && (limit < 1 || limit > 100)) {
            throw new ApiError(ApiError.BAD_PARAM, "共享人数须在1至100之间");
        }
        if (end != null && !end.isEmpty()) {
            State.day(end);
            if (State.format("yyyy-MM-dd", state.now()).compareTo(end.substring(0, 10)) > 0) {
                throw new ApiError(ApiError.BAD_PARAM, "有效期不能早于今天");
            }
            lock.endValidDate = end.substring(0, 10);
        }
        if (limit != null) {
            lock.shareLimit = limit;
        }
        if (shareState == 1 && (lock.endValidDate == null || lock.shareLimit == null)) {
            throw new ApiError(ApiError.BAD_PARAM, lock.endValidDate == null ? "请设置有效期" : "请设置共享人数");
        }
        lock.shareState = shareState;
        if (shareState == 2) {
            lock.shareCode = null;
        }
        return null;
    }

    /** The "parkId:berthNo" of a Zigbee lock the plate may use now (its live booking or started bag there); refused otherwise. */
    private String berth(Form form) throws ApiError {
        Account account = state.user(form);
        Integer parkId = form.getInt("parkId");
        String berthNo = form.require("berthNo"), plateNo = form.require("plateNo");
        long now = state.now();
        boolean allowed = state.books.stream().anyMatch(b -> b.userId == account.userId && b.live(now) && b.berthType == 2
                && parkId != null && b.parkId == parkId && berthNo.equals(b.berthNo) && plateNo.equals(b.plateNo))
                || state.bags.stream().anyMatch(b -> b.userId == account.userId && b.valid(now) && b.start <= now
                && parkId != null && b.parkId == parkId && berthNo.equals(b.berthNo) && plateNo.equals(b.plateNo));
        if (!allowed) {
            throw new ApiError(ApiError.BAD_PARAM, "无权操作该车锁");
        }
        return parkId + ":" + berthNo;
    }

    /** v1/mobile/getZigbeeLockState (T), parkId, berthNo, plateNo, plateColor -> ZigbeeState {lockState}. */
    Object getZigbeeLockState(Form form) throws ApiError {
        return Map.of("lockState", zigbee.getOrDefault(berth(form), 0));
    }

    /** v1/mobile/controlZigbeeLock (T), parkId, berthNo, plateNo, plateColor, cmd (1 raise/lock, 2 lower/unlock) -> null; a car on the berth blocks raising. */
    Object controlZigbeeLock(Form form) throws ApiError {
        String key = berth(form);
        Integer cmd = form.getInt("cmd");
        if (cmd == null || cmd != 1 && cmd != 2) {
            throw new ApiError(ApiError.BAD_PARAM, "指令错误");
        }
        // A car standing on the berth keeps the lock from rising: it stays lowered.
        if (cmd == 2 || state.recordOn(state.lot(form.getInt("parkId")), form.require("berthNo")) == null) {
            zigbee.put(key, cmd == 1 ? 0 : 1);
        }
        return null;
    }
}
