/*
 * Fills one park info pager page from a ParkMarkerState. Distance, address and name become text,
 * and leftSpaces becomes the fee text. parkId is set as the tag on four views, and canBag,
 * canBook, offline and operating set whether two views are enabled. setViewModel only stores the
 * model and sets a dirty bit; the nine fields are registered for change callbacks inside
 * executeBindings, and each callback sets one bit. executeBindings takes the bits, reads only the
 * fields its masks call for, records branch outcomes as extra bits so later steps read only what
 * they need, then writes the views.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.main.map.ParkMarkerState;
import com.hikvision.park.yuyao.R;

/**
 * Binds a ParkMarkerState to a park info pager item. Bits 0x1 to 0x100 follow its nine observable
 * fields in slot order 0–8: parkId (tag), operating (enable), leftSpaces (number), offline,
 * address, name, canBag, distance and canBook. Bit 0x200 is a new view model and 0x400 a
 * full invalidation. Bits from 0x800 upward are set only inside executeBindings, to record which
 * side of a condition was taken.
 */
public class MainParkInfoViewPagerItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private ParkMarkerState viewModel;

    @NonNull
    public final TextView stayTimeView;
    @NonNull
    public final RelativeLayout parkingStatusLayout;
    @NonNull
    public final TextView parkingStatusView;
    @NonNull
    public final RelativeLayout feeLayout;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final TextView feeView;
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final TextView carNumberView;

    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView ownerView;

    @NonNull
    public final RelativeLayout plateLayout;

    /**
     * -1 marks every bit pending until the constructor's invalidateAll replaces it with 0x400.
     */
    private long dirtyFlags = -1L;

    public MainParkInfoViewPagerItemLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine observable slots, one for each ParkMarkerState field listed in the class comment.
        super(bindingComponent, root, 9);

        // Twelve slots: indices 0 to 9 come from views tagged by the layout, and 10 and 11 come
        // from the ids in the static block. Those two, found by id, are not given setTag(null).
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.stayTimeView = (TextView) bindings[9];
        // Clears the layout binding tag once the view has been found, which leaves the tag free
        // for the park id that executeBindings writes on four of these views.
        this.stayTimeView.setTag(null);
        this.parkingStatusLayout = (RelativeLayout) bindings[8];
        this.parkingStatusLayout.setTag(null);
        this.parkingStatusView = (TextView) bindings[7];
        this.parkingStatusView.setTag(null);
        this.feeLayout = (RelativeLayout) bindings[6];
        this.feeLayout.setTag(null);
        this.dividerLine = (View) bindings[11];
        this.feeView = (TextView) bindings[5];
        this.feeView.setTag(null);
        this.mainLayout = (LinearLayout) bindings[10];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        this.carNumberView = (TextView) bindings[2];
        this.carNumberView.setTag(null);
        this.plateLayout = (RelativeLayout) bindings[1];
        this.plateLayout.setTag(null);
        this.ownerView = (TextView) bindings[4];
        this.ownerView.setTag(null);

        this.durationView = (TextView) bindings[3];
        this.durationView.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask in executeBindings, so one full pass re-reads all fields
            // and writes all views.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setViewModel((ParkMarkerState) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ParkMarkerState ViewModel) {
        // No field is registered here. The new model's fields are registered on the next
        // executeBindings pass, which bit 0x200 forces because every mask includes it.
        this.viewModel = ViewModel;

        synchronized (this) {
            dirtyFlags |= 0x200L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings, so each
        // cast matches the type of the field registered in that slot; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onTagValueChanged((ObservableField<Integer>) object, fieldId);
            case 1:
                return onEnabledFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onNumberChanged((ObservableField<Integer>) object, fieldId);
            case 3:
                return onStateFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onTextOneChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onTextTwoChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onFlagTwoChanged((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onTextThreeChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onFlagThreeChanged((ObservableField<Boolean>) object, fieldId);


        }
        return false;
    }

    private boolean onTagValueChanged(ObservableField<Integer> observableField, int fieldId) {
        // Field id 0 is the whole-value notification an ObservableField sends on set. Only that id
        // sets the slot's bit and returns true, asking for a rebind; every handler below follows
        // the same scheme with its own bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onEnabledFlagChanged(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onNumberChanged(ObservableField<Integer> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onStateFlagChanged(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onTextOneChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onTextTwoChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onFlagTwoChanged(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onTextThreeChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onFlagThreeChanged(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. Branch bits are added only to this local copy, so
            // the next pass never sees them, and callbacks arriving during the pass set fresh bits
            // for another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ObservableField<Integer> viewModelTagValue = null;
        Integer viewModelTagValueGet = null;

        ObservableField<Boolean> viewModelEnableFlag = null;
        Boolean viewModelEnableFlagGet = null;

        ObservableField<Integer> viewModelNumber = null;
        Integer viewModelNumberGet = null;

        ObservableField<Boolean> viewModelStateFlag = null;
        Boolean viewModelStateFlagGet = null;

        ObservableField<String> viewModelTextOne = null;
        String viewModelTextOneGet = null;

        ObservableField<String> viewModelTextTwo = null;
        String viewModelTextTwoGet = null;

        ObservableField<Boolean> viewModelFlagTwo = null;
        Boolean viewModelFlagTwoGet = null;

        ObservableField<String> viewModelTextThree = null;
        String viewModelTextThreeGet = null;

        ObservableField<Boolean> viewModelThreeFlag = null;
        Boolean viewModelThreeFlagGet = null;

        Boolean viewModelStateFlagNot = null;
        Boolean viewModelFlagTwoAndNotStateFlag = null;
        Boolean viewModelThreeFlagAndNotStateFlag = null;

        Boolean enableStayBtn = null;
        String string = null;

        Boolean enableChargingOrderBtn = null;
        ParkMarkerState viewModel = this.viewModel;

        // 0x7ff holds bits 0 to 10, that is any field change, a new model or a full invalidation.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if (((dirtyFlags & 0x601L) != 0)) {
                if (viewModel != null) {
                    viewModelTagValue = viewModel.parkId;
                }
                // Re-registers slot 0 to the current model's field on each pass, which moves the
                // listener when the model has changed. With a null model the slot gets null and
                // the read value stays null.
                updateRegistration(0, viewModelTagValue);

                if (viewModelTagValue != null) {
                    viewModelTagValueGet = viewModelTagValue.get();
                }
            }

            // 0x60c covers both leftSpaces and offline because the fee text depends on both. The
            // outcome is recorded as 0x100000 when offline is true and 0x80000 otherwise, so a
            // null offline value counts as not offline.
            if (((dirtyFlags & 0x60cL) != 0)) {
                if (viewModel != null) {
                    viewModelStateFlag = viewModel.offline;
                }
                updateRegistration(3, viewModelStateFlag);

                if (viewModelStateFlag != null) {
                    viewModelStateFlagGet = viewModelStateFlag.get();
                }


                if ((dirtyFlags & 0x60cL) != 0) {
                    if (Boolean.TRUE.equals(viewModelStateFlagGet)) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }

            if (((dirtyFlags & 0x610L) != 0)) {
                if (viewModel != null) {
                    viewModelTextOne = viewModel.address;
                }
                updateRegistration(4, viewModelTextOne);

                if (viewModelTextOne != null) {
                    viewModelTextOneGet = viewModelTextOne.get();
                }
            }

            if (((dirtyFlags & 0x620L) != 0)) {
                if (viewModel != null) {
                    viewModelTextTwo = viewModel.name;
                }
                updateRegistration(5, viewModelTextTwo);

                if (viewModelTextTwo != null) {
                    viewModelTextTwoGet = viewModelTextTwo.get();
                }
            }

            // 0x64a joins canBag with operating and offline, the three inputs of the stay time
            // view's enabled state. canBag is normalized so that null counts as false, then
            // recorded as 0x1000 for true or 0x800 for false.
            if (((dirtyFlags & 0x64aL) != 0)) {
                if (viewModel != null) {
                    viewModelFlagTwo = viewModel.canBag;
                }
                updateRegistration(6, viewModelFlagTwo);

                if (viewModelFlagTwo != null) {
                    viewModelFlagTwoGet = viewModelFlagTwo.get();
                }
                viewModelFlagTwoGet = Boolean.TRUE.equals(viewModelFlagTwoGet);

                if ((dirtyFlags & 0x64aL) != 0) {
                    if (viewModelFlagTwoGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }

            if (((dirtyFlags & 0x680L) != 0)) {
                if (viewModel != null) {
                    viewModelTextThree = viewModel.distance;
                }
                updateRegistration(7, viewModelTextThree);

                if (viewModelTextThree != null) {
                    viewModelTextThreeGet = viewModelTextThree.get();
                }
            }

            // Same scheme as canBag, for canBook, which feeds the parking status view: mask 0x70a,
            // then 0x4000 for true or 0x2000 for false.
            if (((dirtyFlags & 0x70aL) != 0)) {
                if (viewModel != null) {
                    viewModelThreeFlag = viewModel.canBook;
                }
                updateRegistration(8, viewModelThreeFlag);

                if (viewModelThreeFlag != null) {
                    viewModelThreeFlagGet = viewModelThreeFlag.get();
                }
                viewModelThreeFlagGet = Boolean.TRUE.equals(viewModelThreeFlagGet);
                if ((dirtyFlags & 0x70aL) != 0) {
                    if (viewModelThreeFlagGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // 0x5000 means canBag or canBook is true, the only cases where offline matters for the
        // enabled states. offline is read again and normalized here, so viewModelStateFlagNot is
        // never null when it is used below.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (viewModel != null) {
                viewModelStateFlag = viewModel.offline;
            }
            updateRegistration(3, viewModelStateFlag);


            if (viewModelStateFlag != null) {
                viewModelStateFlagGet = viewModelStateFlag.get();
            }
            viewModelStateFlagGet = Boolean.TRUE.equals(viewModelStateFlagGet);

            if ((dirtyFlags & 0x60cL) != 0) {
                if (viewModelStateFlagGet) {

                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            viewModelStateFlagNot = !viewModelStateFlagGet;
        }

        // leftSpaces is read only on the not-offline branch, since otherwise the fee shows a dash.
        // A null value leaves string null, and so the fee text is null.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelNumber = viewModel.leftSpaces;
            }
            updateRegistration(2, viewModelNumber);

            if (viewModelNumber != null) {
                viewModelNumberGet = viewModelNumber.get();
            }
            if (viewModelNumberGet != null) {
                string = viewModelNumberGet.toString();
            }
        }


        // Combines canBag with not offline. Example: canBag true and offline false gives true and
        // bit 0x10000; canBag false gives false and 0x8000 without looking at offline.
        if ((dirtyFlags & 0x64aL) != 0) {
            if (viewModelFlagTwoGet != null) {
                viewModelFlagTwoAndNotStateFlag = viewModelFlagTwoGet ? viewModelStateFlagNot : false;
            }
            if ((dirtyFlags & 0x64aL) != 0) {
                if (viewModelFlagTwoAndNotStateFlag) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Same for canBook: 0x40000 when canBook is true and offline is not, otherwise 0x20000.
        if ((dirtyFlags & 0x70aL) != 0) {
            if (viewModelThreeFlagGet != null) {
                viewModelThreeFlagAndNotStateFlag = viewModelThreeFlagGet ? viewModelStateFlagNot : false;
            }
            if ((dirtyFlags & 0x70aL) != 0) {
                if (viewModelThreeFlagAndNotStateFlag) {
                    dirtyFlags =  dirtyFlags | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L;
                }
            }
        }

        // operating is read only when one of the combined flags is true (0x10000 or 0x40000);
        // otherwise both enabled states come out false without it.
        if ((dirtyFlags & 0x50000L) != 0) {
            if (viewModel != null) {
                viewModelEnableFlag = viewModel.operating;
            }
            updateRegistration(1, viewModelEnableFlag);

            if (viewModelEnableFlag != null) {
                viewModelEnableFlagGet = viewModelEnableFlag.get();
            }
        }

        // Example: canBag true, offline false and operating true set 0x1000, 0x80000 and 0x10000,
        // operating is read, and the stay time view is enabled. With offline true the view is
        // disabled whatever operating holds.
        if ((dirtyFlags & 0x64aL) != 0 && viewModelFlagTwoAndNotStateFlag != null) {
            enableStayBtn = viewModelFlagTwoAndNotStateFlag ? viewModelEnableFlagGet : false;
        }

        if ((dirtyFlags & 0x70aL) != 0 && viewModelThreeFlagAndNotStateFlag != null) {
            enableChargingOrderBtn = viewModelThreeFlagAndNotStateFlag ? viewModelEnableFlagGet : false;
        }

        String feeViewResourcesGetStringFeeViewAndroidRFeeString = null;

        // while the state flag is set, a dash is shown instead of the number
        if ((dirtyFlags & 0x60cL) != 0 && viewModelStateFlagGet != null) {
            if (viewModelStateFlagGet) {
                feeViewResourcesGetStringFeeViewAndroidRFeeString = feeView.getResources().getString(R.string.dash);
            } else {
                feeViewResourcesGetStringFeeViewAndroidRFeeString = string;
            }
        }

        // The same value drives both the enabled state and ParkMarkerState.bindTextColor, so the
        // two are written together.
        if ((dirtyFlags & 0x64aL) != 0) {
            stayTimeView.setEnabled(enableStayBtn);
            ParkMarkerState.bindTextColor(stayTimeView,enableStayBtn);
        }


        // The four views get the park id as their tag, so code holding any of them can read which
        // park the page shows.
        if ((dirtyFlags & 0x601L) != 0) {
            this.parkingStatusLayout.setTag(viewModelTagValueGet);
            this.feeLayout.setTag(viewModelTagValueGet);
            this.carNumberView.setTag(viewModelTagValueGet);
            this.plateLayout.setTag(viewModelTagValueGet);
        }

        if ((dirtyFlags & 0x70aL) != 0) {
            parkingStatusView.setEnabled(enableChargingOrderBtn);
        }

        if ((dirtyFlags & 0x60cL) != 0) {
            TextViewBindingAdapter.setText(this.feeView, feeViewResourcesGetStringFeeViewAndroidRFeeString);
        }

        // carNumberView shows distance, ownerView shows address and durationView shows name. Each
        // is written only when its own field, the model or a full invalidation is dirty.
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.carNumberView, viewModelTextThreeGet);
        }

        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.ownerView, viewModelTextOneGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, viewModelTextTwoGet);
        }
    }


    @NonNull
    public static MainParkInfoViewPagerItemLayoutBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {

        // Refuses any view not tagged as this layout's root, so the binding cannot attach to
        // another layout.
        if (!"layout/main_park_info_view_pager_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainParkInfoViewPagerItemLayoutBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;

        // main_layout and divider_line are found by id into slots 10 and 11; no binding expression
        // uses them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 10);
        sViewsWithIds.put(R.id.divider_line, 11);
    }
}
