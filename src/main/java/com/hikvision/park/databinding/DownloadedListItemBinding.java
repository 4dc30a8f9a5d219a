/*
 * Binds one BindableModel to a row of an already-downloaded list. The item's title fills
 * titleText, and its subtitle is formatted through the has_update_format string into updateText.
 * Its selected flag shows or hides iconView and the LinearLayout at index 3 together. setItem and
 * the property callbacks in onItemChanged only OR a bit into mDirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits and writes only the views whose bits are set.
 * The bits are 0x1 for item replaced, 0x2 for selected, 0x4 for title, 0x8 for subtitle and 0x10
 * for full invalidation.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.yuyao.R;

public class DownloadedListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView updateText;
    private BindableModel mItem;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView3;

    public DownloadedListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings collects five views by index from the root, and the casts below rely on
        // index 0 being the RelativeLayout root, 1 the icon, 2 the title, 3 the layout and 4 the
        // update text.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleText = ((TextView) bindings[2]);
        this.titleText.setTag(null);
        this.iconView = ((ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView3 = ((LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.updateText = ((TextView) bindings[4]);
        this.updateText.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings fill every view, even before an
        // item is set.
        invalidateAll();
    }

    public static DownloadedListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/downloaded_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadedListItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so it forces all three view
            // groups to refresh.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled, as the item; any other id returns false so the caller
        // knows nothing was set here.
        switch (variableId) {
            // item
            case 6:
                setItem((BindableModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(BindableModel Item) {
        // Registering the model at local slot 0 routes its property changes through onFieldChange
        // with localFieldId 0, and a new item replaces the previous registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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

    private boolean onItemChanged(BindableModel Item, int fieldId) {
        // Each known property id maps to its own dirty bit and returns true so a rebind follows;
        // an unknown id returns false and leaves the flags untouched.
        switch (fieldId) {
            // whole item
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // item.title
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // item.selected
            case 9: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // item.subtitle
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemSubtitleResourcesGetStringHasUpdateFormatItemSubtitle = null;
        int itemSelectedViewVISIBLEViewGONE = 0;
        String itemTitle = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableModel item = mItem;
        java.lang.String itemSubtitle = null;
        java.lang.Boolean itemSelected = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x13 covers item, selected and full invalidation. A null item or a null
            // selected value leaves both views VISIBLE; only an explicit false hides them.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read item.selected
                    itemSelected = item != null ? item.getSelected() : null;
                if ((dirtyFlags & 0x13L) != 0 && itemSelected != null) {
                        dirtyFlags |= itemSelected ? 0x40L : 0x20L;
                }


                    // read item.selected ? View.VISIBLE : View.GONE
                    itemSelectedViewVISIBLEViewGONE = itemSelected != null ? (itemSelected ? View.VISIBLE : View.GONE) : View.VISIBLE;
            }

                // Example: a title-only change sets 0x4, which passes 0x15 but not 0x13 or 0x19,
                // so only titleText is rewritten.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                }

                if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }

                    // The subtitle is passed as the format argument even when it is null, so
                    // updateText is still set from the format string when there is no item.
                    itemSubtitleResourcesGetStringHasUpdateFormatItemSubtitle = this.updateText.getResources().getString(R.string.has_update_format, itemSubtitle);
                }
        }

        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // The icon and the layout share one visibility value, so they always appear or disappear
        // together.
        if ((dirtyFlags & 0x13L) != 0) {

            this.iconView.setVisibility(itemSelectedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(itemSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.updateText, itemSubtitleResourcesGetStringHasUpdateFormatItemSubtitle);
        }
    }
}
