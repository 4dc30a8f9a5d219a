// Stand-in for the cloud server (MSP): one registered user.
package msp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Account {

    final long userId;
    String phone;
    /** MD5 of the password, as the app sends it (passwordType 1). */
    String password;
    /** Issued by the server for logins with passwordType 2 (the app keeps it after a code login). */
    String loginKey;
    String userName;
    String birthday;
    Integer gender;
    String avatarUrl;
    /** 1 until the name is changed once. */
    int isRenameAllowed = 1;
    byte[] avatar;
    String tags;
    /** Balance in fen. */
    int balance;
    /** The live token; older ones are replaced. */
    String token;
    final List<Vehicles.Plate> plates = new ArrayList<>();
    /** parkId -> collectionId, oldest first. */
    final Map<Integer, Integer> collections = new LinkedHashMap<>();
    /** Balance movements, newest first. */
    final List<Payments.Bargain> bargains = new ArrayList<>();
    final List<Parks.Coupon> coupons = new ArrayList<>();
    /** Coupon QR codes already claimed. */
    final Set<String> claimed = new HashSet<>();
    final List<Services.Feedback> feedbacks = new ArrayList<>();
    final List<Services.Invoice> invoices = new ArrayList<>();

    Account(long userId, String phone, String password) {
        this.userId = userId;
        this.phone = phone;
        this.password = password;
        this.userName = "用户" + phone.substring(phone.length() - 4);
    }

    /** The UserInfo the app reads; the password slot carries the login key. */
    Map<String, Object> userInfo(boolean withLoginKey) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", userId);
        info.put("userName", userName);
        info.put("phone", phone);
        if (withLoginKey) {
            info.put("password", loginKey);
        }
        info.put("hasSetPassword", password == null ? 0 : 1);
        info.put("userType", 1);
        info.put("avatarUrl", avatarUrl);
        info.put("birthday", birthday);
        info.put("gender", gender);
        info.put("tags", tags);
        info.put("plateInfo", plates.stream().filter(p -> p.isDefault == 1).findFirst().orElse(null));
        info.put("balance", balance);
        info.put("isRenameAllowed", isRenameAllowed);
        return info;
    }
}
