/*
 * Serializable holder for one nullable Integer, process, with a plain getter and setter and no
 * range check.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class AGVFetchingProcessInfo implements Serializable {
    private Integer process;

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }
}
