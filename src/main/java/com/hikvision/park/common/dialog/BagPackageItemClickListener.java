/*
 * Routes a picker selection to BagOrderDialog's selectListener or to startBagOrderCreate, looking
 * up the package by its position in bagPackages.
 */
package com.hikvision.park.common.dialog;

class BagPackageItemClickListener implements PackagePickerDialog.PackageSelectListener {
  final BagOrderDialog dialog;

  BagPackageItemClickListener(BagOrderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPackageSelected(int position) {
    if(dialog.useSelectListener && dialog.selectListener != null) {
      dialog.selectListener.onPackageSelected(dialog.bagPackages.get(position));
    } else {
      dialog.startBagOrderCreate(dialog.bagPackages.get(position));
    }
  }
}
