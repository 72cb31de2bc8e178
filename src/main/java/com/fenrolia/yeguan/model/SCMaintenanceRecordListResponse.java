package com.fenrolia.yeguan.model;

import java.util.List;

/**
 * One page of maintenance records: data holds the page rows and the total count.
 */
public class SCMaintenanceRecordListResponse extends BaseResponseModel<SCMaintenanceRecordListResponse> {
    private int totalSize;
    private List<SCMaintenanceRecordResponse> resultList;

    public int getTotalSize() {
        return totalSize;
    }

    public List<SCMaintenanceRecordResponse> getResultList() {
        return resultList;
    }
}
