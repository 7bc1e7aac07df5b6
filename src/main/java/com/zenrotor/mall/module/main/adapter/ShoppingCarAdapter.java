/*
 * Drives a two-level shopping cart list in which each group is a cart row and each child is one
 * goods line, and keeps the page's shared footer controls (select-all toggle, total price,
 * checkout button, delete button) in step with the goods' selection flags. Every group view render
 * rescans all goods to recompute the select-all state, the selected quantity and the total price,
 * and rebinds the footer click listeners. Child views toggle selection and change quantities
 * through plus, minus or a numeric popup, write the new count straight into the goods bean, then
 * call notifyDataSetChanged so the footer totals are recomputed on the next group render. Count
 * changes are reported outward through OnChangeCountListener, and deletion is handed to
 * OnDeleteListener.
 */
package com.zenrotor.mall.module.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.order.activity.OrderConfirmActivity;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PrivacyConfirmPopupWindow;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter state lives in the goods beans themselves, so the list passed to setData is mutated in
 * place by selection and count changes.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * Cart rows shown as groups; each row's goods list supplies that group's children.
     */
    private List<ShoppingCartBean.RowsBean> data;
    private OnDeleteListener mDeleteListener;//删除监听器
    private OnChangeCountListener mChangeCountListener; // 改变数量的监听器
    /**
     * Mirrors whether every goods line across all rows is selected; recomputed in getGroupView and
     * flipped by the footer select-all click.
     */
    private boolean isSelectAll = false; // 全选全不选
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    private final TextView btnOrder;
    private final ImageView btnDelete;
    private final Context context;
    private final TextView tvTotalPrice;
    private LinearLayout rootView;

    /**
     * Selected total and item count from the latest group render; the checkout click reads these,
     * so they reflect the state at the time of that render.
     */
    private double total_price;
    private int total_num;
    /**
     * Activity whose window is dimmed behind the quantity popup and which inflates the popup
     * content.
     */
    private FragmentActivity activityfr;



    /**
     * The footer views are owned by the host page; the adapter only sets their text, icons and
     * click listeners.
     */
    public ShoppingCarAdapter(Context context, LinearLayout rootView, LinearLayout llSelectAll, ImageView ivSelectAll, TextView btnOrder, ImageView btnDelete, TextView tvTotalPrice, FragmentActivity activityfr) {
        this.context = context;
        this.rootView = rootView;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.btnDelete = btnDelete;
        this.tvTotalPrice = tvTotalPrice;
        this.activityfr = activityfr;
    }

    /**
     * Replaces the backing list without copying it and triggers a full rebind.
     */
    public void setData(List<ShoppingCartBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged(); // 刷新数据
    }


    @Override
    public int getGroupCount() {
        // Zero for both a null and an empty list, so the list view shows nothing before setData is
        // called.
        if (data != null) {
            if (data.size() > 0) {
                return data.size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Assumes data is non-null and i is in range; the list view calls this only for indices
        // below getGroupCount.
        if (data.get(i).getGoodsList() != null) {
            if (data.get(i).getGoodsList().size() > 0) {
                return data.get(i).getGoodsList().size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return data.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return data.get(i).getGoodsList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Positions double as ids; with hasStableIds false the list view does not rely on them
        // surviving data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {

        // The group layout is inflated but left unbound; the method's real work is refreshing the
        // shared footer state.
        if (view == null) {
            view = View.inflate(context, R.layout.item_shopping_car_group, null);
        }
        //判断是否全选，联动店铺全选
        outer:
        for (int j = 0; j < data.size(); j++) {
            // Stops at the first unselected goods line anywhere; if every goods list is empty, no
            // iteration runs and isSelectAll keeps its previous value.
            List<ShoppingCartBean.RowsBean.GoodsListBean> goodsList = data.get(j).getGoodsList();
            for (int k = 0; k < goodsList.size(); k++) {
                if (!goodsList.get(k).getIsSelect()) {
                    isSelectAll = false;
                    break outer;
                } else {
                    isSelectAll = true;
                }
            }
        }
        // The footer icon reflects the freshly computed state on each group render.
        if (isSelectAll) {
            ivSelectAll.setImageResource(R.mipmap.ic_carts_checked);
        } else {
            ivSelectAll.setImageResource(R.mipmap.ic_carts_unchecked);
        }
        //全选店铺
        llSelectAll.setOnClickListener(v -> {
            // Flips the current state and writes it to every goods line, so toggling from
            // all-selected clears every line and otherwise selects every line.
            isSelectAll = !isSelectAll;
            if (isSelectAll) {
                for (int j = 0; j < data.size(); j++) {
                    List<ShoppingCartBean.RowsBean.GoodsListBean> goodsList = data.get(j).getGoodsList();
                    for (int k = 0; k < goodsList.size(); k++) {
                        goodsList.get(k).setIsSelect(true);
                    }
                }
            } else {
                for (int j = 0; j < data.size(); j++) {
                    List<ShoppingCartBean.RowsBean.GoodsListBean> goodsList = data.get(j).getGoodsList();
                    for (int k = 0; k < goodsList.size(); k++) {
                        goodsList.get(k).setIsSelect(false);
                    }
                }
            }
            //刷新数据
            notifyDataSetChanged();

        });
        //计算选中价格和数量
        total_price = 0;
        // Totals are reset and the footer shows zero before the scan, so with nothing selected the
        // footer reads ¥0.00 and 结算(0).
        total_num = 0;
        tvTotalPrice.setText("¥" + "0.00");
        btnOrder.setText("结算" + "(" + "0" + ")");
        for (int j = 0; j < data.size(); j++) {
            List<ShoppingCartBean.RowsBean.GoodsListBean> goodsList = data.get(j).getGoodsList();
            for (int k = 0; k < goodsList.size(); k++) {
                ShoppingCartBean.RowsBean.GoodsListBean bean = goodsList.get(k);
                if (bean.getIsSelect()) {
                    // Count and price are round-tripped through strings into doubles before the
                    // multiply.
                    String amount = bean.getCount() + "";
                    String money = bean.getPrice() + "";
                    double amount_d = Double.parseDouble(amount);
                    double money_d = Double.parseDouble(money);
                    total_num += bean.getCount();
                    // DoubleArith sums count times price per selected line; for example counts 2
                    // and 1 at prices 9.9 and 5 give 19.8 then 24.8, shown as ¥24.80 with the
                    // button reading 结算(3).
                    total_price = DoubleArith.add(total_price, DoubleArith.mul(amount_d, money_d));
                    // Pattern 0.00 always prints two decimals, so 24.8 becomes 24.80.
                    DecimalFormat df = new DecimalFormat("0.00");
                    tvTotalPrice.setText("¥" + df.format(total_price));
                    btnOrder.setText("结算" + "(" + total_num + ")");
                }

            }
        }
        //结算
        btnOrder.setOnClickListener(v -> {
            // While the privacy dialog flag is set, checkout is blocked behind a non-dismissable
            // confirmation popup; the context must be an Activity for the cast to succeed.
            if (  BQJSPUtils.getShowPrivacyDialog(context)){
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new PrivacyConfirmPopupWindow((Activity) context, false, null)).show();
                return;
            }
            // Collects selected goods at click time from the current beans, independent of the
            // totals computed at render time.
            List<ShoppingCartBean.RowsBean.GoodsListBean> list = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                List<ShoppingCartBean.RowsBean.GoodsListBean> goodsBeanList = data.get(j).getGoodsList();
                for (int k = 0; k < goodsBeanList.size(); k++) {
                    ShoppingCartBean.RowsBean.GoodsListBean goodsBean = goodsBeanList.get(k);
                    if (goodsBean.getIsSelect()) {
                        list.add(goodsBean);
                    }
                }
            }
            // Checkout proceeds only if something is selected and the button text is not 结算(0).
            if (list.size() > 0 && !btnOrder.getText().equals("结算" + "(0)")) {
                // Passes the selected beans plus the total price and count from the last render to
                // the order confirmation screen; the remaining arguments are fixed values.
                OrderConfirmActivity.jumpOrderConfirmActivity(context, list, total_price, total_num, 3, "", "", 0,0,"","");
            } else {
                ToastUtils.showShortToast(context, "请选择要结算的商品");
            }


        });
        //删除商品
        btnDelete.setOnClickListener(v -> {
            // Deletion itself is delegated; without a registered listener the click does nothing.
            if (mDeleteListener != null) {
                mDeleteListener.onDelete();
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {

        // Reuses the recycled row and its cached holder when available, avoiding repeated
        // findViewById calls.
        View view = null;
        ChildViewHolder holder = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.mall_item, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        // Each row's main goods id is used as the target for the goods detail screen, regardless
        // of which child was tapped.
        ShoppingCartBean.RowsBean rowsBean = data.get(i);
        //主商品id
        String storeId = rowsBean.getMainGoodsId();
        rowsBean.getGoodsList().get(0).getGoodsName();
        //商品信息
        ShoppingCartBean.RowsBean.GoodsListBean goodsBean = rowsBean.getGoodsList().get(i1);

        // Values read here are captured by the click lambdas below, so each listener acts on the
        // bean bound at this render.
        String guige = goodsBean.getSpecTitle();
        //获取网络图片
        String img = goodsBean.getPic();
        //商品id,商品名称
        goodsBean.getGoodsId();
        String mallTitle = goodsBean.getGoodsName();
        //商品价格,数量
        String mallPrice = goodsBean.getPrice() + "";
        String mallNum = goodsBean.getCount() + "";
        //商品库存
        String mallInventory = "库存:" + goodsBean.getInventoryAmount();
        //是否被选中
        boolean select = goodsBean.getIsSelect();

        //展示各种信息
        holder.mallitemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the image into the reused view, replacing any image from a previous binding.
        Glide.with(context).load(img).into(holder.mallitemImg);
        if (mallTitle != null) {
            holder.mallitemTitle.setText(mallTitle);
        } else {
            holder.mallitemTitle.setText("");
        }

        if (mallPrice != null) {
            holder.mallitemPrice.setText("¥" + mallPrice);
        } else {
            holder.mallitemPrice.setText("");
        }

        // The stock hint appears only when inventory is below 9, for example 8 shows 库存:8 while 9
        // hides it.
        if (goodsBean.getInventoryAmount() < 9) {
            holder.tvInventory.setVisibility(View.VISIBLE);
            holder.tvInventory.setText(mallInventory);
        } else {
            holder.tvInventory.setVisibility(View.GONE);
        }


        // The count field is a TextView showing the current quantity; editing goes through the
        // popup opened on click.
        holder.mallitemEdt.setText(mallNum);
        holder.mallitemGuige.setText(guige);

        if (select) {
            holder.mallitemCheck.setImageResource(R.mipmap.ic_carts_checked);
        } else {
            holder.mallitemCheck.setImageResource(R.mipmap.ic_carts_unchecked);
        }
        //选择和取消
        holder.mallitemCheck.setOnClickListener(v -> {
                //当前为选中状态再次点击就是取消选中
                goodsBean.setIsSelect(!select);
                //将三级列表点击状态赋值给二级列表
                if (select) {
                    // Deselecting a line also clears the row-level shop flag; selecting does not
                    // set it.
                    rowsBean.setIsSelect_shop(false);
                }
                //刷新数据
                notifyDataSetChanged();

            });
        //编辑商品数量
        holder.mallitemEdt.setOnClickListener(v -> {
            // Opens the numeric entry popup bound to this goods bean.
            popuinit1(goodsBean);

        });
        //增加商品数量
        holder.mallitemAdd.setOnClickListener(v -> {
            // Two ceilings apply: with inventory at most 100 the count may not exceed inventory;
            // otherwise the cap is 5000 when the main goods id equals the hard-coded id and 100
            // for all others.
            int count = goodsBean.getCount();
            // For example inventory 30 and count 30 refuses the increment, while inventory 500 and
            // count 99 allows it up to 100.
            if (goodsBean.getInventoryAmount() <= 100) {
                if (count < goodsBean.getInventoryAmount()) {
                    count = count + 1;
                    goodsBean.setCount(count);
                    notifyDataSetChanged();
                    //将最新的数量传输到接口 修改 商品购买数量
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(goodsBean.getCartId(), String.valueOf(count));
                    }
                } else {
                    ToastUtils.showShortToast(context, "下单数量不能超过实际库存");
                }
            } else {
                // The same hard-coded id check chooses both the limit here and the message in the
                // else branch below.
                if ("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId()) ? count < 5000 : count < 100) {
                    count = count + 1;
                    goodsBean.setCount(count);
                    notifyDataSetChanged();
                    //将最新的数量传输到接口 修改 商品购买数量
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(goodsBean.getCartId(), String.valueOf(count));
                    }
                } else {
                    if ("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId())) {
                        ToastUtils.showShortToast(context, "商品数量最多不能超过5000");
                    } else {
                        ToastUtils.showShortToast(context, "商品数量最多不能超过100");
                    }
                }
            }

        });
        //减少商品数量
        holder.mallitemDelete.setOnClickListener(v -> {

            // The count never drops below 1; at 1 a long toast is shown and no change is reported.
            int count = goodsBean.getCount();
            if (count > 1) {
                count = count - 1;
                goodsBean.setCount(count);
                //将最新的数量传输到接口 修改 商品购买数量
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goodsBean.getCartId(), String.valueOf(count));
                }
            } else {
                Toast.makeText(context, "商品数量为1，不能再减了", Toast.LENGTH_LONG).show();
            }
            // Runs in both branches, so the row is rebound even when the count did not change.
            notifyDataSetChanged();
        });
        //点击跳转商品详情
        holder.mallitem_all.setOnClickListener(v -> {

            // Opens details for the row's main goods id, not the child's own goods id.
            GoodsDetailsActivity.jumpGoodsDetailsActivity(context,storeId,3);
        });
        return view;
    }


    //输入框弹出框
    @SuppressLint("SetTextI18n")
    private void popuinit1(ShoppingCartBean.RowsBean.GoodsListBean goodsBean) {
        // Builds a modal popup for typing a quantity; its result is applied only through the
        // confirm button.
        View content = LayoutInflater.from(activityfr).inflate(R.layout.sz_item, null);
        // Dims the activity window to 40% alpha while the popup is visible; every dismiss path
        // restores it to 1.
        backgroundAlpha((float) 0.4);//背景设为灰色
        //自定义输入view
        TextView pp_no = content.findViewById(R.id.ppsz_btn1);
        TextView pp_allow = content.findViewById(R.id.ppsz_btn2);
        EditText pp_edt = content.findViewById(R.id.ppsz_edt);
        TextView pp_tv = content.findViewById(R.id.ppsz_wytv);
        // Numeric input with at most five characters keeps the value parseable as an int and
        // excludes a minus sign.
        pp_edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five digits allow up to 99999 before the watcher clamps the value.
        pp_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        //创建popwindow
        PopupWindow popupWindow = new PopupWindow(content, (int) (ScreenUtils.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);//注意这三个参数

        // A background drawable is set so the outside-touchable setting can dismiss the popup when
        // touching outside it.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Cancel restores the window alpha and closes without changing the count.
        pp_no.setOnClickListener(v -> {
            backgroundAlpha(1f);//背景设为原色
            popupWindow.dismiss();

        });


        // Clamps the typed value live using the same limits as the plus button.
        pp_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s 改变之前的字符串 start 字符串开始位置 count字符串改变的个数 after 字符串改变后的个数

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s 改变之后的字符串 start 字符串开始位置 before字符串改变的个数 count 字符串改变后的个数
                if (!TextUtils.isEmpty(s.toString())) {
                    // Non-empty text parses because input is numeric-only and capped at five
                    // digits.
                    int amount = Integer.parseInt(s.toString());
                    int inventoryAmount = goodsBean.getInventoryAmount();
                    // Inventory at or below 100 limits the entry to inventory; above 100 the
                    // hard-coded id allows 5000 and others 100.
                    if (inventoryAmount <= 100) {
                        if (amount > goodsBean.getInventoryAmount()) {
                            ToastUtils.showShortToast(context, "商品数量不能超过最大库存");
                            // The watcher is removed before setText so the programmatic change
                            // does not re-enter onTextChanged, then re-added; the cursor is moved
                            // to the end of the clamped value.
                            pp_edt.removeTextChangedListener(this);
                            pp_edt.setText(String.valueOf(goodsBean.getInventoryAmount()));
                            pp_edt.setSelection(String.valueOf(goodsBean.getInventoryAmount()).length());
                            pp_edt.addTextChangedListener(this);
                        }
                    } else {
                        // For example typing 150 for an ordinary item with inventory 500 is
                        // replaced by 100 with the cursor placed after it.
                        if ("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId()) ? amount > 5000 : amount > 100) {
                            ToastUtils.showShortToast(context, "商品数量最多不能超过" + ("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId()) ? "5000" : "100"));
                            pp_edt.removeTextChangedListener(this);
                            pp_edt.setText(String.valueOf("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId()) ? 5000 : 100));
                            pp_edt.setSelection(String.valueOf("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(goodsBean.getMainGoodsId()) ? 5000 : 100).length());
                            pp_edt.addTextChangedListener(this);
                        }
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //s 改变后的字符串
            }
        });
        pp_tv.setText("请输入想要修改的数量");
        pp_edt.setHint("");
        // Empty input just closes the popup; a value of 0 is rejected with a toast and the popup
        // stays open.
        pp_allow.setOnClickListener(view -> {

            if (!"".equals(pp_edt.getText().toString())) {

                // Despite its name the parsed value is a quantity; values of 1 or more are written
                // to the bean, reported through the listener, and the list is rebound.
                int price = Integer.parseInt(pp_edt.getText().toString());
                if (price < 1) {
                    Toast.makeText(activityfr, "商品数量不能小于1", Toast.LENGTH_SHORT).show();
                } else {
                    goodsBean.setCount(Integer.parseInt(pp_edt.getText().toString()));
                    if (mChangeCountListener != null) {
                        mChangeCountListener.onChangeCount(goodsBean.getCartId(), pp_edt.getText().toString());
                    }
                    notifyDataSetChanged();
                    backgroundAlpha(1f);//背景设为原色
                    popupWindow.dismiss();

                }

            } else {
                backgroundAlpha(1f);//背景设为原色
                popupWindow.dismiss();
            }

        });
        // Runs for every dismissal, including outside touches, so the dim is always cleared.
        popupWindow.setOnDismissListener(() -> {
            //在dismiss中恢复透明度
            backgroundAlpha(1f);//背景设为原色
            popupWindow.dismiss();
        });
        // Centered over the host page's root view.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window and adds the dim flag, then reapplies the
        // attributes so the change takes effect.
        WindowManager.LayoutParams lp = activityfr.getWindow().getAttributes();
        lp.alpha = alpha;
        activityfr.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activityfr.getWindow().setAttributes(lp);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable, so row taps are handled only by the views' own click
        // listeners.
        return false;
    }


    /**
     * Caches the child row's views once per inflated row and is stored as the view tag for reuse.
     */
    static class ChildViewHolder {
        LinearLayout mallitem_all;
        ImageView mallitemCheck;
        YLCircleImageView mallitemImg;
        TextView mallitemTitle, mallitemPrice, mallitemAdd, mallitemEdt, mallitemDelete, mallitemGuige,tvInventory;

        public ChildViewHolder(View view) {
            mallitemCheck = view.findViewById(R.id.mallitem_check);
            mallitemImg = view.findViewById(R.id.mallitem_img);
            mallitemTitle = view.findViewById(R.id.mallitem_title);
            mallitemGuige = view.findViewById(R.id.mallitem_guige);
            mallitemPrice = view.findViewById(R.id.mallitem_price);
            mallitemAdd = view.findViewById(R.id.mallitem_add);
            mallitemEdt = view.findViewById(R.id.mallitem_edt);
            tvInventory = view.findViewById(R.id.tv_inventory);
            mallitemDelete = view.findViewById(R.id.mallitem_delete);
            // The row container view is the tap target that opens goods details.
            mallitem_all = view.findViewById(R.id.mallitem_check_rlall);
        }
    }

    static class GroupViewHolder {
    }

    /**
     * Only one delete listener is kept; setting again replaces it.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    /**
     * Called when the footer delete button is tapped, after which the adapter rebinds.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Only one count listener is kept; a null listener suppresses count reporting.
     */
    public void setOnChangeCountListener(OnChangeCountListener listener) {
        mChangeCountListener = listener;
    }

    /**
     * Receives the cart id and the new count as a decimal string after each accepted change.
     */
    public interface OnChangeCountListener {
        void onChangeCount(String shoppingCartId, String count);
    }
}
