/*
 * Declares the view callbacks a complaint screen implements; ComplainInfoCallback chooses among
 * them from a complaint's state, type and sets, and ComplainSubmitCallback calls the submitted
 * one.
 */
package com.hikvision.park.park.complain;

import com.cloud.api.bean.BillComplainInfo;

public class ComplainContract {
    interface View2 {
        void showNoComplain();

        void showSetOneComplain(BillComplainInfo billComplainInfo);

        void showType1Complain(BillComplainInfo billComplainInfo);

        void showType2Complain(BillComplainInfo billComplainInfo);

        void showSetTwoComplain(BillComplainInfo billComplainInfo);

        void showComplainSubmitted();
    }
}
