package com.cloud.api;

import com.cloud.api.bean.AGVFetchingProcessInfo;
import com.cloud.api.bean.AdvertisingInfo;
import com.cloud.api.bean.AppConfigInfo;
import com.cloud.api.bean.AppUpdateInfo;
import com.cloud.api.bean.AutoDeductionState;
import com.cloud.api.bean.BagBerthInfo;
import com.cloud.api.bean.BagLimit;
import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.BagPackageInfo;
import com.cloud.api.bean.BargainInfo;
import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BerthState;
import com.cloud.api.bean.BillComplainInfo;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;
import com.cloud.api.bean.CityInfo;
import com.cloud.api.bean.Collection;
import com.cloud.api.bean.Coupon;
import com.cloud.api.bean.CustomerServiceInfo;
import com.cloud.api.bean.Feedback;
import com.cloud.api.bean.HikLock;
import com.cloud.api.bean.HikLockBeneficiaryShareInfo;
import com.cloud.api.bean.HikLockConfigureInfo;
import com.cloud.api.bean.HikLockShareCodeInfo;
import com.cloud.api.bean.ICBCUrl;
import com.cloud.api.bean.InvoiceInfo;
import com.cloud.api.bean.InvoiceURL;
import com.cloud.api.bean.LoginInfo;
import com.cloud.api.bean.OrderBean;
import com.cloud.api.bean.OrderState;
import com.cloud.api.bean.ParkInResult;
import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PaymentCapacity;
import com.cloud.api.bean.PlateInfo;
import com.cloud.api.bean.QRCodeResultBean;
import com.cloud.api.bean.RegisteredBerthInfo;
import com.cloud.api.bean.RegisteredState;
import com.cloud.api.bean.UserInfo;
import com.cloud.api.bean.WithdrawableAmountInfo;
import com.cloud.api.bean.ZigbeeState;
import com.cloud.api.model.ApiRequest;
import com.cloud.api.response.ApiListResult;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MobileApi {

    /**
     * 获取城市列表
     *
     * @param signTrigger 数据签名触发方式，1 - 严格要求验证；0 - 不需要验证
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getCityList")
    Observable<ApiRequest<ApiListResult<CityInfo>>> getCityList(
            @Field("signTrigger") Integer signTrigger
    );


    /**
     * 将设备id注册为移动版登录广告推送目标设备
     *
     * @param deviceType 设备类型
     * @param deviceId   设备Id号
     * @param deviceName 设备名称
     **/
    @FormUrlEncoded
    @POST("v1/mobile/registerMobileDevice")
    Observable<ApiRequest<Void>> registerMobileDevice(
            @Field("deviceType") Integer deviceType,
            @Field("deviceId") String deviceId,
            @Field("deviceName") String deviceName
    );


    /**
     * 根据用户唯一令牌获取其名下绑定的所有车牌信息
     *
     * @param token 用户唯一令牌
     **/
    @FormUrlEncoded
    @POST("v2/mobile/getAllPlateInfo")
    Observable<ApiRequest<ApiListResult<PlateInfo>>> getAllPlateInfo(
            @Field("token") String token
    );


    /**
     * 根据车场Id号获取更详细的车场信息
     *
     * @param token  用户唯一令牌
     * @param parkId 车场的Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getParkingDetailInfo")
    Observable<ApiRequest<ParkingInfo>> getParkingDetailInfo(
            @Field("token") String token,
            @Field("parkId") Integer parkId
    );


    /**
     * 检查新的APP版本
     *
     * @param versionName 本地APP程序版本号
     * @param deviceType  设备类型
     * @param appType     移动端APP类型
     **/
    @FormUrlEncoded
    @POST("v1/mobile/checkVersion")
    Observable<ApiRequest<AppUpdateInfo>> checkAppVersion(
            @Field("versionName") String versionName,
            @Field("deviceType") Integer deviceType,
            @Field("appType") Integer appType
    );


    /**
     * 获取用户预约包期停车记录列表 */
    @FormUrlEncoded
    @POST("v1/mobile/getUserBagList")
    Observable<ApiRequest<ApiListResult<BagOrderInfo>>> getUserBagList(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize,
            @Field("requestType") Integer requestType
    );

    /**
     * 获取用户筛选条件的预约包期停车记录列表 */
    @FormUrlEncoded
    @POST("v1/mobile/getUserBagList")
    Observable<ApiRequest<ApiListResult<BagOrderInfo>>> getUserBagListFiltered(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize,
            @Field("requestType") Integer requestType,
            @Field("parkId") Integer parkId,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor
    );

    /**
     * 根据预约包期停车记录编号取消包期订单
     *
     * @param token      用户唯一令牌
     * @param bagId      包时停车记录唯一编号
     * @param parkId     创建订单时选择车场的Id号
     * @param cancelTime 用户下单到取消订单中间所需的时间，秒为单位
     */
    @FormUrlEncoded
    @POST("v1/mobile/cancelBagOrder")
    Observable<ApiRequest<Void>> cancelBagOrder(
            @Field("token") String token,
            @Field("bagId") Integer bagId,
            @Field("parkId") Integer parkId,
            @Field("cancelTime") String cancelTime
    );


    /**
     * 用户提交车场服务体验反馈信息
     *
     * @param content 用户提交的反馈内容
     * @param advisor 建议类别
     * @param userId  提交建议用户的Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/feedback")
    Observable<ApiRequest<Void>> submitFeedback(
            @Field("content") String content,
            @Field("advisor") Integer advisor,
            @Field("userId") Long userId
    );


    /**
     * 判断该车辆是否可以选择开始时间 */
    @FormUrlEncoded
    @POST("v1/mobile/isBagStartTimeSelective")
    Observable<ApiRequest<BagLimit>> isBagStartTimeSelective(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("plateNo") String licenseNumber,
            @Field("plateColor") Integer licenseColor
    );


    /**
     * 移动版APP更换车牌信息
     *
     * @param token      用户唯一令牌
     * @param plateId    车牌信息Id号
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色
     * @param isDefault  是否为默认绑定车牌，1 - 是；0 - 否
     **/
    @FormUrlEncoded
    @POST("v2/mobile/changeLicensePlate")
    Observable<ApiRequest<PlateInfo>> changeLicensePlate(
            @Field("token") String token,
            @Field("plateId") Integer plateId,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("isDefault") Integer isDefault
    );


    /**
     * 创建预约停车订单
     *
     * @param token      用户唯一令牌
     * @param parkId     创建订单时选择车场的Id号
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色，
     * @param duration   时长，单位：分钟
     * @param payType    支付方式
     *                   1 - 余额支付；
     *                   2 - 微信支付；
     *                   3 - 支付宝支付；
     *                   4 - 车企钱包；
     *                   5 - 建行钱包
     **/
    @FormUrlEncoded
    @POST("v1/mobile/createBookOrder")
    Observable<ApiRequest<OrderBean>> createBookOrder(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("duration") Integer duration,
            @Field("payType") Integer payType
    );


    /**
     * 创建包时停车订单
     *
     * @param token      用户唯一令牌
     * @param parkId     创建订单时选择车场的Id号
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色，
     *                   1 - 蓝牌；
     *                   2 - 黄牌；
     *                   5 - 绿牌；
     *                   99 - 其他
     * @param berthType  泊位类型
     * @param berthNo    泊位编号
     * @param startTime  开始时间
     * @param duration   时长，单位：分钟
     * @param payType    支付方式
     *                   1 - 余额支付；
     *                   2 - 微信支付；
     *                   3 - 支付宝支付；
     *                   4 - 车企钱包；
     *                   5 - 建行钱包
     **/
    @FormUrlEncoded
    @POST("v1/mobile/createBagOrder")
    Observable<ApiRequest<OrderBean>> createBagOrder(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("berthType") Integer berthType,
            @Field("berthNo") String berthNo,
            @Field("startTime") String startTime,
            @Field("duration") Integer duration,
            @Field("payType") Integer payType
    );


    /**
     * 获取该泊位上Zigbee锁的当前状态
     *
     * @param token      用户唯一令牌
     * @param parkId     创建订单时选择车场的Id号
     * @param berthNo    泊位编号
     * @param plateNo    该用户所属车辆的车牌号
     * @param plateColor 该用户所属车辆的车牌颜色，
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getZigbeeLockState")
    Observable<ApiRequest<ZigbeeState>> getZigbeeLockState(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("berthNo") String berthNo,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor
    );


    /**
     * 通过输入泊位编号的方式进行进场车位登记
     *
     * @param token      用户唯一令牌
     * @param parkId     创建订单时选择车场的Id号
     * @param berthNo    泊位编号
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色，
     * @param alarmType  超时提醒类型
     **/
    @FormUrlEncoded
    @POST("v1/mobile/registerBerthByInput")
    Observable<ApiRequest<ParkInResult>> registerBerthByInput(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("berthNo") String berthNo,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("alarmType") Integer alarmType
    );


    /**
     * 执行余额提现申请操作
     *
     * @param token       用户唯一令牌
     * @param amount      提现金额，单位：分
     * @param account     收款账号
     * @param realName    收款账号真实姓名
     * @param password    银行卡密码
     * @param requestType 提现类型
     *                    1 - 微信；
     *                    2 - 支付宝；
     *                    3 - 银行卡
     **/
    @FormUrlEncoded
    @POST("v1/mobile/requestWithdrawal")
    Observable<ApiRequest<Void>> requestWithdrawal(
            @Field("token") String token,
            @Field("amount") Integer amount,
            @Field("account") String account,
            @Field("realName") String realName,
            @Field("password") String password,
            @Field("requestType") Integer requestType
    );


    /**
     * 在APP用户中心选择某条意见反馈记录进行查看
     *
     * @param token    用户唯一令牌
     * @param recordId 反馈记录Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getFeedBackRecordDetailInfo")
    Observable<ApiRequest<Feedback>> getFeedbackRecordDetail(
            @Field("token") String token,
            @Field("recordId") Long recordId
    );


    /**
     * 在APP用户中心显示某个用户以往提交的意见反馈记录信息
     *
     * @param token    用户唯一令牌
     * @param lastId   用户已加载的反馈记录列表最后一条记录Id号，为空代表从头开始加载数据
     * @param pageSize 需要加载的反馈记录数量
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getFeedbackRecordList")
    Observable<ApiRequest<ApiListResult<Feedback>>> getFeedbackRecordList(
            @Field("token") String token,
            @Field("lastId") Long lastId,
            @Field("pageSize") Integer pageSize
    );


    /**
     * 提交手机验证码给后台进行认证
     *
     * @param phone            用户手机号码
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("v1/mobile/submitVerificationCode")
    Observable<ApiRequest<Void>> submitVerificationCode(
            @Field("phone") String phone,
            @Field("verificationCode") String verificationCode
    );


    /**
     * 移动版APP绑定车牌信息
     *
     * @param token      用户唯一令牌
     * @param plateNo    车牌号
     * @param plateColor 车牌颜色
     **/
    @FormUrlEncoded
    @POST("v2/mobile/bindLicensePlate")
    Observable<ApiRequest<PlateInfo>> bindLicensePlate(
            @Field("token") String token,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor
    );


    /**
     * 在APP用户中心显示某个用户的可用和不可用优惠券信息
     *
     * @param token       用户唯一令牌
     * @param lastCode    用户已加载的优惠券列表最后一条优惠券码，为空代表从头开始加载数据
     * @param pageSize    需要加载的优惠券数量
     * @param requestType 请求状态类型：1 - 可用的优惠券列表，2 - 不可用的优惠券列表
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getUserCouponList")
    Observable<ApiRequest<ApiListResult<Coupon>>> getUserCouponList(
            @Field("token") String token,
            @Field("lastCode") String lastCode,
            @Field("pageSize") Integer pageSize,
            @Field("requestType") Integer requestType
    );


    /**
     * 根据车场停车记录唯一编号和车场编号，获取对应停车记录的详细信息
     *
     * @param token        用户唯一令牌
     * @param uniqueId     车场停车记录唯一编号
     * @param parkId       创建订单时选择车场的Id号
     * @param couponState  请求优惠券列表的状态，1 - 可用列表, 2 - 不可用列表
     * @param originalCode 原优惠券码
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordDetailInfo")
    Observable<ApiRequest<ParkRecordInfo>> getParkRecordDetailInfo(
            @Field("token") String token,
            @Field("uniqueId") String uniqueId,
            @Field("parkId") Integer parkId,
            @Field("couponState") Integer couponState,
            @Field("couponCode") String originalCode
    );


    /**
     * 支付该车场的停车账单，根据车场停车记录的唯一编号、车场编号、支付方式进行下单
     *
     * @param token      用户唯一令牌
     * @param uniqueId   车场停车记录唯一编号
     * @param parkId     创建订单时选择车场的Id号
     * @param payType    支付方式
     *                   1 - 余额支付；
     *                   2 - 微信支付；
     *                   3 - 支付宝支付；
     *                   4 - 车企钱包；
     *                   5 - 建行钱包
     * @param couponCode 原优惠券码
     * @param busiType   需要进行抵扣的金额优惠券类型
     *                   1 - 代金券（商家卡券、优惠券）；
     *                   2 - 余额
     **/
    @FormUrlEncoded
    @POST("v1/mobile/createBillPayOrder")
    Observable<ApiRequest<OrderBean>> createBillPayOrder(
            @Field("token") String token,
            @Field("uniqueId") String uniqueId,
            @Field("parkId") Integer parkId,
            @Field("payType") Integer payType,
            @Field("couponCode") String couponCode,
            @Field("busiType") Integer busiType
    );


    /**
     * 提交停车账单的投诉信息
     *
     * @param token           用户唯一令牌
     * @param uniqueId        车场停车记录唯一编号
     * @param parkId          创建订单时选择车场的Id号
     * @param complainType    投诉状态
     * @param parkStartTime   用户认为的开始停车时间，不填，则默认为停车记录的入场时间
     * @param parkEndTime     用户认为的结束停车时间，不填，则默认为停车记录的出场时间
     * @param complainContent 用户投诉的具体内容信息
     */
    @FormUrlEncoded
    @POST("v1/mobile/submitBillComplain")
    Observable<ApiRequest<Void>> submitBillComplain(
            @Field("token") String token,
            @Field("uniqueId") String uniqueId,
            @Field("parkId") Integer parkId,
            @Field("complainType") Integer complainType,
            @Field("parkStartTime") String parkStartTime,
            @Field("parkEndTime") String parkEndTime,
            @Field("complainContent") String complainContent
    );


    /**
     * 根据经纬度搜索周边的车场信息
     *
     * @param destLat       选择搜索的纬度
     * @param destLng       选择搜索的经度
     * @param radius        基于经纬度的搜索范围，单位：米
     * @param filter        用户选择的车场筛选属性，0-表示无车场筛选要求，1-表示只显示可预约车场
     * @param requestSize   支持的最多车场数量
     * @param containsBerth 获取的车场列表是否需要附带其泊位信息表
     **/
    @FormUrlEncoded
    @POST("v1/mobile/mapNearbySearchPro")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>> mapNearbySearchPro(
            @Field("destLat") String destLat,
            @Field("destLng") String destLng,
            @Field("radius") Integer radius,
            @Field("filter") String filter,
            @Field("requestSize") Integer requestSize,
            @Field("containsBerth") Integer containsBerth
    );


    /**
     * 通过输入的手机号和密码进行登录验证
     *
     * @param account      用户手机号
     * @param password     用户登录密码
     * @param passwordType 密码类型
     *                     1 - 原始密码，2 - 加密后密码
     * @param cityName     城市名称
     * @param loginType    登录类型，1 - 用户登录; 2 - 员工登录
     * @param deviceType   设备类型
     * @param deviceId     设备Id号
     * @param deviceName   设备名称
     **/
    @FormUrlEncoded
    @POST("v1/mobile/login")
    Observable<ApiRequest<LoginInfo>> loginByPassword(
            @Field("account") String account,
            @Field("password") String password,
            @Field("passwordType") Integer passwordType,
            @Field("cityName") String cityName,
            @Field("loginType") Integer loginType,
            @Field("deviceType") Integer deviceType,
            @Field("deviceId") String deviceId,
            @Field("deviceName") String deviceName
    );


    /**
     * 提交Lock的Code码进行绑定
     *
     * @param token       用户唯一令牌
     * @param lockCode    锁的二维码
     * @param lockAddr    锁所在的地理位置
     * @param lockAlias   锁的名称
     * @param roleType  申请角色类型(1 - 管理者/2 - 受益者)
     **/
    @FormUrlEncoded
    @POST("v1/mobile/addLock")
    Observable<ApiRequest<Void>> addLock(
            @Field("token") String token,
            @Field("lockCode") String lockCode,
            @Field("roleType") Integer roleType,
            @Field("lockAddr") String lockAddr,
            @Field("lockAlias") String lockAlias

    );


    /**
     * 通过手机号和密码进行注册
     *
     * @param phone            用户手机号
     * @param password         用户登录密码，加密后密码
     * @param verificationCode 验证码
     **/
    @FormUrlEncoded
    @POST("v1/mobile/register")
    Observable<ApiRequest<Void>> registerAccount(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("verificationCode") String verificationCode
    );


    /**
     * 用户更改个人资料的接口
     * @param token    用户唯一令牌
     * @param userName 用户名称
     * @param birthday 生日
     * @param gender   性别
     **/
    @FormUrlEncoded
    @POST("v1/mobile/changeUserInfo")
    Observable<ApiRequest<Void>> changeUserInfo(
            @Field("token") String token,
            @Field("userName") String userName,
            @Field("birthday") String birthday,
            @Field("gender") Integer gender
    );


    /**
     * 使用用户输入的关键字进行查找，返回所有满足条件的车场
     *
     * @param cityName  城市名称
     * @param keyword   搜索关键字信息，一次查询，只支持一个关键字
     * @param requestType   请求类型
     * @param requestSize   支持的最多车场数量
     * @param containsBerth 请求车场的列表时，是否需要获取每个车场的实时泊位信息，0，不需要，1，需要
     **/
    @FormUrlEncoded
    @POST("v1/mobile/searchParkingListByKeyword")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>> searchParkingListByKeyword(
            @Field("cityName") String cityName,
            @Field("keyword") String keyword,
            @Field("requestType") String requestType,
            @Field("requestSize") Integer requestSize,
            @Field("containsBerth") Integer containsBerth
    );

    /**
     * 自助注册泊位
     * token    用户唯一令牌
     * berthNo  泊位编号
     * plateNo  车牌号
     * plateColor   车牌颜色
     * parkId   停车场id
     * isForce  是否强制泊位注册（1 是，0 否）默认 0 */
    @FormUrlEncoded
    @POST("v1/mobile/registerBerthByLocate")
    Observable<ApiRequest<BerthState>> registerBerthByLocate(
            @Field("token") String token,
            @Field("berthNo") String berthNo,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("parkId") Integer parkId,
            @Field("isForce") Integer isForce
    );

    /**
     * 通过手机号和验证码进行登录验证
     *
     * @param account          用户手机号
     * @param verificationCode 验证码
     * @param cityName         城市名称
     * @param loginType        登录类型，1 - 用户登录; 2 - 员工登录
     * @param deviceType       设备类型
     * @param deviceId         设备Id号
     * @param deviceName       设备名称
     **/
    @FormUrlEncoded
    @POST("v1/mobile/loginByVerificationCode")
    Observable<ApiRequest<LoginInfo>> loginByVerificationCode(
            @Field("account") String account,
            @Field("verificationCode") String verificationCode,
            @Field("cityName") String cityName,
            @Field("loginType") Integer loginType,
            @Field("deviceType") Integer deviceType,
            @Field("deviceId") String deviceId,
            @Field("deviceName") String deviceName
    );


    /**
     * 修改锁的名称和地址信息
     *
     * @param token    用户唯一令牌
     * @param lockCode 锁的二维码
     * @param lockAlias 锁的名称
     * @param lockAddr  锁的地址
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeLockInfo")
    Observable<ApiRequest<Void>> changeLockInfo(
            @Field("token") String token,
            @Field("lockCode") String lockCode,
            @Field("lockAlias") String lockAlias,
            @Field("lockAddr") String lockAddr

    );


    /**
     * 包期订单成功付款后，带着订单号来请求接口获取对应的订单详细信息
     *
     * @param token         用户唯一令牌
     * @param orderNo       包时订单唯一编号
     * @param payType       支付方式
     *                      1 - 余额支付；
     *                      2 - 微信支付；
     *                      3 - 支付宝支付；
     *                      4 - 车企钱包；
     *                      5 - 建行钱包
     * @param ts            当前系统的时间戳
     * @param sr            随机数
     * @param sign          密钥，用来和服务器端交互认证
     * @param payResult 微信或支付宝支付完成后，终端或渠道返回的支付结果信息
     */
    @Multipart
    @POST("v1/mobile/takeBagOrderEffect")
    Observable<ApiRequest<Void>> takeBagOrderEffect(
            @Part("token") RequestBody token,
            @Part("orderNo") RequestBody orderNo,
            @Part("payType") RequestBody payType,
            @Part("ts") RequestBody ts,
            @Part("sr") RequestBody sr,
            @Part("sign") RequestBody sign,
            @Part("payResult") RequestBody payResult
    );


    /**
     * 获取该车场的付款能力信息
     *
     * @param parkId  创建订单时选择车场的Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getPaymentCapacity")
    Observable<ApiRequest<PaymentCapacity>> getPaymentCapacity(
            @Field("parkId") Integer parkId
    );


    /**
     * 获取最新的车场车位信息以及车场Id号对应的车场可用泊位信息
     *
     * @param parkIds 选择搜索的车场编号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getLeftParkingSpaceNum")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>> getLeftParkingSpaceNum(
            @Field("parkIds") String parkIds
    );


    /**
     * 该接口是用于用户收藏对应的车场
     *
     * @param token  用户唯一令牌
     * @param parkId 车场的Id号
     */
    @FormUrlEncoded
    @POST("v1/mobile/collectParkingLot")
    Observable<ApiRequest<Void>> collectParkingLot(
            @Field("token") String token,
            @Field("parkId") Integer parkId
    );


    /**
     * 该接口用于查询用户收藏车场信息
     *
     * @param token    用户唯一令牌
     * @param lastId   分页中上一页的最后一条数据的收藏Id，首次调用为null
     * @param pageSize 加载页面的数据量
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkingLotCollectionList")
    Observable<ApiRequest<ApiListResult<Collection>>> getParkingLotCollectionList(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize
    );


    /**
     * 获取用户预约停车记录列表
     *
     * @param token       用户唯一令牌
     * @param lastId      分页中本页的最后一条数据的Id号
     * @param pageSize    加载页面的数据量
     * @param requestType 请求的状态类型，0：所有状态, 1：预约中，2：已完成，3：已关闭
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBookOrderList")
    Observable<ApiRequest<ApiListResult<BookOrderInfo>>> getBookOrderList(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize,
            @Field("requestType") Integer requestType
    );

    /* 手机端Zigbee泊位车锁控制接口 */
    @FormUrlEncoded
    @POST("v1/mobile/controlZigbeeLock")
    Observable<ApiRequest<Void>> controlZigbeeLock(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("berthNo") String berthNo,
            @Field("plateNo") String plateNo,
            @Field("plateColor") Integer plateColor,
            @Field("cmd") Integer cmd
    );

    /**
     * 通过输入的手机号和新密码，重置用户的登录密码
     *
     * @param account        用户手机号
     * @param password       新的用户登录密码，加密后密码
     */
    @FormUrlEncoded
    @POST("v1/mobile/resetPassword")
    Observable<ApiRequest<Void>> resetPassword(
            @Field("account") String account,
            @Field("newPassword") String password
    );


    /**
     * 该接口用于更改车牌信息的余额自动抵扣的状态
     *
     * @param token          用户唯一令牌
     * @param plateNo        车牌号
     * @param deductionState 自动抵扣状态：1 - 开启，0 - 关闭
     */
    @FormUrlEncoded
    @POST("v1/mobile/changeBalanceAutoDeductionState")
    Observable<ApiRequest<AutoDeductionState>> changeBalanceAutoDeductionState(
            @Field("token") String token,
            @Field("plateNo") String plateNo,
            @Field("deductionState") Integer deductionState
    );


    /**
     * 获取该笔车场停车账单可以用的全部优惠券信息
     *
     * @param token    用户唯一令牌
     * @param uniqueId 车场停车记录唯一编号
     * @param parkId   创建订单时选择车场的Id号
     * @param busiType 需要进行抵扣的金额优惠券类型
     *                 1 - 代金券（商家卡券、优惠券）；
     *                 2 - 余额
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBillUsableCouponList")
    Observable<ApiRequest<ApiListResult<Coupon>>> getBillUsableCouponList(
            @Field("token") String token,
            @Field("uniqueId") String uniqueId,
            @Field("parkId") Integer parkId,
            @Field("busiType") Integer busiType
    );


    /**
     * 该接口用于更改Lock的共享锁时间段
     *
     * @param token         用户唯一令牌
     * @param lockCode      锁的二维码
     * @param shareLimit    服务类型/共享时间类型（1.任意时段2.指定时段）
     * @param shareState    服务状态（1-启用/服务， 2-停用/休眠）
     * @param endValidDate  结束有效期(服务时间类型为指定时段时有值）
     */
    @FormUrlEncoded
    @POST("v1/mobile/setLockShareConfiguration")
    Observable<ApiRequest<Void>> setLockShareConfiguration(
            @Field("token") String token,
            @Field("lockCode") String lockCode,
            @Field("shareLimit") Integer shareLimit,
            @Field("shareState") Integer shareState,
            @Field("endValidDate") String endValidDate
    );


    /**
     * 该接口用于认证成功后移动端进行手机号码的更换
     *
     * @param token  用户唯一令牌
     * @param phone  用户手机号
     * @param verificationCode 验证码
     */
    @FormUrlEncoded
    @POST("v1/mobile/changePhone")
    Observable<ApiRequest<Void>> changePhone(
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("verificationCode") String verificationCode
    );


    /**
     * 根据用户输入的泊位编号查询对应的车场信息
     *
     * @param token    用户唯一令牌
     * @param berthNo  需要查询的泊位编号
     * @param latitude 选择搜索的纬度
     * @param longitude  选择搜索的经度
     */
    @FormUrlEncoded
    @POST("v1/mobile/getParkingListByBerthNum")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>> getParkingListByBerthNum(
            @Field("token") String token,
            @Field("berthNo")  String berthNo,
            @Field("latitude")  String latitude,
            @Field("longitude") String longitude
    );


    /**
     * 预约订单成功付款后，带着订单号来请求接口获取对应的订单详细信息
     *
     * @param token         用户唯一令牌
     * @param orderNo       预约订单唯一编号
     * @param payType       支付方式
     *                      1 - 余额支付；
     *                      2 - 微信支付；
     *                      3 - 支付宝支付；
     *                      4 - 车企钱包；
     *                      5 - 建行钱包
     * @param ts            当前系统的时间戳
     * @param sr            随机数
     * @param sign          密钥，用来和服务器端交互认证
     * @param payResult 微信或支付宝支付完成后，终端或渠道返回的支付结果信息
     */
    @Multipart
    @POST("v1/mobile/takeBookOrderEffect")
    Observable<ApiRequest<Void>> takeBookOrderEffect(
            @Part("token") RequestBody token,
            @Part("orderNo") RequestBody orderNo,
            @Part("payType") RequestBody payType,
            @Part("ts") RequestBody ts,
            @Part("sr") RequestBody sr,
            @Part("sign") RequestBody sign,
            @Part("payResult") RequestBody payResult
    );

    /**
     * 获取用户金额、代金券、车主钱包相关信息的接口
     *
     * @param token        用户唯一令牌
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserAmountInfo")
    Observable<ApiRequest<UserInfo>> getUserAmountInfo(
            @Field("token") String token
    );

    /**
     * 该接口用于取消用户收藏车场的信息
     * @param token  用户唯一令牌
     * @param parkIds 用户选择取消收藏的车场Id号
     */
    @FormUrlEncoded
    @POST("v1/mobile/deleteParkingLotCollection")
    Observable<ApiRequest<Void>> deleteParkingLotCollection(
            @Field("token") String token,
            @Field("parkIds") Integer parkIds
    );


    /**
     * 根据车场id号、车牌颜色，返回对应的包期套餐信息
     *
     * @param token        用户唯一令牌
     * @param parkId       创建订单时选择车场的Id号
     * @param plateColor   车牌颜色，
     *                     1 - 蓝牌；
     *                     2 - 黄牌；
     *                     5 - 绿牌；
     *                     99 - 其他
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBagPackageInfo")
    Observable<ApiRequest<BagPackageInfo>> getBagPackageInfo(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("plateColor") Integer plateColor
    );

    /**
     * 根据用户唯一令牌查询当前用户的停车账单和包时订单的优惠信息列表
     *
     * @param token       用户唯一令牌
     * @param lastId      分页中本页的最后一条数据的Id号
     * @param pageSize    加载页面的数据量
     * @param requestType 请求类型
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserBargainList")
    Observable<ApiRequest<ApiListResult<BargainInfo>>> getUserBargainList(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize,
            @Field("requestType") Integer requestType
    );


    /**
     * 移动版APP解绑车牌信息
     *
     * @param token    用户唯一令牌
     * @param plateIds 车牌信息Id号
     */
    @FormUrlEncoded
    @POST("v2/mobile/deleteLicensePlate")
    Observable<ApiRequest<Void>> deleteLicensePlate(
            @Field("token") String token,
            @Field("plateIds") String plateIds
    );

    /**
     * 根据停车场账单，获取对应的投诉信息
     *
     * @param token        用户唯一令牌
     * @param parkId       创建订单时选择车场的Id号
     * @param uniqueId     车场停车记录唯一编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBillComplainInfo")
    Observable<ApiRequest<BillComplainInfo>> getBillComplainInfo(
            @Field("token") String token,
            @Field("uniqueId") String uniqueId,
            @Field("parkId") Integer parkId
    );


    /**
     * 通过旧密码更换新密码
     *
     * @param token            用户唯一令牌
     * @param originalPassword 旧密码，加密后密码
     * @param newPassword      新密码，加密后密码
     **/
    @FormUrlEncoded
    @POST("v1/mobile/changePassword")
    Observable<ApiRequest<Void>> changePassword(
            @Field("token") String token,
            @Field("originalPassword") String originalPassword,
            @Field("newPassword") String newPassword
    );


    /**
     * 该接口用于获取用户开具发票的URL
     *
     * @param token                用户唯一令牌
     * @param parkRecordUniqueIds  城市车场停车记录Id号字符串
     * @param merchantId           调用方商户编号
     * @param groupIdStr           调用方市分组编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/getInvoiceURL")
    Observable<ApiRequest<InvoiceURL>> getInvoiceURL(
            @Field("token") String token,
            @Field("parkRecordUniqueIds") String parkRecordUniqueIds,
            @Field("merchantId") String merchantId,
            @Field("groupIdStr") String groupIdStr
    );

    /**
     * 代金券订单成功付款后，予以生效处理，带着订单号来请求接口获取对应的订单详细信息
     *
     * @param token         用户唯一令牌
     * @param orderNo       代金券订单唯一编号
     * @param payType       支付方式
     *                      1 - 余额支付；
     *                      2 - 微信支付；
     *                      3 - 支付宝支付；
     *                      4 - 车企钱包；
     *                      5 - 建行钱包
     * @param ts            当前系统的时间戳
     * @param sr            随机数
     * @param sign          密钥，用来和服务器端交互认证
     * @param payResult 微信或支付宝支付完成后，终端或渠道返回的支付结果信息
     */
    @Multipart
    @POST("v1/mobile/takeCouponOrderEffect")
    Observable<ApiRequest<Void>> takeCouponOrderEffect(
            @Part("token") RequestBody token,
            @Part("orderNo") RequestBody orderNo,
            @Part("payType") RequestBody payType,
            @Part("ts") RequestBody ts,
            @Part("sr") RequestBody sr,
            @Part("sign") RequestBody sign,
            @Part("payResult") RequestBody payResult
    );


    /**
     * 移动版APP更换用户的头像
     * @param token     用户唯一令牌
     * @param ts        请求的时间戳
     * @param sr        请求随机数
     * @param sign      密钥，用来和服务器端交互认证
     * @param file      头像文件
     */
    @Multipart
    @POST("v1/mobile/changeAvatar")
    Observable<ApiRequest<Void>> changeAvatar(
            @Part("token") RequestBody token,
            @Part("ts") RequestBody ts,
            @Part("sr") RequestBody sr,
            @Part("sign") RequestBody sign,
            @Part MultipartBody.Part file
    );

    /**
     * 获取用户可提现金额相关信息的接口
     *
     * @param token        用户唯一令牌
     */
    @FormUrlEncoded
    @POST("v1/mobile/getWithdrawableAmountInfo")
    Observable<ApiRequest<WithdrawableAmountInfo>> getWithdrawableAmountInfo(
            @Field("token") String token
    );


    /**
     * 获取车场的预约停车包时价格信息
     *
     * @param token        用户唯一令牌
     * @param parkId       创建订单时选择车场的Id号
     */
    @FormUrlEncoded
    @POST("v1/mobile/getBookPackageInfo")
    Observable<ApiRequest<ApiListResult<BasePackage>>> getBookPackageInfo(
            @Field("token") String token,
            @Field("parkId") Integer parkId
    );


    /**
     * 创建代金券订单
     *
     * @param token       用户唯一令牌
     * @param couponId    待购买代金券的编号
     * @param payType     支付方式
     *                    1 - 余额支付；
     *                    2 - 微信支付；
     *                    3 - 支付宝支付；
     *                    4 - 车企钱包；
     *                    5 - 建行钱包
     **/
    @FormUrlEncoded
    @POST("v1/mobile/createCouponOrder")
    Observable<ApiRequest<OrderBean>> createCouponOrder(
            @Field("token") String token,
            @Field("couponId") Integer couponId,
            @Field("payType") Integer payType
    );


    /**
     * 用户通过手机终端获取停车记录信息
     *
     * @param token       用户唯一令牌
     * @param requestType 停车记录请求类型，1 - 正常停车记录，2 - 挂起停车记录
     * @param lastId      分页中本页的最后一条数据的Id号
     * @param pageSize    每一次加载显示的停车记录数量
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordList")
    Observable<ApiRequest<ApiListResult<ParkRecordInfo>>> getParkRecordList(
            @Field("token") String token,
            @Field("requestType") Integer requestType,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize
    );


    /**
     * 该接口返回指定经纬度周边的车场信息
     *
     * @param destLat 选择搜索的纬度
     * @param destLng 选择搜索的经度
     **/
    @FormUrlEncoded
    @POST("v1/mobile/mapNearbySearch")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>> mapNearbySearch(
            @Field("destLat") String destLat,
            @Field("destLng") String destLng
    );

    /**
     * 删除锁的共享者
     *
     * @param token                 用户唯一令牌
     * @param lockCode              锁的二维码
     * @param beneficinayId         用户的受益人id
     **/
    @FormUrlEncoded
    @POST("v1/mobile/deleteLockBeneficiary")
    Observable<ApiRequest<Void>> deleteLockBeneficiary(
            @Field("token") String token,
            @Field("lockCode") String lockCode,
            @Field("beneficinayId") Integer beneficinayId
    );

    /**
     * 根据预约订单号取消该订单
     *
     * @param token      用户唯一令牌
     * @param orderNo    待取消的订单编号
     * @param cancelTime 用户下单到取消订单中间所需的时间，秒为单位
     */
    @FormUrlEncoded
    @POST("v1/mobile/cancelBookOrder")
    Observable<ApiRequest<Void>> cancelBookOrder(
            @Field("token") String token,
            @Field("orderNo") String orderNo,
            @Field("cancelTime") String cancelTime
    );

    /**
     * 判断用户是否已注册泊位
     *
     * @param token          用户唯一令牌
     */
    @FormUrlEncoded
    @POST("v1/mobile/hasRegisteredBerth")
    Observable<ApiRequest<RegisteredBerthInfo>> hasRegisteredBerth(
            @Field("token") String token
    );


    /**
     * 获取AGV取车流程信息
     *
     * @param token       用户唯一令牌
     * @param parkId      车场的Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getAGVFetchingProcessInfo")
    Observable<ApiRequest<AGVFetchingProcessInfo>>getAGVFetchingProcessInfo(
            @Field("token") String token,
            @Field("parkId") Integer parkId
    );

    /**
     * 用于钱包充值的订单
     *
     * @param token       用户唯一令牌
     * @param amount      充值金额（单位：分）
     * @param payType     支付方式
     *                    1 - 余额支付；
     *                    2 - 微信支付；
     *                    3 - 支付宝支付；
     *                    4 - 车企钱包；
     *                    5 - 建行钱包
     **/
    @FormUrlEncoded
    @POST("v1/mobile/rechargeOrder")
    Observable<ApiRequest<OrderBean>> rechargeOrder(
            @Field("token") String token,
            @Field("amount") Integer amount,
            @Field("payType") Integer payType
    );


    /**
     * 根据预约订单编号获取该订单的详细信息
     *
     * @param token       用户唯一令牌
     * @param orderNo     待获取的订单的唯一编号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getBookOrderDetailInfo")
    Observable<ApiRequest<BookOrderInfo>> getBookOrderDetailInfo(
            @Field("token") String token,
            @Field("orderNo") String orderNo
    );

    /**
     * 获取该锁的共享码
     *
     * @param token       用户唯一令牌
     * @param lockCode    锁的二维码
     * @param reset       是否重置该锁的共享码
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getLockShareCode")
    Observable<ApiRequest<HikLockShareCodeInfo>>getLockShareCode(
            @Field("token") String token,
            @Field("lockCode") String lockCode,
            @Field("reset") Integer reset
    );

    /**
     * 根据用户发票ID和发票编号获取对应的发票详细信息
     *
     * @param token     用户唯一令牌
     * @param invoiceId 用户发票记录唯一编号
     * @param invoiceNo 发票编号
     */
    @FormUrlEncoded
    @POST("v2/mobile/getInvoiceDetailInfo")
    Observable<ApiRequest<InvoiceInfo>> getInvoiceDetailWithNo(
            @Field("token") String token,
            @Field("invoiceId") String invoiceId,
            @Field("invoiceNo") String invoiceNo
    );

    /**
     * 该接口用于获取加载首页的所有广告
     *
     * @param cityName 城市名称
     */
    @FormUrlEncoded
    @POST("v1/mobile/getAdvertisingList")
    Observable<ApiRequest<ApiListResult<AdvertisingInfo>>>getAdvertisingList(
            @Field("cityName") String cityName
    );


    /**
     * 获取对应车场的泊位信息
     *
     * @param token       用户唯一令牌
     * @param parkId      创建订单时选择车场的Id号
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getBagBerthInfo")
    Observable<ApiRequest<BagBerthInfo>> getBagBerthInfo(
            @Field("token") String token,
            @Field("parkId") Integer parkId
    );

    /**
     * 该接口用于用户查询发票记录信息
     *
     * @param token    用户唯一令牌
     * @param lastId 用户已请求的发票记录列表最后一条发票记录Id号
     * @param pageSize 每页所需要加载的发票记录的数量
     */
    @FormUrlEncoded
    @POST("v1/mobile/getUserInvoiceList")
    Observable<ApiRequest<ApiListResult<InvoiceInfo>>> getUserInvoiceList(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize
    );


    /**
     * 根据预约订单编号预览取消预约订单的结果信息
     *
     * @param token      用户唯一令牌
     * @param orderNo    待取消的订单编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/previewBookOrderCancelResult")
    Observable<ApiRequest<BookOrderCancelPreviewInfo>> previewBookOrderCancelResult(
            @Field("token") String token,
            @Field("orderNo") String orderNo
    );

    /**
     * 用户在微信或支付宝支付成功后，判断该笔订单是否已生效
     *
     * @param token      用户唯一令牌
     * @param orderNo    用户需要请求的订单编号
     * @param orderType  用户需要判断的订单类型
     *                   1 - 充值订单；
     *                   2 - 预约订单；
     *                   3 - 包时订单；
     *                   4 - 包月订单；
     *                   5 - 代金券订单；
     *                   6 - 余额抵扣；
     *                   7 - 停车账单订单；
     *                   8 - 提现记录；
     *                   9 - 求购订单
     */
    @FormUrlEncoded
    @POST("v1/mobile/isOrderEffect")
    Observable<ApiRequest<OrderState>> isOrderEffect(
            @Field("token") String token,
            @Field("orderNo") String orderNo,
            @Field("orderType") Integer orderType
    );


    /**
     * 将已开具的发票重新发送到指定的电子邮件地址
     *
     * @param token     用户唯一令牌
     * @param eMail 新的电子邮件地址
     * @param invoiceId 用户发票记录唯一编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/resendInvoice")
    Observable<ApiRequest<Void>> resendInvoice(
            @Field("token") String token,
            @Field("eMail") String eMail,
            @Field("invoiceId") String invoiceId
    );

    /**
     * 获取APP首页可预约车场列表信息
     *
     * @param token     用户唯一令牌
     */
    @FormUrlEncoded
    @POST("v1/mobile/getRecommendBookableParkingList")
    Observable<ApiRequest<ApiListResult<ParkingInfo>>>getRecommendBookableParkingList(
            @Field("token") String token
    );


    /**
     * 根据包时订单编号预览取消包时订单的结果信息
     *
     * @param token      用户唯一令牌
     * @param bagId    包时停车记录唯一编号
     * @param parkId    停车场编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/previewBagOrderCancelResult")
    Observable<ApiRequest<BagOrderCancelPreviewInfo>> previewBagOrderCancelResult(
            @Field("token") String token,
            @Field("bagId") Integer bagId,
            @Field("parkId") Integer parkId
    );


    /**
     * 根据用户发票ID获取对应的发票详细信息
     *
     * @param token     用户唯一令牌
     * @param invoiceId 用户发票记录唯一编号
     */
    @FormUrlEncoded
    @POST("v1/mobile/getInvoiceDetailInfo")
    Observable<ApiRequest<InvoiceInfo>> getInvoiceDetailInfo(
            @Field("token") String token,
            @Field("invoiceId") String invoiceId
    );

    /**
     * 为锁添加共享者
     *
     * @param token                 用户唯一令牌
     * @param lockCode              锁的二维码
     * @param phone                 用户的手机号码
     **/
    @FormUrlEncoded
    @POST("v1/mobile/addLockBeneficiaryByPhone")
    Observable<ApiRequest<Void>> addLockBeneficiaryByPhone(
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("lockCode") String lockCode
    );

    /**
     * 将给定的手机号码通过短信的方式发送验证码
     *
     * @param phone 用户手机号
     */
    @FormUrlEncoded
    @POST("v1/mobile/getVerificationCode")
    Observable<ApiRequest<Void>> getVerificationCode(
            @Field("phone") String phone
    );


    /**
     * 获取客服中心的客服信息
     *
     * @param wingMan    登录设备的名称
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getCustomerServiceInfo")
    Observable<ApiRequest<CustomerServiceInfo>>getCustomerServiceInfo(
            @Field("wingMan") String wingMan
    );

    /**
     * 实现请求小车到用户进场的泊位处用以接车
     *
     * @param token      用户唯一令牌
     * @param parkId     车场的Id号
     * @param launchCmd  控制AGV的命令
     **/
    @FormUrlEncoded
    @POST("v1/mobile/launchAGV")
    Observable<ApiRequest<Void>> launchAGV(
            @Field("token") String token,
            @Field("parkId") Integer parkId,
            @Field("launchCmd") Integer launchCmd
    );


    /**
     * 根据请求类型查询用户名下的锁列表 */
    @FormUrlEncoded
    @POST("v1/mobile/getUserLockList")
    Observable<ApiRequest<ApiListResult<HikLock>>>getUserLockList(
            @Field("token") String token,
            @Field("requestType") String requestType
    );


    /**
     * 获取APP配置信息
     *
     * @param wingMan    登录设备的名称
     **/
    @FormUrlEncoded
    @POST("v1/mobile/getAppConfigInfo")
    Observable<ApiRequest<AppConfigInfo>>getAppConfigInfo(
            @Field("wingMan") String wingMan
    );


    /**
     * 获取可用于开票的停车记录列表 */
    @FormUrlEncoded
    @POST("v1/mobile/getParkRecordListForInvoice")
    Observable<ApiRequest<ApiListResult<ParkRecordInfo>>>getParkRecordListForInvoice(
            @Field("token") String token,
            @Field("lastId") Integer lastId,
            @Field("pageSize") Integer pageSize
    );

    /** 根据扫码得到的编码获取锁信息 */
    @FormUrlEncoded
    @POST("v1/mobile/getLockInfoByCode")
    Observable<ApiRequest<HikLock>> getLockInfoByCode(
            @Field("token") String token,
            @Field("code") String code
    );

    /**
     * 在APP用户中心对相关停车账单开具发票
     *
     * @param token               用户唯一令牌
     * @param invoiceTitleType    发票抬头类型 1 - 个人，2 - 公司
     * @param invoiceAmount       开票总金额，单位分
     * @param invoiceTiltle       公司发票抬头
     * @param invoiceContentType  发票内容类型：1 - 电票明细，2 - 电票合计
     * @param eMail               电子邮件地址
     * @param taxpayerId          纳税人识别号
     */
    @FormUrlEncoded
    @POST("v1/mobile/invoice")
    Observable<ApiRequest<Void>> invoice(
            @Field("token") String token,
            @Field("invoiceTitleType") Integer invoiceTitleType,
            @Field("invoiceAmount") Integer invoiceAmount,
            @Field("invoiceTiltle") String invoiceTiltle,
            @Field("invoiceContentType") Integer invoiceContentType,
            @Field("eMail") String eMail,
            @Field("taxpayerId") String taxpayerId
    );

    /**
     * 判断该账号是否已注册
     * @param account    用户手机号
     */
    @FormUrlEncoded
    @POST("v1/mobile/isAccountRegistered ")
    Observable<ApiRequest<RegisteredState>>isAccountRegistered(
            @Field("account") String account
    );

    /**
     * 获取Lock的最新详细信息
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockDetailInfo")
    Observable<ApiRequest<HikLock>> getLockDetailInfo(
            @Field("token") String token,
            @Field("lockCode") String lockCode

    );

    /**
     * 删除锁
     */
    @FormUrlEncoded
    @POST("v1/mobile/deleteLock")
    Observable<ApiRequest<Void>> deleteLock(
            @Field("token") String token,
            @Field("lockCode") String lockCode

    );

    /**
     * 获取锁的共享信息
     *
     * @param token    用户唯一令牌
     * @param lockCode 锁的二维码
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockShareInfo")
    Observable<ApiRequest<HikLockBeneficiaryShareInfo>> getLockShareInfo(
            @Field("token") String token,
            @Field("lockCode") String lockCode
    );

    /**
     * 该接口用于获取Lock的共享锁时间段信息
     *
     * @param token         用户唯一令牌
     * @param lockCode      锁的二维码
     */
    @FormUrlEncoded
    @POST("v1/mobile/getLockShareConfiguration")
    Observable<ApiRequest<HikLockConfigureInfo>> getLockShareConfiguration(
            @Field("token") String token,
            @Field("lockCode") String lockCode
    );


    /**
     * 在移动端进行二维码解析请求接口 */
    @FormUrlEncoded
    @POST("v1/mobile/extractQRCode")
    Observable<ApiRequest<QRCodeResultBean>> extractQRCode(
            @Field("token") String token,
            @Field("qrCode") String qrCode
    );

    /**
     * 获取工行代扣的URL
     *
     * @param token     用户唯一令牌
     * @param userId   用户Id
     */
    @FormUrlEncoded
    @POST("v1/mobile/getWithholdForICBCUrl")
    Observable<ApiRequest<ICBCUrl>> getWithholdForICBCUrl(
            @Field("token") String token,
            @Field("userId") String userId
    );
}
