/*
 * When a package is chosen in the picker, copies its duration and price onto the order fragment
 * and refreshes the package and fee texts.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.BasePackage;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.yuyao.R;

import java.util.List;

/**
 * 选择完套餐后重新计算费用。
 */
class OrderPackageSelectListener implements PackagePickerDialog.PackageSelectListener {

    final BookOrderCreateFragment fragment;
    final List packages;

    OrderPackageSelectListener(BookOrderCreateFragment fragment, List packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void onPackageSelected(int position) {
        BasePackage bp = (BasePackage) packages.get(position);
        // These fields are set first because formatPackageText and the fee text below both read
        // them.
        fragment.duration = bp.getDuration();
        fragment.price = bp.getPrice();
        fragment.bookPackageTv.setText(fragment.formatPackageText(fragment.duration, fragment.price));
        // price is converted with AmountUtils.fen2yuan and shown after the rmb_sign string.
        String feeText = fragment.getString(R.string.rmb_sign) + AmountUtils.fen2yuan(fragment.price);
        fragment.feeTv.setText(feeText);
    }
}
