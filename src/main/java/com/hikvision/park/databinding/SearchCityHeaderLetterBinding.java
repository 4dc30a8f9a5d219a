/*
 * Shows a city list header letter. setItem stores a CityItem, and executeBindings reads the item's
 * observable letter, uppercases it and puts it in the single text view. Bits 0x1 (letter changed),
 * 0x2 (new item) and 0x4 (full refresh) in mDirtyFlags record pending work. All three fall under
 * the one mask 0x7, so any of them redoes the whole binding.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.search.CityItem;

public class SearchCityHeaderLetterBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 (all bits set), then the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    private CityItem item;

    public final TextView letterView;

    public SearchCityHeaderLetterBinding(DataBindingComponent bindingComponent, View root) {
        // A single observable slot, slot 0, which watches item.letter.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        // The root view is the text view itself, so slot 0 is the root.
        this.letterView = ((TextView) bindings[0]);
        this.letterView.setTag(null);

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
            // 3 is this layout's id for the item variable. Any other id returns false and leaves
            // the binding unchanged.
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
            // 0x2 falls inside 0x7, so a new item re-registers the letter listener and rewrites
            // the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLetterChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onLetterChanged(ObservableField<String> letter, int fieldId) {
        boolean ret = false;
        switch (fieldId) {

            // Only fieldId 0 marks 0x1 and returns true to request a rebind. Any other id returns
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
            // The flags are copied and cleared under the lock, so a letter that changes during the
            // pass raises a new bit and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemLetterToUpperCase = null;
        com.hikvision.park.search.CityItem item = this.item;
        java.lang.String itemLetter = null;

        // Example: letter "b" binds "B". A null item or a null letter binds null text, and
        // toUpperCase is never called on null.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<String> letterField = null;
                if (item != null) {
                    letterField = item.letter;
                }
                // Moves slot 0's listener onto the current item's letter, or leaves the slot
                // unwatched when there is no field.
                updateRegistration(0, letterField);
                if (letterField != null) {
                    // read item.letter
                    itemLetter = letterField.get();
                }


                    // read itemLetter.toUpperCase()
                    javaLangStringItemLetterToUpperCase = (itemLetter) != null ? (itemLetter.toUpperCase()) : (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.letterView, javaLangStringItemLetterToUpperCase);
        }
    }
    /**
     * Throws a RuntimeException unless the root's tag matches this layout's marker string. A null
     * tag also throws.
     */
    public static SearchCityHeaderLetterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/search_city_list_header_city_first_letter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityHeaderLetterBinding(bindingComponent, view);
    }
}
