/*
 * Shows a bottom sheet of team-size options for a product, lets the user highlight one, and passes
 * the highlighted entry to the caller's listener when the next-step button is pressed. The
 * constructor stores the list and listener, and onCreate binds the views and fills a vertical list
 * whose adapter holds the single selected row index. onClick reads that index against the same
 * list given to the constructor. The close icon dismisses without calling the listener.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.entity.GoodsDetailsBean;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ShapeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class SuperGroupPopupWindow extends BottomPopupView {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_group)
    RecyclerView rcvGroup;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    /**
     * Handed to the adapter through setNewData, so adapter positions match indexes here when
     * onClick reads the selection.
     */
    private List<GoodsDetailsBean.SuperTeamInfoBean> superTeamInfoBeanList;
    private SuperGroupAdapter superGroupAdapter;
    private ChooseGroupListenner mChooseGroupListenner;

    public SuperGroupPopupWindow(Context context, List<GoodsDetailsBean.SuperTeamInfoBean> superTeamInfoBeanList, ChooseGroupListenner mChooseGroupListenner) {
        super(context);
        this.superTeamInfoBeanList = superTeamInfoBeanList;
        this.mChooseGroupListenner = mChooseGroupListenner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView, which dereferences rcvGroup; this call also wires the
        // close and next-step click handlers.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvGroup.setLayoutManager(layoutManager);
        superGroupAdapter = new SuperGroupAdapter();
        rcvGroup.setAdapter(superGroupAdapter);
        superGroupAdapter.setNewData(superTeamInfoBeanList);
        superGroupAdapter.notifyDataSetChanged();
        superGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the stored index changes; the full refresh re-runs convert on every visible
                // row, so the old row loses its highlight and the new one gains it.
                superGroupAdapter.setCheckIndex(position);
                superGroupAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_super_group;
    }

    class SuperGroupAdapter extends BaseQuickAdapter<GoodsDetailsBean.SuperTeamInfoBean, BaseViewHolder> {
        /**
         * Starts at 0, so the first row shows as selected before any tap, and pressing next step
         * without tapping picks the first entry.
         */
        private int checkIndex = 0;

        public SuperGroupAdapter() {
            super(R.layout.item_super_group);
        }

        public void setCheckIndex(int checkIndex) {
            this.checkIndex = checkIndex;
        }

        public int getCheckIndex() {
            return checkIndex;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailsBean.SuperTeamInfoBean item) {
            RelativeLayout rlContainer = helper.getView(R.id.rl_container);
            TextView tvCountAndDiscountPrice = helper.getView(R.id.tv_count_and_discount_price);
            ImageView imgItemCheck = helper.getView(R.id.img_item_check);
            // Puts the member count and the discount amount, formatted by DoubleArith.DF, on two
            // lines of one text view.
            tvCountAndDiscountPrice.setText(item.getCount() + "姐妹\n此商品立减" + DoubleArith.DF(item.getAmount()) + "元");
            // Both branches set the icon, text color and rounded background, so a recycled row
            // view never keeps the previous row's styling.
            if (helper.getLayoutPosition() == checkIndex) {
                imgItemCheck.setImageResource(R.mipmap.ic_address_checked);
                tvCountAndDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.coloreb6f82));
                ShapeUtils.shapeFilletStroke(rlContainer, 4f, R.color.colorfff2f2f2, 1, R.color.coloreb6f82);
            } else {
                imgItemCheck.setImageResource(R.mipmap.ic_address_unchcked);
                tvCountAndDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.color333333));
                ShapeUtils.shapeFilletStroke(rlContainer, 4f, R.color.white, 1, R.color.color333333);
            }
        }
    }
    @OnClick({R.id.btn_next_step, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                GoodsDetailsBean.SuperTeamInfoBean superTeamInfoBean=superTeamInfoBeanList.get(superGroupAdapter.getCheckIndex());
                mChooseGroupListenner.chooseGroup(superTeamInfoBean);
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Supplied by the caller to receive the entry chosen when next step is pressed.
     */
    public interface ChooseGroupListenner{
        void chooseGroup(GoodsDetailsBean.SuperTeamInfoBean superTeamInfoBean);
    }
}
