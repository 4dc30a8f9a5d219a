/*
 * Data binding for the profile edit screen: four observable fields of the view model fill the name
 * field, enable or lock it, and show the gender and birthday text. Five more views, the back,
 * save, avatar, gender and birthday rows, are only located by id and never written here.
 */
package com.hikvision.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.park.user.UserInfoViewModel;
import com.hikvision.park.yuyao.R;

/**
 * Binds a UserInfoViewModel (variable 13) to the profile edit screen. Bits 0x1 to 0x8 follow its
 * fields in slot order (userName, renameAllowed,
 * gender, birthday), 0x10 is a new view model and 0x20 a full invalidation.
 */
public class UserInfoEditBinding extends ViewModelBinding<UserInfoViewModel> {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of the five views that have no binding tag; it is filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public final EditText userNameEt;
    public final TextView genderText;
    public final TextView birthdayText;
    public final View backBtn;
    public final View saveBtn;
    public final SimpleDraweeView avatarIv;
    public final RelativeLayout genderLayout;
    public final RelativeLayout birthdayLayout;


    public UserInfoEditBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 3 are used by index in executeBindings, so the count of four has to stay in
        // step with them.
        super(bindingComponent, root, 4, 13, UserInfoViewModel.class);
        // Nine views: indexes 0 to 3 by binding tag, 4 to 8 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameEt = (EditText) bindings[1];
        this.userNameEt.setTag(null);
        this.genderText = (TextView) bindings[2];
        this.genderText.setTag(null);
        this.birthdayText = (TextView) bindings[3];
        this.birthdayText.setTag(null);
        // Id-mapped views carry no binding tag, so none of them has its tag cleared.
        this.backBtn = (View) bindings[4];
        this.saveBtn = (View) bindings[5];
        this.avatarIv = (SimpleDraweeView) bindings[6];
        this.genderLayout = (RelativeLayout) bindings[7];
        this.birthdayLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = takeDirtyFlags();
        UserInfoViewModel vm = this.viewModel;
        boolean hasVm = vm != null;

        // Setting the same text again is skipped by the adapter, so typing keeps the cursor.
        if (isDirty(dirtyFlags, 0)) {
            TextViewBindingAdapter.setText(userNameEt, read(0, hasVm ? vm.userName : null));
        }
        if (isDirty(dirtyFlags, 1)) {
            // A null or false flag disables the field, so it stays locked until a model with
            // renameAllowed TRUE arrives.
            userNameEt.setEnabled(Boolean.TRUE.equals(read(1, hasVm ? vm.renameAllowed : null)));
        }
        if (isDirty(dirtyFlags, 2)) {
            Integer gender = read(2, hasVm ? vm.gender : null);
            // 1 male, 2 female, anything else blank
            String genderName = "";
            // Example: a gender of 3 or null gives an empty string, which clears the text.
            if (gender != null && gender == 1) {
                // Resolved through the view's own resources, so the string for the current locale
                // is used.
                genderName = genderText.getResources().getString(R.string.male);
            } else if (gender != null && gender == 2) {
                genderName = genderText.getResources().getString(R.string.female);
            }
            TextViewBindingAdapter.setText(genderText, genderName);
        }
        if (isDirty(dirtyFlags, 3)) {
            // A missing view model sets null, clearing the birthday text.
            TextViewBindingAdapter.setText(birthdayText, read(3, hasVm ? vm.birthday : null));
        }
    }

    public static UserInfoEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names a layout other than this class's name; only a view inflated from
        // that layout is accepted.
        if (!"layout/activity_user_info_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoEditBinding(bindingComponent, view);
    }

    static {
        // Indexes 4 to 8 here match the casts in the constructor, so changing one means changing
        // both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.avatar_iv, 6);
        sViewsWithIds.put(R.id.gender_layout, 7);
        sViewsWithIds.put(R.id.birthday_layout, 8);
    }
}
