/*
 * Feedback entry screen: the user types a message and taps submit, which
 * FeedbackSubmitClickListener sends to FeedbackPresenter; on success showSuccess shows a toast and
 * goes back. The options menu adds an entry that opens the feedback record list. initPresenter
 * returns a FeedbackPresenter built with the host activity, and the click listener later casts
 * fragment.presenter back to that type.
 */
package com.hikvision.park.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.feedback.record.list.FeedbackRecordListActivity;
import com.hikvision.park.yuyao.R;

public class FeedbackFragment extends BaseMvpFragment
        implements FeedbackContract.FeedbackView {

    /**
     * Package-private so the submit click listener can read its text.
     */
    EditText contentEdit;
    Button submitButton;

    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(getActivity());
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        // 设置内容输入框及监听
        contentEdit = (EditText) root.findViewById(R.id.content_et);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        contentEdit.setFilters(ClearEditText.getEditTextFilter(100, ClearEditText.INVALID_CHAR));
        // 设置提交按钮及监听
        submitButton = (Button) root.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(
                new FeedbackSubmitClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        // Set on each resume, before the base class runs, so returning from the record list shows
        // this title again.
        setToolbarTitle(getString(R.string.feedback));
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items added elsewhere do not appear alongside the feedback record item.
        menu.clear();
        inflater.inflate(R.menu.feedback_record, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the record item; any other item returns false and is left to other
        // handlers.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.feedback_record:
                openFeedbackRecords();
                break;
            default:
                result = false;
        }
        return result;
    }

    private void openFeedbackRecords() {
        startActivity(new Intent(getActivity(), FeedbackRecordListActivity.class));
    }

    @Override
    public void showSuccess() {
        ToastUtils.showShortToast(getActivity(), R.string.feedback_success, true);
        // Leaves through the activity's normal back handling rather than finishing it directly.
        getActivity().onBackPressed();
    }

}
