/*
 * Shows one feedback record and the service reply to it. onCreate reads record_id from the
 * arguments, onCreateView binds the two text views, and loadData asks the presenter to fetch that
 * record. The presenter's callback then calls showFeedback. createPresenter supplies the base
 * fragment with its presenter through buildPresenter.
 */
package com.hikvision.park.feedback.record.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.api.bean.Feedback;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.yuyao.R;

/**
 * @desc 意见反馈记录详情
 */
public class FeedbackRecordDetailFragment extends BaseMvpFragment implements FeedbackRecordDetailContract.View2 {

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long  recordId;

    private TextView  feedbackContentView;
    private TextView  replyContentView;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public FeedbackRecordDetailPresenter buildPresenter() {
        return new FeedbackRecordDetailPresenter(getActivity());
    }

    /**
     * Starts the fetch for the id that onCreate took from the arguments; the result arrives later
     * through showFeedback.
     */
    @Override
    public boolean loadData() {
        ((FeedbackRecordDetailPresenter) presenter).loadFeedback(recordId);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            recordId = bundle.getLong("record_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_record_detail, container, false);
        feedbackContentView = (TextView) view.findViewById(R.id.feedback_content_tv);
        replyContentView = (TextView) view.findViewById(R.id.reply_content_tv);

        return view;
    }

    /**
     * The title is set on every resume, so it is applied again whenever the screen comes back to
     * the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(getString(R.string.feedback_detail));
    }

    /**
     * An empty or null reply shows the no_reply string; otherwise the reply text is inserted into
     * service_reply_format.
     */
    @Override
    public void showFeedback(Feedback feedback) {
        feedbackContentView.setText(feedback.getFeedback());
        if (TextUtils.isEmpty(feedback.getReply())) {
            replyContentView.setText(R.string.no_reply);
        } else {
            replyContentView.setText(getString(R.string.service_reply_format, feedback.getReply()));
        }
    }
}
