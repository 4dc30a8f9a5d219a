/*
 * Holds the booking detail values as observable fields for data binding, with empty, zero or false
 * defaults until the presenter fills them. Also maps an order state to its status icon.
 */
package com.hikvision.park.user.book;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.hikvision.park.yuyao.R;

public class BookDetailViewModel {
    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<String> parkingAddress = new ObservableField<>("");
    public ObservableField<String> plateNumber = new ObservableField<>("");
    public ObservableField<String> remainingTime = new ObservableField<>("");
    /**
     * Order state code; the binding adapter below turns it into an icon.
     */
    public ObservableField<Integer> orderState = new ObservableField<>(0);
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> orderNumber = new ObservableField<>("");
    public ObservableField<String> bookTime = new ObservableField<>("");
    public ObservableField<String> cancelTime = new ObservableField<>("");
    public ObservableField<String> refundTime = new ObservableField<>("");
    public ObservableField<Boolean> cancelable = new ObservableField<>(false);
    public ObservableField<Boolean> refundVisible = new ObservableField<>(false);
    public ObservableField<Boolean> berthVisible = new ObservableField<>(false);
    public ObservableField<String> berthNumber = new ObservableField<>("");

    /**
     * Data binding routes an android:src attribute bound to an Integer through this method: 1
     * gives the to-be-parked icon, 2 finished, 3 or 5 refunding, and 4 or 6 refunded. Any other
     * state leaves the image unchanged.
     */
    @BindingAdapter("android:src")
    public static void setOrderStateIcon(ImageView iv, Integer state) {
        if (state == 1) {
            iv.setImageResource(R.drawable.ic_book_to_be_park);
        } else if (state == 2) {
            iv.setImageResource(R.drawable.ic_book_finished);
        } else if (state == 3 || state == 5) {
            iv.setImageResource(R.drawable.ic_book_refunding);
        } else if (state == 4 || state == 6) {
            iv.setImageResource(R.drawable.ic_book_refunded);
        }
    }
}
