/*
 * Serializable feedback entry holding a Long record id, a creation time string, the feedback text
 * and a reply.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class Feedback implements Serializable {
    /**
     * Long rather than Integer, unlike other record ids in this package such as
     * InvoiceInfo.recordId.
     */
    private Long recordId;
    private String createTime;
    private String feedback;
    /**
     * Null until a reply is set, and nothing else here marks an entry as answered.
     */
    private String reply;

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
