/*
 * Binds each major to a grid or list cell showing its icon and name.
 */
package com.solvano.module.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.ClassMajorBean;

import java.util.List;

public class ClassMajorAdapter extends BaseQuickAdapter<ClassMajorBean, BaseViewHolder> {


    public ClassMajorAdapter(List<ClassMajorBean> data) {
        super(R.layout.item_class_major, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassMajorBean item) {

        ImageView ivImg = helper.getView(R.id.iv_class_major);
        // The selected icon is the only image this adapter binds, whatever the cell's state.
        ImageLoader.getInstance().displayImage(mContext, item.getSelectedIcon(), ivImg);

        TextView tvName = helper.getView(R.id.tv_class_major);
        tvName.setText(item.getMajorName());

    }

}
