/*
 * RecyclerView adapter that puts each String of its list into one derails_item row. It starts with
 * an empty list, and callers fill it through the base adapter's data methods.
 */
package com.zenrotor.mall.old.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商品详情适配器
 */
public class DerailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DerailsAdapter() {
        super(R.layout.derails_item, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {     //绑定数据
        ImageView imageView = helper.getView(R.id.details_item_img);
        TextView tv = helper.getView(R.id.details_item_tv);
        // A leading space is added, so the item "红色" shows as " 红色".
        tv.setText(" "+item);
    }
}
