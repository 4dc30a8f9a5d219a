/*
 * Data holder for one received push message with its key, type, message id, time, read state,
 * title, content and owning user id. The push receiver builds it from the push's JSON extra
 * through Gson and sets the state, title, content and user id itself. It then stores the object
 * through greenDAO and hands it whole to the detail screen as an Intent extra, which works because
 * the class is Serializable.
 */
package com.hikvision.park.common.third.greendao.entity;

import java.io.Serializable;

/**
 * 推送消息
 *
 */
public class PushMessage implements Serializable {

    /**
     * Fixed version so that a message serialized into an Intent extra is read back against this
     * same class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键标识
     */
    private Long id;

    /**
     * 消息类型
     */
    private Integer msgType;

    /**
     * 消息id
     */
    private Long msgId;

    /**
     * 消息时间
     */
    private String msgTime;

    /**
     * 消息已读未读状态
     */
    private Integer msgState;

    /**
     * 消息标题
     */
    private String title;

    /**
     * 消息详情
     */
    private String content;

    /**
     * 用户ID
     */
    private Long userId;

    public PushMessage(Long id, Integer msgType, Long msgId, String msgTime, Integer msgState, String title, String
            content, Long userId) {
        this.id = id;
        this.msgType = msgType;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.msgState = msgState;
        this.title = title;
        this.content = content;
        this.userId = userId;
    }

    /**
     * No-argument constructor that Gson uses when parsing the push extra, so any field the JSON
     * leaves out stays null.
     */
    public PushMessage() {
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public Integer getMsgState() {
        return msgState;
    }

    public void setMsgState(Integer msgState) {
        this.msgState = msgState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
