/*
 * Shows a ParkRecordViewModel's observable title in one header TextView. setRecord stores the
 * record and requests a rebind. executeBindings then looks up the record's title field, registers
 * it as observed slot 0 and writes its current text. Later set calls on that field come back
 * through onFieldChange and onTextChanged as dirty bit 0x1, which leads to another pass.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.hikvision.park.admininvoice.chooseparkrecord.ParkRecordViewModel;

/**
 * Dirty bit 0x1 is a change of the title field, 0x2 a new record and 0x4 a full invalidation. The
 * bits are set under the instance lock and consumed by executeBindings.
 */
public class ParkRecordForInvoiceListHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView headerText;
    private long dirtyFlags;
    private ParkRecordViewModel record;

    public ParkRecordForInvoiceListHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // -1 keeps every bit pending until invalidateAll narrows it to 0x4.
        this.dirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[0];
        this.headerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 15:
                this.setRecord((ParkRecordViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecord(@Nullable final ParkRecordViewModel record) {
        // The title field is not registered here but in the next executeBindings, which reads its
        // current value at that time.
        this.record = record;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onTextChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTextChanged(final ObservableField<String> text, final int fieldId) {
        // Only field id 0, the whole-value notification an ObservableField sends on set, marks the
        // binding dirty and returns true.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a title change arriving while the text is written sets
            // a fresh bit for another pass.
            this.dirtyFlags = 0L;
        }
        String recordTextGet = null;
        ObservableField<String> recordText = null;
        final ParkRecordViewModel record = this.record;
        // Mask 7 covers every bit, so a new record, a title change or a full invalidation all
        // re-register slot 0 to the current record's title. With a null record, slot 0 is given
        // null and the header text becomes null.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (record != null) {
                recordText = record.title;
            }
            this.updateRegistration(0, recordText);
            if (recordText != null) {
                recordTextGet = recordText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, recordTextGet);
        }
    }

    @NonNull
    public static ParkRecordForInvoiceListHeaderBinding bind(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, so the binding cannot attach
        // to another layout.
        if (!"layout/park_record_for_invoice_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParkRecordForInvoiceListHeaderBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
