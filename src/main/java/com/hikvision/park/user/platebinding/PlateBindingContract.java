/*
 * Declares the callbacks through which the plate binding presenter and its result handlers update
 * the screen: plate types, success, the deduction offer and deduction errors.
 */
package com.hikvision.park.user.platebinding;

import java.util.List;

public class PlateBindingContract {

    interface PlateBindingView {

        void showPlateTypes(List<Integer> plateTypes);

        void onBindSuccess();

        void showOpenBalanceDialog();

        void onOpenSuccess();

        void showDeductionError(String explain);
    }

}
