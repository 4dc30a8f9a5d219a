/*
 * Generic observable model for data binding. Title, content, subtitle, hint, progress, selection
 * and position update bound views when set, while count, level and timestamp do not. Each
 * notifying setter stores the value first and then reports a fixed field id to observers.
 */
package com.hikvision.park.common.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class BindableModel extends BaseObservable {

    private String title;

    private Integer count;

    private String content;

    private Integer level;

    private String subtitle;

    private String hint;

    private Integer progress;

    private Boolean selected;

    private Integer position;

    private Long timestamp;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Observers receive this integer as the changed field id and refresh the bound property it
        // names, so each setter's id must stay paired with its own @Bindable getter.
        notifyPropertyChanged(4);
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        // Setting count, level or timestamp notifies no one, so bound views keep the old value
        // until some other change triggers a refresh.
        this.count = count;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(8);
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(5);
    }

    @Bindable
    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
        notifyPropertyChanged(16);
    }

    @Bindable
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(9);
    }

    @Bindable
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
        notifyPropertyChanged(14);
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
