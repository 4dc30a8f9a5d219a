/*
 * Binds one BindableModel to a row of an in-progress download list. The item's title goes through
 * the city_map string into cityText, and its position drives the progress bar. Its progress value
 * acts as a state code that picks the action icon, which of stateText and statusText is visible,
 * and what statusText says. setItem and onItemChanged only OR bits into mDirtyFlags and request a
 * rebind; executeBindings reads and clears them, recomputes only the values whose inputs changed
 * and writes only those views. The bits are 0x1 for item, 0x2 for title, 0x4 for progress, 0x8 for
 * position, 0x10 for hint, 0x20 for subtitle and 0x40 for full invalidation.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.park.common.model.BindableModel;
import com.hikvision.park.yuyao.R;

public class DownloadingListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView cityText;
    public final ImageView actionIcon;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView stateText;
    private BindableModel mItem;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public DownloadingListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six views are mapped by index: 0 is the RelativeLayout root, 1 cityText, 2 actionIcon, 3
        // progressBar, 4 statusText and 5 stateText, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cityText = ((TextView) bindings[1]);
        this.cityText.setTag(null);
        this.stateText = ((TextView) bindings[5]);
        this.stateText.setTag(null);
        this.statusText = ((TextView) bindings[4]);
        this.statusText.setTag(null);
        this.progressBar = ((ProgressBar) bindings[3]);
        this.progressBar.setTag(null);
        this.actionIcon = ((ImageView) bindings[2]);
        this.actionIcon.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DownloadingListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag, null included, is rejected with an exception.
        if (!"layout/downloading_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DownloadingListItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, a bit included in every mask tested in executeBindings, so every view is
            // refreshed on the next pass.
            mDirtyFlags = 64;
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
        // Only variable id 7 is treated as the item; other ids return false.
        switch (variableId) {
            // item
            case 7:
                setItem((BindableModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(BindableModel Item) {
        // Registration at slot 0 routes this model's property change callbacks to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // Property ids are matched to dirty bits, and the case order has no effect; an
        // unrecognised id returns false so no rebind is requested.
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
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // item.progress
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // item.position
            case 14: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // item.hint
            case 5: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // item.subtitle
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer itemPosition = null;
        int progressBarProgress = 0;
        String cityTextResourcesGetStringCityMapItemTitle = null;
        boolean itemPositionIntValue0;
        boolean itemProgressIntValue1;
        boolean itemProgressIntValue2;
        int stateTextVisibility;
        int statusTextVisibility;
        synchronized (this) {
            // Reading and clearing the flags in one locked step keeps bits set by changes during
            // binding for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindableModel item = mItem;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x49 covers item, position and full invalidation. A null item or a null
            // position counts as position 0.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (item != null) {
                        // read item.position
                        itemPosition = item.getPosition();
                    }
                    // read item.position.intValue() == 0
                    itemPositionIntValue0 = itemPosition == null || itemPosition.intValue() == 0;
                if ((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= itemPositionIntValue0 ? 0x10000L : 0x8000L;
                }
            } else {
                    itemPositionIntValue0 = false;
                    itemPosition = null;
            }

                // Mask 0x75 covers item, progress, hint, subtitle and full invalidation, which are
                // the inputs to statusText. A null item or a null progress is treated as progress
                // 0.
                if ((dirtyFlags & 0x75L) != 0) {

                        // read item.progress
                        java.lang.Integer itemProgress = item != null ? item.getProgress() : null;
                        if (itemProgress == null) {
                            itemProgress = 0;
                        }
                    // The narrower mask 0x45 (item, progress, full invalidation) guards the values
                    // that depend on progress alone. Example: progress 4 gives stateText VISIBLE
                    // and statusText GONE, while any other value, including 0 for null, gives the
                    // reverse.
                    if ((dirtyFlags & 0x45L) != 0) {
                            // read item.progress.intValue() == 1
                            itemProgressIntValue1 = 1 == itemProgress.intValue();
                            // read item.progress.intValue() == 4
                            boolean itemProgressIntValue4 = 4 == itemProgress.intValue();
                            // read item.progress.intValue() != 4
                            boolean itemProgressIntValueNot4 = 4 != itemProgress.intValue();
                        if ((dirtyFlags & 0x45L) != 0) {
                                dirtyFlags |= itemProgressIntValue1 ? 0x40000L : 0x20000L;
                        }
                        if ((dirtyFlags & 0x45L) != 0) {
                                dirtyFlags |= itemProgressIntValue4 ? 0x4000L : 0x2000L;
                        }
                        if ((dirtyFlags & 0x45L) != 0) {
                                dirtyFlags |= itemProgressIntValueNot4 ? 0x1000L : 0x800L;
                        }
                        // read item.progress.intValue() == 4 ? View.VISIBLE : View.GONE
                        stateTextVisibility = itemProgressIntValue4 ? View.VISIBLE : View.GONE;
                        // read item.progress.intValue() != 4 ? View.VISIBLE : View.GONE
                        statusTextVisibility = itemProgressIntValueNot4 ? View.VISIBLE : View.GONE;
                    } else {
                        stateTextVisibility = 0;
                        statusTextVisibility = 0;
                        itemProgressIntValue1 = false;
                    }

                        // read item.progress.intValue() == 2
                        itemProgressIntValue2 = 2 == itemProgress.intValue();
                    // When progress is not 2 this sets 0x200, which later triggers building the
                    // download_status text. When progress is 2 that text is skipped, because the
                    // waiting message replaces it.
                    if ((dirtyFlags & 0x75L) != 0) {
                            dirtyFlags |= itemProgressIntValue2 ? 0x400L : 0x200L;
                    }
                } else {
                        itemProgressIntValue1 = false;
                        statusTextVisibility = 0;
                        stateTextVisibility = 0;
                        itemProgressIntValue2 = false;
                }

                // Mask 0x43 covers item, title and full invalidation; a null item passes a null
                // title as the city_map format argument.
                if ((dirtyFlags & 0x43L) != 0) {

                        // read item.title
                        String itemTitle = item != null ? item.getTitle() : null;


                        // read @string/city_map
                        cityTextResourcesGetStringCityMapItemTitle = cityText.getResources().getString(R.string.city_map, itemTitle);
                }
        } else {
                itemProgressIntValue2 = false;
                stateTextVisibility = 0;
                statusTextVisibility = 0;
                itemPosition = null;
                itemPositionIntValue0 = false;
                itemProgressIntValue1 = false;
        }

        // Example: a null or zero position gives progress 1, and position 35 gives 35. Because a
        // null position makes itemPositionIntValue0 true, intValue is never called on null here.
        if ((dirtyFlags & 0x49L) != 0) {
                // read item.position.intValue() == 0 ? 1 : item.position.intValue()
                progressBarProgress = itemPositionIntValue0 ? 1 : itemPosition.intValue();
        }

        String statusTextResourcesGetStringDownloadStatus;
        // Hint and subtitle are read only when the 0x75 block ran and found a progress other than
        // 2.
        if ((dirtyFlags & 0x200L) != 0) {
                String itemHint;
                String itemSubtitle;
                if (item != null) {
                    // read item.hint
                    itemHint = item.getHint();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                } else {
                    itemSubtitle = null;
                    itemHint = null;
                }

                // read @string/download_status
                statusTextResourcesGetStringDownloadStatus = statusText.getResources().getString(R.string.download_status, itemHint, itemSubtitle);
        } else {
                statusTextResourcesGetStringDownloadStatus = null;
        }

        Drawable actionIconDrawable;
        // Progress 1 or 2 shows the pause drawable; every other value, including 0 for a null
        // progress, shows the downloading drawable.
        if ((dirtyFlags & 0x45L) != 0) {
                // read item.progress.intValue() == 1 || item.progress.intValue() == 2
                boolean itemProgressIntValue1OrIntValue2 = itemProgressIntValue1 ? true : itemProgressIntValue2;
            if ((dirtyFlags & 0x45L) != 0) {
                    dirtyFlags |= itemProgressIntValue1OrIntValue2 ? 0x100L : 0x80L;
            }
                actionIconDrawable = itemProgressIntValue1OrIntValue2 ? DynamicUtil.getDrawableFromResource(actionIcon, R.drawable.ic_pause)
                        : DynamicUtil.getDrawableFromResource(actionIcon, R.drawable.ic_downloading);
        } else {
                actionIconDrawable = null;
        }

        // With progress 2 statusText shows waiting_download; otherwise it shows the
        // download_status text built above from hint and subtitle.
        String statusTextText = (dirtyFlags & 0x75L) != 0
                ? itemProgressIntValue2 ? statusText.getResources().getString(R.string.waiting_download) : statusTextResourcesGetStringDownloadStatus
                : null;
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.cityText, cityTextResourcesGetStringCityMapItemTitle);
        }
        // These three views share mask 0x45, so a change to hint or subtitle alone leaves
        // visibility and icon untouched and rewrites only statusText.
        if ((dirtyFlags & 0x45L) != 0) {

            this.stateText.setVisibility(stateTextVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, actionIconDrawable);
        }
        if ((dirtyFlags & 0x75L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, statusTextText);
        }
        // A position change sets 0x8, which passes only this mask and 0x49, so the bar moves
        // without title or progress being read again.
        if ((dirtyFlags & 0x49L) != 0) {

            this.progressBar.setProgress(progressBarProgress);
        }
    }
}
