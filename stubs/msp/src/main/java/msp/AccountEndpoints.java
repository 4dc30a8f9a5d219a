// Stand-in for the cloud server (MSP): the account endpoints (codes, register, login, password, phone, profile, avatar, balance).
package msp;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountEndpoints {

    final State state;

    AccountEndpoints(State state) {
        this.state = state;
    }

    /** v1/mobile/getVerificationCode phone -> null; the code is printed on the console. */
    Object getVerificationCode(Form form) throws ApiError {
        String phone = form.require("phone");
        State.checkPhone(phone);
        String code = state.newCode(phone);
        System.out.println("[msp] verification code for " + phone + ": " + code);
        return null;
    }

    /** v1/mobile/isAccountRegistered account -> RegisteredState {isRegistered: 1|0}. */
    Object isAccountRegistered(Form form) throws ApiError {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("isRegistered", state.byPhone(form.require("account")) != null ? 1 : 0);
        return reply;
    }

    /** v1/mobile/register phone, password (md5), verificationCode -> null. */
    Object register(Form form) throws ApiError {
        String phone = form.require("phone");
        State.checkPhone(phone);
        String password = form.require("password");
        if (state.byPhone(phone) != null) {
            throw new ApiError(ApiError.ALREADY_REGISTERED, "该手机号已注册");
        }
        state.useCode(phone, form.require("verificationCode"));
        state.register(phone, password);
        return null;
    }

    /**
     * v1/mobile/login account, password, passwordType (1 md5 of the password, 2 the login key), cityName, loginType ... -> LoginInfo;
     * 10007 for a wrong password, 10008 for a login key no longer valid.
     */
    Object login(Form form) throws ApiError {
        Account account = registered(form.require("account"));
        String password = form.require("password");
        Integer passwordType = form.getInt("passwordType");
        boolean matches;
        if (passwordType == null || passwordType == 1) {
            matches = account.password != null && account.password.equalsIgnoreCase(password);
        } else if (passwordType == 2) {
            // A key the app kept from an earlier login, retired by a new password: that login is no longer valid.
            if (!password.equals(account.loginKey)) {
                throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            matches = true;
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "密码类型错误");
        }
        if (!matches) {
            throw new ApiError(ApiError.BAD_PASSWORD, "账号或密码错误");
        }
        return loginInfo(account, form);
    }

    /**
     * v1/mobile/loginByVerificationCode account, verificationCode, cityName, loginType ... -> LoginInfo; a phone not yet
     * registered gets an account without a password (hasSetPassword 0), which the app offers to set later.
     */
    Object loginByVerificationCode(Form form) throws ApiError {
        String phone = form.require("account");
        State.checkPhone(phone);
        state.useCode(phone, form.require("verificationCode"));
        Account account = state.byPhone(phone);
        return loginInfo(account != null ? account : state.register(phone, null), form);
    }

    private Account registered(String phone) throws ApiError {
        Account account = state.byPhone(phone);
        if (account == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "该手机号未注册");
        }
        return account;
    }

    private Object loginInfo(Account account, Form form) throws ApiError {
        Integer loginType = form.getInt("loginType");
        if (loginType != null && loginType != 1) {
            throw new ApiError(ApiError.BAD_PARAM, "不支持的登录类型");
        }
        String city = form.get("cityName");
        if (city != null && !city.trim().isEmpty()) {
            account.tags = city.trim();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", state.login(account));
        reply.put("userInfo", account.userInfo(true));
        return reply;
    }

    /** v1/mobile/submitVerificationCode phone, verificationCode -> null; allows one password reset. */
    Object submitVerificationCode(Form form) throws ApiError {
        String phone = form.require("phone");
        state.useCode(phone, form.require("verificationCode"));
        state.resetPermits.put(phone, System.currentTimeMillis() + State.CODE_TTL_MS);
        return null;
    }

    /** v1/mobile/resetPassword account, newPassword (md5) -> null; needs a code checked by submitVerificationCode. */
    Object resetPassword(Form form) throws ApiError {
        Account account = registered(form.require("account"));
        String newPassword = form.require("newPassword");
        Long permit = state.resetPermits.remove(account.phone);
        if (permit == null || permit < System.currentTimeMillis()) {
            throw new ApiError(ApiError.NOT_VERIFIED, "请先验证手机号");
        }
        setPassword(account, newPassword);
        return null;
    }

    /** v1/mobile/changePassword token, originalPassword, newPassword (md5) -> null. */
    Object changePassword(Form form) throws ApiError {
        Account account = state.byToken(form.get("token"));
        String original = form.require("originalPassword");
        String newPassword = form.require("newPassword");
        if (account.password == null || !account.password.equalsIgnoreCase(original)) {
            throw new ApiError(ApiError.BAD_ORIGINAL_PASSWORD, "原密码错误");
        }
        setPassword(account, newPassword);
        return null;
    }

    /** A new password also retires the login key handed out before. */
    private void setPassword(Account account, String password) {
        account.password = password;
        account.loginKey = state.newKey();
    }

    /** v1/mobile/changePhone token, phone, verificationCode (sent to the new phone) -> null. */
    Object changePhone(Form form) throws ApiError {
        Account account = state.byToken(form.get("token"));
        String phone = form.require("phone");
        State.checkPhone(phone);
        if (state.byPhone(phone) != null) {
            throw new ApiError(ApiError.PHONE_TAKEN, "该手机号已被使用");
        }
        state.useCode(phone, form.require("verificationCode"));
        state.phones.remove(account.phone);
        state.phones.put(phone, account.userId);
        account.phone = phone;
        return null;
    }

    /** v1/mobile/changeUserInfo token, userName, birthday ("" clears), gender -> null; absent fields stay. */
    Object changeUserInfo(Form form) throws ApiError {
        Account account = state.byToken(form.get("token"));
        String userName = form.get("userName");
        if (userName != null && !userName.trim().isEmpty() && !userName.trim().equals(account.userName)) {
            account.userName = userName.trim();
            account.isRenameAllowed = 0;
        }
        String birthday = form.get("birthday");
        if (birthday != null) {
            account.birthday = birthday.trim().isEmpty() ? null : birthday.trim();
        }
        Integer gender = form.getInt("gender");
        if (gender != null) {
            account.gender = gender;
        }
        return null;
    }

    /** v1/mobile/changeAvatar multipart token, ts, sr, sign (over sr, ts, token), file "avatar" -> null. */
    Object changeAvatar(Form form) throws ApiError {
        Account account = state.byToken(form.get("token"));
        Signer.check(form, "sr", "ts", "token");
        Form.Upload avatar = form.file("avatar");
        if (avatar == null || avatar.bytes.length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数：avatar");
        }
        account.avatar = avatar.bytes;
        account.avatarUrl = form.base + "v1/mobile/avatar?userId=" + account.userId + "&ts=" + form.require("ts");
        return null;
    }

    /** v1/mobile/getUserAmountInfo token -> UserInfo with the balance (fen). */
    Object getUserAmountInfo(Form form) throws ApiError {
        return state.byToken(form.get("token")).userInfo(false);
    }
}
