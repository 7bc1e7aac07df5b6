/*
 * A bottom sheet that lists express company names from the server and marks the one passed in as
 * current. onCreate binds the views, then initView sets up the adapter and starts the list
 * request. The list fills in asynchronously once the response arrives. Tapping a row sends that
 * name to the callback and closes the sheet; the close icon just dismisses.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.order.api.ModuleOrderApi;
import com.zenrotor.mall.net.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ChooseExpressConpanyDialog extends BottomPopupView {
    private String expressName;
    private ChoosedCallBack choosedCallBack;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rcv_express_company)
    RecyclerView rcvExpressCompany;
    ExpressCompanyAdapter expressCompanyAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvExpressCompany.setLayoutManager(linearLayoutManager);
        // The current name is fixed when the adapter is built, and every row is compared with it
        // while binding.
        expressCompanyAdapter = new ExpressCompanyAdapter(expressName);
        expressCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = (String) adapter.getData().get(position);
                // With a null callback a tap does nothing and the sheet stays open.
                if (choosedCallBack != null) {
                    choosedCallBack.onChoosed( name);
                    dismiss();
                }
            }
        });
        rcvExpressCompany.setAdapter(expressCompanyAdapter);
        // A new request goes out each time the sheet is created. If the response code is not 0,
        // the list stays empty and no message is shown.
        ModuleOrderApi.getExpressList(new JsonCallback<BQJResponse<List<String>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<List<String>>> response) {
                if (response.body().getCode() == 0) {
                    expressCompanyAdapter.setNewData(response.body().getData());
                    expressCompanyAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    public ChooseExpressConpanyDialog(Context context, String chooseExpress, ChoosedCallBack choosedCallBack) {
        super(context);
        expressName = chooseExpress;
        this.choosedCallBack = choosedCallBack;
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_express_company;
    }

    /**
     * An inner class, so it keeps a reference to the enclosing dialog.
     */
    class ExpressCompanyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String chooseExpress;

        public ExpressCompanyAdapter(String chooseName) {
            super(R.layout.item_express_company);
            chooseExpress = chooseName;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvCompanyName = helper.getView(R.id.tv_company_name);
            ImageView imgCheck = helper.getView(R.id.img_check);
            tvCompanyName.setText(item);
            // If chooseExpress is "A", only the row whose text is "A" gets the checked icon. A
            // null current name leaves every row unchecked, because equals(null) is false.
            imgCheck.setImageResource(item.equals(chooseExpress) ? R.mipmap.ic_address_checked : R.mipmap.ic_address_unchcked);

        }
    }

    public interface ChoosedCallBack {
        void onChoosed(String expressName);
    }

}
