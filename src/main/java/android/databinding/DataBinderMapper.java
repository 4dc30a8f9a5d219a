/*
 * Connects generated view bindings to layouts in two directions: getDataBinder picks the binding
 * class for a layout id and calls its static bind with the inflated view and the component, and
 * getLayoutId turns a root view tag of the form "layout/<name>_0" back into that id. Both switches
 * list the same fifteen layouts, so adding a binding layout means adding a case to each. A layout
 * listed in only one table would map in one direction but not the other. The instance keeps no
 * state. Unknown ids give null, unknown or null tags give 0, and the multi-view and variable-name
 * lookups always return null.
 */
package android.databinding;

import android.view.View;

import com.hikvision.park.databinding.BargainListHeaderBinding;
import com.hikvision.park.databinding.BargainListItemLayoutBinding;
import com.hikvision.park.databinding.DownloadedListItemBinding;
import com.hikvision.park.databinding.DownloadingListItemBinding;
import com.hikvision.park.databinding.FragmentBookOrderDetailBinding;
import com.hikvision.park.databinding.FragmentParkRecordDetailBinding;
import com.hikvision.park.databinding.HeaderCityFirstLetterBinding;
import com.hikvision.park.databinding.ItemCityBinding;
import com.hikvision.park.databinding.MainParkInfoViewPagerItemLayoutBinding;
import com.hikvision.park.databinding.ParkRecordForInvoiceListHeaderBinding;
import com.hikvision.park.databinding.ParkRecordInvoiceItemBinding;
import com.hikvision.park.databinding.ParkingDetailBinding;
import com.hikvision.park.databinding.SearchCityHeaderLetterBinding;
import com.hikvision.park.databinding.SearchCityItemBinding;
import com.hikvision.park.databinding.UserInfoEditBinding;
import com.hikvision.park.yuyao.R;

/**
 * Layout id to binding class, as DataBindingUtil (library 1.3.1) asks for it. Each binding checks
 * the root tag "layout/&lt;name&gt;_0" itself.
 */
class DataBinderMapper {

    /**
     * minSdkVersion of the app; ViewDataBinding keeps its binding in a tag id from 14 on.
     */
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Dispatches on layoutId alone and passes view and bindingComponent straight to the chosen
     * bind. The view must be the root inflated from that same layout, because the id is not
     * checked against the view here.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, and that holds because these R.layout ids
        // are final fields of the app's own R class.
        switch (layoutId) {
            case R.layout.item_city:
                return ItemCityBinding.bind(view, bindingComponent);
            case R.layout.header_city_first_letter:
                return HeaderCityFirstLetterBinding.bind(view, bindingComponent);
            // Binding class names do not always follow the layout name. Here
            // search_city_list_item_layout binds with SearchCityItemBinding, and further down
            // fragment_parking_detail pairs with ParkingDetailBinding and activity_user_info_edit
            // with UserInfoEditBinding.
            case R.layout.search_city_list_item_layout:
                return SearchCityItemBinding.bind(view, bindingComponent);
            case R.layout.search_city_list_header_city_first_letter:
                return SearchCityHeaderLetterBinding.bind(view, bindingComponent);
            case R.layout.park_record_for_invoice_list_item_layout:
                return ParkRecordInvoiceItemBinding.bind(view, bindingComponent);
            case R.layout.park_record_for_invoice_list_header:
                return ParkRecordForInvoiceListHeaderBinding.bind(view, bindingComponent);
            case R.layout.downloaded_list_item_layout:
                return DownloadedListItemBinding.bind(view, bindingComponent);
            case R.layout.downloading_list_item_layout:
                return DownloadingListItemBinding.bind(view, bindingComponent);
            case R.layout.main_park_info_view_pager_item_layout:
                return MainParkInfoViewPagerItemLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_parking_detail:
                return ParkingDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_book_order_detail:
                return FragmentBookOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_user_info_edit:
                return UserInfoEditBinding.bind(view, bindingComponent);
            case R.layout.fragment_park_record_detail:
                return FragmentParkRecordDetailBinding.bind(view, bindingComponent);
            case R.layout.bargain_list_item_layout:
                return BargainListItemLayoutBinding.bind(view, bindingComponent);
            case R.layout.bargain_list_header:
                return BargainListHeaderBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, such as a plain layout with no binding, so callers
        // get null rather than an exception.
        return null;
    }

    /**
     * Only layouts with a &lt;merge&gt; root bind several views; the app has none.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every input, so a caller binding several root views gets no binding.
        return null;
    }

    /**
     * Root tag "layout/&lt;name&gt;_0" to the layout id; 0 for a tag no binding layout has.
     */
    int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException, so a view with no tag maps to 0.
        if (tag == null) {
            return 0;
        }
        // Matches the whole tag exactly, suffix included: "layout/item_city_0" gives
        // R.layout.item_city, while "layout/item_city_1" or "item_city" fall through to 0.
        switch (tag) {
            case "layout/item_city_0":
                return R.layout.item_city;
            case "layout/header_city_first_letter_0":
                return R.layout.header_city_first_letter;
            case "layout/search_city_list_item_layout_0":
                return R.layout.search_city_list_item_layout;
            case "layout/search_city_list_header_city_first_letter_0":
                return R.layout.search_city_list_header_city_first_letter;
            case "layout/park_record_for_invoice_list_item_layout_0":
                return R.layout.park_record_for_invoice_list_item_layout;
            case "layout/park_record_for_invoice_list_header_0":
                return R.layout.park_record_for_invoice_list_header;
            case "layout/downloaded_list_item_layout_0":
                return R.layout.downloaded_list_item_layout;
            case "layout/downloading_list_item_layout_0":
                return R.layout.downloading_list_item_layout;
            case "layout/main_park_info_view_pager_item_layout_0":
                return R.layout.main_park_info_view_pager_item_layout;
            case "layout/fragment_parking_detail_0":
                return R.layout.fragment_parking_detail;
            case "layout/fragment_book_order_detail_0":
                return R.layout.fragment_book_order_detail;
            case "layout/activity_user_info_edit_0":
                return R.layout.activity_user_info_edit;
            case "layout/fragment_park_record_detail_0":
                return R.layout.fragment_park_record_detail;
            case "layout/bargain_list_item_layout_0":
                return R.layout.bargain_list_item_layout;
            case "layout/bargain_list_header_0":
                return R.layout.bargain_list_header;
        }
        return 0;
    }

    /**
     * The bindings use literal variable ids and no BR class is generated, so there is no name.
     */
    String convertBrIdToString(int id) {
        // Returns null for every id.
        return null;
    }
}
