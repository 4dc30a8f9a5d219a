package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the bindings share whose one variable is a view model with an ObservableField per slot. Bit 1 << slot marks a
 * changed field, the next bit after the slots a new view model and the one after it a full invalidation.
 */
public abstract class ViewModelBinding<VM> extends ViewDataBinding {

    private final int variableId;
    private final Class<VM> type;
    private final long viewModelFlag;
    private long dirtyFlags = -1L;

    protected VM viewModel;

    protected ViewModelBinding(DataBindingComponent bindingComponent, View root, int slots, int variableId,
                               Class<VM> type) {
        super(bindingComponent, root, slots);
        this.variableId = variableId;
        this.type = type;
        this.viewModelFlag = 1L << slots;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = viewModelFlag << 1;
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
        if (variableId == this.variableId) {
            setViewModel(type.cast(variable));
            return true;
        }
        return false;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= viewModelFlag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    /**
     * Each slot holds one ObservableField, whose set() reports field id 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** The pending changes, which are cleared. */
    protected long takeDirtyFlags() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
            return flags;
        }
    }

    /** Whether the flags hold a change of one of the slots, a new view model or a full invalidation. */
    protected boolean isDirty(long flags, int... slots) {
        long mask = viewModelFlag | viewModelFlag << 1;
        for (int slot : slots) {
            mask |= 1L << slot;
        }
        return (flags & mask) != 0;
    }

    /**
     * Moves the slot's registration to the field and reads it; a null field clears the slot.
     */
    protected <T> T read(int slot, ObservableField<T> field) {
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }
}
