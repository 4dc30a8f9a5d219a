/*
 * Binds a ParkingDetailViewModel to a parking detail screen: texts, icons, visibilities and the
 * enabled state of the bag and book buttons. Twelve ObservableField slots (0–11) of the view model
 * are registered, and a change in slot n sets bit n of dirtyFlags. Bit 12 marks a new view model
 * and bit 13 a full refresh. executeBindings takes and clears these bits and re-reads only the
 * fields whose bit, or bit 12 or 13, is set. It records which way each boolean went in higher bits
 * of a local copy, and those bits decide which dependent fields are read next, before the results
 * are pushed to the views. Views listed in VIEW_INDEXES are only looked up by id and are never
 * written by the bindings.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.park.detail.ParkingDetailViewModel;
import com.hikvision.park.yuyao.R;

public class ParkingDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids that carry no binding expression to array indexes 17–28. Those indexes come
     * after the 17 bound views at 0–16, and mapBindings uses this table to fill the slots.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.bottom_btn_layout, 17);
        VIEW_INDEXES.put(R.id.bag_tv_layout, 18);
        VIEW_INDEXES.put(R.id.book_tv_layout, 19);
        VIEW_INDEXES.put(R.id.divider_line, 20);
        VIEW_INDEXES.put(R.id.root_sv, 21);
        VIEW_INDEXES.put(R.id.parking_pic_rl, 22);
        VIEW_INDEXES.put(R.id.parking_pic_vp, 23);
        VIEW_INDEXES.put(R.id.page_dots_ll_view_Group, 24);
        VIEW_INDEXES.put(R.id.parking_info_rl, 25);
        VIEW_INDEXES.put(R.id.parking_tags_ll, 26);
        VIEW_INDEXES.put(R.id.navi_img_btn, 27);
        VIEW_INDEXES.put(R.id.parking_rule_tile_tv, 28);
    }

    public final TextView tvBag;
    public final ImageView ivBagIcon;
    public final RelativeLayout rlBag;
    public final TextView tvBook;
    public final ImageView ivBookIcon;
    public final RelativeLayout rlBook;
    public final LinearLayout llBottomBtn;
    public final RelativeLayout rlCollect;
    public final TextView tvTitle;
    public final ImageView ivTag;
    public final ImageView ivCollect;
    public final ImageView ivStatus;
    public final View viewDivider;
    public final TextView tvPrice;
    private final LinearLayout llParkingInfo;
    private final TextView tvFee;
    private final TextView tvCapacity;
    private final TextView tvRule;
    public final ImageButton btnNavi;
    public final LinearLayout llPageDots;
    public final TextView tvDistance;
    public final RelativeLayout rlParkingInfo;
    public final TextView tvIndent;
    public final RelativeLayout rlParkingPic;
    public final ViewPager vpParkingPic;
    public final TextView tvRuleTitle;
    public final LinearLayout llParkingTags;
    public final ImageView ivParkingType;
    public final ScrollView svRoot;
    private ParkingDetailViewModel viewModel;
    /**
     * Pending-work bits: 0–11 stand for one observed view-model field slot each, 12 for a new view
     * model and 13 for a full refresh. Higher bits are set only on the local copy inside
     * executeBindings. The start value -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    public ParkingDetailBinding(DataBindingComponent bindingComponent,
                                View root) {
        // 12 is the number of observable slots, matching localFieldId 0–11 in onFieldChange.
        super(bindingComponent, root, 12);
        // 29 array slots: 17 bound views plus 12 views looked up only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, INCLUDES,
                VIEW_INDEXES);
        this.tvBag = (TextView) bindings[1];
        this.tvBag.setTag(null);
        this.ivBagIcon = (ImageView) bindings[8];
        this.ivBagIcon.setTag(null);
        this.rlBag = (RelativeLayout) bindings[18];
        this.tvBook = (TextView) bindings[2];
        this.tvBook.setTag(null);
        this.ivBookIcon = (ImageView) bindings[7];
        this.ivBookIcon.setTag(null);
        this.rlBook = (RelativeLayout) bindings[19];
        this.llBottomBtn = (LinearLayout) bindings[17];
        this.rlCollect = (RelativeLayout) bindings[14];
        this.rlCollect.setTag(null);
        this.tvTitle = (TextView) bindings[15];
        this.tvTitle.setTag(null);
        this.ivTag = (ImageView) bindings[9];
        this.ivTag.setTag(null);
        this.ivCollect = (ImageView) bindings[3];
        this.ivCollect.setTag(null);
        this.ivStatus = (ImageView) bindings[6];
        this.ivStatus.setTag(null);
        this.viewDivider = (View) bindings[20];
        this.tvPrice = (TextView) bindings[10];
        this.tvPrice.setTag(null);
        this.llParkingInfo = (LinearLayout) bindings[0];
        this.llParkingInfo.setTag(null);
        this.tvFee = (TextView) bindings[11];
        this.tvFee.setTag(null);
        this.tvCapacity = (TextView) bindings[12];
        this.tvCapacity.setTag(null);
        this.tvRule = (TextView) bindings[16];
        this.tvRule.setTag(null);
        this.btnNavi = (ImageButton) bindings[27];
        this.llPageDots = (LinearLayout) bindings[24];
        this.tvDistance = (TextView) bindings[13];
        this.tvDistance.setTag(null);
        this.rlParkingInfo = (RelativeLayout) bindings[25];
        this.tvIndent = (TextView) bindings[5];
        this.tvIndent.setTag(null);
        this.rlParkingPic = (RelativeLayout) bindings[22];
        this.vpParkingPic = (ViewPager) bindings[23];
        this.tvRuleTitle = (TextView) bindings[28];
        this.llParkingTags = (LinearLayout) bindings[26];
        this.ivParkingType = (ImageView) bindings[4];
        this.ivParkingType.setTag(null);
        this.svRoot = (ScrollView) bindings[21];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 13 alone forces a full pass because every per-field mask in executeBindings
            // (0x3001, 0x3002 … 0x3800) includes 0x2000.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 13 is accepted. Other ids return false.
            case 13:
                setViewModel((ParkingDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ParkingDetailViewModel viewModel) {
        // The view model object itself gets no change listener. Replacing it sets bit 12, which
        // every per-field mask includes, so all fields are re-read and their registrations move to
        // the new model's ObservableFields on the next pass.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, not the
        // handler's name: 0 parkingAddr, 1 hasCoupon, 2 collected, 3 parkingType, 4 businessTime,
        // 5 online, 6 chargingRule, 7 canCharge, 8 canBag, 9 operating, 10 canBook, 11
        // parkingName. Each handler sets bit localFieldId for field id 0 and returns false for any
        // other id.
        switch (localFieldId) {
            case 0:
                return onDistanceChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onAvailableChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onCollectedChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 4:
                return onTipChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onRuleChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onTagChanged((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 9:
                return onOpenChanged((ObservableField<Boolean>) object, fieldId);
            case 10:
                return onCollectChanged((ObservableField<Boolean>) object, fieldId);
            case 11:
                return onIndentChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 re-reads parkingAddr, and the result goes to tvDistance.
     */
    private boolean onDistanceChanged(ObservableField<String> distance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds hasCoupon, so bit 0x2 drives the visibility of ivStatus.
     */
    private boolean onAvailableChanged(ObservableField<Boolean> available, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCollectedChanged(ObservableField<Boolean> collected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds parkingType. Bit 0x8 re-selects the ivParkingType drawable.
     */
    private boolean onCountChanged(ObservableField<Integer> count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTipChanged(ObservableField<String> tip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds online. Bit 0x20 is in both masks 0x3320 and 0x3620, so a change re-evaluates
     * the enabled state of both tvBag and tvBook.
     */
    private boolean onFlagChanged(ObservableField<Boolean> flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onRuleChanged(ObservableField<String> rule, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTagChanged(ObservableField<Boolean> tag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds canBag. Bit 0x100 is in mask 0x3320 (tvBag enabled) and mask 0x3100 (ivBagIcon
     * visibility).
     */
    private boolean onEnabledChanged(ObservableField<Boolean> enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds operating. Bit 0x200 is in both 0x3320 and 0x3620, so both button states are
     * recomputed.
     */
    private boolean onOpenChanged(ObservableField<Boolean> open, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds canBook. Bit 0x400 is in mask 0x3620 (tvBook enabled) and mask 0x3400
     * (ivBookIcon visibility).
     */
    private boolean onCollectChanged(ObservableField<Boolean> collect, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 holds parkingName. Bit 0x800 re-formats the text of tvIndent.
     */
    private boolean onIndentChanged(ObservableField<String> indent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock keeps a change flagged during this
            // pass in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tvIndentDirtyAssignString0 = null;
        Boolean vmHasCoupon = null;
        int tvBookVS = 0;
        Boolean viewModelOperatingGet = null;
        Drawable ivCollectVCheckedIvCollectAndroidDrawableChkCollectCheckedIvCollectAndroidDrawableChkCollectUnchecked = null;
        String viewModelBusinessTimeGet = null;
        boolean vmBusinessTime = false;
        int tvBagVS = 0;
        Drawable ivParkingTypeVRoadParkIvParkingTypeAndroidDrawableIcRoadParkIvParkingTypeAndroidDrawableIcParkingLot = null;
        int tvCollectVS = 0;
        int vmHasCouponIvStatusAndroidVisibilityVISIBLEIvStatusAndroidVisibilityGONE = 0;
        String viewModelChargingRuleGet = null;
        String viewModelParkingAddrGet = null;
        int vmCanChargeIvTagAndroidVisibilityVISIBLEIvTagAndroidVisibilityGONE = 0;
        String viewModelParkingNameGet = null;
        boolean viewModelParkingTypeBoolean2 = false;
        boolean viewModelParkingTypeBoolean3 = false;
        Boolean vmCollected = null;
        Boolean viewModelOnlineGet = null;
        Boolean vmCanBook = null;
        Boolean vmCanCharge = null;
        Boolean bookStateParkingCanBookAndParkingOnline = null;
        Boolean bookStateParkingCanBookAndParkingOnlineAndParkingOperating = null;
        Boolean vmCanBag = null;
        Integer vmParkingType = null;
        Boolean bagStateParkingCanBagAndParkingOnline = null;
        Boolean bagStateParkingCanBagAndParkingOnlineAndParkingOperating = null;

        ParkingDetailViewModel viewModel = this.viewModel;

        // 0x3fff covers bits 0–13, so this block runs for any field change, a new view model or a
        // full refresh.
        if ((dirtyFlags & 0x3fffL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {
                // With a null view model every field read is null, so the matching texts are set
                // to null.
                ObservableField<String> viewModelParkingAddr = (viewModel != null) ? viewModel.parkingAddr : null;
                updateRegistration(0, viewModelParkingAddr);
                if (viewModelParkingAddr != null) {
                    viewModelParkingAddrGet = viewModelParkingAddr.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<Boolean> viewModelHasCoupon = (viewModel != null) ? viewModel.hasCoupon : null;
                updateRegistration(1, viewModelHasCoupon);
                vmHasCoupon = (viewModelHasCoupon != null) ? viewModelHasCoupon.get() : null;
                if ((dirtyFlags & 0x3002L) != 0) {
                    // The bits ORed here and in the blocks below go into the local copy only and
                    // record which branch was taken. Later blocks test some of them:
                    // 0x20000/0x80000 before reading online, 0x400000 before testing type 3, and
                    // 0x8000000/0x200000000 before reading operating.
                    if (vmHasCoupon) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if (vmHasCoupon != null) {
                    vmHasCouponIvStatusAndroidVisibilityVISIBLEIvStatusAndroidVisibilityGONE = (vmHasCoupon) ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<Boolean> viewModelCollected = (viewModel != null) ? viewModel.collected : null;
                updateRegistration(2, viewModelCollected);
                vmCollected = (viewModelCollected != null) ? viewModelCollected.get() : null;
                if ((dirtyFlags & 0x3004L) != 0) {
                    if (vmCollected) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if (vmCollected != null) {
                    ivCollectVCheckedIvCollectAndroidDrawableChkCollectCheckedIvCollectAndroidDrawableChkCollectUnchecked = (vmCollected) ? DynamicUtil.getDrawableFromResource(ivCollect, R.drawable.chk_collect_checked) : DynamicUtil.getDrawableFromResource(ivCollect, R.drawable.chk_collect_unchecked);
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<Integer> viewModelParkingType = (viewModel != null) ? viewModel.parkingType : null;
                updateRegistration(3, viewModelParkingType);
                vmParkingType = (viewModelParkingType != null) ? viewModelParkingType.get() : null;
                // Example: parkingType 2 sets bit 0x800000, while any other value sets 0x400000,
                // and only then is type 3 tested below.
                viewModelParkingTypeBoolean2 = vmParkingType.intValue() == 2;
                if ((dirtyFlags & 0x3008L) != 0) {
                    if (viewModelParkingTypeBoolean2) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }

            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableField<String> viewModelBusinessTime = (viewModel != null) ? viewModel.businessTime : null;
                updateRegistration(4, viewModelBusinessTime);
                viewModelBusinessTimeGet = (viewModelBusinessTime != null) ? viewModelBusinessTime.get() : null;
                // An empty or null businessTime hides rlCollect (GONE). Otherwise rlCollect is
                // shown and the same text goes to tvTitle.
                vmBusinessTime = TextUtils.isEmpty(viewModelBusinessTimeGet);
                if ((dirtyFlags & 0x3010L) != 0) {
                    if (vmBusinessTime) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                tvCollectVS = (vmBusinessTime) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> viewModelChargingRule = (viewModel != null) ? viewModel.chargingRule : null;
                updateRegistration(6, viewModelChargingRule);
                viewModelChargingRuleGet = (viewModelChargingRule != null) ? viewModelChargingRule.get() : null;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableField<Boolean> viewModelCanCharge = (viewModel != null) ? viewModel.canCharge : null;
                updateRegistration(7, viewModelCanCharge);
                vmCanCharge = (viewModelCanCharge != null) ? viewModelCanCharge.get() : null;
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (vmCanCharge) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if (vmCanCharge != null) {
                    vmCanChargeIvTagAndroidVisibilityVISIBLEIvTagAndroidVisibilityGONE = (vmCanCharge) ? View.VISIBLE : View.GONE;
                }
            }
            // canBag is re-read when canBag, online or operating changes, because the enabled
            // state of tvBag depends on all three. The icon visibility below uses only the
            // narrower mask 0x3100.
            if ((dirtyFlags & 0x3320L) != 0) {
                ObservableField<Boolean> viewModelCanBag = (viewModel != null) ? viewModel.canBag : null;
                updateRegistration(8, viewModelCanBag);
                vmCanBag = (viewModelCanBag != null) ? viewModelCanBag.get() : null;
                if ((dirtyFlags & 0x3320L) != 0) {
                    if (vmCanBag) {
                        // Bit 0x20000 (canBag true) is one of the two conditions for reading
                        // online below.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                    if (vmCanBag) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x3100L) != 0 && vmCanBag != null) {
                    tvBagVS = (vmCanBag) ? View.VISIBLE : View.GONE;
                }
            }
            // Same pattern as canBag: mask 0x3620 covers canBook, online and operating for
            // tvBook's enabled state, and 0x3400 covers canBook alone for ivBookIcon.
            if ((dirtyFlags & 0x3620L) != 0) {
                ObservableField<Boolean> viewModelCanBook = (viewModel != null) ? viewModel.canBook : null;
                updateRegistration(10, viewModelCanBook);
                vmCanBook = (viewModelCanBook != null) ? viewModelCanBook.get() : null;
                if ((dirtyFlags & 0x3620L) != 0) {
                    if (vmCanBook) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    if (vmCanBook) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x3400L) != 0 && vmCanBook != null) {
                    tvBookVS = (vmCanBook) ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableField<String> viewModelParkingName = (viewModel != null) ? viewModel.parkingName : null;
                updateRegistration(11, viewModelParkingName);
                viewModelParkingNameGet = (viewModelParkingName != null) ? viewModelParkingName.get() : null;
                // parkingName is passed as the argument of the indent_format string resource, and
                // the formatted result goes to tvIndent.
                tvIndentDirtyAssignString0 = tvIndent.getResources().getString(R.string.indent_format, viewModelParkingNameGet);
            }
        }

        // online is read only when canBag or canBook was true in this pass (bits 0x20000 or
        // 0x80000). When both are false, the AND results below are false without it.
        if ((dirtyFlags & 0xa0000L) != 0) {
            ObservableField<Boolean> viewModelOnline = (viewModel != null) ? viewModel.online : null;
            updateRegistration(5, viewModelOnline);
            viewModelOnlineGet = (viewModelOnline != null) ? viewModelOnline.get() : null;
        }
        // Bit 0x400000 means the type was not 2, so type 3 is tested only then. For type 2 the
        // parking lot icon is already chosen.
        if ((dirtyFlags & 0x400000L) != 0) {
            viewModelParkingTypeBoolean3 = vmParkingType.intValue() == 3;
        }
        if ((dirtyFlags & 0x3320L) != 0) {
            if (vmCanBag != null) {
                bagStateParkingCanBagAndParkingOnline = (vmCanBag) ? viewModelOnlineGet.booleanValue() : false;
            }
            if ((dirtyFlags & 0x3320L) != 0) {
                if (bagStateParkingCanBagAndParkingOnline) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        if ((dirtyFlags & 0x3620L) != 0) {
            if (vmCanBook != null) {
                bookStateParkingCanBookAndParkingOnline = (vmCanBook) ? viewModelOnlineGet.booleanValue() : false;
            }
            if ((dirtyFlags & 0x3620L) != 0) {
                if (bookStateParkingCanBookAndParkingOnline) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // parking types 2 and 3 show the parking lot icon, all others the roadside icon
            viewModelParkingTypeBoolean3 = (viewModelParkingTypeBoolean2) ? viewModelParkingTypeBoolean2 : viewModelParkingTypeBoolean3;
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModelParkingTypeBoolean3) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            ivParkingTypeVRoadParkIvParkingTypeAndroidDrawableIcRoadParkIvParkingTypeAndroidDrawableIcParkingLot = (viewModelParkingTypeBoolean3) ? DynamicUtil.getDrawableFromResource(ivParkingType, R.drawable.ic_parking_lot) : DynamicUtil.getDrawableFromResource(ivParkingType, R.drawable.ic_road_park);
        }

        // operating is read only when a "can and online" result was true (bit 0x8000000 for bag,
        // 0x200000000 for book). Otherwise the final enabled state is already false.
        if ((dirtyFlags & 0x208000000L) != 0) {
            ObservableField<Boolean> viewModelOperating = (viewModel != null) ? viewModel.operating : null;
            updateRegistration(9, viewModelOperating);
            viewModelOperatingGet = (viewModelOperating != null) ? viewModelOperating.get() : null;
        }

        if ((dirtyFlags & 0x3320L) != 0 && bagStateParkingCanBagAndParkingOnline != null) {
            // Example: canBag true, online true and operating false give false, so tvBag is
            // disabled. canBag false gives false at the first step.
            bagStateParkingCanBagAndParkingOnlineAndParkingOperating = Boolean.valueOf((bagStateParkingCanBagAndParkingOnline) ? viewModelOperatingGet.booleanValue() : false);
        }
        if ((dirtyFlags & 0x3620L) != 0 && bookStateParkingCanBookAndParkingOnline != null) {
            bookStateParkingCanBookAndParkingOnlineAndParkingOperating = Boolean.valueOf((bookStateParkingCanBookAndParkingOnline) ? viewModelOperatingGet.booleanValue() : false);
        }

        if ((dirtyFlags & 0x3320L) != 0) {
            this.tvBag.setEnabled(bagStateParkingCanBagAndParkingOnlineAndParkingOperating);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Icon visibility follows canBag alone, while tvBag's enabled state also needs online
            // and operating.
            this.ivBagIcon.setVisibility(tvBagVS);
        }
        if ((dirtyFlags & 0x3620L) != 0) {
            this.tvBook.setEnabled(bookStateParkingCanBookAndParkingOnlineAndParkingOperating);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.ivBookIcon.setVisibility(tvBookVS);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.rlCollect.setVisibility(tvCollectVS);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelBusinessTimeGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.ivTag.setVisibility(vmCanChargeIvTagAndroidVisibilityVISIBLEIvTagAndroidVisibilityGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, ivCollectVCheckedIvCollectAndroidDrawableChkCollectCheckedIvCollectAndroidDrawableChkCollectUnchecked);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.ivStatus.setVisibility(vmHasCouponIvStatusAndroidVisibilityVISIBLEIvStatusAndroidVisibilityGONE);
        }
        // 0x3000 is only bits 12 and 13, so these three helpers, which take the whole view model,
        // run only for a new model or a full refresh and not for single field changes.
        if ((dirtyFlags & 0x3000L) != 0) {
            ParkingDetailViewModel.bindLeftParkingSpaceText(this.tvPrice, viewModel);
            ParkingDetailViewModel.bindTotalParkingSpaceText(this.tvFee, viewModel);
            ParkingDetailViewModel.bindTotalChargerText(this.tvCapacity, viewModel);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.tvRule, viewModelChargingRuleGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.tvDistance, viewModelParkingAddrGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.tvIndent, tvIndentDirtyAssignString0);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivParkingType, ivParkingTypeVRoadParkIvParkingTypeAndroidDrawableIcRoadParkIvParkingTypeAndroidDrawableIcParkingLot);
        }
    }

    public static ParkingDetailBinding bind(View view,
                                            DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, so the binding is never built over
        // another layout.
        if (!"layout/fragment_parking_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParkingDetailBinding(bindingComponent, view);
    }
}
