/*
 * Bottom sheet that lets a shopper pick a goods variant and a quantity, then adds it to the cart,
 * opens order confirmation, posts an exchange or matching-purchase event, or subscribes to a
 * restock notice, depending on the type code in the ChooseSpeceBean. onCreate fills the price,
 * stock, image and variant grid from that bean, preselects the first in-stock variant, and
 * registers the grid listener whose callbacks keep selectedSku, the price, stock text, picture and
 * action button in step with the grid. The quantity box is guarded by onTextChanged, which caps
 * what is entered; the plus and minus buttons only rewrite the box, so they pass through the same
 * caps. The action button reads the count back from the box and routes to addShoppingCat,
 * commitOrder or goodsSubcribe. A tap on the picture opens a full-screen viewer whose page is
 * shared with the grid through bigPhotoDefaultIndex.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.zenrotor.mall.R;
import com.zenrotor.mall.event.CartsCountEvent;
import com.zenrotor.mall.event.RedeptionGoodsEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.ChooseSpeceBean;
import com.zenrotor.mall.module.main.entity.ShoppingCartBean;
import com.zenrotor.mall.module.order.activity.OrderConfirmActivity;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.old.MyUtils.DoubleArith;
import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.entity.AddCartsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.bean.SkuItem;
import com.wuhenzhizao.sku.view.OnSkuListener;
import com.wuhenzhizao.sku.view.SkuSelectScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements TextWatcher itself so the dialog can detach and reattach itself as the quantity box's
 * listener in changeCountValue.
 */
public class MutilSkuChooseDialog extends BottomPopupView implements TextWatcher {

    @BindView(R.id.gwcpp_goback)
    ImageView gwcppGoback;
    @BindView(R.id.gwcpp_img)
    YLCircleImageView gwcppImg;
    @BindView(R.id.gwcpp_price)
    TextView gwcppPrice;
    @BindView(R.id.gwcpp_delete)
    TextView gwcppDelete;
    @BindView(R.id.gwcpp_add)
    TextView gwcppAdd;
    @BindView(R.id.gwcpp_edt)
    EditText gwcppEdt;
    @BindView(R.id.gwcpp_wywy)
    RelativeLayout gwcppWywy;
    @BindView(R.id.gwcpp_btn)
    Button gwcppBtn;
    @BindView(R.id.gwcpp_xuanze)
    TextView gwcppXuanze;
    @BindView(R.id.gwcpp_bc)
    LinearLayout gwcppBc;
    @BindView(R.id.gwcpp_rl1)
    RelativeLayout gwcppRl1;
    @BindView(R.id.scroll_sku_list)
    SkuSelectScrollView scrollSkuList;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_acitivity_details)
    TextView tvActivityDetails;
    @BindView(R.id.view_count_down_divider)
    View viewCountDownDivider;
    /**
     * Quantity last parsed from the edit box; it is refreshed only when a button is tapped, not
     * while typing, and starts at 1.
     */
    int buyCount=1;
    /**
     * True when the bean lists at most one variant; set in onCreate, after which stock checks use
     * the first list entry instead of selectedSku.
     */
    private boolean singleSku=true;
    private String mainGoodsId;
    /**
     * Image path sent as the order picture in commitOrder; it follows whichever variant image is
     * shown and falls back to the goods image.
     */
    private String currentSkuImage;
    /**
     * Null until the grid reports a complete variant, and reset to null whenever an attribute is
     * deselected; the quantity controls and the multi-variant checks depend on it.
     */
    private Sku selectedSku;
    /**
     * Viewer page to open at; written by the grid's onSelect, reset to 0 on deselect, and updated
     * as the viewer pages.
     */
    private int bigPhotoDefaultIndex = 0;
    private ChooseSpeceBean chooseSpeceBean;
    /**
     * Fallback attribute name for the "please choose" toasts until the grid supplies the first
     * attribute still open.
     */
    String firstUnselectedAttributeName = "规格";

    private Context context;
    /**
     * The bean is dereferenced at once, so it must not be null; its goods id and image seed
     * mainGoodsId and the current picture.
     */
    public MutilSkuChooseDialog(Context context, ChooseSpeceBean chooseSpeceBean) {
        super(context);
        this.context=context;
        this.chooseSpeceBean=chooseSpeceBean;
        setMainGoodsId(chooseSpeceBean.getGoodsId());
        setCurrentSkuImage(chooseSpeceBean.getGoodsImg());
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public void setMainGoodsId(String mainGoodsId) {
        this.mainGoodsId = mainGoodsId;
    }

    public String getCurrentSkuImage() {
        return currentSkuImage;
    }

    public void setCurrentSkuImage(String currentSkuImage) {
        this.currentSkuImage = currentSkuImage;
    }

    /**
     * Writes a capped count back into the box. The listener is removed first because setText would
     * otherwise call onTextChanged again and recurse; the cursor is moved to the end so typing
     * continues after the digits.
     */
    private void changeCountValue(int count) {
        gwcppEdt.removeTextChangedListener(this);
        gwcppEdt.setText(String.valueOf(count));
        gwcppEdt.setSelection(gwcppEdt.getText().length());
        gwcppEdt.addTextChangedListener(this);
        // Uses the count passed in, not the buyCount field.
        gwcppDelete.setEnabled(count > 1);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())){
            int parseInt;
            try {
                parseInt = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                // A count too long for an int is taken as the largest one, which the caps below
                // bring down.
                parseInt = Integer.MAX_VALUE;
            }
            // Stock of the first variant; this needs a non-empty variant list and is the limit for
            // the single-variant and fixed-id cases.
            int inventory=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getInventory();
            // Goods with this one fixed id get a limit of 5000 instead of 100 and return early.
            // With stock 3000 and 4000 typed, the first toast fires and the count becomes 3000;
            // with stock 8000 and 6000 typed, it becomes 5000.
            if ("4ed22fe8-8075-f077-e12e-e2e9042e142b".equals(chooseSpeceBean.getGoodsId())){
                if (inventory<5000&&parseInt>inventory){
                    ToastUtils.showShortToast(getContext(),"下单商品数量不能超过实际库存");
                }
                if (inventory>5000&&parseInt>5000){
                    ToastUtils.showShortToast(getContext(),"商品数量最多不能超过5000件");
                }
                // The toasts above only warn; this block does the capping, and a stock of exactly
                // 5000 takes the stock branch.
                if (inventory<=5000){
                    if (parseInt>inventory){
                        parseInt=inventory;
                    }
                }else if(parseInt>5000){
                    parseInt=5000;
                }
                changeCountValue(parseInt);
                return;
            }
            // Single variant: the limit is the smaller of its stock and 100. Stock 30 with 50
            // typed gives 30; stock 250 with 120 typed gives 100; stock 250 with 40 typed keeps 40
            // but still rewrites the box.
            if (singleSku) {
                if (inventory<100&&parseInt>inventory){
                    ToastUtils.showShortToast(getContext(),"下单商品数量不能超过实际库存");
                }
                if (inventory>100&&parseInt>100){
                    ToastUtils.showShortToast(getContext(),"商品数量最多不能超过100件");
                }
                if (inventory<=100){
                    if (parseInt>inventory){
                        parseInt=inventory;
                    }
                }else if(parseInt>100){
                    parseInt=100;
                }
                changeCountValue(parseInt);
            } else {
                if (selectedSku.getInventory()<100&&parseInt>selectedSku.getInventory()){
                    ToastUtils.showShortToast(getContext(),"商品最多只能购买"+selectedSku.getInventory()+"件");
                }
                if (selectedSku.getInventory()>100&&parseInt>100){
                    ToastUtils.showShortToast(getContext(),"商品数量最多不能超过100件");
                }
                // Stock below 100 caps at the stock; otherwise the cap is 100, so stock 100 with
                // 150 typed gives 100.
                if (selectedSku.getInventory()<100){
                    if (parseInt>selectedSku.getInventory()){
                        parseInt=selectedSku.getInventory();
                    }
                }else if(parseInt>100){
                    parseInt=100;
                }
                changeCountValue(parseInt);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断是否并非全部缺货
     * @return 至少一个规格有库存时为true
     */
    private boolean isNotAllSoldOut() {
        // A null bean, null sku bean or empty variant list counts as all sold out, which makes
        // onCreate switch the button to the restock notice.
        if (chooseSpeceBean!=null&&chooseSpeceBean.getGoodsSkuBean()!=null&&!EmptyUtils.isEmpty(chooseSpeceBean.getGoodsSkuBean().getGoodsList())){
            for (Sku sku : chooseSpeceBean.getGoodsSkuBean().getGoodsList()) {
                if (sku.getInventory()>0){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_sku;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this);

        // Decided once here; every later branch between the single-variant and selected-variant
        // paths reads this flag.
        singleSku=chooseSpeceBean.getGoodsSkuBean().getGoodsList().size()<=1;
        // Type 5 hides the quantity row and its divider.
        gwcppWywy.setVisibility(chooseSpeceBean.getType()==5?View.GONE:View.VISIBLE);
        viewCountDownDivider.setVisibility(chooseSpeceBean.getType()==5?View.GONE:View.VISIBLE);
        // Bean-level price and total stock are shown first; the preselection loop below overwrites
        // them when an in-stock variant exists.
        gwcppPrice.setText(String.valueOf(chooseSpeceBean.getPrice()));
        tvInventory.setText("库存: "+chooseSpeceBean.getTotalInventory());
        if (TextUtils.isEmpty(chooseSpeceBean.getGoodsSkuBean().getActivityList())){
            tvActivityDetails.setVisibility(View.GONE);
        }else{
            tvActivityDetails.setText("当前商品可参与"+chooseSpeceBean.getGoodsSkuBean().getActivityList());
            tvActivityDetails.setVisibility(View.VISIBLE);
        }
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.shape_ic_place_holder).error(R.drawable.shape_ic_place_holder);
        Glide.with(getContext()).load(chooseSpeceBean.getGoodsImg()).apply(requestOptions).into(gwcppImg);

        // The grid is shown only when the first variant has attributes; otherwise the grid and the
        // selection label are hidden and selectedSku stays null.
        if (chooseSpeceBean.getGoodsSkuBean().getGoodsList()!=null&&chooseSpeceBean.getGoodsSkuBean().getGoodsList().size()>0&&
                chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getAttr()!=null&&chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getAttr().size()>0){
            scrollSkuList.setVisibility(View.VISIBLE);
            gwcppXuanze.setVisibility(View.VISIBLE);
            //把sku数据传给skuView即可
            scrollSkuList.setSkuList(chooseSpeceBean.getGoodsSkuBean().getGoodsList(),true);
            // Preselects the first variant with stock above zero and stops; if none has stock,
            // nothing is selected and the quantity controls end up disabled.
            for (Sku item : chooseSpeceBean.getGoodsSkuBean().getGoodsList()) {
                if (item.getInventory()<=0) continue;
                //设置默认选中项，如果不设置的话总是默认选择第一个
                scrollSkuList.setSelectedSku(item);
                //必须初始化选择数据，当选择项被清空后会继续回来选择默认选择项，因此要确保默认进来就是有默认值的
                selectedSku=item;
                gwcppPrice.setText(String.valueOf(item.getPrice()));
                tvInventory.setText("库存: "+selectedSku.getInventory());
                if (selectedSku.getAttr()!=null&&selectedSku.getAttr().size()>0){
                    // Shows the image of the first attribute of that variant that carries one.
                    for (int i = 0; i < selectedSku.getAttr().size(); i++) {
                        if (selectedSku.getAttr().get(i).getSkuImages()!=null){
                            setCurrentSkuImage(selectedSku.getAttr().get(i).getSkuImages().getImagePath());
                            Glide.with(getContext()).load(selectedSku.getAttr().get(i).getSkuImages().getImagePath()).apply(requestOptions).into(gwcppImg);
                            break;
                        }
                    }
                }
                break;
            }
            // Passing 0 means that, with a variant preselected, minus is disabled and plus
            // enabled; with none, all three quantity controls are disabled.
            updateQuantityOperator(0);
            scrollSkuList.setListener(new OnSkuListener() {
                @Override
                public void onUnselected(SkuAttribute unselectedSkuAttribute, int unselectedPosition) {
                    // A cleared attribute leaves no complete variant, so price and stock fall back
                    // to the first list entry and the quantity controls are disabled.
                    selectedSku = null;
                    firstUnselectedAttributeName=scrollSkuList.getFirstUnelectedAttributeName();
                    // The viewer restarts at page 0 when the cleared attribute is the one that
                    // owns the images.
                    if (firstUnselectedAttributeName.equals(scrollSkuList.getSkuImageWithAttributeName())) {
                        bigPhotoDefaultIndex = 0;
                    }
                    gwcppXuanze.setText("请选择："+firstUnselectedAttributeName);
                    gwcppPrice.setText(String.valueOf(chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getPrice()));
                    tvInventory.setText("库存: "+chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getInventory());
                    updateQuantityOperator(buyCount);
                    gwcppAdd.setEnabled(false);
                    if (unselectedSkuAttribute.getSkuImages()!=null){
                        //切换成原图片
                        setCurrentSkuImage(chooseSpeceBean.getGoodsImg());
                        Glide.with(getContext()).load(chooseSpeceBean.getGoodsImg()).apply(requestOptions).into(gwcppImg);
                    }
                }

                @Override
                public void onSelect(SkuAttribute skuAttribute, int selectedPositon) {
                    // Fires for a single attribute choice; it updates the prompt and, when that
                    // attribute has an image, records its position as the viewer start page.
                    firstUnselectedAttributeName=scrollSkuList.getFirstUnelectedAttributeName();
                    gwcppXuanze.setText("请选择："+firstUnselectedAttributeName);
                    if (skuAttribute.getSkuImages()!=null){
                        //切换成大图片
                        bigPhotoDefaultIndex=selectedPositon;
                        setCurrentSkuImage(skuAttribute.getSkuImages().getImagePath());
                        Glide.with(getContext()).load(skuAttribute.getSkuImages().getImagePath()).apply(requestOptions).into(gwcppImg);
                    }
                }

                @Override
                public void onSkuSelected(Sku skuSelected, SkuAttribute attr, int i) {
                    // A null variant is ignored, leaving the previous selection in place.
                    if (skuSelected == null) return;
                    selectedSku = skuSelected;//注意，这个selectedSku必须是成员变量，并且类型是Sku
                    List<SkuAttribute> skuAttributeList = selectedSku.getAttr();
                    // Builds the selected label: each value in quotes, joined by a full-width
                    // space, so values Red and XL give "Red" and "XL" with that space between.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i2 = 0; i2 < skuAttributeList.size(); i2++) {
                        if (i2 != 0) {
                            stringBuilder.append("　");
                        }
                        stringBuilder.append("\"" + skuAttributeList.get(i2).getValue() + "\"");
                    }
                    // Re-evaluates plus and minus against the new variant's stock using the last
                    // clicked count.
                    updateQuantityOperator(buyCount);
                    gwcppBtn.setEnabled(true);
                    // Type 5 keeps the bean's price instead of the variant price, matching what
                    // commitOrder charges for that type.
                    if (chooseSpeceBean.getType()==5){
                        gwcppPrice.setText(String.valueOf(chooseSpeceBean.getPrice()));
                    }else{
                        gwcppPrice.setText(String.valueOf(selectedSku.getPrice()));
                    }
                    gwcppXuanze.setText("已选:" + stringBuilder.toString());
                    tvInventory.setText("库存: "+selectedSku.getInventory());
                    // An out-of-stock variant turns the action button into the restock notice, or
                    // a grey subscribed state when the variant is flagged as already subscribed;
                    // OnClick later dispatches on this button text.
                    if (selectedSku.getInventory()<1){
                        gwcppAdd.setEnabled(false);
                        if (selectedSku.isArrivalNoticeFlag()){
                            gwcppBtn.setText("已订阅");
                            ShapeUtils.shapeFillet(gwcppBtn,20,R.color.colorb9b9b9);
                        }else{
                            gwcppBtn.setText("有货通知");
                            gwcppBtn.setBackgroundResource(R.drawable.shape_goods_subcribe);
                        }

                    }else{
                        gwcppAdd.setEnabled(true);
                        // In stock, the label follows the type code: 1 cart, 2 buy now, 3
                        // exchange, 4 matching purchase, 5 start group.
                        if (chooseSpeceBean.getType()==1){
                            gwcppBtn.setText("加入购物车");
                            gwcppBtn.setBackgroundResource(R.drawable.selector_sku_submit_btn);
                        }else if (chooseSpeceBean.getType()==2){
                            gwcppBtn.setText("立即购买");
                            gwcppBtn.setBackgroundResource(R.drawable.selector_sku_submit_btn);
                        }else if (chooseSpeceBean.getType()==3){
                            gwcppBtn.setText("立即换购");
                            gwcppBtn.setBackgroundResource(R.drawable.selector_sku_submit_btn);
                        }else if (chooseSpeceBean.getType()==4){
                            gwcppBtn.setText("搭配购买");
                            gwcppBtn.setBackgroundResource(R.drawable.selector_sku_submit_btn);
                        }else if (chooseSpeceBean.getType()==5){
                            gwcppBtn.setText("立即开团");
                            gwcppBtn.setBackgroundResource(R.drawable.selector_sku_submit_btn);
                        }
                    }

                    if (attr.getSkuImages()!=null){
                        //切换成大图片
                        setCurrentSkuImage(attr.getSkuImages().getImagePath());
                        Glide.with(getContext()).load(attr.getSkuImages().getImagePath()).apply(requestOptions).into(gwcppImg);
                    }
                }

            });
            // Caches the first open attribute name for the toasts in OnClick, addShoppingCat and
            // commitOrder.
            firstUnselectedAttributeName = scrollSkuList.getFirstUnelectedAttributeName();
        }else{
            gwcppXuanze.setVisibility(View.GONE);
            scrollSkuList.setVisibility(View.GONE);
        }

        // Runs after the preselection so that, when no variant has stock, the notice text
        // overrides whatever was set above.
        if (!isNotAllSoldOut()){
            gwcppBtn.setText("有货通知");
            gwcppBtn.setBackgroundResource(R.drawable.shape_goods_subcribe);
        }
        // Attached only after setup; from here on every edit to the box, typed or from the plus
        // and minus buttons, goes through onTextChanged.
        gwcppEdt.addTextChangedListener(this);
    }

    @Override
    protected int getMaxHeight() {
        // Height is 85 percent of the screen; on a 2000-pixel screen, (int)(2000 * .85) = 1700.
        // getPopupHeight returns the same value.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .85);
    }

    @Override
    protected int getMaxWidth() {
        return -1;
    }

    @Override
    protected int getPopupWidth() {
        return -1;
    }

    @Override
    protected int getPopupHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .85);
    }

    @OnClick({R.id.gwcpp_goback, R.id.gwcpp_delete, R.id.gwcpp_add, R.id.gwcpp_btn, R.id.gwcpp_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.gwcpp_goback:
                dismiss();
                break;
            case R.id.gwcpp_img:
                seeSkuBigPhoto((ImageView) view);
                break;
            case R.id.gwcpp_delete:
                // Minus and plus parse the box text, so an empty box makes both do nothing.
                if (!TextUtils.isEmpty(gwcppEdt.getText().toString())){
                    buyCount = Integer.parseInt(gwcppEdt.getText().toString());
                    // Decrements only when the current count is above 1. At 1, the minus button
                    // is disabled and a toast is shown instead.
                    if (buyCount > 1) {
                        buyCount = buyCount - 1;
                        gwcppAdd.setEnabled(true);
                        gwcppDelete.setEnabled(true);
                        gwcppBtn.setEnabled(true);
                        // This setText also passes through onTextChanged, which rewrites the value
                        // within the caps.
                        gwcppEdt.setText(String.valueOf(buyCount));
                        gwcppEdt.setSelection(gwcppEdt.getText().toString().length());
                    } else {
                        gwcppDelete.setEnabled(false);
                        ToastUtils.showShortToast(context, "数量不能再少了");
                    }
                }
                break;
            case R.id.gwcpp_add:
                if (!TextUtils.isEmpty(gwcppEdt.getText().toString())){
                    buyCount = Integer.parseInt(gwcppEdt.getText().toString());
                    buyCount=buyCount+1;
                    // The new value is written without a cap here; onTextChanged then clamps it,
                    // e.g. with stock 250 a count of 100 plus one becomes 101 and is brought back
                    // to 100.
                    gwcppEdt.setText(String.valueOf(buyCount));
                    gwcppBtn.setEnabled(true);
                }
                break;
            case R.id.gwcpp_btn:
                // The action is chosen by the button's visible text: the restock label leads to a
                // subscription, for the single variant or for the chosen one, named by the goods
                // name followed by its attribute values with no separator.
                if ("有货通知".equals(gwcppBtn.getText())){
                    if (singleSku) {
                        goodsSubcribe(chooseSpeceBean.getGoodsId(),chooseSpeceBean.getGoodsName());
                    }else{
                        if (selectedSku == null) {
                            ToastUtils.showShortToast(context, "请选择" + firstUnselectedAttributeName);
                            return;
                        }else{
                            StringBuilder builder = new StringBuilder();
                            List<SkuAttribute> skuAttributeList = selectedSku.getAttr();
                            for (int i2 = 0; i2 < skuAttributeList.size(); i2++) {
                                builder.append(skuAttributeList.get(i2).getValue());
                            }
                            goodsSubcribe(selectedSku.getGoodsId(),chooseSpeceBean.getGoodsName()+builder.toString());
                        }
                    }
                    return;
                }
                 // The count is read fresh from the box, an empty box counting as 0, and the type
                 // code then picks the action.
                 buyCount = TextUtils.isEmpty(gwcppEdt.getText().toString()) ? 0 : Integer.parseInt(gwcppEdt.getText().toString());
                if (buyCount > 0) {
                    if (chooseSpeceBean.getType()==1){
                        addShoppingCat();
                    }else if (chooseSpeceBean.getType()==2){
                        commitOrder(2);
                    }else if (chooseSpeceBean.getType()==3){
                        commitOrder(3);
                    }else if (chooseSpeceBean.getType()==4){
                        commitOrder(4);
                    }else if (chooseSpeceBean.getType()==5){
                        commitOrder(5);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), "商品数量为1，不能再减了");
                }
                break;
        }
    }

    private void goodsSubcribe(String goodsId,String goodsName) {
        // On response code 0 the button becomes grey, labelled subscribed and disabled; other
        // codes leave it unchanged.
        ModuleMainApiManager.goodsSubcribe(goodsId, goodsName, new DialogCallback<BQJResponse<Object>>(getContext()) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                if (response.body().getCode()==0){
                    ToastUtils.showShortToast(MutilSkuChooseDialog.this.getContext(),"订阅成功");
                    gwcppBtn.setText("已订阅");
                    ShapeUtils.shapeFillet(gwcppBtn,20,R.color.colorb9b9b9);
                    gwcppBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Opens the viewer on objects starting at bigPhotoDefaultIndex; skuImages is read only when
     * there is more than one image, which is why seeSkuBigPhoto can pass null with a single image.
     */
    private void bigPhotoShow(List<Object> objects, List<SkuItem> skuImages, ImageView gwcppImg) {
        //xpopup-ImageViewer方式点击图片支持放大缩小、下拉收回等手势操作，
        ImageViewerPopupWindow popupWindow = new ImageViewerPopupWindow(getContext());

        popupWindow.setImageUrls(objects);
        popupWindow.setSrcView(gwcppImg, bigPhotoDefaultIndex);
        // Wrap-around paging is enabled only with more than one image.
        popupWindow.isInfinite(objects.size()>1);
        popupWindow.setBgColor(Color.rgb(0,0,0));//设置背景色
        popupWindow.isShowIndicator(false);
        popupWindow.isShowSaveButton(false);
        popupWindow.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Each page change stores the page and, with several images, selects the matching
                // grid item; position % size maps a page to an item, e.g. page 4 with 3 items
                // gives item 1.
                bigPhotoDefaultIndex=position;
                ImageViewerPopupWindow p = (ImageViewerPopupWindow) popupView;
                if (objects.size()>1){
                    // update srcView when pager changed.
                    int index=position%skuImages.size();
                    SkuItem skuItem = skuImages.get(index);
                    scrollSkuList.setSelectSku(skuItem);
                    p.tvSkuValue.setText(skuImages.get(position).getSkuValue());
                    p.tvSkuValue.invalidate();
                }else{
                    p.tvSkuValue.setVisibility(View.GONE);
                }
                // The page label is 1-based: position 0 of three images shows 1/3.
                p.tvPageIndex.setText((position+1)+"/"+objects.size());
                p.tvPageIndex.invalidate();
            }
        });
        //必须设置图片加载器，否则图片无法加载
        popupWindow.setXPopupImageLoader(new SmartGlideImageLoader(true,R.drawable.shape_ic_place_holder) );
        // onShow repeats the page-change update for the starting page, so the labels and grid
        // selection match before any swipe.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        ImageViewerPopupWindow p = (ImageViewerPopupWindow) popupView;
                        if (objects.size()>1){
                            SkuItem skuItem = skuImages.get(bigPhotoDefaultIndex%skuImages.size());
                            scrollSkuList.setSelectSku(skuItem);
                            p.tvSkuValue.setText(skuImages.get(bigPhotoDefaultIndex).getSkuValue());
                            p.tvSkuValue.invalidate();
                        }else{
                            p.tvSkuValue.setVisibility(View.GONE);
                        }
                        p.tvPageIndex.setText((bigPhotoDefaultIndex+1)+"/"+objects.size());
                        p.tvPageIndex.invalidate();
                    }
                })
                .asCustom(popupWindow)
                .show();
    }

    /**
     * Collects the image of every grid item that has one; with no such image, or no grid items,
     * the single goods image is shown instead.
     */
    private void seeSkuBigPhoto(ImageView gwcppImg) {
        List<Object> imagePahts = new ArrayList<>();
        List<SkuItem> skuImages = scrollSkuList.getSkuImage();
        if (skuImages!=null&&skuImages.size()>0){
            for (SkuItem item : skuImages) {
                if (item.getSkuImage()!=null){
                    imagePahts.add(item.getSkuImage().getImagePath());
                }
            }
            if (imagePahts.size()>0){
                bigPhotoShow(imagePahts,skuImages,gwcppImg);
            }else{
                //直接放大普通的图片
                imagePahts.add(chooseSpeceBean.getGoodsImg());
                bigPhotoShow(imagePahts,skuImages,gwcppImg);
            }
        }else{
            //直接放大普通的图片
            imagePahts.add(chooseSpeceBean.getGoodsImg());
            bigPhotoShow(imagePahts,null,gwcppImg);
        }
    }

    private void addShoppingCat() {
        // Checks stock against buyCount, which OnClick has just read, then posts the item; the
        // single-variant case uses the first list entry, while the multi-variant case requires a
        // full selection.
        String goodsId;
        String mainGoodsId;
        String price;
        if (singleSku){
            goodsId=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getGoodsId();
            mainGoodsId=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getMainGoodsId();
            price=String.valueOf(chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getPrice());
            if (chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getInventory()<buyCount){
                ToastUtils.showShortToast(context,"商品库存不足，请重新选择规格");
                return;
            }
        }else{
            if (selectedSku == null) {
                ToastUtils.showShortToast(context, "请选择" + firstUnselectedAttributeName);
                return;
            }else{
                if (selectedSku.getInventory()<0||buyCount>selectedSku.getInventory()){
                    ToastUtils.showShortToast(context,"商品库存不足，请重新选择规格");
                    return;
                }
                goodsId=selectedSku.getGoodsId();
                mainGoodsId=selectedSku.getMainGoodsId();
                price=String.valueOf(selectedSku.getPrice());
            }
        }
        // On success the new cart count is broadcast with CartsCountEvent; the dialog is dismissed
        // whatever the response code, and a non-zero code shows the server message.
        ModuleMainApiManager.addShoppingCart(BQJSPUtils.getMemberId(context), goodsId, mainGoodsId, price, String.valueOf(buyCount), new DialogCallback<BQJResponse<AddCartsBean>>(context) {
            @Override
            public void onSuccess(Response<BQJResponse<AddCartsBean>> response) {
                if (response.body().getCode()==0){
                   EventBus.getDefault().post(new CartsCountEvent(response.body().getData().getCartCount()));
                    ToastUtils.showShortToast(MutilSkuChooseDialog.this.context,"成功加入购物车");
                    MutilSkuChooseDialog.this.dismiss();
                }else{
                    MutilSkuChooseDialog.this.dismiss();
                    ToastUtils.showShortToast(MutilSkuChooseDialog.this.context,response.body().getMessage());
                }
            }
        });
    }

    /**
     *
     * @param gwcppBtnType 2-立即购买 3-立即换购 4-搭配购买 5-立即开团
     */
    private void commitOrder(int gwcppBtnType) {
        // Same stock and selection checks as addShoppingCat, then one order line is built from
        // either the first variant or selectedSku. Type 5 uses the bean's price string, parsed to
        // a double, instead of the variant price.
        String goodsId;
        String mainGoodsId;
        String commission1Rate;
        Double price;
        int totalInventory;
        String specTitle="";
        if (singleSku){
            if (chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getInventory()<buyCount){
                ToastUtils.showShortToast(context,"商品库存不足，请重新选择规格");
                return;
            }
            goodsId=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getGoodsId();
            mainGoodsId=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getMainGoodsId();
            commission1Rate=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getCommission1Rate();
            if (gwcppBtnType==5){
                price=Double.parseDouble(chooseSpeceBean.getPrice());
            }else{
                price=chooseSpeceBean.getGoodsSkuBean().getGoodsList().get(0).getPrice();
            }
            totalInventory=chooseSpeceBean.getTotalInventory();
        }else{
            if (selectedSku == null) {
                ToastUtils.showShortToast(context, "请选择" + firstUnselectedAttributeName);
                return;
            }else{
                if (selectedSku.getInventory()<0||buyCount>selectedSku.getInventory()){
                    ToastUtils.showShortToast(context,"商品库存不足，请重新选择规格");
                    return;
                }
                goodsId=selectedSku.getGoodsId();
                mainGoodsId=selectedSku.getMainGoodsId();
                commission1Rate=selectedSku.getCommission1Rate();
                if (gwcppBtnType==5){
                    price=Double.parseDouble(chooseSpeceBean.getPrice());
                }else{
                    price=selectedSku.getPrice();
                }
                totalInventory=selectedSku.getInventory();
                // Attribute values are joined with semicolons and the trailing one is dropped
                // below, e.g. Red and XL give Red;XL.
                if (selectedSku.getAttr()!=null&&selectedSku.getAttr().size()>0){
                    for (SkuAttribute item : selectedSku.getAttr()) {
                        specTitle=specTitle+item.getValue()+";";
                    }
                }
            }
        }
        ShoppingCartBean.RowsBean.GoodsListBean goodsListBean = new ShoppingCartBean.RowsBean.GoodsListBean();
        goodsListBean.setCount(buyCount);
        goodsListBean.setGoodsId(goodsId);
        goodsListBean.setCommission1Rate(commission1Rate);
        goodsListBean.setGoodsName(chooseSpeceBean.getGoodsName());
        goodsListBean.setMainGoodsId(mainGoodsId);
        goodsListBean.setDrdType(chooseSpeceBean.getDrdType());//交易币类型
        goodsListBean.setSpecTitle(specTitle.endsWith(";")?specTitle.substring(0,specTitle.length()-1):specTitle);//规格
        goodsListBean.setSuperTeamGoodsFlag(chooseSpeceBean.isSuperTeamGoodsFlag());//是否超级粉丝团商品
        goodsListBean.setOneTeamGoodsFlag(gwcppBtnType==5);//是否拼团商品
        goodsListBean.setPic(getCurrentSkuImage());
        goodsListBean.setStockFlag(chooseSpeceBean.isStockFlag());

        // Goods type string: exchange for 3, suggestedMatch for 4, empty for the rest.
        if (gwcppBtnType == 3){
            goodsListBean.setGoodsType("exchange");//换购
        }else if (gwcppBtnType == 4){
            goodsListBean.setGoodsType("suggestedMatch");//搭配
        }else{
            goodsListBean.setGoodsType("");
        }

        // An access entrance of 0 is not set on the line.
        if (chooseSpeceBean.getGoodsAccessEntrance() != 0){
            goodsListBean.setGoodsAccessEntrance(String.valueOf(chooseSpeceBean.getGoodsAccessEntrance()));
        }

        goodsListBean.setInventoryAmount(totalInventory);
        goodsListBean.setPrice(price);

        List<ShoppingCartBean.RowsBean.GoodsListBean> list = new ArrayList<>();
        list.add(0,goodsListBean);
        // Types 2 and 5 open order confirmation with the line and a total of price times count,
        // e.g. 19.5 * 2 = 39.0.
        if (gwcppBtnType==2||gwcppBtnType==5){
            //跳转下单页面
            OrderConfirmActivity.jumpOrderConfirmActivity(context,list, DoubleArith.mul(price,buyCount),buyCount,chooseSpeceBean.getAccessEntrance(),chooseSpeceBean.getVideoId(),chooseSpeceBean.getVideoType(),chooseSpeceBean.getSuperTeamType(),chooseSpeceBean.getSuperTeamCount(),chooseSpeceBean.getOneTeamActId(),chooseSpeceBean.getAddress());
        }else if (gwcppBtnType==3||gwcppBtnType==4){
            // Types 3 and 4 do not open checkout: a goods details screen on top of the stack is
            // closed, Flutter is notified when both entrance codes are 12, and the line is posted
            // as a RedeptionGoodsEvent for a subscriber to pick up.
            if (ActivityStackManager.getAppInstance().currentActivity() instanceof GoodsDetailsActivity) {
                ActivityStackManager.getAppInstance().finishActivity();
            }

            if (chooseSpeceBean.getAccessEntrance() == 12 && chooseSpeceBean.getGoodsAccessEntrance() == 12){
                HashMap<Object, Object> map = new HashMap<>();
                FlutterBoost.instance().sendEventToFlutter("matchSuccess", map);
            }

            EventBus.getDefault().post(new RedeptionGoodsEvent(goodsListBean));
        }
        // Every path that reaches here closes the dialog; the early returns above keep it open.
        dismiss();
    }

    private void updateQuantityOperator(int buyCount) {
        // Sets the controls from the given count and selectedSku's stock: no selection disables
        // all three; a count of 1 or less disables minus; a count at or above stock disables plus,
        // so count 5 with stock 5 leaves only minus enabled.
        if (selectedSku==null){
            gwcppAdd.setEnabled(false);
            gwcppDelete.setEnabled(false);
            gwcppEdt.setEnabled(false);
        }else{
            if (buyCount<=1){
                gwcppDelete.setEnabled(false);
                gwcppAdd.setEnabled(true);
            }else if (buyCount>=selectedSku.getInventory()){
                gwcppDelete.setEnabled(true);
                gwcppAdd.setEnabled(false);
            }else{
                gwcppDelete.setEnabled(true);
                gwcppAdd.setEnabled(true);
            }
            gwcppEdt.setEnabled(true);
        }
    }
}
