/*
 * Shows the title of one BindableModel in a single TextView and keeps it current. setItem stores
 * the model, registers it as observed slot 0 and marks it dirty. Later property changes on the
 * model come back through onFieldChange into onItemChanged, which sets a dirty bit.
 * executeBindings takes and clears the bits under the lock and writes the title. The constructor's
 * invalidateAll forces one full first pass.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.common.model.BindableModel;

/**
 * Binds a BindableModel's title into the single city text view. Dirty bit 0x1 is the item itself or
 * all of its properties, 0x2 its property 4, and 0x4 a full invalidation.
 */
public class ItemCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final TextView cityNameView;
    private BindableModel item;
    /**
     * Starts at -1, with every bit set, so a pass is pending even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ItemCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's tagged views into a one-slot array; slot 0 is the city
        // text view, whose layout tag is then cleared.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.cityNameView = (TextView)bindings[0];
        this.cityNameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 11:
                this.setItem((BindableModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setItem(BindableModel Item) {
        // Registers the model for callbacks before storing it, so its later property changes reach
        // onFieldChange with local field id 0.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldObjectChanged = false;
        switch(localFieldId) {
            case 0:
                localFieldObjectChanged = this.onItemChanged((BindableModel)object, fieldId);
            default:
                return localFieldObjectChanged;
        }
    }

    private boolean onItemChanged(BindableModel Item, int fieldId) {
        boolean result = true;
        // Only a whole-object notification (field id 0) or property 4 marks the binding dirty and
        // returns true; any other property id returns false and leads to no rebind.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    break;
                }
            case 4:
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    break;
                }
            default:
                result = false;
        }

        return result;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change arriving while the view is
            // written sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String itemName = null;
        BindableModel item = this.item;
        // Mask 7 covers all three bits, so any change re-reads the title, and a null item sets the
        // text to null. Example: a property 4 change leaves 0x2, and 0x2 & 7 = 2 is non-zero.
        if ((dirtyFlags & 7L) != 0L && item != null) {
            itemName = item.getTitle();
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.cityNameView, itemName);
        }
    }

    public static ItemCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, so the binding cannot attach
        // to another layout.
        if (!"layout/item_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCityBinding(bindingComponent, view);
        }
    }
}
