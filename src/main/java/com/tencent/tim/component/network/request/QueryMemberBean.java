/*
 * Query body for paging through a group's members, with Gson keys for group, page, role filter and
 * nickname-or-code keyword; the filter is a comma-separated list of role codes derived from
 * numeric roles.
 */
package com.tencent.tim.component.network.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class QueryMemberBean {
    @SerializedName("qunid")
    public String groupId;
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("shenfen")
    public String filter;
    @SerializedName("nichengorcode")
    public String keyword;

    public boolean skipSelf;

    public QueryMemberBean(String groupId, int pageNo) {
        this.groupId = groupId;
        this.pageNo = pageNo;
    }

    public QueryMemberBean(String groupId, int pageNo, int role, String keyword) {
        this(groupId, pageNo);
        setFilterByRole(role);
        this.keyword = keyword;
    }

    /**
     * A role of 400 yields "2,3"; any other role, e.g. 300, yields "3".
     */
    public void setFilterByRole(int role) {
        // 400: group owner
        if (role == 400){
            filter = "2,3";
        }else{
            filter = "3";
        }
    }

    /**
     * Replaces the filter with codes in argument order, e.g. (400, 200) gives "1,3"; calling with
     * no arguments leaves an empty string.
     */
    public void convertFilter(int... roles) {
        filter = "";
        for (int role : roles) {
            if (!TextUtils.isEmpty(filter)) {
                filter += ",";
            }

            // 400: owner, 300: admin, 200: member
            switch (role) {
                case 400:
                    filter += "1";
                    break;
                case 300:
                    filter += "2";
                    break;
                case 200:
                    filter += "3";
                    break;
            }
        }
    }
}
