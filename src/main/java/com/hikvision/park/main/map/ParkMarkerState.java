/*
 * Holds one park's map-marker and card fields as ObservableFields, plus a binding adapter that
 * colours bound text by a boolean flag.
 */
package com.hikvision.park.main.map;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.widget.TextView;

import com.hikvision.park.yuyao.R;

/**
 * Observable state for one park's marker and card. Data binding refreshes bound views when a field
 * is set. offline starts true; the other flags start false.
 */
public class ParkMarkerState {

    /**
     * Ids are compared in the update and status actions via get().intValue(), so parkId must hold
     * a non-null value; the default 0 keeps that true before the park is filled.
     */
    public ObservableField<Integer> parkId = new ObservableField<>(0);
    public ObservableField<Integer> type = new ObservableField<>(0);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> longitude = new ObservableField<>("");
    public ObservableField<String> latitude = new ObservableField<>("");
    public ObservableField<String> distance = new ObservableField<>("");
    public ObservableField<Integer> capacity = new ObservableField<>(0);
    public ObservableField<Integer> leftSpaces = new ObservableField<>(0);
    public ObservableField<Boolean> hasCoupon = new ObservableField<>(false);
    public ObservableField<Boolean> canBag = new ObservableField<>(false);
    public ObservableField<Boolean> canBook = new ObservableField<>(false);
    /**
     * A fresh state reads as offline until a status or park update sets this.
     */
    public ObservableField<Boolean> offline = new ObservableField<>(true);
    public ObservableField<Boolean> operating = new ObservableField<>(false);
    public ObservableField<Boolean> shortage = new ObservableField<>(false);
    public ObservableField<Boolean> canCharge = new ObservableField<>(false);

    /**
     * Applies to views using the textColor binding attribute: true gives the form_title_text_color
     * resource colour, false gives white; a null value throws on unboxing.
     */
    @BindingAdapter("textColor")
    public static void bindTextColor(TextView textView, Boolean value) {

        if(value){
            textView.setTextColor(textView.getResources().getColor(R.color.form_title_text_color));
        }else{
            textView.setTextColor(Color.WHITE);
        }
    }

}
