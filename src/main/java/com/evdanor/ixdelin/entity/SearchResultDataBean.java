/*
 * Wraps a search result page: total is a count and data lists SearchResultBean entries. Both are
 * public fields with no accessors.
 */
package com.evdanor.ixdelin.entity;

import java.util.List;

public class SearchResultDataBean {

    /**
     * total : 3
     * data : [{"star":"狄龙,袁小田","content":"痞子英雄","id":"ccaf7d61-2cbb-450d-95ab-9aa2a376d38a","code":"4f4f0b6b-daf0-4eb2-8d16-1de1a77efe1b"},{"star":"","content":"痞子胖胖","id":"aa5c47b7-1ab6-4e83-8a46-5a8e4848b492","code":"13f0a8b7-dc43-4eb6-948c-5b3fc1d7c2d5"},{"star":"","content":"痞子","id":"a7e68285-d674-4c3d-9023-5733e82442ec","code":"2fbec61a-be9a-4f39-aff5-5ab7c0ed73b3"}]
     */

    public int total;
    public List<SearchResultBean> data;
}
