/*
 * Fills a grid of service areas, one text cell per ServiceBean, styled by the item's select flag:
 * green shape and text when selected, dark gray otherwise.
 */
package com.solvano.module.card.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.solvano.common.res.widget.recycleview.CommonAdapter;
import com.solvano.common.res.widget.recycleview.CommonViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.ServiceBean;

import java.util.List;

public class ServiceGridAdapter extends CommonAdapter<ServiceBean> {

    public ServiceGridAdapter(List<ServiceBean> list) {
        super(list, R.layout.item_service_grid);
    }

    @Override
    public void convert(CommonViewHolder holder, ServiceBean item) {
        TextView service = (TextView) holder.getView(R.id.tv_item_service);
        service.setText(item.getName());
        // Both branches reset background and text colour, so flipping isSelect and refreshing the
        // adapter restyles reused cells correctly.
        if (item.isSelect()) {
            service.setBackgroundResource(R.drawable.btn_shape_corners_green);
            service.setTextColor(Color.parseColor("#20B490"));
        } else {
            service.setBackgroundResource(R.drawable.shape_corners_gray_dark);
            service.setTextColor(Color.parseColor("#979999"));
        }
    }
}
