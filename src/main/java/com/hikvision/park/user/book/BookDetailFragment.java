/*
 * Shows one book order's details through data binding and handles its single action button, which
 * either asks for a cancel preview or loads packages for booking again. The presenter gets the
 * order number in onCreate and sends results back as view calls. Those calls deliver a view model
 * for the details, a preview dialog whose confirm listener continues the cancel, and a package
 * picker whose selection opens the order creation screen with the chosen package.
 */
package com.hikvision.park.user.book;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.api.bean.BasePackage;
import com.cloud.api.bean.BookOrderCancelPreviewInfo;
import com.cloud.api.bean.BookOrderInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.book.BookOrderCreateActivity;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.dialog.OrderCancelPreviewDialog;
import com.hikvision.park.common.dialog.PackagePickerDialog;
import com.hikvision.park.databinding.FragmentBookOrderDetailBinding;
import com.hikvision.park.yuyao.R;

import java.util.List;

public class BookDetailFragment extends BaseMvpFragment<BookDetailPresenter> implements
        BookDetailContract.BookDetailView {

    private String orderNo;

    private FragmentBookOrderDetailBinding binding;

    @Override
    public BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        orderNo = getArguments().getString("order_no");
        // The presenter needs the order number before any request; the hosting activity puts it in
        // the fragment arguments.
        presenter.setOrderNo(orderNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_book_order_detail, container,
                false);
        // A null binding is treated as fatal, since the fragment cannot work without it.
        if (binding != null) {
            binding.actionBtn.setOnClickListener(new DetailButtonListener(this));
            // An empty view model stays bound until showOrderDetail supplies the loaded one.
            binding.setViewModel(new BookDetailViewModel());
            return binding.getRoot();
        }
        throw new RuntimeException("Data binding inflate return null!");
    }

    @Override
    public void onResume() {
        setToolbarTitle(getString(R.string.book_order_detail));
        super.onResume();
    }

    @Override
    public void showOrderDetail(BookDetailViewModel model) {
        binding.setViewModel(model);
        // The parking name is also set directly on its view through setMText, alongside the
        // binding.
        binding.parkingNameView.setMText(model.parkingName.get());
    }

    @Override
    public void showCancelPreview(BookOrderCancelPreviewInfo previewInfo) {
        OrderCancelPreviewDialog dialog = new OrderCancelPreviewDialog();
        Bundle bundle = new Bundle();
        // The dialog reads the refundable deposit and the explanation from its arguments; the
        // confirm callback keeps the preview for the cancel itself.
        bundle.putInt("refundable_deposit", previewInfo.getRefundableDeposit());
        bundle.putString("explain", previewInfo.getExplain());
        dialog.setArguments(bundle);
        dialog.setCallback(new DetailCancelConfirmListener(this, previewInfo));
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showPackages(BookOrderInfo info, List<BasePackage> packages) {
        // The picker gets the order's parking id, a title and the packages; a selection reaches
        // openCreateOrder through the listener.
        PackagePickerDialog dialog = new PackagePickerDialog(getActivity(), info.getParkId(), 2,
                getString(R.string.book_parking_space), packages, getChildFragmentManager(), null);
        dialog.setListener(new DetailPackageSelectListener(this, info, packages));
        dialog.showPicker();
    }

    /**
     * Packs the order's parking data and the chosen package's duration and price into one bundle
     * under book_order_create_bundle, then starts order creation, so the new booking uses the same
     * parking.
     */
    void openCreateOrder(BookOrderInfo info, BasePackage selectedPackage) {
        Intent intent = new Intent(getActivity(), BookOrderCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("parking_id", info.getParkId());
        bundle.putString("parking_name", info.getParkingName());
        bundle.putString("parking_addr", info.getParkingAddr());
        bundle.putInt("duration", selectedPackage.getDuration());
        bundle.putInt("price", selectedPackage.getPrice());
        intent.putExtra("book_order_create_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showCannotCancel() {
        ToastUtils.showShortToast(getActivity(), R.string.order_can_not_be_canceled, false);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.book_order_canceled, true);
    }

}
