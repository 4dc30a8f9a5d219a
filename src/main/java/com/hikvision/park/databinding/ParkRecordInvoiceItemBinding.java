/*
 * Binds one park-record row of an invoice selection list to a ParkRecordViewModel. The constructor
 * locates the row's seven views, setItem stores the model, and executeBindings copies the model's
 * six observable fields onto those views. Each field has its own bit in mDirtyFlags, plus one bit
 * for a new item and one for a full refresh. The change handlers reached through onFieldChange
 * only set bits; the framework's rebind pass later calls executeBindings, which reads and clears
 * those bits under the object's lock. The selected field drives the check image's background,
 * while selectable drives the text colours, the image's alpha and the amount text.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel;
import com.hikvision.park.yuyao.R;

public class ParkRecordInvoiceItemBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps a view's resource id to its binding slot, for views that are found by id rather than by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The inner content layout lands in slot 6 and is exposed as contentLayout, but no data is
        // bound to it.
        sViewsWithIds.put(R.id.layout, 6);
    }

    /**
     * Pending-update bits: 0x1 plateAndPeriod, 0x2 selected, 0x4 invoiceAmount, 0x8 parkingName,
     * 0x10 startTime, 0x20 selectable, 0x40 new item, 0x80 full refresh. It starts as -1 (all bits
     * set), but the constructor's invalidateAll replaces that with 0x80 before any binding runs.
     */
    private long mDirtyFlags = -1;

    /**
     * May be null; every view is then bound to null or default values.
     */
    private ParkRecordViewModel item;

    public final TextView countView;

    public final LinearLayout contentLayout;
    private final LinearLayout itemLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView plateView;
    public final ImageView checkImage;

    public ParkRecordInvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);

        // Seven slots: 0 is the root row, 1 to 5 are the tagged child views, and 6 is the view
        // found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.countView = ((TextView) bindings[4]);
        // The tag is cleared once the view is located. The content layout is skipped here because
        // it was found by id, not by tag.
        this.countView.setTag(null);

        this.contentLayout = ((LinearLayout) bindings[6]);
        this.itemLayout = ((LinearLayout) bindings[0]);
        this.itemLayout.setTag(null);

        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);

        this.subtitleView = ((TextView) bindings[3]);
        this.subtitleView.setTag(null);

        this.plateView = ((TextView) bindings[2]);
        this.plateView.setTag(null);

        this.checkImage = ((ImageView) bindings[5]);
        this.checkImage.setTag(null);

        setRootTag(root);

        // Schedules the first full bind, so the views get bound even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 alone is enough because every mask in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 15 is this layout's id for the item variable. Any other id returns false, telling
            // the caller the variable does not belong to this binding.
            case 15 :
                setItem((ParkRecordViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;}

    public void setItem(ParkRecordViewModel item) {
        // The field is assigned before the flag is raised, so the rebind it triggers reads the new
        // item.
        this.item = item;
        synchronized(this) {
            // 0x40 is in every mask in executeBindings, so a new item refreshes all views and
            // moves every listener onto the new item's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 plateAndPeriod, 1 selected, 2
        // invoiceAmount, 3 parkingName, 4 startTime, 5 selectable. An unknown slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onPlateChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onCheckedChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onSelectedChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0: only fieldId 0 marks 0x1 and returns true, which asks the framework for a rebind.
     * Any other id returns false.
     */
    private boolean onPlateChanged(ObservableField<String> plateAndPeriod, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return ret;
    }
    /**
     * Slot 1 is registered to item.selected, so this handler marks 0x2 when the selection changes.
     */
    private boolean onCheckedChanged(ObservableField<Boolean> checked, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return ret;
    }
    /**
     * Slot 2 is item.invoiceAmount and marks 0x4.
     */
    private boolean onCountChanged(ObservableField<Integer> invoiceAmount, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return ret;
    }
    /**
     * Slot 3 is item.parkingName and marks 0x8.
     */
    private boolean onTitleChanged(ObservableField<String> parkingName, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return ret;
    }
    /**
     * Slot 4 is item.startTime and marks 0x10.
     */
    private boolean onSubtitleChanged(ObservableField<String> startTime, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return ret;
    }
    /**
     * Slot 5 is item.selectable, not item.selected. Its bit 0x20 drives the text colours, the
     * image alpha and the amount text.
     */
    private boolean onSelectedChanged(ObservableField<Boolean> selectable, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return ret;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A field that changes while the
        // views are being set raises fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemInvoiceAmount = null;
        java.lang.String itemParkingName = null;
        java.lang.String itemPlateAndPeriod = null;
        // These locals keep their null or 0.0f defaults when the item or a field is null, and
        // those defaults are what reach the views.
        float picItemSelectedImageViewAndroidAlpha1Item = 0.0f;
        android.graphics.drawable.Drawable picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselected = null;
        java.lang.String itemStartTime = null;
        java.lang.Boolean itemSelectable2 = null;
        com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel item = this.item;
        java.lang.Boolean itemSelected = null;
        java.lang.Boolean itemSelectedItem = null;
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = 0x80 | 0x40 | 0x1: a full refresh, a new item, or a plate change.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableField<String> plateAndPeriodField = null;
                    if (item != null) {
                        plateAndPeriodField = item.plateAndPeriod;
                    }
                    // Moves slot 0's listener onto the current item's field and drops the one on
                    // the previous item's field. A null field leaves the slot unwatched.
                    updateRegistration(0, plateAndPeriodField);
                    if (plateAndPeriodField != null) {
                        itemPlateAndPeriod = plateAndPeriodField.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<Boolean> selectedField = null;
                    if (item != null) {
                        selectedField = item.selected;
                    }
                    updateRegistration(1, selectedField);
                    if (selectedField != null) {
                        itemSelected = selectedField.get();
                    }


                    if ((dirtyFlags & 0xc2L) != 0) {
                        if (Boolean.TRUE.equals(itemSelected)) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    itemSelectedItem = itemSelected;

                // Example: selected true gives chk_selected and false gives chk_unselected. A null
                // value leaves the drawable null, so the later setBackground call clears the
                // background.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (itemSelectedItem != null) {
                            java.lang.Boolean picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselectedJavaLangObjectNull = null;
                            android.graphics.drawable.Drawable picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselectedDrawable = null;
                            if (itemSelectedItem) {
                                picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselectedDrawable = DynamicUtil.getDrawableFromResource(checkImage, R.drawable.chk_selected);
                            } else {
                                picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselectedDrawable = DynamicUtil.getDrawableFromResource(checkImage, R.drawable.chk_unselected);
                            }

                            picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselected = picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselectedDrawable;
                        }
                }
            }
            // 0xe4 = 0x80 | 0x40 | 0x20 | 0x4. Amount and selectable are read together because the
            // amount text depends on both, so a change to either re-reads both.
            if ((dirtyFlags & 0xe4L) != 0) {
                    ObservableField<Integer> invoiceAmountField = null;
                    ObservableField<Boolean> selectableField = null;
                    if (item != null) {
                        invoiceAmountField = item.invoiceAmount;
                        selectableField = item.selectable;
                    }
                    updateRegistration(2, invoiceAmountField);
                    updateRegistration(5, selectableField);
                    if (invoiceAmountField != null) {
                        // read item.invoiceAmount
                        itemInvoiceAmount = invoiceAmountField.get();
                    }
                    if (selectableField != null) {
                        // read item.selectable
                        itemSelectable2 = selectableField.get();
                    }


                    if ((dirtyFlags & 0xe0L) != 0) {
                        if (Boolean.TRUE.equals(itemSelectable2)) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // selectable true gives alpha 1.0 and false gives 0.5. A null selectable or
                    // null item leaves alpha at its initial 0.0f.
                    if ((dirtyFlags & 0xe0L) != 0 && itemSelectable2 != null) {
                        picItemSelectedImageViewAndroidAlpha1Item = itemSelectable2 ? 1.0f : 0.5f;
                    }
            }
            // 0xc8 = 0x80 | 0x40 | 0x8 (parkingName).
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<String> parkingNameField = null;
                    if (item != null) {
                        parkingNameField = item.parkingName;
                    }
                    updateRegistration(3, parkingNameField);
                    if (parkingNameField != null) {
                        itemParkingName = parkingNameField.get();
                    }
            }
            // 0xd0 = 0x80 | 0x40 | 0x10 (startTime).
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<String> startTimeField = null;
                    if (item != null) {
                        startTimeField = item.startTime;
                    }
                    updateRegistration(4, startTimeField);
                    if (startTimeField != null) {
                        itemStartTime = startTimeField.get();
                    }
            }
        }
        // 0xe0 is set only by selectable, a new item, or a full refresh. A plain selected change
        // (0x2) never recolours the text.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel.setTextColorByState(this.countView, itemSelectable2);
            com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel.setTextColorByState(this.titleView, itemSelectable2);
            com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel.setTextColorByState(this.subtitleView, itemSelectable2);
            com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel.setTextColorByState(this.plateView, itemSelectable2);



            // View.setAlpha exists only from API 11, so older platforms keep the image's alpha
            // unchanged.
            if (getBuildSdkInt() >= 11) {

                    this.checkImage.setAlpha(picItemSelectedImageViewAndroidAlpha1Item);
            }
        }
        // Example: an amount change gives dirty 0x4. 0x4 & 0xe4 is nonzero, so the amount text is
        // rewritten, while 0x4 & 0xe0 is zero, so the colours stay as they are.
        if ((dirtyFlags & 0xe4L) != 0) {


                com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel.setInvoiceAmountText(this.countView, itemInvoiceAmount, itemSelectable2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemParkingName);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemStartTime);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.plateView, itemPlateAndPeriod);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.checkImage, picItemSelectedImageViewAndroidBackgroundItemCheckImageViewAndroidBackground_chk_selectedItemCheckImageViewAndroidBackground_chk_unselected);
        }
    }
    /**
     * Accepts only a root whose tag equals this layout's marker string. Any other tag, null
     * included, throws a RuntimeException before a binding is built.
     */
    public static ParkRecordInvoiceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/park_record_for_invoice_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParkRecordInvoiceItemBinding(bindingComponent, view);
    }
}
