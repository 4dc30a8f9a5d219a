package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.recharge.detail.BargainItemViewModel;

/**
 * Sticky month header of the bargain list: shows bargainMonth of the BargainItemViewModel in
 * variable 1. Bit 0x1 is bargainMonth, 0x2 a new view model and 0x4 a full invalidation.
 */
public class BargainListHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView monthText;

    private BargainItemViewModel bargain;
    private long dirtyFlags = -1L;

    public BargainListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.monthText = (TextView) bindings[0];
        this.monthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> field = bargain != null ? bargain.bargainMonth : null;
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(this.monthText, field != null ? field.get() : null);
        }
    }

    public static BargainListHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bargain_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BargainListHeaderBinding(bindingComponent, view);
    }
}
