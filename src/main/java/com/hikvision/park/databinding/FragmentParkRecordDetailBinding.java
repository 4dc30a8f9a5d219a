/*
 * Data binding for a parking bill detail: twenty-one observable fields of the view state fill
 * texts and amounts, set the photo tag, show the payment record list and, as one group, decide the
 * status text, the total fee and which of the three buttons appear. Texts are rewritten per dirty
 * slot; the seven fields that drive status and buttons are re-read together whenever any of them
 * changes. With no state set, every registration is dropped and the views keep their last values.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.park.park.ParkViewState;

/**
 * Binds a ParkViewState (variable 17) to the bill detail. Bits 0x1 to 0x100000 follow the observed
 * fields in slot order (see SLOT_*), 0x200000 is a new state and 0x400000 a full invalidation.
 * primaryBtn is the coupon row, secondaryBtn pays or refreshes an ordinary bill, tertiaryBtn drives
 * an AGV (parking robot) bill; platePhotoView carries the photo url as its tag.
 */
public class FragmentParkRecordDetailBinding extends ViewModelBinding<ParkViewState> {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; every bound view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The slot order here fixes the bit positions; SLOT_PAY_LEFT, as the last slot, is also the
     * bound of the unregister loop in executeBindings.
     */
    private static final int SLOT_NAME = 0;
    private static final int SLOT_ADDRESS = 1;
    private static final int SLOT_BERTH = 2;
    private static final int SLOT_START_TIME = 3;
    private static final int SLOT_PERIOD = 4;
    private static final int SLOT_RULE = 5;
    private static final int SLOT_PICTURE = 6;
    private static final int SLOT_PLATE = 7;
    private static final int SLOT_TOTAL = 8;
    private static final int SLOT_STATUS = 9;
    private static final int SLOT_AMOUNT_ERROR = 10;
    private static final int SLOT_AGV = 11;
    private static final int SLOT_SUPPORT_PAY = 12;
    private static final int SLOT_COUPON_NAME = 13;
    private static final int SLOT_DISCOUNT = 14;
    private static final int SLOT_PRE_CHARGE = 15;
    private static final int SLOT_PAYABLE = 16;
    private static final int SLOT_COUPON_STATE = 17;
    private static final int SLOT_LINGER = 18;
    private static final int SLOT_HAS_RECORDS = 19;
    private static final int SLOT_PAY_LEFT = 20;

    public final TextView parkingNameText;
    public final TextView parkingAddressText;
    public final TextView berthText;
    public final TextView plateText;
    public final TextView startTimeText;
    public final TextView periodText;
    public final TextView statusText;
    public final TextView totalFeeText;
    public final TextView preChargeText;
    public final TextView discountText;
    public final TextView payableText;
    public final TextView couponNameText;
    public final TextView primaryBtn;
    public final Button secondaryBtn;
    public final Button tertiaryBtn;
    public final TextView payRuleText;
    public final ImageView platePhotoView;
    public final RecyclerView payRecordList;


    public FragmentParkRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 21 here has to equal the number of SLOT_* values; otherwise field bits would overlap
        // the trailing model bits.
        super(bindingComponent, root, 21, 17, ParkViewState.class);
        // Nineteen entries; index 0 is not kept in a field.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.parkingNameText = (TextView) bindings[1];
        this.parkingAddressText = (TextView) bindings[2];
        this.berthText = (TextView) bindings[3];
        this.plateText = (TextView) bindings[4];
        this.startTimeText = (TextView) bindings[5];
        this.periodText = (TextView) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.totalFeeText = (TextView) bindings[8];
        this.preChargeText = (TextView) bindings[9];
        this.discountText = (TextView) bindings[10];
        this.payableText = (TextView) bindings[11];
        this.couponNameText = (TextView) bindings[12];
        this.primaryBtn = (TextView) bindings[13];
        this.secondaryBtn = (Button) bindings[14];
        this.tertiaryBtn = (Button) bindings[15];
        this.payRuleText = (TextView) bindings[16];
        this.platePhotoView = (ImageView) bindings[17];
        this.payRecordList = (RecyclerView) bindings[18];
        // Clearing every binding tag, index 0 included, frees the tags for later use, since
        // platePhotoView's tag is set to the picture value below.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Another name for setViewModel; it adds nothing.
     */
    public void setViewState(ParkViewState viewState) {
        setViewModel(viewState);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = takeDirtyFlags();
        ParkViewState vs = this.viewModel;
        // The early return skips all reads, so without this loop the old state's fields would
        // still trigger rebinds.
        if (vs == null) {
            // no state: drop every registration, leave the views as they are
            for (int slot = 0; slot <= SLOT_PAY_LEFT; slot++) {
                unregisterFrom(slot);
            }
            return;
        }

        if (isDirty(dirtyFlags, SLOT_NAME)) {
            // Like every slot below, the read also moves the registration to this state's field,
            // so a new state rebinds from its own fields.
            TextViewBindingAdapter.setText(parkingNameText, read(SLOT_NAME, vs.parkingName));
        }
        if (isDirty(dirtyFlags, SLOT_ADDRESS)) {
            TextViewBindingAdapter.setText(parkingAddressText, read(SLOT_ADDRESS, vs.parkingAddress));
        }
        if (isDirty(dirtyFlags, SLOT_BERTH)) {
            TextViewBindingAdapter.setText(berthText, read(SLOT_BERTH, vs.berthNo));
        }
        if (isDirty(dirtyFlags, SLOT_PLATE)) {
            TextViewBindingAdapter.setText(plateText, read(SLOT_PLATE, vs.plateNo));
        }
        if (isDirty(dirtyFlags, SLOT_START_TIME)) {
            TextViewBindingAdapter.setText(startTimeText, read(SLOT_START_TIME, vs.parkStartTime));
        }
        if (isDirty(dirtyFlags, SLOT_PERIOD)) {
            TextViewBindingAdapter.setText(periodText, read(SLOT_PERIOD, vs.parkPeriod));
        }
        if (isDirty(dirtyFlags, SLOT_RULE)) {
            TextViewBindingAdapter.setText(payRuleText, read(SLOT_RULE, vs.payRuleDesc));
        }
        if (isDirty(dirtyFlags, SLOT_PICTURE)) {
            // The picture value goes into the tag rather than onto the image, so loading the photo
            // is left to whoever reads the tag.
            platePhotoView.setTag(read(SLOT_PICTURE, vs.stopPicture));
        }
        if (isDirty(dirtyFlags, SLOT_COUPON_NAME)) {
            TextViewBindingAdapter.setText(couponNameText, read(SLOT_COUPON_NAME, vs.couponName));
        }
        if (isDirty(dirtyFlags, SLOT_DISCOUNT)) {
            // The three amounts go through the view state's static formatter, which receives the
            // raw value, null included.
            ParkViewState.setAmountText(discountText, read(SLOT_DISCOUNT, vs.discount));
        }
        if (isDirty(dirtyFlags, SLOT_PRE_CHARGE)) {
            ParkViewState.setAmountText(preChargeText, read(SLOT_PRE_CHARGE, vs.preCharge));
        }
        if (isDirty(dirtyFlags, SLOT_PAYABLE)) {
            ParkViewState.setAmountText(payableText, read(SLOT_PAYABLE, vs.payableFee));
        }
        if (isDirty(dirtyFlags, SLOT_COUPON_STATE)) {
            ParkViewState.setCouponStateText(primaryBtn, read(SLOT_COUPON_STATE, vs.couponStateCode));
        }
        if (isDirty(dirtyFlags, SLOT_HAS_RECORDS)) {
            Boolean hasRecords = read(SLOT_HAS_RECORDS, vs.hasPayRecords);
            // Only a TRUE flag shows the payment record list.
            payRecordList.setVisibility(Boolean.TRUE.equals(hasRecords) ? View.VISIBLE : View.GONE);
        }

        // A change in any of these seven slots, a new state or a full invalidation re-reads all
        // seven, keeping each registration on the current state.
        if (isDirty(dirtyFlags, SLOT_STATUS, SLOT_LINGER, SLOT_AMOUNT_ERROR, SLOT_TOTAL, SLOT_AGV,
                SLOT_SUPPORT_PAY, SLOT_PAY_LEFT)) {
            Integer status = read(SLOT_STATUS, vs.parkStatus);
            Integer linger = read(SLOT_LINGER, vs.lingerDuration);
            boolean amountError = Boolean.TRUE.equals(read(SLOT_AMOUNT_ERROR, vs.amountError));
            Integer total = read(SLOT_TOTAL, vs.shouldPayTotal);
            Integer agv = read(SLOT_AGV, vs.agvParkState);
            boolean supportPay = Boolean.TRUE.equals(read(SLOT_SUPPORT_PAY, vs.supportPayment));
            Integer payLeft = read(SLOT_PAY_LEFT, vs.shouldPayLeft);

            ParkViewState.setParkStatusText(statusText, status, linger);
            ParkViewState.setTotalFeeText(totalFeeText, amountError, total);
            // the coupon row only while a fee is to be paid
            primaryBtn.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            // an ordinary bill: pay it (when the park takes payments) or, with bad amounts, refresh it
            boolean ordinary = agv == -1;
            // ordinary is agv -1, and any other value is an AGV bill; && binds tighter than ||, so
            // the button shows for status -1, or for status 1 when the park supports payment, and
            // agv -1 with status 1 and supportPay false hides it.
            secondaryBtn.setVisibility(ordinary && (status == -1 || status == 1 && supportPay)
                    ? View.VISIBLE : View.GONE);
            // Both pay buttons get their text from the same helper and inputs; only their
            // visibility tells them apart.
            ParkViewState.setPayButtonText(secondaryBtn, amountError, agv, payLeft);
            // The tertiary button shows for every AGV bill and never for an ordinary one, while
            // the secondary button never shows for an AGV bill.
            tertiaryBtn.setVisibility(ordinary ? View.GONE : View.VISIBLE);
            ParkViewState.setPayButtonText(tertiaryBtn, amountError, agv, payLeft);
        }
    }

    public static FragmentParkRecordDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root inflated from this layout, judged by its tag.
        if (!"layout/fragment_park_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentParkRecordDetailBinding(bindingComponent, view);
    }
}
