/*
 * Facade over the MobileApi remote interface: most public methods forward their arguments to one
 * service call and compose it with the threaded transformer, so the work is subscribed on the io
 * scheduler and callers are notified on the Android main thread. Two service instances come from
 * ApiBase's shared Retrofit: userService, a plain Retrofit implementation, and parkingService, the
 * same interface wrapped in a dynamic proxy with ServiceInvocationHandler. Most parkingService
 * calls first read the current session token from UserSession. The methods at the end are
 * alternate names that delegate to the main methods without composing a second time.
 */
package com.cloud.api;

import android.content.Context;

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
import com.cloud.api.response.ApiListResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Gets its Retrofit, service factories and transformers from ApiBase; whichever call first builds
 * ApiBase's static Retrofit fixes the base URL from that context's UserSession.
 */
public class ParkingApi extends ApiBase {

	/**
	 * Lazily created instance handed out by createRetrofit; the constructor stays public, so other
	 * instances can still be made.
	 */
	private static ParkingApi instance;

	/**
	 * Plain Retrofit implementation of MobileApi; calls made through it bypass
	 * ServiceInvocationHandler.
	 */
	private final MobileApi userService;
	/**
	 * Same interface behind a java.lang.reflect.Proxy whose handler receives the context, the
	 * plain client and this ApiBase, so every call on it passes through that handler first.
	 */
	private final MobileApi parkingService;
	/**
	 * Same object as ApiBase's context; getTokenOrEmpty reads the session through it.
	 */
	private final Context context2;

	public ParkingApi(Context context) {
		super(context);

		context2 = context;

		// Both services are built from the one static Retrofit, so they share its OkHttpClient,
		// cookie jar, base URL and converters.
		userService = createService(MobileApi.class);
		parkingService = createServiceProxy(MobileApi.class);
	}
	
	/**
	 * Returns the process-wide instance, building it on first call with the application context so
	 * it never keeps an Activity alive; synchronized so racing first calls create one instance,
	 * and later calls ignore their context.
	 */
	public synchronized static ParkingApi createRetrofit(Context context) {
		if (instance == null) {
			instance = new ParkingApi(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Reads UserSession on every call, mapping a logged-out null to the empty string. Because
	 * callers evaluate it while building the request, an Observable created before login still
	 * carries the old token when subscribed later.
	 */
	private String getTokenOrEmpty() {
		String token = UserSession.getInstance(context2).getToken();
		return token == null ? "" : token;
	}

	/**
	 * Goes through userService with no session token; Retrofit's RxJava adapter sends nothing
	 * until the composed Observable is subscribed.
	 */
	public Observable<Void> bindAccount(Integer openMode, String openId, String mobile) {
		return userService.registerMobileDevice(openMode, openId, mobile)
				.compose(getThreadedTransformer());
	}

	public Observable<LoginInfo> loginWithCode(String openId, String mobile,
			Integer chanType, String deviceId, Integer version,
			Integer devType, String extra1, String extra2) {
		return userService.loginByPassword(openId, mobile, chanType, deviceId,
				version, devType, extra1, extra2).compose(getThreadedTransformer());
	}

	/**
	 * Arguments pass positionally to loginByPassword; the aliases loginByPassword and login near
	 * the end reach the server through here.
	 */
	public Observable<LoginInfo> loginWithPassword(String openId, String mobile,
			Integer chanType, String deviceId, Integer version,
			Integer devType, String extra1, String extra2) {
		return userService.loginByPassword(openId, mobile, chanType, deviceId,
				version, devType, extra1, extra2).compose(getThreadedTransformer());
	}

	/**
	 * Account creation through the plain service; no session token is read or sent.
	 */
	public Observable<Void> register(String disposable, String openId, String mobile) {
		return userService.registerAccount(disposable, openId, mobile).compose(
				getThreadedTransformer());
	}

	// 获取验证码
	public Observable<Void> getVerificationCode(String mobile) {
		// Sends only the mobile number through userService, so it needs no logged-in session.
		return userService.getVerificationCode(mobile).compose(getThreadedTransformer());
	}

	/**
	 * Void result: subscribers learn the outcome from completion or error alone.
	 */
	public Observable<Void> verifyCode(String clientId, String verCode) {
		return userService.submitVerificationCode(clientId, verCode).compose(
				getThreadedTransformer());
	}

	/**
	 * Authorised by the resetToken the caller passes, not by the session token.
	 */
	public Observable<Void> resetPassword(String resetToken, String newPassword) {
		return userService.resetPassword(resetToken, newPassword).compose(
				getThreadedTransformer());
	}

	//车牌
	public Observable<PlateInfo> addPlate(String appId, Integer appOrder){
		// The session token goes first; when no one is logged in it is the empty string from
		// getTokenOrEmpty.
		return parkingService.bindLicensePlate(getTokenOrEmpty(),
				appId, appOrder).compose(getThreadedTransformer());
	}
	
	//自动抵扣
	public Observable<AutoDeductionState> setAutoDeduction(String appId,
			Integer appOrder) {
		// Its alias openAutoDeduction passes plateNo and deductionState here as appId and
		// appOrder.
		return parkingService.changeBalanceAutoDeductionState(
				getTokenOrEmpty(), appId, appOrder).compose(getThreadedTransformer());
	}
	
	//车牌
		public Observable<PlateInfo> updatePlateInfo(Integer appId,
				String appOrder, Integer chanType, Integer openMode) {
			// changeLicensePlate receives the session token followed by the four arguments
			// unchanged.
			return parkingService.changeLicensePlate(getTokenOrEmpty(), appId,
					appOrder, chanType, openMode).compose(getThreadedTransformer());
		}
		
		public Observable<Void> deletePlate(String appId) {
			// Void result, so callers see only completion or an error.
			return parkingService.deleteLicensePlate(getTokenOrEmpty(), appId)
					.compose(getThreadedTransformer());
		}
	
	public Observable<ApiListResult<PlateInfo>> getPlateList(){
		// The list arrives wrapped in ApiListResult; unwrapping it is left to the subscriber.
		return parkingService.getAllPlateInfo(getTokenOrEmpty()).compose(
				getThreadedTransformer());
	}

	
	public Observable<Void> updateUserInfo(String appId, String mobile, Integer openMode) {
		// Updates server-side fields only; the UserInfo cached in UserSession is not touched here.
		return parkingService.changeUserInfo(getTokenOrEmpty(), appId, mobile,
				openMode).compose(getThreadedTransformer());
	}
	
	
	public Observable<Void> changePhoneNum(String devProto, String mobile) {
		// Token-first call; both strings are forwarded in the order given.
		return parkingService.changePhone(getTokenOrEmpty(), devProto, mobile)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> changePassword(String devProto, String appProto) {
		// Uses the session token, not a reset token as resetPassword does.
		return parkingService.changePassword(getTokenOrEmpty(), devProto,
				appProto).compose(getThreadedTransformer());
	}
	
	
	// 修改头像
	public Observable<Void> changeAvatar(RequestBody part1,
			RequestBody part2, RequestBody part3, RequestBody part4, MultipartBody.Part part5) {
		// Multipart upload through userService: callers build the four RequestBody fields and the
		// file Part, and no session token is added here.
		return userService.changeAvatar(part1, part2, part3, part4, part5)
				.compose(getThreadedTransformer());
	}

	/**
	 * Takes the token from the caller rather than from UserSession, and passes idType before
	 * mobile, reversing this method's own parameter order.
	 */
	public Observable<Void> submitFeedback(String token, Long mobile, Integer idType) {
		return parkingService.submitFeedback(token, idType, mobile).compose(
				getThreadedTransformer());
	}
	

	public Observable<AppUpdateInfo> checkAppUpdate(String sourceId, Integer devId) {
		// The middle argument is fixed at 2 for every caller; only sourceId and devId vary.
		return userService.checkAppVersion(sourceId, 2, devId).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<CityInfo>> getCityList(Integer cityState){
		// The alias cityList forwards its signTrigger here as cityState.
		return userService.getCityList(cityState).compose(
				getThreadedTransformer());
	}
	
	public Observable<ApiListResult<ParkingInfo>> listNearbyParks(String key,
			String sourceMode) {
		// Two-string nearby search on the plain service; getNearbyParkings is the six-argument
		// form on the proxied service.
		return userService.mapNearbySearch(key, sourceMode).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkingInfo>> listParksWithStatus(String longitude) {
		// Sends a single string through userService with no session token.
		return userService.getLeftParkingSpaceNum(longitude).compose(
				getThreadedTransformer());
	}

	public Observable<ParkingInfo> getParkingDetail(Integer openId){
		// Token-first lookup by the Integer parking id.
		return parkingService
				.getParkingDetailInfo(getTokenOrEmpty(), openId).compose(
						getThreadedTransformer());
	}
	
	public Observable<Void> collectPark(Integer openId) {
		// The reverse operation is deleteCollection, also reachable as uncollectPark.
		return parkingService.collectParkingLot(getTokenOrEmpty(), openId).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<Collection>> getCollectionList(Integer mobile, Integer categoryId) {
		// Token plus two Integers, forwarded in order to the collection list query.
		return parkingService
				.getParkingLotCollectionList(getTokenOrEmpty(), mobile, categoryId)
				.compose(getThreadedTransformer());
	}
	
		public Observable<Void> deleteCollection(Integer categoryId){
			// Called directly or through uncollectPark, which passes its parkId as categoryId.
			return parkingService.deleteParkingLotCollection(getTokenOrEmpty(), categoryId)
					.compose(getThreadedTransformer());
		}

	public Observable<BagPackageInfo> queryBagPackage(Integer cityState, Integer openId) {
		// searchPackage and getBagPackages both forward parkId and plateColor here as cityState
		// and openId.
		return parkingService
				.getBagPackageInfo(getTokenOrEmpty(), cityState, openId).compose(
						getThreadedTransformer());
	}

	public Observable<OrderBean> createBagOrder(Integer cityState, String authKey,
			Integer orderState, Integer patternId, String keyword,
			String categoryId, Integer categoryType, Integer openId) {
		// Eight caller arguments follow the session token in order; several are Integers or
		// Strings side by side, so swapping two of them still compiles.
		return parkingService.createBagOrder(getTokenOrEmpty(), cityState,
				authKey, orderState, patternId, keyword, categoryId,
				categoryType, openId).compose(getThreadedTransformer());
	}

	public Observable<Void> uploadVerifyImages(RequestBody devKey, RequestBody sourceKey, RequestBody devType,
			RequestBody patternType, RequestBody openType, RequestBody openId, RequestBody userKey) {
		// Seven multipart fields sent through the plain service in the given order; no token is
		// added.
		return userService
				.takeBagOrderEffect(devKey, sourceKey, devType, patternType,
						openType, openId, userKey).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<BagOrderInfo>> getBagOrders(Integer devId,
			Integer cityState, Integer openMode) {
		// Token plus three Integers, forwarded in order.
		return parkingService.getUserBagList(getTokenOrEmpty(), devId,
				cityState, openMode).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<BagOrderInfo>> queryBagOrdersFiltered(
			Integer devId, Integer chanType, Integer cityState,
			Integer openMode, String openId, Integer catId) {
		// The alias getCancelableOrder lands here, so its lastId, pageSize, requestType, parkId,
		// plateNo and plateColor arrive as devId, chanType, cityState, openMode, openId and catId.
		return parkingService.getUserBagListFiltered(getTokenOrEmpty(), devId,
				chanType, cityState, openMode, openId, catId).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<BasePackage>> getMonthlyPackages(Integer devVal) {
		// Target of four aliases (getBookPackageList, getBookPackages, bookPark, getParkingInfo),
		// each passing its parkId as devVal.
		return parkingService.getBookPackageInfo(getTokenOrEmpty(), devVal)
				.compose(getThreadedTransformer());
	}

	public Observable<OrderBean> createBookOrder(Integer chanType, String key,
			Integer id, Integer patternId, Integer categoryId) {
		// Token first, then the five arguments in order.
		return parkingService.createBookOrder(getTokenOrEmpty(), chanType, key,
				id, patternId, categoryId).compose(getThreadedTransformer());
	}

	public Observable<Void> uploadDocuments(RequestBody devType, RequestBody cityState, RequestBody devId,
			RequestBody openId, RequestBody time, RequestBody sourceType, RequestBody type) {
		// Multipart fields go through takeBookOrderEffect on the plain service with no token.
		return userService
				.takeBookOrderEffect(devType, cityState, devId, openId, time, sourceType, type)
				.compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<BookOrderInfo>> getBookOrderList(Integer chanType,
			Integer devId, Integer catId) {
		// Token plus three Integers for the list query.
		return parkingService
				.getBookOrderList(getTokenOrEmpty(), chanType, devId, catId)
				.compose(getThreadedTransformer());
	}

	public Observable<BookOrderInfo> getBookOrderDetail(String key) {
		// Looks an order up by its String key.
		return parkingService.getBookOrderDetailInfo(getTokenOrEmpty(), key)
				.compose(getThreadedTransformer());
	}

	public Observable<BookOrderCancelPreviewInfo> getBookOrderCancelPreview(String chanId) {
		// Token plus chanId; returns the preview info for that order.
		return parkingService.previewBookOrderCancelResult(getTokenOrEmpty(),
				chanId).compose(getThreadedTransformer());
	}

	public Observable<Void> cancelBookOrder(String openType, String chanId) {
		// Void result: completion or error is the only signal.
		return parkingService.cancelBookOrder(getTokenOrEmpty(), openType,
				chanId).compose(getThreadedTransformer());
	}

	public Observable<OrderBean> queryOrderDetail(Integer cityState, Integer id) {
		// Issues the createCouponOrder request with the session token, cityState and id, yielding
		// an OrderBean.
		return parkingService.createCouponOrder(getTokenOrEmpty(), cityState,
				id).compose(getThreadedTransformer());
	}

	public Observable<Void> uploadLicense(RequestBody openMode, RequestBody cityState,
			RequestBody userKey, RequestBody openId, RequestBody userType, RequestBody chanId,
			RequestBody orderType) {
		// Sends the seven parts through takeCouponOrderEffect on the plain service.
		return userService
				.takeCouponOrderEffect(openMode, cityState, userKey, openId,
						userType, chanId, orderType)
				.compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<Coupon>> getCouponList(String authKey,
			Integer orderMode, Integer cityState) {
		// Token first, then the String and two Integers in order.
		return parkingService
				.getUserCouponList(getTokenOrEmpty(), authKey, orderMode, cityState)
				.compose(getThreadedTransformer());
	}

	public Observable<OrderBean> queryOrders(Integer val_1, Integer val_2) {
		// Issues the rechargeOrder request with the two Integers after the token.
		return parkingService.rechargeOrder(getTokenOrEmpty(), val_1, val_2)
				.compose(getThreadedTransformer());
	}

	public Observable<UserInfo> getUserProfile() {
		// Backed by getUserAmountInfo, also reachable as getUserInfo; the result is not saved to
		// UserSession, so callers persist it with setUserInfo if needed.
		return parkingService.getUserAmountInfo(getTokenOrEmpty()).compose(
				getThreadedTransformer());
	}

	public Observable<WithdrawableAmountInfo> getWithdrawableAmount(){
		// Token-only query with no further arguments.
		return parkingService.getWithdrawableAmountInfo(getTokenOrEmpty()).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<BargainInfo>> getBargainList(Integer chanType,
			Integer userKey, Integer cityState) {
		// Token plus three Integers for the bargain list.
		return parkingService
				.getUserBargainList(getTokenOrEmpty(), chanType, userKey,
						cityState).compose(getThreadedTransformer());
	}

	public Observable<OrderBean> createBargainOrder(String openKey,
			Integer orderState, Integer number, String openType,
			Integer appId) {
		// The alias createOrder maps uniqueId, parkId, payType, couponCode and busiType onto
		// openKey, orderState, number, openType and appId.
		return parkingService
				.createBillPayOrder(getTokenOrEmpty(), openKey, orderState,
						number, openType, appId)
				.compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkRecordInfo>> getParkRecordList(
			Integer authType, Integer id, Integer state) {
		// The alias getParkRecords maps requestType, lastId and pageSize onto authType, id and
		// state.
		return parkingService
				.getParkRecordList(getTokenOrEmpty(), authType, id, state)
				.compose(getThreadedTransformer());
	}

	public Observable<ParkRecordInfo> fetchBill(String chanId,
			Integer chanType, Integer authType, String id) {
		// Fetches one record's details through getParkRecordDetailInfo.
		return parkingService
				.getParkRecordDetailInfo(getTokenOrEmpty(), chanId, chanType,
						authType, id).compose(getThreadedTransformer());
	}

	public Observable<ParkInResult> registParking(int orderKey, String openKey,
			String devKey, int orderEffect, int userKey) {
		// Takes primitive ints, so a caller unboxing a null Integer fails with
		// NullPointerException before any request is built.
		return parkingService
				.registerBerthByInput(getTokenOrEmpty(), orderKey, openKey,
						devKey, orderEffect, userKey)
				.compose(getThreadedTransformer());
	}

	public Observable<BerthState> parkingRegist(String keyword,
			String longitude, int devType, int bookingId, int chanType) {
		// Locate-based registration; its three int parameters cannot be null.
		return parkingService
				.registerBerthByLocate(getTokenOrEmpty(), keyword, longitude,
						devType, bookingId, chanType)
				.compose(getThreadedTransformer());
	}

	public Observable<RegisteredBerthInfo> getRegisteredBerthInfo() {
		// Token-only check returning RegisteredBerthInfo.
		return parkingService.hasRegisteredBerth(getTokenOrEmpty()).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<AdvertisingInfo>> getAdvertisings(String key) {
		// Plain-service call with no session token.
		return userService.getAdvertisingList(key).compose(getThreadedTransformer());
	}

	public Observable<BillComplainInfo> getBillComplainInfo(String sourceId,
			Integer categoryType) {
		// Token first, then sourceId and categoryType.
		return parkingService.getBillComplainInfo(getTokenOrEmpty(), sourceId,
				categoryType).compose(getThreadedTransformer());
	}

	public Observable<Void> submitBillComplain(String chanId, Integer chanMode,
			int patternId, String openType, String userKey,
			String sourceId) {
		// The int patternId sits between Integer and String fields; all six follow the token in
		// order.
		return parkingService.submitBillComplain(getTokenOrEmpty(), chanId,
				chanMode, patternId, openType, userKey, sourceId).compose(
				getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkingInfo>> getBookParkingList() {
		// Token-only list request.
		return parkingService.getRecommendBookableParkingList(getTokenOrEmpty())
				.compose(getThreadedTransformer());
	}
	
	public Observable<ApiListResult<ParkingInfo>> getNearbyParkings(String key,
			String sourceMode, Integer bookingId, String mobile, Integer banner, Integer type) {
		// Sends no session token even though it uses the proxied service; getNearbyParkingList and
		// searchParkingList both land here, their destLat, destLng, radius, filter, requestSize
		// and containsBerth arriving as key, sourceMode, bookingId, mobile, banner and type.
		return parkingService.mapNearbySearchPro(key, sourceMode, bookingId, mobile, banner, type).compose(
				getThreadedTransformer());
	}

	public Observable<CustomerServiceInfo> getCustomerServiceInfo() {
		// Sends a fixed identifier string; getAppConfig passes the same one.
		return userService.getCustomerServiceInfo("wingMan").compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<InvoiceInfo>> getInvoiceRecordList(int patternId, int
			actId){
		// Primitive ints, so callers cannot pass null.
		return parkingService.getUserInvoiceList(getTokenOrEmpty(),
				patternId,
                actId)
				.compose(getThreadedTransformer());
	}

	public Observable<InvoiceInfo> queryInvoiceDetail(String patternId){
		// Looks one invoice up by the String argument.
		return parkingService.getInvoiceDetailInfo(getTokenOrEmpty(),
                patternId)
				.compose(getThreadedTransformer());
	}

	public Observable<InvoiceInfo> queryInvoiceByCode(String invoiceCode, String invoiceNo) {
		// Looks an invoice up by code and number rather than by id.
		return parkingService.getInvoiceDetailWithNo(getTokenOrEmpty(),
                invoiceCode,
				invoiceNo)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> sendInvoiceAgain(String invoiceCode, String invoiceNo){
		// Same code-and-number pair as queryInvoiceByCode, asking the server to resend.
		return parkingService.resendInvoice(getTokenOrEmpty(),
                invoiceCode,
				invoiceNo)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> invoice(int  type , int invoiceType,
			String payeeName,
			int price, String email, String taxpayerCode){
		// Six arguments after the token, forwarded in order; the ints cannot be null.
		return parkingService.invoice(getTokenOrEmpty(),
                type,
				invoiceType,payeeName,price,
				email,taxpayerCode )
				.compose(getThreadedTransformer());
	}

	public Observable<Void> withdraw(Integer amount, String accountNumber
			, String account, String bankCode,
			Integer price){
		// Five arguments after the token, in order.
		return parkingService.requestWithdrawal(getTokenOrEmpty(),
                amount,
				accountNumber,account ,bankCode, price)
				.compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<Feedback>> getFeedbackList(long bookOrderId, int cityState){
		// Primitive long and int, unlike the boxed Long in getFeedback.
		return parkingService.getFeedbackRecordList(getTokenOrEmpty(),
                bookOrderId,
                cityState)
				.compose(getThreadedTransformer());
	}

	public Observable<Feedback> getFeedback(Long feedbackId){
		// Token plus the boxed feedback id.
		return parkingService.getFeedbackRecordDetail(getTokenOrEmpty(),
				feedbackId)
				.compose(getThreadedTransformer());
	}

	public Observable<BagOrderCancelPreviewInfo> getBagCancelPreview(Integer taskId, Integer orderId){
		// Token plus two Integers; returns the cancel preview.
		return parkingService.previewBagOrderCancelResult(getTokenOrEmpty(),
				taskId, orderId)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> payBagOrder(Integer cityState, Integer taskId, String orderState){
		// Issues the cancelBagOrder request with cityState, taskId and orderState after the token.
		return parkingService.cancelBagOrder(getTokenOrEmpty(),
				cityState, taskId, orderState)
				.compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkingInfo>> searchParking(String latitude, String longitude
			, String passwrod,Integer devId, Integer version){
		// No session token is sent; the five arguments pass unchanged to
		// searchParkingListByKeyword.
		return parkingService.searchParkingListByKeyword(latitude,
                longitude,passwrod,devId,version)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> confirmAgvParking(Integer taskStatus,Integer orderId){
		// The alias requestAgvOperation passes parkId and launchCmd here as taskStatus and
		// orderId.
		return parkingService.launchAGV(getTokenOrEmpty(),
                taskStatus,
				orderId)
				.compose(getThreadedTransformer());
	}

	public Observable<AGVFetchingProcessInfo> getFetchingProcess(Integer authType){
		// Token plus one Integer for the process query.
		return parkingService.getAGVFetchingProcessInfo(getTokenOrEmpty(),
				authType)
				.compose(getThreadedTransformer());
	}

	public Observable<AppConfigInfo> getAppConfig() {
		// Fetches the config but does not store it; UserSession.setAppConfigInfo persists it.
		return userService.getAppConfigInfo("wingMan").compose(getThreadedTransformer());
	}

	public Observable<PaymentCapacity> getPaymentCapacity(Integer authType) {
		// Plain-service call with one Integer and no token.
		return userService.getPaymentCapacity(authType).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<HikLock>> getHikLockList(String appId){
		// Token plus appId for the lock list.
		return parkingService.getUserLockList(getTokenOrEmpty(),
				appId)
				.compose(getThreadedTransformer());
	}


	public Observable<Void> addLock(String openProto, Integer appProto, String devTime, String appVer) {
		// Four arguments after the token, in order.
		return parkingService.addLock(getTokenOrEmpty(), openProto, appProto, devTime, appVer).compose(getThreadedTransformer());
	}

	public Observable<HikLock> queryLockInfo(String deviceCode) {
		// Also reachable as getHikLock.
		return parkingService.getLockInfoByCode(getTokenOrEmpty(), deviceCode).compose(getThreadedTransformer());
	}

	public Observable<HikLock> getLock(String devCode) {
		return parkingService.getLockDetailInfo(getTokenOrEmpty(), devCode).compose(getThreadedTransformer());
	}

	public Observable<Void> deleteHikLock(String devCode) {
		// Also reachable as deleteLock.
		return parkingService.deleteLock(getTokenOrEmpty(), devCode).compose(getThreadedTransformer());
	}

	public Observable<HikLockBeneficiaryShareInfo> getBeneficiaryShareInfo(String devCode) {
		// Token plus device code.
		return parkingService.getLockShareInfo(getTokenOrEmpty(), devCode).compose(getThreadedTransformer());
	}

	public Observable<Void> deleteBeneficiary(String devCode, Integer openType) {
		// Token, device code and an Integer.
		return parkingService.deleteLockBeneficiary(getTokenOrEmpty(), devCode, openType).compose(getThreadedTransformer());
	}

	public Observable<Void> setLockShareConfigure(String openKey, Integer openId, Integer timeMode, String timeType) {
		// Four arguments after the token.
		return parkingService.setLockShareConfiguration(getTokenOrEmpty(), openKey, openId, timeMode, timeType).compose(getThreadedTransformer());
	}

	public Observable<HikLockConfigureInfo> getLockConfigureInfo(String authKey) {
		// Token plus authKey.
		return parkingService.getLockShareConfiguration(getTokenOrEmpty(), authKey).compose(getThreadedTransformer());
	}

	public Observable<Void> modifyLock(String chanProto, String time, String osType) {
		// Token plus three strings.
		return parkingService.changeLockInfo(getTokenOrEmpty(), chanProto, time, osType).compose(getThreadedTransformer());
	}

	public Observable<HikLockShareCodeInfo> getHikLockShareCode(String plateNo, Integer time) {
		// Token, plate string and an Integer.
		return parkingService.getLockShareCode(getTokenOrEmpty(), plateNo, time).compose(getThreadedTransformer());
	}

	public Observable<QRCodeResultBean> getQRCodeResult(String file) {
		// Passes the file argument as a String after the token.
		return parkingService.extractQRCode(getTokenOrEmpty(), file).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkingInfo>> queryParkingByBerth(String searchKey
			, String cityState, String openKey
	) {
		// Token then three strings, in order.
		return parkingService.getParkingListByBerthNum(getTokenOrEmpty(), searchKey
				, cityState, openKey
		).compose(getThreadedTransformer());
	}


	public Observable<ApiListResult<Coupon>> getUsableCoupons(String orderState
			, Integer orderId, Integer patternType){
		// Token then three values, in order.
		return parkingService.getBillUsableCouponList(getTokenOrEmpty(), orderState
				, orderId, patternType).compose(getThreadedTransformer());
	}

	public Observable<InvoiceURL> getInvoiceUrl(String deviceCode, String orderCode
			, String passwrod){
		// Token then three strings, in order.
		return parkingService.getInvoiceURL(getTokenOrEmpty(), deviceCode
				, orderCode, passwrod).compose(getThreadedTransformer());
	}

	public Observable<ApiListResult<ParkRecordInfo>> getParkRecordsForInvoice(Integer chanType, Integer cityState) {
		// Token plus two Integers.
		return parkingService
				.getParkRecordListForInvoice(getTokenOrEmpty(), chanType, cityState)
				.compose(getThreadedTransformer());
	}

	public Observable<Void> shareHikLockByPhone(String lockCode, String osType){
		// Token, lock code and osType.
		return parkingService.addLockBeneficiaryByPhone(getTokenOrEmpty(), lockCode
				, osType).compose(getThreadedTransformer());
	}

	public Observable<OrderState> queryOrderState(String orderKey, Integer orderId){
		// Token plus order key and id.
		return parkingService.isOrderEffect(getTokenOrEmpty(), orderKey, orderId).compose(getThreadedTransformer());
	}

	public Observable<ZigbeeState> queryZigbeeState(Integer orderKey, String version
			, String devCode,Integer devType){
		// Reads state; updateZigbee takes the same first four arguments plus time to change it.
		return parkingService.getZigbeeLockState(getTokenOrEmpty(), orderKey
				, version, devCode, devType).compose(getThreadedTransformer());
	}

	public Observable<Void> updateZigbee(Integer orderKey, String version
			, String devCode,Integer devVal, Integer time){
		// Token then five values, in order.
		return parkingService.controlZigbeeLock(getTokenOrEmpty(), orderKey
				, version, devCode, devVal, time).compose(getThreadedTransformer());
	}

	public Observable<BagBerthInfo> loadBerthInfo(Integer id) {
		// Token plus an Integer id.
		return parkingService.getBagBerthInfo(getTokenOrEmpty(), id).compose(getThreadedTransformer());
	}

	public Observable<BagLimit> getBagLimit(Integer id, String mobile, Integer devToken){
		// Token then id, mobile and an Integer.
		return parkingService.isBagStartTimeSelective(getTokenOrEmpty(), id
				, mobile, devToken).compose(getThreadedTransformer());
	}

	public Observable<ICBCUrl> getWithholdUrl(String orderId){
		// Token plus the order id string.
		return parkingService.getWithholdForICBCUrl(getTokenOrEmpty(), orderId).compose(getThreadedTransformer());
	}

	public Observable<LoginInfo> loginByVerificationCode(String openId, String token, String unionId,
			Integer deviceId, Integer version, String devToken, String osType) {
		// Verification-code login on the plain service with no session token.
		return userService.loginByVerificationCode(openId, token, unionId, deviceId, version, devToken
				, osType).compose(getThreadedTransformer());
	}

	public Observable<RegisteredState> queryRegisteredState(String mobile) {
		// Plain-service check by mobile number.
		return userService.isAccountRegistered(mobile).compose(getThreadedTransformer());
	}

	// Other names the callers use for the calls above

	public Observable<LoginInfo> loginByPassword(String account, String password, Integer passwordType, String cityName,
			Integer loginType, Integer deviceType, String deviceId, String deviceName) {
		// Arguments pass by position, so account lands in loginWithPassword's openId and password
		// in its mobile; no second compose happens because the target already applied the
		// transformer.
		return loginWithPassword(account, password, passwordType, cityName, loginType, deviceType, deviceId, deviceName);
	}

	public Observable<LoginInfo> login(String account, String password, Integer passwordType, String cityName,
			Integer loginType, Integer deviceType, String deviceId, String deviceName) {
		// Same delegation as loginByPassword, with identical positional mapping.
		return loginWithPassword(account, password, passwordType, cityName, loginType, deviceType, deviceId, deviceName);
	}

	public Observable<UserInfo> getUserInfo() {
		// Delegates to getUserProfile; the result is not cached.
		return getUserProfile();
	}

	public Observable<AutoDeductionState> openAutoDeduction(String plateNo, Integer deductionState) {
		// Forwards both arguments by position to setAutoDeduction.
		return setAutoDeduction(plateNo, deductionState);
	}

	public Observable<ApiListResult<ParkingInfo>> getNearbyParkingList(String destLat, String destLng, Integer radius,
			String filter, Integer requestSize, Integer containsBerth) {
		// Forwards to getNearbyParkings, not searchParking.
		return getNearbyParkings(destLat, destLng, radius, filter, requestSize, containsBerth);
	}

	public Observable<ApiListResult<ParkingInfo>> searchParkingList(String destLat, String destLng, Integer radius,
			String filter, Integer requestSize, Integer containsBerth) {
		// Identical to getNearbyParkingList; it does not reach searchParking.
		return getNearbyParkings(destLat, destLng, radius, filter, requestSize, containsBerth);
	}

	public Observable<ApiListResult<CityInfo>> cityList(Integer signTrigger) {
		// Forwards signTrigger as cityState.
		return getCityList(signTrigger);
	}

	public Observable<Void> uncollectPark(Integer parkId) {
		// Delegates to deleteCollection with parkId as categoryId.
		return deleteCollection(parkId);
	}

	public Observable<ApiListResult<BasePackage>> getBookPackageList(Integer parkId) {
		// One of four names for getMonthlyPackages.
		return getMonthlyPackages(parkId);
	}

	public Observable<ApiListResult<BasePackage>> getBookPackages(Integer parkId) {
		// Same target as getBookPackageList.
		return getMonthlyPackages(parkId);
	}

	public Observable<ApiListResult<BasePackage>> bookPark(Integer parkId) {
		// Same target as getBookPackageList.
		return getMonthlyPackages(parkId);
	}

	public Observable<ApiListResult<BasePackage>> getParkingInfo(Integer parkId) {
		// Same target as getBookPackageList.
		return getMonthlyPackages(parkId);
	}

	public Observable<BagPackageInfo> searchPackage(Integer parkId, Integer plateColor) {
		// Delegates to queryBagPackage.
		return queryBagPackage(parkId, plateColor);
	}

	public Observable<BagPackageInfo> getBagPackages(Integer parkId, Integer plateColor) {
		// Same target as searchPackage.
		return queryBagPackage(parkId, plateColor);
	}

	public Observable<ApiListResult<BagOrderInfo>> getCancelableOrder(Integer lastId, Integer pageSize,
			Integer requestType, Integer parkId, String plateNo, Integer plateColor) {
		// Six arguments pass by position to queryBagOrdersFiltered.
		return queryBagOrdersFiltered(lastId, pageSize, requestType, parkId, plateNo, plateColor);
	}

	public Observable<ApiListResult<ParkRecordInfo>> getParkRecords(Integer requestType, Integer lastId, Integer pageSize) {
		// Three Integers pass by position to getParkRecordList.
		return getParkRecordList(requestType, lastId, pageSize);
	}

	public Observable<OrderBean> createOrder(String uniqueId, Integer parkId, Integer payType, String couponCode,
			Integer busiType) {
		// Five arguments pass by position to createBargainOrder.
		return createBargainOrder(uniqueId, parkId, payType, couponCode, busiType);
	}

	public Observable<Void> requestAgvOperation(Integer parkId, Integer launchCmd) {
		// Both Integers pass by position to confirmAgvParking.
		return confirmAgvParking(parkId, launchCmd);
	}

	public Observable<HikLock> getHikLock(String code) {
		// Delegates to queryLockInfo.
		return queryLockInfo(code);
	}

	public Observable<Void> deleteLock(String lockCode) {
		// Delegates to deleteHikLock.
		return deleteHikLock(lockCode);
	}

}
