/*
 * Shows the complaint state of one parking bill and lets the user file a complaint. onCreate
 * passes the unique id and park id to BillComplainPresenter, which fetches complaint info and
 * calls back one of the show methods. An existing type 1 or type 2 complaint is shown read-only,
 * showSetOneComplain or showSetTwoComplain open an editable form preset to that type, and
 * showNoComplain leaves the screen. Package-private fields are state shared with the separate
 * listener classes, which read and write them directly; the picker they open exists only after
 * initTimePicker runs.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloud.api.bean.BillComplainInfo;
import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.EmojiEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.yuyao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class BillComplainFragment extends BaseMvpFragment implements ComplainContract.View2 {

    static final Logger logger = Logger.getLogger(BillComplainFragment.class);
    // time pickor
    com.bigkoo.pickerview.TimePickerView timePicker;
    /** 选中的时间 */
    String startTime;
    /**
     * Both picked times are held in yyyyMMddHHmm form for submission. They stay null until
     * TimePickerSelectListener or SubmitClickListener fills them.
     */
    String leaveTime;
    // check
    CheckBox timeCheckBox;
    CheckBox noParkingCheckBox;
    // time edit
    TextView startTimeText;
    TextView leaveTimeText;
    // complain data
    Date parkStartDate;
    /**
     * Parsed from the server's park times and replaced by accepted picks. These dates seed the
     * picker's position and bound the checks on later picks; either may be null when parsing
     * failed.
     */
    Date parkEndDate;
    /**
     * Holds 1 while the time check box is the chosen one and 2 while the no-parking box is; this
     * value is sent on submit.
     */
    int complainType = 1;
    /**
     * Set to 1 by the start row and 2 by the leave row before the picker opens, so
     * TimePickerSelectListener knows which time to check and store.
     */
    int pickingType = 1;
    // complain status layout
    private RelativeLayout complainLayout;
    private LinearLayout timeLayout;
    private RelativeLayout noParkingLayout;
    // text
    private TextView titleText;
    private TextView contentText;
    private TextView timeTitleText;
    private TextView noParkingTitleText;
    // button
    private Button submitButton;
    EmojiEditText contentEdit;
    RelativeLayout startEditLayout;
    RelativeLayout leaveEditLayout;
    private ImageView leaveArrowImage;
    private ImageView startArrowImage;

    /**
     * The base class receives the presenter built by createPresenter; other code casts the
     * presenter field to BillComplainPresenter, so the two methods must agree.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public BillComplainPresenter createPresenter() {
        return new BillComplainPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        /** 停车端id */
        Integer parkId = bundle.getInt("park_id", 0);
        // getInt returns 0 when "park_id" is absent, so parkId is never null and the presenter's
        // fetch condition then depends only on uniqueId being non-empty.
        String uniqueId = bundle.getString("unique_id");
        ((BillComplainPresenter)presenter).setComplainParams(uniqueId, parkId);
    }

    /**
     * Returns null when the text does not match the pattern and logs the parse error, so callers
     * must treat a null date as an unknown time.
     */
    private Date parseDate(String date, String pattern) {
        Date result = null;
        try {
            result = new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_complain, container, false);
        complainLayout = (RelativeLayout) view.findViewById(R.id.complain_layout);
        titleText = (TextView) view.findViewById(R.id.complain_title_tv);
        leaveTimeText = (TextView) view.findViewById(R.id.park_leave_time_value_tv);
        startTimeText = (TextView) view.findViewById(R.id.park_start_time_value_tv);
        submitButton = (Button) view.findViewById(R.id.submit_btn);
        contentEdit = (EmojiEditText) view.findViewById(R.id.complain_content_et);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // One Calendar is shared by the start and leave click listeners; each sets its time before
        // handing it to the picker, so neither depends on the other's last value.
        Calendar calendar = Calendar.getInstance();
        startEditLayout = (RelativeLayout) view.findViewById(R.id.park_start_edit_rl);
        startEditLayout.setOnClickListener(new StartTimeClickListener(this, calendar));
        leaveEditLayout = (RelativeLayout) view.findViewById(R.id.park_leave_edit_rl);
        leaveEditLayout.setOnClickListener(new LeaveTimeClickListener(this, calendar));
        timeCheckBox = (CheckBox) view.findViewById(R.id.complain_time_chk);
        noParkingCheckBox = (CheckBox) view.findViewById(R.id.no_parking_cb);
        timeLayout = (LinearLayout) view.findViewById(R.id.complain_time_layout);
        noParkingLayout = (RelativeLayout) view.findViewById(R.id.no_parking_layout);
        leaveArrowImage = (ImageView) view.findViewById(R.id.to_select_leave_time_page_img);
        startArrowImage = (ImageView) view.findViewById(R.id.to_select_start_time_page_img);
        timeTitleText = (TextView) view.findViewById(R.id.complain_time_title_tv);
        noParkingTitleText = (TextView) view.findViewById(R.id.complain_no_parking_title_tv);
        // Both complaint sections start hidden; the presenter's show callbacks reveal the one that
        // applies.
        timeLayout.setVisibility(View.GONE);
        noParkingLayout.setVisibility(View.GONE);
        contentText = (TextView) view.findViewById(R.id.complain_content_tv);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.bill_complain));
    }

    @Override
    public void showType1Complain(BillComplainInfo complainInfo) {
        // Sets the read-only base first: submit hidden, time rows unclickable, check boxes gone.
        showComplainInProcess();
        leaveTimeText.setText(complainInfo.getParkEndTime());
        // 明确起离场时间投诉
        timeLayout.setVisibility(View.VISIBLE);
        noParkingLayout.setVisibility(View.GONE);
        // The arrows are hidden because the time rows were just made unclickable, so nothing
        // suggests they open a picker.
        startArrowImage.setVisibility(View.GONE);
        leaveArrowImage.setVisibility(View.GONE);
        timeTitleText.setText(getString(R.string.complain_type)
                + getString(R.string.time_complain));
        // Missing or empty times show as blank text rather than "null".
        startTimeText.setText(TextUtils.isEmpty(complainInfo.getParkStartTime())
                ? ""
                : complainInfo.getParkStartTime());
        leaveTimeText.setText(TextUtils.isEmpty(complainInfo.getParkEndTime())
                ? ""
                : complainInfo.getParkEndTime());
        // The edit box is hidden, and the saved content appears only when it is non-empty;
        // otherwise the content area stays empty.
        contentEdit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(complainInfo.getComplainContent())) {
            contentText.setText(complainInfo.getComplainContent());
            contentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showType2Complain(BillComplainInfo complainInfo) {
        showComplainInProcess();
        timeLayout.setVisibility(View.GONE);
        noParkingLayout.setVisibility(View.VISIBLE);
        leaveEditLayout.setVisibility(View.GONE);
        noParkingTitleText.setText(getString(R.string.complain_type)
                + getString(R.string.no_parking));
        contentEdit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(complainInfo.getComplainContent())) {
            contentText.setText(complainInfo.getComplainContent());
            contentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoComplain() {
        // Shows the toast, then pops back so the user leaves a bill that cannot take a complaint.
        ToastUtils.showShortToast(getActivity(), R.string.cannot_complain, false);
        getActivity().onBackPressed();
    }

    @Override
    public void showSetOneComplain(BillComplainInfo complainInfo) {
        complainLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        // The server times are expected as yyyy-MM-dd HH:mm; an unparsable value gives a null
        // date, and the picker then falls back to its default lower bound.
        parkStartDate = parseDate(complainInfo.getParkStartTime(), "yyyy-MM-dd HH:mm");
        parkEndDate = parseDate(complainInfo.getParkEndTime(), "yyyy-MM-dd HH:mm");
        // This is the only path that builds the picker, so after showSetTwoComplain the time rows'
        // click listeners find it null and do nothing.
        initTimePicker(parkStartDate);
        titleText.setText(R.string.choose_complain);
        startTimeText.setText(TextUtils.isEmpty(complainInfo.getParkStartTime())
                ? ""
                : complainInfo.getParkStartTime());
        leaveTimeText.setText(TextUtils.isEmpty(complainInfo.getParkEndTime())
                ? ""
                : complainInfo.getParkEndTime());
        submitButton.setVisibility(View.VISIBLE);
        leaveEditLayout.setClickable(true);
        startEditLayout.setClickable(true);
        timeCheckBox.setChecked(true);
        // The box is preset checked and made unclickable, so tapping it cannot clear it.
        timeCheckBox.setClickable(false);
        noParkingCheckBox.setChecked(false);
        noParkingCheckBox.setClickable(true);
        complainType = 1;
        // The listener is attached after the preset, so the setChecked(true) above does not fire
        // it.
        timeCheckBox.setOnCheckedChangeListener(new TimeComplainCheckedListener(this));
    }

    @Override
    public void showSetTwoComplain(BillComplainInfo complainInfo) {
        complainLayout.setVisibility(View.VISIBLE);
        noParkingLayout.setVisibility(View.VISIBLE);
        titleText.setText(R.string.choose_complain);
        submitButton.setVisibility(View.VISIBLE);
        noParkingCheckBox.setChecked(true);
        noParkingCheckBox.setClickable(false);
        timeCheckBox.setClickable(true);
        timeCheckBox.setChecked(false);
        complainType = 2;
        // As in showSetOneComplain, the listener is attached only after the presets so that they
        // do not trigger it.
        noParkingCheckBox.setOnCheckedChangeListener(new NoParkingCheckedListener(this));
    }

    @Override
    public void showComplainSubmitted() {
        // Closing the screen right after the success toast prevents a second submission of the
        // same complaint.
        ToastUtils.showShortToast(getActivity(), R.string.complain_submit_success, true);
        getActivity().finish();
    }

    /**
     * Builds the picker with a range from the park start date, or from 00:00 on 1 January of the
     * previous year when that date is unknown, up to the current minute. The picker opens at the
     * current time and shows year, month, day, hour and minute wheels, without seconds.
     */
    private void initTimePicker(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar startCalendar;
        Calendar endCalendar;
        // 设置最大时间为当前时间
        if (date != null) {
            startCalendar = (Calendar) now.clone();
            startCalendar.setTime(date);
        } else {
            startCalendar = (Calendar) now.clone();
            startCalendar.set(now.get(Calendar.YEAR) - 1, 0, 1, 0, 0);
        }
        // endCalendar is also handed to TimePickerSelectListener as the "current time" bound, so a
        // pick is compared with the moment the picker was built, not with the moment of the pick.
        endCalendar = (Calendar) now.clone();
        endCalendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE));

        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(),
                new TimePickerSelectListener(this, endCalendar))
                .setDate(endCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_year_month_day_layout,
                        new TimePickerLayoutListener(this))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setDividerColor(0)
                .setContentSize(18)
                .isDialog(false)
                .build();
    }

    /**
     * Two patterns are used: yyyyMMddHHmm for values sent to the presenter, and yyyy-MM-dd HH:mm
     * for the values shown on screen.
     */
    String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * This is the read-only setup shared by both existing-complaint views: submit hidden, time
     * rows unclickable, check boxes removed.
     */
    private void showComplainInProcess() {
        titleText.setText(R.string.complain_in_process);
        complainLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        leaveEditLayout.setClickable(false);
        startEditLayout.setClickable(false);
        timeCheckBox.setVisibility(View.GONE);
        noParkingCheckBox.setVisibility(View.GONE);
    }
}
