/*
 * Supplies image cells to a NineGridView from a list of image paths and loads each one through
 * Glide into a plain ImageView. The constructor fixes a single decode size from the screen width,
 * so every cell shares the same RequestOptions. getView reuses or creates an ImageView, and when a
 * path is null or empty it loads the placeholder drawable instead.
 */
package com.zenrotor.mall.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.view.NineGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class EvaluateImageAdapter implements NineGridView.NineGridAdapter<String> {

    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageBeans;
    private Context mContext;

    public EvaluateImageAdapter(Context context, RequestOptions requestOptions, DrawableTransitionOptions optionsOptions, List<String> imageBeans) {
        mContext = context;
        mDrawableTransitionOptions = optionsOptions;
        mImageBeans = imageBeans;
        // The cell edge is a third of the screen width left after subtracting two dip2px(4) gaps
        // and dip2px(54). For example, a width of 1080 with gaps of 12 and a margin of 162 gives
        // (1080-24-162)/3 = 298. The list must be non-null at this point because size() is called
        // on it.
        int size = (ScreenUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 4) * 2 - DisplayUtils.dip2px(mContext, 54)) / 3;
        if (mImageBeans.size() > 1) {
            mRequestOptions = requestOptions.override(size, size);
        } else {
            // A lone image is decoded taller, with height at 3/2 of the width, so an edge of 298
            // becomes 298 x 447.
            mRequestOptions = requestOptions.override(size, (size * 3) / 2);
        }
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null rather than throwing when the position is out of range or the list is
        // missing.
        return mImageBeans != null && position < mImageBeans.size() ? mImageBeans.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView mImageView;
        if (convertView == null) {
            mImageView = new ImageView(mContext);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mImageView = (ImageView) convertView;
        }

        // Unlike getItem, this indexes the list directly, so position must be below getCount().
        String path = mImageBeans.get(position);
        if (path != null && !path.equals("")) {
            mRequestOptions.error(R.drawable.shape_ic_place_holder)
                    .placeholder(R.drawable.shape_ic_place_holder);
            Glide.with(mContext)
                    .load(path)
                    .apply(mRequestOptions)
                    .transition(mDrawableTransitionOptions)
                    .into(mImageView);
        } else {
            mRequestOptions.error(R.drawable.shape_ic_place_holder)
                    .placeholder(R.drawable.shape_ic_place_holder);
            Glide.with(mContext)
                    .load(R.drawable.shape_ic_place_holder)
                    .apply(mRequestOptions)
                    .transition(mDrawableTransitionOptions)
                    .into(mImageView);
        }
        return mImageView;
    }
}
