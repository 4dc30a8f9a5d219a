/*
 * Binds each beneficiary to a list row, showing its name and keeping the beneficiary object as the
 * row view's tag.
 */
package com.hikvision.park.adminlock.share.shareinfo;

import android.content.Context;

import com.cloud.api.bean.HikLockBeneficiary;
import com.hikvision.park.yuyao.R;

import java.util.List;

class BeneficiaryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<HikLockBeneficiary> {

  final ShareInfoFragment fragment;

  BeneficiaryAdapter(ShareInfoFragment fragment,
      Context context, int layoutId, List<HikLockBeneficiary> datas) {
    super(context, layoutId, datas);
    this.fragment = fragment;
  }

  @Override
  protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HikLockBeneficiary beneficiary, int pos) {
    // The tag is reset on every bind, so a recycled row view always carries the beneficiary it now
    // shows and not one from an earlier position.
    holder.setText(R.id.beneficiary_name_tv, beneficiary.getBeneficiaryName());
    // the long click listener reads the beneficiary back from the item view's tag
    holder.getConvertView().setTag(beneficiary);
  }
}
