// Stand-in for the cloud server (MSP): a refused request, answered as {"code": code, "message": message}.
package msp;

public class ApiError extends Exception {

    public static final int BAD_PARAM = 10001;
    public static final int BAD_PHONE = 10002;
    public static final int BAD_SIGN = 10003;
    public static final int BAD_CODE = 10004;
    public static final int NOT_REGISTERED = 10005;
    public static final int ALREADY_REGISTERED = 10006;
    public static final int BAD_PASSWORD = 10007;
    /** Token empty or unknown: the client logs in again. */
    public static final int TOKEN_INVALID = 10008;
    public static final int BAD_ORIGINAL_PASSWORD = 10009;
    public static final int NOT_VERIFIED = 10010;
    public static final int PHONE_TAKEN = 10011;
    /** Token replaced by a newer login of the same account. */
    public static final int TOKEN_REPLACED = 10013;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
