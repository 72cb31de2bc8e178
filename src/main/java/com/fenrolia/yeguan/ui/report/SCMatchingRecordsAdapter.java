/*
 * Binds one maintenance record to each row: a line naming the merchant who shared it, the record's
 * creation time as formatted by SCTimeUtils.showTime, and the merchant logo loaded as a rounded
 * image. The row layout goes to the base adapter, and convert fills one row from one record.
 */
package com.fenrolia.yeguan.ui.report;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.base.SCBaseQuickAdapter;
import com.fenrolia.yeguan.model.SCMaintenanceRecordResponse;
import com.fenrolia.yeguan.util.GlideUtil;
import com.fenrolia.yeguan.util.SCTimeUtils;
import com.fenrolia.yeguan.util.StringUtils;

import java.util.List;

public class SCMatchingRecordsAdapter extends SCBaseQuickAdapter<SCMaintenanceRecordResponse> {

    public SCMatchingRecordsAdapter(Context context, List<SCMaintenanceRecordResponse> data) {
        super(context, R.layout.layout_mathing_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceRecordResponse item) {
        String time = SCTimeUtils.showTime(item.getCreateTime());
        // 设置维保记录分享人
        String shareName = item.getMerchantName();
        // Shows only the text between the first "(" and the next ")" of the merchant name, e.g.
        // "A(B)" gives "B". A name without such a pair is shown whole.
        int start = StringUtils.isEmpty(shareName) ? 0 : shareName.indexOf("(") + 1;
        // end stays -1 when no "(" was found (start is then 0). Searching from start means only a
        // ")" after the "(" closes the pair.
        int end = start > 0 ? shareName.indexOf(")", start) : -1;
        // An empty merchant name shows "-" alone, without the shared-record suffix.
        helper.setText(R.id.tv_share_name, !StringUtils.isEmpty(shareName) ?
                (end >= 0 ? shareName.substring(start, end) : shareName) + "分享了维保记录" : "-");
        helper.setText(R.id.tv_date, time);
        // The round default company logo goes to GlideUtil as the fallback image for this view.
        GlideUtil.loadRoundImg(mContext, item.getMerchantLogoPic(),
                helper.getView(R.id.img_logo), R.mipmap.pic_default_company_logo_round);

    }
}
