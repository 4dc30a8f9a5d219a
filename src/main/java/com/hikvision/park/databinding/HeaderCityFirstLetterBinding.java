/*
 * Keeps a single TextView showing the upper-cased content of a BindableModel item. Setting the
 * item, or a change the item reports, ORs a bit into dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock. If any of the low three
 * bits was set, it reads getContent(), upper-cases it and writes the result to tvLetter. The
 * constructor calls invalidateAll, so the first pass always runs.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.common.model.BindableModel;

public class HeaderCityFirstLetterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INDEXES = null;

    public final TextView tvLetter;
    private BindableModel item;
    /**
     * Pending-work bits: bit 0 means the item was replaced or reported field id 0, bit 1 means it
     * reported field id 8, and bit 2 means a full refresh. The start value -1 has all bits set, so
     * hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1;

    public HeaderCityFirstLetterBinding(DataBindingComponent bindingComponent,
                                        View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INDEXES);
        this.tvLetter = (TextView) bindings[0];
        this.tvLetter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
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
            // Only variable id 11 is accepted. Any other id returns false and changes nothing.
            case 11:
                setItem((BindableModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(BindableModel item) {
        // Slot 0 routes this item's change events to onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((BindableModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field ids 0 and 8 set different bits, but executeBindings tests them together with mask 0x7,
     * so either leads to the same refresh of tvLetter. Any other field id returns false and leaves
     * dirtyFlags untouched.
     */
    private boolean onItemChanged(BindableModel item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1l;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    dirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change flagged while the view is
        // being updated stays in the field for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemContentToUpperCase = null;
        String itemContent = null;

        BindableModel item = this.item;

        if ((dirtyFlags & 0x7l) != 0) {

                if (item != null) {
                    itemContent = item.getContent();
                }

                // Example: content "b" becomes "B". A null item or null content leaves the text
                // null.
                itemContentToUpperCase = (itemContent != null) ? itemContent.toUpperCase() : null;
        }
        if ((dirtyFlags & 0x7l) != 0) {
            TextViewBindingAdapter.setText(this.tvLetter, itemContentToUpperCase);
        }
    }

    public static HeaderCityFirstLetterBinding bind(View view,
                                                    DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, so the binding is never built over
        // another layout.
        if (!"layout/header_city_first_letter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCityFirstLetterBinding(bindingComponent, view);
    }
}
