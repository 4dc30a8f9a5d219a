/*
 * Holds the parking detail data as data binding observables, filled by ParkingInfoLoadAction and
 * the collect actions, plus three binding adapters that turn space and charger counts into text.
 * Each observable starts with a non-null default (empty string, 0 or false), so bindings have a
 * value to show before the first load. The static adapters read the model passed as the attribute
 * value, so a layout using them must bind the whole view model.
 */
package com.hikvision.park.detail;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

import java.util.List;

public class ParkingDetailViewModel {

    public ObservableField<String> parkingName = new ObservableField<>("");
    public ObservableField<Integer> parkId = new ObservableField<>(0);
    public ObservableField<String> parkingAddr = new ObservableField<>("");
    public ObservableField<String> longitude = new ObservableField<>("");
    public ObservableField<String> latitude = new ObservableField<>("");
    public ObservableField<Integer> parkingType = new ObservableField<>(0);

    public ObservableField<Integer> totalSpaces = new ObservableField<>(0);
    public ObservableField<Integer> leftSpaces = new ObservableField<>(0);
    public ObservableField<Integer> totalBookSpaces = new ObservableField<>(0);
    public ObservableField<Integer> leftBookSpaces = new ObservableField<>(0);

    public ObservableField<Boolean> canBook = new ObservableField<>(false);
    public ObservableField<Boolean> canBag = new ObservableField<>(false);
    public ObservableField<Boolean> collected = new ObservableField<>(false);
    public ObservableField<Boolean> online = new ObservableField<>(false);
    public ObservableField<Boolean> operating = new ObservableField<>(false);
    public ObservableField<Boolean> hasCoupon = new ObservableField<>(false);
    public ObservableField<Boolean> canCharge = new ObservableField<>(false);
    public ObservableField<String> chargingRule = new ObservableField<>("");
    public ObservableField<String> businessTime = new ObservableField<>("");
    public ObservableField<Integer> chargeTotalNum = new ObservableField<>(0);

    /**
     * A plain list, not an observable, so changing it does not notify bindings; it is only set
     * when a load has at least one picture, so it is null until then.
     */
    private List<String> picUrls;

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Shows the free-space count only when the park is online; a null leftSpaces or online false
     * shows the unknown-space string instead. The text is orange in both cases. Example:
     * leftSpaces 12 with online true shows "12".
     */
    @BindingAdapter("leftParkingSpaceText")
    public static void bindLeftParkingSpaceText(TextView textView, ParkingDetailViewModel viewModel) {
        Integer baseLeftSpaces = viewModel.leftSpaces.get();
        Boolean online = viewModel.online.get();
        if (baseLeftSpaces == null || !online) {
            textView.setText(textView.getResources().getString(R.string.unknown_parking_space_text));
        } else {
            textView.setText(String.valueOf(baseLeftSpaces));
        }
        textView.setTextColor(textView.getResources()
                .getColor(R.color.text_orange));
    }

    /**
     * Unlike the free-space adapter this ignores online status: only a null totalSpaces gives the
     * unknown text, otherwise the number is shown, so 0 becomes "0".
     */
    @BindingAdapter("totalParkingSpaceText")
    public static void bindTotalParkingSpaceText(TextView textView, ParkingDetailViewModel viewModel) {
        Integer baseTotalSpaces = viewModel.totalSpaces.get();
        if (baseTotalSpaces == null) {
            textView.setText(textView.getResources().getString(R.string.unknown_parking_space_text));
        } else {
            textView.setText(String.valueOf(baseTotalSpaces));
        }
    }

    /**
     * canCharge false shows the no-charger string whatever the count; when true the count is
     * printed as a decimal string, so 4 becomes "4".
     */
    @BindingAdapter("totalChargerText")
    public static void bindTotalChargerText(TextView textView, ParkingDetailViewModel viewModel) {
        Integer chargeTotalNum = viewModel.chargeTotalNum.get();
        boolean canCharge = viewModel.canCharge.get();
        if (!canCharge) {
            textView.setText(textView.getResources().getString(R.string.no_changer_space));
        } else {
            textView.setText(String.valueOf(chargeTotalNum));
        }
    }
}
