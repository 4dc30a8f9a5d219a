/*
 * Shows a city's name in a one-view list row. setItem stores a CityItem, and executeBindings
 * copies the item's observable cityName into the text view. mDirtyFlags bits 0x1 (name changed),
 * 0x2 (new item) and 0x4 (full refresh) all fall under the mask 0x7, so any pending bit rebinds
 * the name and re-registers its listener.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.search.CityItem;

public class SearchCityItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 (all bits set); the constructor's invalidateAll then sets exactly 0x4.
     */
    private long mDirtyFlags = -1;

    private CityItem item;

    public final TextView cityNameView;

    public SearchCityItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which watches item.cityName.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        // The root view is the text view, so it occupies slot 0.
        this.cityNameView = ((TextView) bindings[0]);
        this.cityNameView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // 3 is the item variable's id here. Other ids return false.
            case 3 :
                setItem((CityItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;}

    public void setItem(CityItem item) {
        this.item = item;
        synchronized(this) {
            // A new item sets 0x2, which re-reads cityName and moves the listener onto the new
            // item's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCityNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCityNameChanged(ObservableField<String> cityName, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            // Only fieldId 0 marks 0x1 and returns true, asking for a rebind. Other ids return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return ret;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a name change during binding is caught by the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCityNameGet = null;
        com.hikvision.park.search.CityItem item = this.item;

        // A null item or a null cityName field leaves the text null, so the view is cleared rather
        // than keeping the old name.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<String> cityNameField = null;
                if (item != null) {
                    cityNameField = item.cityName;
                }
                // Drops the listener on the previous item's field and attaches one to the current
                // field when it exists.
                updateRegistration(0, cityNameField);
                if (cityNameField != null) {
                    // read item.cityName
                    itemCityNameGet = cityNameField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameView, itemCityNameGet);
        }
    }
    /**
     * Only a root tagged with this layout's marker string is accepted. Anything else, null
     * included, throws a RuntimeException.
     */
    public static SearchCityItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/search_city_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityItemBinding(bindingComponent, view);
    }
}
