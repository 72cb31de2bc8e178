package com.fenrolia.yeguan.model;

/**
 * One user of a merchant; the envelope's data is the list of them.
 */
public class SCAllUserListResponse extends BaseResponseModel<java.util.List<SCAllUserListResponse>> {
    private Long userId;
    private String fullname;
    private String username;

    public Long getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }
}
