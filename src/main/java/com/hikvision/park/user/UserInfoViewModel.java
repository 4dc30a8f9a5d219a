/*
 * Holds bindable profile values for the user info screen. Each field starts non-null (empty
 * string, false or 0), so a binding made before data loads reads a concrete value.
 */
package com.hikvision.park.user;

import android.databinding.ObservableField;

public class UserInfoViewModel {

    public final ObservableField<String> avatarUrl = new ObservableField<>("");
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<Boolean> renameAllowed = new ObservableField<>(false);
    public final ObservableField<Integer> gender = new ObservableField<>(0);
    public final ObservableField<String> birthday = new ObservableField<>("");

}
