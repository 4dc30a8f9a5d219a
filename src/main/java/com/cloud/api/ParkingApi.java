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
import com.cloud.api.model.ApiListResult;

import e.h_2;

import okhttp3.ab;
import okhttp3.ah;

public class ParkingApi extends ApiBase {

	private static ParkingApi instance;

	private final MobileApi userService;
	private final MobileApi parkingService;
	private final Context context2;

	public ParkingApi(Context context) {
		super(context);

		context2 = context;

		userService = createService(MobileApi.class);
		parkingService = createServiceProxy(MobileApi.class);
	}
	
	public synchronized static ParkingApi createRetrofit(Context context) {
		if (instance == null) {
			instance = new ParkingApi(context.getApplicationContext());
		}
		return instance;
	}

	private String getTokenOrEmpty() {
		String token = UserSession.getInstance(context2).getToken();
		return token == null ? "" : token;
	}

	public h_2<Void> bindAccount(Integer openMode, String openId, String mobile) {
		return userService.registerMobileDevice(openMode, openId, mobile)
				.a(getThreadedTransformer());
	}

	public h_2<LoginInfo> loginWithCode(String openId, String mobile,
			Integer chanType, String deviceId, Integer version,
			Integer devType, String extra1, String extra2) {
		return userService.loginByPassword(openId, mobile, chanType, deviceId,
				version, devType, extra1, extra2).a(getTransformer());
	}

	public h_2<LoginInfo> loginWithPassword(String openId, String mobile,
			Integer chanType, String deviceId, Integer version,
			Integer devType, String extra1, String extra2) {
		return userService.loginByPassword(openId, mobile, chanType, deviceId,
				version, devType, extra1, extra2).a(getThreadedTransformer());
	}

	public h_2<Void> register(String disposable, String openId, String mobile) {
		return userService.registerAccount(disposable, openId, mobile).a(
				getThreadedTransformer());
	}

	// 获取验证码
	public h_2<Void> getVerificationCode(String mobile) {
		return userService.getVerificationCode(mobile).a(getThreadedTransformer());
	}

	public h_2<Void> resetPassword(String clientId, String verCode) {
		return userService.submitVerificationCode(clientId, verCode).a(
				getThreadedTransformer());
	}

	public h_2<Void> changePassword(String resetToken, String newPassword) {
		return userService.resetPassword(resetToken, newPassword).a(
				getThreadedTransformer());
	}

	//车牌
	public h_2<PlateInfo> queryPlates(String appId, Integer appOrder){
		return parkingService.bindLicensePlate(getTokenOrEmpty(),
				appId, appOrder).a(getThreadedTransformer());
	}
	
	//自动抵扣
	public h_2<AutoDeductionState> queryAutoDeduction(String appId,
			Integer appOrder) {
		return parkingService.changeBalanceAutoDeductionState(
				getTokenOrEmpty(), appId, appOrder).a(getThreadedTransformer());
	}
	
	//车牌
		public h_2<PlateInfo> queryPlatesPaged(Integer appId,
				String appOrder, Integer chanType, Integer openMode) {
			return parkingService.changeLicensePlate(getTokenOrEmpty(), appId,
					appOrder, chanType, openMode).a(getThreadedTransformer());
		}
		
		public h_2<Void> deletePlate(String appId) {
			return parkingService.deleteLicensePlate(getTokenOrEmpty(), appId)
					.a(getThreadedTransformer());
		}
	
	public h_2<ApiListResult<PlateInfo>> listPlates(){
		return parkingService.getAllPlateInfo(getTokenOrEmpty()).a(
				getThreadedTransformer());
	}

	
	public h_2<Void> addPlate(String appId, String mobile, Integer openMode) {
		return parkingService.changeUserInfo(getTokenOrEmpty(), appId, mobile,
				openMode).a(getThreadedTransformer());
	}
	
	
	public h_2<Void> updatePlate(String devProto, String mobile) {
		return parkingService.changePhone(getTokenOrEmpty(), devProto, mobile)
				.a(getThreadedTransformer());
	}

	public h_2<Void> removePlate(String devProto, String appProto) {
		return parkingService.changePassword(getTokenOrEmpty(), devProto,
				appProto).a(getThreadedTransformer());
	}
	
	
	// 修改头像
	public h_2<Void> changeAvatar(ah part1,
			ah part2, ah part3, ah part4, ab.b_2 part5) {
		return userService.changeAvatar(part1, part2, part3, part4, part5)
				.a(getThreadedTransformer());
	}

	public h_2<Void> queryRecharge(String token, Long mobile, Integer idType) {
		return parkingService.submitFeedback(token, idType, mobile).a(
				getThreadedTransformer());
	}
	

	public h_2<AppUpdateInfo> checkAppUpdate(String sourceId, Integer devId) {
		return userService.checkAppVersion(sourceId, 2, devId).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<CityInfo>> listCitiesPaged(Integer cityState){
		return userService.getCityList(cityState).a(
				getThreadedTransformer());
	}
	
	public h_2<ApiListResult<ParkingInfo>> queryParkingLots(String key,
			String sourceMode) {
		return userService.mapNearbySearch(key, sourceMode).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkingInfo>> queryParkingByCity(String longitude) {
		return userService.getLeftParkingSpaceNum(longitude).a(
				getThreadedTransformer());
	}

	public h_2<ParkingInfo> queryParkingRecord(Integer openId){
		return parkingService
				.getParkingDetailInfo(getTokenOrEmpty(), openId).a(
						getThreadedTransformer());
	}
	
	public h_2<Void> cancelBooking(Integer openId) {
		return parkingService.collectParkingLot(getTokenOrEmpty(), openId).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<Collection>> queryCollections(Integer mobile, Integer categoryId) {
		return parkingService
				.getParkingLotCollectionList(getTokenOrEmpty(), mobile, categoryId)
				.a(getThreadedTransformer());
	}
	
		public h_2<Void> deleteCollection(Integer categoryId){
			return parkingService.deleteParkingLotCollection(getTokenOrEmpty(), categoryId)
					.a(getThreadedTransformer());
		}

	public h_2<BagPackageInfo> queryBagPackage(Integer cityState, Integer openId) {
		return parkingService
				.getBagPackageInfo(getTokenOrEmpty(), cityState, openId).a(
						getThreadedTransformer());
	}

	public h_2<OrderBean> createBagOrder(Integer cityState, String authKey,
			Integer orderState, Integer patternId, String keyword,
			String categoryId, Integer categoryType, Integer openId) {
		return parkingService.createBagOrder(getTokenOrEmpty(), cityState,
				authKey, orderState, patternId, keyword, categoryId,
				categoryType, openId).a(getThreadedTransformer());
	}

	public h_2<Void> uploadVerifyImages(ah devKey, ah sourceKey, ah devType,
			ah patternType, ah openType, ah openId, ah userKey) {
		return userService
				.takeBagOrderEffect(devKey, sourceKey, devType, patternType,
						openType, openId, userKey).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<BagOrderInfo>> queryBagOrders(Integer devId,
			Integer cityState, Integer openMode) {
		return parkingService.getUserBagList(getTokenOrEmpty(), devId,
				cityState, openMode).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<BagOrderInfo>> queryBagOrdersFiltered(
			Integer devId, Integer chanType, Integer cityState,
			Integer openMode, String openId, Integer catId) {
		return parkingService.getUserBagListFiltered(getTokenOrEmpty(), devId,
				chanType, cityState, openMode, openId, catId).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<BasePackage>> queryBasePackages(Integer devVal) {
		return parkingService.getBookPackageInfo(getTokenOrEmpty(), devVal)
				.a(getThreadedTransformer());
	}

	public h_2<OrderBean> createBookOrder(Integer chanType, String key,
			Integer id, Integer patternId, Integer categoryId) {
		return parkingService.createBookOrder(getTokenOrEmpty(), chanType, key,
				id, patternId, categoryId).a(getThreadedTransformer());
	}

	public h_2<Void> uploadDocuments(ah devType, ah cityState, ah devId,
			ah openId, ah time, ah sourceType, ah type) {
		return userService
				.takeBookOrderEffect(devType, cityState, devId, openId, time, sourceType, type)
				.a(getThreadedTransformer());
	}

	public h_2<ApiListResult<BookOrderInfo>> queryBookOrders(Integer chanType,
			Integer devId, Integer catId) {
		return parkingService
				.getBookOrderList(getTokenOrEmpty(), chanType, devId, catId)
				.a(getThreadedTransformer());
	}

	public h_2<BookOrderInfo> queryBookOrder(String key) {
		return parkingService.getBookOrderDetailInfo(getTokenOrEmpty(), key)
				.a(getThreadedTransformer());
	}

	public h_2<BookOrderCancelPreviewInfo> previewCancelBookOrder(String chanId) {
		return parkingService.previewBookOrderCancelResult(getTokenOrEmpty(),
				chanId).a(getThreadedTransformer());
	}

	public h_2<Void> cancelBookOrder(String openType, String chanId) {
		return parkingService.cancelBookOrder(getTokenOrEmpty(), openType,
				chanId).a(getThreadedTransformer());
	}

	public h_2<OrderBean> queryOrderDetail(Integer cityState, Integer id) {
		return parkingService.createCouponOrder(getTokenOrEmpty(), cityState,
				id).a(getThreadedTransformer());
	}

	public h_2<Void> uploadLicense(ah openMode, ah cityState,
			ah userKey, ah openId, ah userType, ah chanId,
			ah orderType) {
		return userService
				.takeCouponOrderEffect(openMode, cityState, userKey, openId,
						userType, chanId, orderType)
				.a(getThreadedTransformer());
	}

	public h_2<ApiListResult<Coupon>> queryCoupons(String authKey,
			Integer orderMode, Integer cityState) {
		return parkingService
				.getCouponList(getTokenOrEmpty(), authKey, orderMode, cityState)
				.a(getThreadedTransformer());
	}

	public h_2<OrderBean> queryOrders(Integer val_1, Integer val_2) {
		return parkingService.rechargeOrder(getTokenOrEmpty(), val_1, val_2)
				.a(getThreadedTransformer());
	}

	public h_2<UserInfo> getUserProfile() {
		return parkingService.getUserAmountInfo(getTokenOrEmpty()).a(
				getThreadedTransformer());
	}

	public h_2<WithdrawableAmountInfo> getWallet(){
		return parkingService.getWithdrawableAmountInfo(getTokenOrEmpty()).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<BargainInfo>> queryBargains(Integer chanType,
			Integer userKey, Integer cityState) {
		return parkingService
				.getUserBargainList(getTokenOrEmpty(), chanType, userKey,
						cityState).a(getThreadedTransformer());
	}

	public h_2<OrderBean> createBargainOrder(String openKey,
			Integer orderState, Integer number, String openType,
			Integer appId) {
		return parkingService
				.createBillPayOrder(getTokenOrEmpty(), openKey, orderState,
						number, openType, appId)
				.a(getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkRecordInfo>> queryParkRecords(
			Integer authType, Integer id, Integer state) {
		return parkingService
				.getParkRecordList(getTokenOrEmpty(), authType, id, state)
				.a(getThreadedTransformer());
	}

	public h_2<ParkRecordInfo> queryParkRecordDetail(String chanId,
			Integer chanType, Integer authType, String id) {
		return parkingService
				.getParkRecordDetailInfo(getTokenOrEmpty(), chanId, chanType,
						authType, id).a(getThreadedTransformer());
	}

	public h_2<ParkInResult> createParkIn(int orderKey, String openKey,
			String devKey, int orderEffect, int userKey) {
		return parkingService
				.registerBerthByInput(getTokenOrEmpty(), orderKey, openKey,
						devKey, orderEffect, userKey)
				.a(getThreadedTransformer());
	}

	public h_2<BerthState> queryBerthState(String keyword,
			String longitude, int devType, int bookingId, int chanType) {
		return parkingService
				.registerBerthByLocate(getTokenOrEmpty(), keyword, longitude,
						devType, bookingId, chanType)
				.a(getThreadedTransformer());
	}

	public h_2<RegisteredBerthInfo> queryRegisteredBerths() {
		return parkingService.hasRegisteredBerth(getTokenOrEmpty()).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<AdvertisingInfo>> queryAdvertising(String key) {
		return userService.getAdvertisingList(key).a(getThreadedTransformer());
	}

	public h_2<BillComplainInfo> queryBillComplaint(String sourceId,
			Integer categoryType) {
		return parkingService.getBillComplainInfo(getTokenOrEmpty(), sourceId,
				categoryType).a(getThreadedTransformer());
	}

	public h_2<Void> submitComplaint(String chanId, Integer chanMode,
			int patternId, String openType, String userKey,
			String sourceId) {
		return parkingService.submitBillComplain(getTokenOrEmpty(), chanId,
				chanMode, patternId, openType, userKey, sourceId).a(
				getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkingInfo>> queryAllParkingLots() {
		return parkingService.getRecommendBookableParkingList(getTokenOrEmpty())
				.a(getThreadedTransformer());
	}
	
	public h_2<ApiListResult<ParkingInfo>> queryParkingByArea(String key,
			String sourceMode, Integer bookingId, String mobile, Integer banner, Integer type) {
		return parkingService.mapNearbySearchPro(key, sourceMode, bookingId, mobile, banner, type).a(
				getThreadedTransformer());
	}

	public h_2<CustomerServiceInfo> getCustomerService() {
		return userService.getCustomerServiceInfo("wingMan").a(getThreadedTransformer());
	}

	public h_2<ApiListResult<InvoiceInfo>> queryInvoices(int patternId, int
			actId){
		return parkingService.getUserInvoiceList(getTokenOrEmpty(),
				patternId,
                actId)
				.a(getThreadedTransformer());
	}

	public h_2<InvoiceInfo> queryInvoiceDetail(String patternId){
		return parkingService.getInvoiceDetailInfo(getTokenOrEmpty(),
                patternId)
				.a(getThreadedTransformer());
	}

	public h_2<InvoiceInfo> queryInvoiceByCode(String invoiceCode, String invoiceNo) {
		return parkingService.getInvoiceDetailWithNo(getTokenOrEmpty(),
                invoiceCode,
				invoiceNo)
				.a(getThreadedTransformer());
	}

	public h_2<Void> cancelInvoice(String invoiceCode, String invoiceNo){
		return parkingService.resendInvoice(getTokenOrEmpty(),
                invoiceCode,
				invoiceNo)
				.a(getThreadedTransformer());
	}

	public h_2<Void> invoice(int  type , int invoiceType,
			String payeeName,
			int price, String email, String taxpayerCode){
		return parkingService.invoice(getTokenOrEmpty(),
                type,
				invoiceType,payeeName,price,
				email,taxpayerCode )
				.a(getThreadedTransformer());
	}

	public h_2<Void> submitInvoice(Integer amount, String accountNumber
			, String account, String bankCode,
			Integer price){
		return parkingService.requestWithdrawal(getTokenOrEmpty(),
                amount,
				accountNumber,account ,bankCode, price)
				.a(getThreadedTransformer());
	}

	public h_2<ApiListResult<Feedback>> queryFeedbacks(long bookOrderId, int cityState){
		return parkingService.getFeedbackRecordList(getTokenOrEmpty(),
                bookOrderId,
                cityState)
				.a(getThreadedTransformer());
	}

	public h_2<Feedback> queryFeedbackDetail(Long feedbackId){
		return parkingService.getFeedbackRecordDetail(getTokenOrEmpty(),
				feedbackId)
				.a(getThreadedTransformer());
	}

	public h_2<BagOrderCancelPreviewInfo> queryBagCancelPreview(Integer taskId, Integer orderId){
		return parkingService.previewBagOrderCancelResult(getTokenOrEmpty(),
				taskId, orderId)
				.a(getThreadedTransformer());
	}

	public h_2<Void> cancelBagOrder(Integer cityState, Integer taskId, String orderState){
		return parkingService.cancelBagOrderByReason(getTokenOrEmpty(),
				cityState, taskId, orderState)
				.a(getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkingInfo>> queryParkingByCoords(String latitude, String longitude
			, String passwrod,Integer devId, Integer version){
		return parkingService.searchParkingListByKeyword(latitude,
                longitude,passwrod,devId,version)
				.a(getThreadedTransformer());
	}

	public h_2<Void> extendBagOrder(Integer taskStatus,Integer orderId){
		return parkingService.launchAGV(getTokenOrEmpty(),
                taskStatus,
				orderId)
				.a(getThreadedTransformer());
	}

	public h_2<AGVFetchingProcessInfo> queryAgvFetching(Integer authType){
		return parkingService.getAGVFetchingProcessInfo(getTokenOrEmpty(),
				authType)
				.a(getThreadedTransformer());
	}

	public h_2<AppConfigInfo> getAppConfig() {
		return userService.getAppConfigInfo("wingMan").a(getThreadedTransformer());
	}

	public h_2<PaymentCapacity> getPaymentCapacity(Integer authType) {
		return userService.getPaymentCapacity(authType).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<HikLock>> queryHikLocks(String appId){
		return parkingService.getUserLockList(getTokenOrEmpty(),
				appId)
				.a(getThreadedTransformer());
	}


	public h_2<Void> bindHikLock(String openProto, Integer appProto, String devTime, String appVer) {
		return parkingService.addLock(getTokenOrEmpty(), openProto, appProto, devTime, appVer).a(getThreadedTransformer());
	}

	public h_2<HikLock> queryHikLockDetail(String deviceCode) {
		return parkingService.getLockInfoByCode(getTokenOrEmpty(), deviceCode).a(getThreadedTransformer());
	}

	public h_2<HikLock> queryHikLockStatus(String devCode) {
		return parkingService.getLockDetailInfo(getTokenOrEmpty(), devCode).a(getThreadedTransformer());
	}

	public h_2<Void> unbindHikLock(String devCode) {
		return parkingService.deleteLock(getTokenOrEmpty(), devCode).a(getThreadedTransformer());
	}

	public h_2<HikLockBeneficiaryShareInfo> queryHikLockBeneficiaries(String devCode) {
		return parkingService.getLockShareInfo(getTokenOrEmpty(), devCode).a(getThreadedTransformer());
	}

	public h_2<Void> queryHikLockByPlate(String devCode, Integer openType) {
		return parkingService.deleteLockBeneficiary(getTokenOrEmpty(), devCode, openType).a(getThreadedTransformer());
	}

	public h_2<Void> updateHikLock(String openKey, Integer openId, Integer timeMode, String timeType) {
		return parkingService.setLockShareConfiguration(getTokenOrEmpty(), openKey, openId, timeMode, timeType).a(getThreadedTransformer());
	}

	public h_2<HikLockConfigureInfo> queryHikLockConfigure(String authKey) {
		return parkingService.getLockShareConfiguration(getTokenOrEmpty(), authKey).a(getThreadedTransformer());
	}

	public h_2<Void> shareHikLock(String chanProto, String time, String osType) {
		return parkingService.changeLockInfo(getTokenOrEmpty(), chanProto, time, osType).a(getThreadedTransformer());
	}

	public h_2<HikLockShareCodeInfo> queryHikLockShareCode(String plateNo, Integer time) {
		return parkingService.getLockShareCode(getTokenOrEmpty(), plateNo, time).a(getThreadedTransformer());
	}

	public h_2<QRCodeResultBean> scanQRCode(String file) {
		return parkingService.extractQRCode(getTokenOrEmpty(), file).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkingInfo>> queryParkingByAddress(String searchKey
			, String cityState, String openKey
	) {
		return parkingService.getParkingListByBerthNum(getTokenOrEmpty(), searchKey
				, cityState, openKey
		).a(getThreadedTransformer());
	}


	public h_2<ApiListResult<Coupon>> queryCouponsByStatus(String orderState
			, Integer orderId, Integer patternType){
		return parkingService.getBillUsableCouponList(getTokenOrEmpty(), orderState
				, orderId, patternType).a(getThreadedTransformer());
	}

	public h_2<InvoiceURL> queryInvoiceUrl(String deviceCode, String orderCode
			, String passwrod){
		return parkingService.getInvoiceURL(getTokenOrEmpty(), deviceCode
				, orderCode, passwrod).a(getThreadedTransformer());
	}

	public h_2<ApiListResult<ParkRecordInfo>> queryParkRecordsPaged(Integer chanType, Integer cityState) {
		return parkingService
				.getParkRecordListForInvoice(getTokenOrEmpty(), chanType, cityState)
				.a(getThreadedTransformer());
	}

	public h_2<Void> transferPlate(String lockCode, String osType){
		return parkingService.addLockBeneficiaryByPhone(getTokenOrEmpty(), lockCode
				, osType).a(getThreadedTransformer());
	}

	public h_2<OrderState> queryOrderState(String orderKey, Integer orderId){
		return parkingService.isOrderEffect(getTokenOrEmpty(), orderKey, orderId).a(getThreadedTransformer());
	}

	public h_2<ZigbeeState> queryZigbeeState(Integer orderKey, String version
			, String devCode,Integer devType){
		return parkingService.getZigbeeLockState(getTokenOrEmpty(), orderKey
				, version, devCode, devType).a(getThreadedTransformer());
	}

	public h_2<Void> updateZigbee(Integer orderKey, String version
			, String devCode,Integer devVal, Integer time){
		return parkingService.controlZigbeeLock(getTokenOrEmpty(), orderKey
				, version, devCode, devVal, time).a(getThreadedTransformer());
	}

	public h_2<BagBerthInfo> queryBagBerth(Integer id) {
		return parkingService.getBagBerthInfo(getTokenOrEmpty(), id).a(getThreadedTransformer());
	}

	public h_2<BagLimit> queryBagLimit(Integer id, String mobile, Integer devToken){
		return parkingService.isBagStartTimeSelective(getTokenOrEmpty(), id
				, mobile, devToken).a(getThreadedTransformer());
	}

	public h_2<ICBCUrl> queryIcbcUrl(String orderId){
		return parkingService.getWithholdForICBCUrl(getTokenOrEmpty(), orderId).a(getThreadedTransformer());
	}

	public h_2<LoginInfo> loginWithThirdParty(String openId, String token, String unionId,
			Integer deviceId, Integer version, String devToken, String osType) {
		return userService.loginByVerificationCode(openId, token, unionId, deviceId, version, devToken
				, osType).a(getThreadedTransformer());
	}

	public h_2<RegisteredState> queryRegisteredState(String mobile) {
		return userService.isAccountRegistered(mobile).a(getThreadedTransformer());
	}

}
