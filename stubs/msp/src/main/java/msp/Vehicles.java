// Stand-in for the cloud server (MSP): a user's plates (bind, change, default, delete) and balance auto-deduction.
package msp;

import com.google.gson.JsonElement;

class Vehicles {

    static final int MAX_PLATES = 5;

    /** PlateInfo; plateDeductionState 1 on, 2 (or 0) off. */
    static class Plate {
        int plateId;
        String plateNo;
        int plateColor;
        String colorName;
        int isDefault;
        int plateDeductionState = 2;
    }

    final State state;

    Vehicles(State state) {
        this.state = state;
    }

    /** Fills number and colour after checking them: a colour of the config, 7 characters (8 for new energy, colour 5). */
    private void set(Account account, Plate plate, Form form) throws ApiError {
        String plateNo = form.require("plateNo").toUpperCase();
        Integer color = form.getInt("plateColor");
        String colorName = null;
        for (JsonElement e : state.seed.getAsJsonObject("appConfig").getAsJsonArray("plateColorList")) {
            if (color != null && e.getAsJsonObject().get("plateColor").getAsInt() == color) {
                colorName = e.getAsJsonObject().get("colorName").getAsString();
            }
        }
        if (colorName == null) {
            throw new ApiError(ApiError.BAD_PARAM, "车牌颜色错误");
        }
        if (!plateNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{" + (color == 5 ? 6 : 5) + "}")) {
            throw new ApiError(ApiError.BAD_PARAM, "车牌号格式错误");
        }
        for (Plate other : account.plates) {
            if (other != plate && other.plateNo.equals(plateNo)) {
                throw new ApiError(ApiError.BAD_PARAM, "该车牌已绑定");
            }
        }
        // A plate belongs to one account.
        for (Account owner : state.accounts.values()) {
            if (owner != account && owner.plates.stream().anyMatch(p -> p.plateNo.equals(plateNo))) {
                throw new ApiError(ApiError.BAD_PARAM, "该车牌已被其他账号绑定");
            }
        }
        plate.plateNo = plateNo;
        plate.plateColor = color;
        plate.colorName = colorName;
    }

    /** v2/mobile/getAllPlateInfo (T) -> list PlateInfo. */
    Object getAllPlateInfo(Form form) throws ApiError {
        return State.list(state.user(form).plates, false);
    }

    /** v2/mobile/bindLicensePlate (T), plateNo, plateColor -> PlateInfo; the first plate is the default. */
    Object bindLicensePlate(Form form) throws ApiError {
        Account account = state.user(form);
        if (account.plates.size() >= MAX_PLATES) {
            throw new ApiError(ApiError.BAD_PARAM, "最多绑定" + MAX_PLATES + "辆车");
        }
        Plate plate = new Plate();
        set(account, plate, form);
        plate.plateId = state.id();
        plate.isDefault = account.plates.isEmpty() ? 1 : 0;
        account.plates.add(plate);
        return plate;
    }

    /** v2/mobile/changeLicensePlate (T), plateId, plateNo, plateColor, isDefault (1 makes it the default) -> PlateInfo. */
    Object changeLicensePlate(Form form) throws ApiError {
        Account account = state.user(form);
        Plate plate = byId(account, form.require("plateId"));
        set(account, plate, form);
        Integer isDefault = form.getInt("isDefault");
        if (isDefault != null && isDefault == 1) {
            account.plates.forEach(p -> p.isDefault = p == plate ? 1 : 0);
        }
        return plate;
    }

    /** v2/mobile/deleteLicensePlate (T), plateIds ("1,2") -> null; the first one left becomes the default. */
    Object deleteLicensePlate(Form form) throws ApiError {
        Account account = state.user(form);
        for (String id : form.require("plateIds").split(",")) {
            account.plates.remove(byId(account, id));
        }
        if (!account.plates.isEmpty() && account.plates.stream().noneMatch(p -> p.isDefault == 1)) {
            account.plates.get(0).isDefault = 1;
        }
        return null;
    }

    private static Plate byId(Account account, String id) throws ApiError {
        for (Plate plate : account.plates) {
            if (String.valueOf(plate.plateId).equals(id.trim())) {
                return plate;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "车牌不存在");
    }

    /**
     * v1/mobile/changeBalanceAutoDeductionState (T), plateNo, deductionState (1 on, 2 or 0 off) -> AutoDeductionState.
     * Turning on needs deductionEnable in the config and a balance above zero; otherwise the state stays, with explain.
     */
    Object changeBalanceAutoDeductionState(Form form) throws ApiError {
        Account account = state.user(form);
        Plate plate = state.plate(account, form.require("plateNo"));
        Integer target = form.getInt("deductionState");
        if (target == null || target < 0 || target > 2) {
            throw new ApiError(ApiError.BAD_PARAM, "自动抵扣状态错误");
        }
        String explain = null;
        if (target == 1 && state.seedInt("appConfig", "deductionEnable") != 1) {
            explain = "暂不支持余额自动抵扣";
        } else if (target == 1 && account.balance <= 0) {
            explain = "账户余额不足，请先充值后再开启自动抵扣";
        } else {
            plate.plateDeductionState = target;
        }
        return State.map("deductionState", plate.plateDeductionState, "explain", explain);
    }
}
