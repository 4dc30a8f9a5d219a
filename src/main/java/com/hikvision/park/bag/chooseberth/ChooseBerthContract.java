/*
 * Declares the empty view interface that links ChooseBerthFragment to ChooseBerthPresenter.
 */
package com.hikvision.park.bag.chooseberth;

/**
 * @Description: 选择车位契约类
 */
public class ChooseBerthContract {

    interface View2 {

    }

}
