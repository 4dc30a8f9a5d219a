/*
 * Data binding for a header with one text, which mirrors a single observable field of the bargain
 * view model; ViewModelBinding supplies the dirty-bit bookkeeping, and this class only maps the
 * view and writes the text.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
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
public class BargainListHeaderBinding extends ViewModelBinding<BargainItemViewModel> {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView monthText;


    public BargainListHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and variable id 1, so the base class puts the new-model bit at 0x2 and full
        // invalidation at 0x4.
        super(bindingComponent, root, 1, 1, BargainItemViewModel.class);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.monthText = (TextView) bindings[0];
        this.monthText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the header is filled without
        // waiting for a field change.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = takeDirtyFlags();
        if (isDirty(dirtyFlags, 0)) {
            // With no view model, read clears the slot's registration and the text is set to null.
            TextViewBindingAdapter.setText(this.monthText, read(0, viewModel != null ? viewModel.bargainMonth : null));
        }
    }

    public static BargainListHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bargain_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BargainListHeaderBinding(bindingComponent, view);
    }
}
