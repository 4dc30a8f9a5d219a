/*
 * Data binding for one bargain row: three observable fields of the view model fill the name, time
 * and amount, and the amount also drives the text colour through the view model's static helpers.
 * Each field is rewritten only when its own bit, the new-model bit or the full-invalidation bit is
 * set.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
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
public class BargainListItemLayoutBinding extends ViewModelBinding<BargainItemViewModel> {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView amountText;


    public BargainListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 2 are used by index in executeBindings; adding a field means raising this
        // count, which moves both trailing bits up.
        super(bindingComponent, root, 3, 1, BargainItemViewModel.class);
        // Four views are located: the root layout at index 0 and the three texts.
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
    protected void executeBindings() {
        long dirtyFlags = takeDirtyFlags();
        BargainItemViewModel bargain = this.viewModel;
        boolean hasBargain = bargain != null;

        // Example: only the time field changes, so the flags are 0x2; name and amount are skipped
        // and only timeText is rewritten.
        if (isDirty(dirtyFlags, 0)) {
            TextViewBindingAdapter.setText(this.nameText, read(0, hasBargain ? bargain.bargainName : null));
        }
        if (isDirty(dirtyFlags, 1)) {
            TextViewBindingAdapter.setText(this.timeText, read(1, hasBargain ? bargain.bargainDayTime : null));
        }
        // The adapters unbox the amount, so nothing is shown before a view model arrives.
        Integer amount = isDirty(dirtyFlags, 2) ? read(2, hasBargain ? bargain.bargainAmount : null) : null;
        // A null amount, whether from an untouched slot, a missing model or an empty field, leaves
        // the text and colour the view already had.
        if (amount != null) {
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
