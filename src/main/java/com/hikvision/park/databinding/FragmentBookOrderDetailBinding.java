/*
 * Data binding for the book order detail: thirteen observable fields of the view model fill the
 * texts, toggle the berth and refund rows, pick the state icon and decide what the single action
 * button offers. Each text or visibility is rewritten when its own slot, a new model or a full
 * invalidation is dirty; the state and cancelable slots are handled together because the button
 * needs both. The parking name view is only located here, never written.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.widget.ComposeTextView;
import com.hikvision.park.user.book.BookDetailViewModel;
import com.hikvision.park.yuyao.R;

/**
 * Binds a BookDetailViewModel (variable 13) to the book order detail. Bits 0x1 to 0x1000 follow the
 * observed fields in slot order (see SLOT_*), 0x2000 is a new view model and 0x4000 a full
 * invalidation. The parking name is set by the fragment on parkingNameView.
 */
public class FragmentBookOrderDetailBinding extends ViewModelBinding<BookDetailViewModel> {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by resource id rather than by binding tag; it is filled in the static
     * block.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot indexes for the observed fields; each is the shift of its dirty bit, and with slot 12
     * as the last, bit 13 (0x2000) becomes the new-model flag.
     */
    private static final int SLOT_ADDRESS = 0;
    private static final int SLOT_PLATE = 1;
    private static final int SLOT_REMAINING = 2;
    private static final int SLOT_STATE = 3;
    private static final int SLOT_PRICE = 4;
    private static final int SLOT_ORDER_NO = 5;
    private static final int SLOT_BOOK_TIME = 6;
    private static final int SLOT_CANCEL_TIME = 7;
    private static final int SLOT_REFUND_TIME = 8;
    private static final int SLOT_CANCELABLE = 9;
    private static final int SLOT_REFUND_VISIBLE = 10;
    private static final int SLOT_BERTH_VISIBLE = 11;
    private static final int SLOT_BERTH_NO = 12;

    private final LinearLayout rootLayout;
    public final ImageView stateIcon;
    public final ComposeTextView parkingNameView;
    public final TextView addressText;
    public final TextView plateText;
    public final TextView remainingTimeText;
    public final TextView priceText;
    public final TextView orderNoText;
    public final TextView bookTimeText;
    public final TextView berthText;
    public final LinearLayout refundLayout;
    public final TextView cancelTimeText;
    public final TextView refundTimeText;
    public final Button actionBtn;


    public FragmentBookOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots and variable id 13; the slot count has to match the SLOT_* values, or the
        // new-model and invalidation bits land on field bits.
        super(bindingComponent, root, 13, 13, BookDetailViewModel.class);
        // Fourteen views: indexes 0 to 12 carry binding tags, and 13 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateIcon = (ImageView) bindings[1];
        this.stateIcon.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.plateText = (TextView) bindings[3];
        this.plateText.setTag(null);
        this.remainingTimeText = (TextView) bindings[4];
        this.remainingTimeText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.orderNoText = (TextView) bindings[6];
        this.orderNoText.setTag(null);
        this.bookTimeText = (TextView) bindings[7];
        this.bookTimeText.setTag(null);
        this.berthText = (TextView) bindings[8];
        this.berthText.setTag(null);
        this.refundLayout = (LinearLayout) bindings[9];
        this.refundLayout.setTag(null);
        this.cancelTimeText = (TextView) bindings[10];
        this.cancelTimeText.setTag(null);
        this.refundTimeText = (TextView) bindings[11];
        this.refundTimeText.setTag(null);
        this.actionBtn = (Button) bindings[12];
        this.actionBtn.setTag(null);
        // Located by id, so it has no binding tag to clear.
        this.parkingNameView = (ComposeTextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = takeDirtyFlags();
        // Read once, so every slot in this pass sees the same model.
        BookDetailViewModel vm = this.viewModel;
        boolean hasVm = vm != null;

        if (isDirty(dirtyFlags, SLOT_ADDRESS)) {
            // A missing view model reads null here, which also drops the slot's old registration.
            TextViewBindingAdapter.setText(addressText, read(SLOT_ADDRESS, hasVm ? vm.parkingAddress : null));
        }
        if (isDirty(dirtyFlags, SLOT_PLATE)) {
            TextViewBindingAdapter.setText(plateText, read(SLOT_PLATE, hasVm ? vm.plateNumber : null));
        }
        if (isDirty(dirtyFlags, SLOT_REMAINING)) {
            TextViewBindingAdapter.setText(remainingTimeText, read(SLOT_REMAINING, hasVm ? vm.remainingTime : null));
        }
        if (isDirty(dirtyFlags, SLOT_PRICE)) {
            TextViewBindingAdapter.setText(priceText, read(SLOT_PRICE, hasVm ? vm.price : null));
        }
        if (isDirty(dirtyFlags, SLOT_ORDER_NO)) {
            TextViewBindingAdapter.setText(orderNoText, read(SLOT_ORDER_NO, hasVm ? vm.orderNumber : null));
        }
        if (isDirty(dirtyFlags, SLOT_BOOK_TIME)) {
            TextViewBindingAdapter.setText(bookTimeText, read(SLOT_BOOK_TIME, hasVm ? vm.bookTime : null));
        }
        if (isDirty(dirtyFlags, SLOT_CANCEL_TIME)) {
            TextViewBindingAdapter.setText(cancelTimeText, read(SLOT_CANCEL_TIME, hasVm ? vm.cancelTime : null));
        }
        if (isDirty(dirtyFlags, SLOT_REFUND_TIME)) {
            TextViewBindingAdapter.setText(refundTimeText, read(SLOT_REFUND_TIME, hasVm ? vm.refundTime : null));
        }
        if (isDirty(dirtyFlags, SLOT_BERTH_NO)) {
            TextViewBindingAdapter.setText(berthText, read(SLOT_BERTH_NO, hasVm ? vm.berthNumber : null));
        }
        if (isDirty(dirtyFlags, SLOT_BERTH_VISIBLE)) {
            Boolean visible = read(SLOT_BERTH_VISIBLE, hasVm ? vm.berthVisible : null);
            // A null or false flag hides the berth text; only TRUE shows it.
            berthText.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        }
        if (isDirty(dirtyFlags, SLOT_REFUND_VISIBLE)) {
            Boolean visible = read(SLOT_REFUND_VISIBLE, hasVm ? vm.refundVisible : null);
            // The refund row follows the same rule: hidden unless the flag is TRUE.
            refundLayout.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        }
        // State and cancelability are read together whenever either changes, so both slots stay
        // registered on the current model and the button always sees a matching pair.
        if (isDirty(dirtyFlags, SLOT_STATE) || isDirty(dirtyFlags, SLOT_CANCELABLE)) {
            Integer state = read(SLOT_STATE, hasVm ? vm.orderState : null);
            Boolean cancelable = read(SLOT_CANCELABLE, hasVm ? vm.cancelable : null);
            // A null or 0 state leaves the icon as it was; any other value is passed to the view
            // model's static icon setter.
            if (state != null && state != 0) {
                BookDetailViewModel.setOrderStateIcon(stateIcon, state);
            }
            // A null cancelable counts as false.
            bindActionButton(state, Boolean.TRUE.equals(cancelable));
        }
    }

    /**
     * To be parked (1): "cancel" (tag 1) while cancelable, else hidden. Finished or refunding /
     * refunded (2-6): "book again" (tag 2). No order yet: hidden.
     */
    private void bindActionButton(Integer state, boolean cancelable) {
        // Example: state 1 with cancelable false fails this branch and, being outside 2 to 6, ends
        // hidden; state 7 is hidden too.
        if (state != null && state == 1 && cancelable) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(R.string.cancel_book_order);
            // The tag is the only value on the button that tells the cancel and rebook cases
            // apart.
            actionBtn.setTag(1);
        } else if (state != null && state >= 2 && state <= 6) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(R.string.rebook);
            actionBtn.setTag(2);
        } else {
            // Covers a null state, 0, 1 without cancelability and anything above 6.
            actionBtn.setVisibility(View.GONE);
        }
    }

    public static FragmentBookOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, judged by the tag the layout carries on
        // its root.
        if (!"layout/fragment_book_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookOrderDetailBinding(bindingComponent, view);
    }

    static {
        // Only the parking name view is located by id, into index 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parking_name_view, 13);
    }
}
