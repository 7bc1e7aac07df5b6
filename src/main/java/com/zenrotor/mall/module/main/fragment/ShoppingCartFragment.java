/*
 * Shows the cart as an expandable list with one group per shop, backed by a presenter that loads,
 * edits and deletes cart rows. Each time the fragment becomes visible, or the user pulls to
 * refresh, it requests the list. The rows arrive through bindShoppingCartDataToUI, which builds a
 * new adapter and expands every group. Count changes and deletions start in the adapter and come
 * back here through listeners, which turn them into presenter calls. shoppingCartList and
 * finalSfsall carry state from a delete request to its success callback.
 */
package com.zenrotor.mall.module.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseFragment;
import com.zenrotor.mall.module.main.adapter.ShoppingCarAdapter;
import com.zenrotor.mall.module.main.contact.ShoppingCartView;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.main.presenter.ShoppingCartPresenter;
import com.zenrotor.mall.old.MyUtils.IsEmpty;
import com.zenrotor.mall.old.bean.PutMallBean;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.CustomRefreshHeader;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends KBaseFragment<ShoppingCartPresenter> implements ShoppingCartView, OnRefreshListener {

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.img_clear_shopping_cart)
    ImageView imgClearShoppingCart;
    @BindView(R.id.elv_shopping_cart)
    ExpandableListView elvShoppingCart;
    @BindView(R.id.swr_shopping_cart)
    SmartRefreshLayout swrShoppingCart;
    @BindView(R.id.ll_empty_shopping_cart)
    LinearLayout llEmptyShoppingCart;
    @BindView(R.id.ll_check_all)
    LinearLayout llCheckAll;
    @BindView(R.id.img_check_all)
    ImageView imgCheckAll;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit_order)
    TextView btnSubmitOrder;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_cart_count)
    TextView tvCartCount;

    private ShoppingCarAdapter shoppingCarAdapter;
    // 用来储存所有菜单和子菜单
    private List<ShoppingCartBean.RowsBean> shoppingCartList;
    /**
     * Written only when a delete request is sent, and read in shoppingCartDeleteSuccess to decide
     * whether the footer is reset.
     */
    private boolean finalSfsall;//判断是全部删除了还是只删除了一部分


    public static ShoppingCartFragment getInstance() {
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        return shoppingCartFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // Puts the footer into the nothing-selected state before reloading, so selections from an
        // earlier visit are not shown.
        imgCheckAll.setImageResource(R.mipmap.ic_carts_unchecked);
        tvTotalMoney.setText("¥0.00");
        btnSubmitOrder.setText("结算(0)");
        presenter.shoppingCartList();
    }

    @Override
    public void shoppingCartDeleteSuccess() {
        // Reloads after every delete. The footer is reset only when no unselected item survived;
        // for example, deleting every item leaves finalSfsall false, and the footer returns to
        // ¥0.00 and 结算(0).
        presenter.shoppingCartList();
        if (!finalSfsall) {
            imgCheckAll.setImageResource(R.mipmap.ic_carts_unchecked);
            tvTotalMoney.setText("¥0.00");
            btnSubmitOrder.setText("结算(0)");
        }
    }

    @Override
    protected void initView() {
        swrShoppingCart.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        swrShoppingCart.setOnRefreshListener(this);
        ShapeUtils.shapeGradientF98c99(llHeader);
        // Pads the header's content down by the status bar height.
        llHeader.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.shoppingCartList();
        // finishRefresh(2000) closes the refresh header after a fixed 2000 ms delay, whenever the
        // list request actually completes.
        swrShoppingCart.finishRefresh(2000);
    }


    @Override
    public ShoppingCartPresenter initPresenter() {
        return new ShoppingCartPresenter(this);
    }


    @OnClick({R.id.img_clear_shopping_cart, R.id.img_check_all, R.id.btn_submit_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_check_all:
                // The check-all icon sits in ll_check_all, whose click the adapter handles.
                llCheckAll.performClick();
                break;
            default:
                break;
        }
    }


    @Override
    public void bindShoppingCartDataToUI(List<ShoppingCartBean.RowsBean> shoppingCartList, int count) {
        // Stored so that initDelete later walks the same rows that the adapter was given.
        this.shoppingCartList = shoppingCartList;
        // count is displayed as received and is independent of the number of shop rows.
        tvCartCount.setText("购物车(" + count + ")");

        // An empty or null list shows the empty-cart layout and hides the refresh container, list
        // included.
        if (IsEmpty.isEmpty(shoppingCartList)) {
            llEmptyShoppingCart.setVisibility(View.VISIBLE);
            swrShoppingCart.setVisibility(View.GONE);
        } else {
            llEmptyShoppingCart.setVisibility(View.GONE);
            swrShoppingCart.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every bind, so the delete and count listeners are attached
        // again to each new instance.
        initExpandableListView();
        initExpandableListViewData(this.shoppingCartList);
    }

    private void initExpandableListView() {
        shoppingCarAdapter = new ShoppingCarAdapter(getContext(), llRootView, llCheckAll, imgCheckAll, btnSubmitOrder, imgClearShoppingCart, tvTotalMoney, getActivity());
        elvShoppingCart.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnDeleteListener(() -> initDelete());
        // A quantity change becomes one PutMallBean holding cartId and the new count, serialized
        // by Gson into the JSON string the presenter sends.
        shoppingCarAdapter.setOnChangeCountListener((cartId, changeCount) -> {
            PutMallBean modifyShoppingCart = new PutMallBean();
            modifyShoppingCart.setCartId(cartId);
            modifyShoppingCart.setCount(changeCount);
            presenter.modifyShoppingCart(new Gson().toJson(modifyShoppingCart));
        });
    }

    private void initExpandableListViewData(List<ShoppingCartBean.RowsBean> shoppingCartList) {
        // With a null or empty list, the new adapter is left without data and no groups are
        // expanded.
        if (shoppingCartList != null && shoppingCartList.size() > 0) {
            shoppingCarAdapter.setData(shoppingCartList);
            /**
             * 展开所有分组，并屏蔽分组的点击（不再展开或收起）
             */
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                elvShoppingCart.expandGroup(i);
            }
            // Returning true consumes every group click, so the list never collapses the groups it
            // has just expanded.
            elvShoppingCart.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        }
    }

    /**
     * 这里完成对商品的删除
     */
    private void initDelete() {
        // tabType records whether anything was chosen for deletion. sfsall records whether any
        // unselected item in an unselected shop survives.
        boolean tabType = false;
        boolean sfsall = false;
        List<ShoppingCartBean.RowsBean> cartList = new ArrayList<>();
        List<String> delCart = new ArrayList<>();

        for (int i = 0; i < shoppingCartList.size(); i++) {
            List<ShoppingCartBean.RowsBean.GoodsListBean> childList_item = shoppingCartList.get(i).getGoodsList();
            // A selected shop contributes all of its cart ids without checking the per-item flags,
            // and never sets sfsall.
            if (shoppingCartList.get(i).getIsSelect_shop()) {
                for (int j = 0; j < childList_item.size(); j++) {
                    delCart.add(childList_item.get(j).getCartId());
                }
                tabType = true;
            } else {
                // Unselected shops are cloned with an emptied goods list, and only their
                // unselected items are copied back. This leaves cartList as the cart minus the
                // items being deleted.
                cartList.add((ShoppingCartBean.RowsBean) shoppingCartList.get(i).clone());//先把店铺添加进列表
                cartList.get(cartList.size() - 1).setGoodsList(new ArrayList<>());//再清空店铺下商品数据
                for (int j = 0; j < childList_item.size(); j++) {
                    ShoppingCartBean.RowsBean.GoodsListBean rowsBean = childList_item.get(j);
                    if (rowsBean.getIsSelect()) {
                        delCart.add(rowsBean.getCartId());
                        tabType = true;
                    } else {
                        cartList.get(cartList.size() - 1).getGoodsList().add(rowsBean);//未选中的商品保留在新的list中
                        sfsall = true;
                    }
                }
            }
        }
        // Example: shop A is selected with two goods, and shop B is unselected with x selected and
        // y unselected. delCart gets A's two ids plus x, tabType becomes true, and sfsall becomes
        // true because y remains, so the footer is kept after success.
        if (tabType) {
            finalSfsall = sfsall;
            presenter.deleteShoppingCart(delCart);
        } else {
            // When nothing is selected, no request is sent and the user only gets a prompt to
            // choose goods.
            Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_LONG).show();
        }

    }
}
