/*
 * Draws each tracking step as a timeline row with a status, a place text, a two-line time, a dot
 * and two connector lines. The first row gets a larger dot and no upper line, and the last row
 * gets no lower line.
 */
package com.common.commonproject.modules.express;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ExpressBean;
import com.rd.utils.DensityUtils;

class ExpressAdapter extends BaseQuickAdapter<ExpressBean.ListBean, BaseViewHolder> {
    /**
     * Dot sizes in pixels, converted once from 9 dp and 7 dp in the constructor.
     */
    private final int large;
    private final int normal;

    ExpressAdapter() {
        super(R.layout.item_express);
        large = DensityUtils.dpToPx(9);
        normal = DensityUtils.dpToPx(7);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean.ListBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_addr, item.getContext())
                .setText(R.id.tv_date, getTime(item.getFtime()))
                .setVisible(R.id.line1, position != 0)
                .setBackgroundRes(R.id.dot, position == 0 ? R.drawable.shape_dot_gray_9 : R.drawable.shape_dot_gray_7)
                .setVisible(R.id.line2, position != getItemCount() - 1);
        View view = helper.getView(R.id.dot);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Width and height are set on every bind, for first and other rows alike, so a recycled
        // dot never keeps the size of the row it showed before.
        layoutParams.height = position == 0 ? large : normal;
        layoutParams.width = position == 0 ? large : normal;
        view.setLayoutParams(layoutParams);
    }

    private String getTime(String ftime) {
        // Expects a date and a time separated by a space: "day time" becomes "day", a line break,
        // then " time". Text after a second space is dropped, and with no space at all split[1] is
        // out of range and the call throws.
        String[] split = ftime.split(" ");
        return split[0] + "\n " + split[1];
    }
}
