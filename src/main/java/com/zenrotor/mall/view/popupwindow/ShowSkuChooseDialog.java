/*
 * Shows a bottom popup with a goods image, a price and, when the goods have several SKUs, a
 * selector whose choice replaces the shown price. onCreate binds the annotated fields through
 * ButterKnife, shows the base price and loads the image with Glide, then fills and wires
 * SkuSelectScrollView or hides it. The size overrides make the popup span the full width and 85%
 * of the screen height, and the close icon dismisses it.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BottomPopupView;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.view.OnSkuListener;
import com.wuhenzhizao.sku.view.SkuSelectScrollView;

import java.util.List;

public class ShowSkuChooseDialog extends BottomPopupView {

    @BindView(R.id.img_goods_pic)
    YLCircleImageView imgGoodsPic;
    @BindView(R.id.img_layout)
    ConstraintLayout imgLayout;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.scroll_sku_list)
    SkuSelectScrollView scrollSkuList;
    private Context context;
    /**
     * Must be non-null, because onCreate reads its price, image and SKU list without checks.
     */
    private ChooseSpeceBean chooseSpeceBean;

    public ShowSkuChooseDialog(@NonNull Context context, ChooseSpeceBean chooseSpeceBean) {
        super(context);
        this.context = context;
        this.chooseSpeceBean = chooseSpeceBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the bound fields are used below, since they are null until bound.
        ButterKnife.bind(this);
        tvPrice.setText(String.valueOf(chooseSpeceBean.getPrice()));
        //加载商品图片
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.shape_ic_place_holder).error(R.drawable.shape_ic_place_holder);
        Glide.with(getContext()).load(chooseSpeceBean.getGoodsImg()).apply(options).into(imgGoodsPic);
        //加载规格名称
        if (chooseSpeceBean.getGoodsSkuBean() != null && chooseSpeceBean.getGoodsSkuBean().getGoodsList() != null && chooseSpeceBean.getGoodsSkuBean().getGoodsList().size() > 1) {
            scrollSkuList.setVisibility(View.VISIBLE);
            scrollSkuList.setSkuList(chooseSpeceBean.getGoodsSkuBean().getGoodsList(), true);
            scrollSkuList.setListener(new OnSkuListener() {
                @Override
                public void onSkuSelected(Sku sku, SkuAttribute attr, int position) {
                    // A null sku leaves the shown price unchanged.
                    if (sku != null) {
                        List<SkuAttribute> attr1 = sku.getAttr();
                        StringBuilder stockAttr = new StringBuilder();
                        for (int i = 0; i < attr1.size(); i++) {
                            if (i != 0) {
                                stockAttr.append("　");
                            }
                            SkuAttribute mSkuAttributes = attr1.get(i);
                            String s = "\"" + mSkuAttributes.getValue() + "\"";
                            stockAttr.append(s);
                        }
                        // Replaces the base price with the selected SKU's price.
                        tvPrice.setText(String.valueOf(sku.getPrice()));
                    }
                }

                @Override
                public void onSelect(SkuAttribute attr, int position) {

                }

                @Override
                public void onUnselected(SkuAttribute attr, int position) {
                }
            });
        }else {
            scrollSkuList.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_show_sku;
    }

    @Override
    protected int getMaxWidth() {
        return -1;
    }

    @Override
    protected int getMaxHeight() {
        // 85% of screen height, truncated to int; for example, a 2000 px screen gives 1700.
        return (int) ((double) ScreenUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    protected int getPopupWidth() {
        return -1;
    }

    @Override
    protected int getPopupHeight() {
        // Same value as getMaxHeight, so the popup always opens at that maximum height.
        return (int) ((double) ScreenUtils.getScreenHeight(getContext()) * 0.85);
    }


    /**
     * Wired by the generated binding through a debouncing listener.
     */
    @OnClick(R.id.img_close)
    public void onClick() {
        dismiss();
    }


}
