/*
 * Defines the view callback used when a feedback submission succeeds.
 */
package com.hikvision.park.feedback;

public class FeedbackContract {

    interface FeedbackView {

        void showSuccess();

    }

}
