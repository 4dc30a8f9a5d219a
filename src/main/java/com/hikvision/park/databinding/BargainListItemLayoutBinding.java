package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.recharge.detail.BargainItemViewModel;

/**
 * Binds one BargainItemViewModel (variable 1) to a bargain row. Bits 0x1 to 0x4 follow bargainName,
 * bargainDayTime and bargainAmount in slot order, 0x8 a new view model and 0x10 a full invalidation.
 */
public class BargainListItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView amountText;

    private BargainItemViewModel bargain;
    private long dirtyFlags = -1L;

    public BargainListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setBargain((BargainItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setBargain(BargainItemViewModel bargain) {
        this.bargain = bargain;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each slot holds one ObservableField, whose set() reports field id 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BargainItemViewModel bargain = this.bargain;
        String name = null;
        String dayTime = null;
        Integer amount = null;

        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> field = bargain != null ? bargain.bargainName : null;
            updateRegistration(0, field);
            name = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> field = bargain != null ? bargain.bargainDayTime : null;
            updateRegistration(1, field);
            dayTime = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<Integer> field = bargain != null ? bargain.bargainAmount : null;
            updateRegistration(2, field);
            amount = field != null ? field.get() : null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, dayTime);
        }
        // The adapters unbox the amount, so nothing is shown before a view model arrives.
        if ((dirtyFlags & 0x1cL) != 0 && amount != null) {
            BargainItemViewModel.setAmountText(this.amountText, amount);
            BargainItemViewModel.setAmountColor(this.amountText, amount);
        }
    }

    public static BargainListItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bargain_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BargainListItemLayoutBinding(bindingComponent, view);
    }
}
