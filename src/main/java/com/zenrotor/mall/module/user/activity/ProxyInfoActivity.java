/*
 * Lets an agent edit five remark fields on one team member's row, which arrives whole in the
 * Intent. initView reads the row, shows the name, level and avatar, and fills the fields. save
 * trims the field text into the same row, sends it with addTeamRemark and, on code 0, posts it as
 * an event and closes. The row read in initView is state that save depends on.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.event.MineTeamRearkEvent;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.module.user.entity.MineTeamBean;
import com.zenrotor.mall.net.DialogCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.CommonUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import org.simple.eventbus.EventBus;

/**
 * Edits the agent's remark on a team member (name, label, phone, address, notes). Once saved the
 * edited row is posted as a MineTeamRearkEvent, so the team lists show it, and the page closes.
 */
public class ProxyInfoActivity extends KBaseActivity<BasePresenter> {

    /**
     * Read in initView and changed in place by save, so a later save sends whatever the fields
     * hold.
     */
    private MineTeamBean.RowsBean rowsBean;
    private EditText etRemarkName;
    private EditText etRemarkLabel;
    private EditText etRemarkMobile;
    private EditText etRemarkAddress;
    private EditText etRemarkInfo;

    /**
     * type is the member's level in the team; the row travels whole and comes back edited.
     */
    public static void jumpProxyInfoActivity(Activity activity, int type, MineTeamBean.RowsBean rowsBean) {
        // The row is read back with getSerializableExtra, so it goes in as a Serializable extra.
        Intent intent = new Intent(activity, ProxyInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("rowsBean", rowsBean);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_proxy_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "编辑资料");
        // This extra is required, because every line below reads from rowsBean.
        rowsBean = (MineTeamBean.RowsBean) getIntent().getSerializableExtra("rowsBean");
        etRemarkName = findViewById(R.id.et_remark_name);
        etRemarkLabel = findViewById(R.id.et_remark_label);
        etRemarkMobile = findViewById(R.id.et_remark_mobile);
        etRemarkAddress = findViewById(R.id.et_remark_address);
        etRemarkInfo = findViewById(R.id.et_remark_info);
        ((TextView) findViewById(R.id.tv_nick_name)).setText(CommonUtils.nikeNameIphertext(rowsBean.getNickname()));
        ((TextView) findViewById(R.id.tv_member_level)).setText(getIntent().getIntExtra("type", 1) == 1 ? "直推成员" : "间推成员");
        // Glide loads the avatar in the background and binds it to this activity's lifecycle.
        Glide.with(this).load(rowsBean.getHeadimage()).into((ImageView) findViewById(R.id.img_head_pic));
        // Existing remarks are filled in first, so saving keeps any field the user did not touch.
        etRemarkName.setText(rowsBean.getRemarkname());
        etRemarkLabel.setText(rowsBean.getRemarklabel());
        etRemarkMobile.setText(rowsBean.getRemarkmobile());
        etRemarkAddress.setText(rowsBean.getRemarkaddress());
        etRemarkInfo.setText(rowsBean.getRemarkinfo());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {

    }

    private void save() {
        // Trimming means a field of only spaces is saved as "".
        rowsBean.setRemarkname(etRemarkName.getText().toString().trim());
        rowsBean.setRemarklabel(etRemarkLabel.getText().toString().trim());
        rowsBean.setRemarkmobile(etRemarkMobile.getText().toString().trim());
        rowsBean.setRemarkaddress(etRemarkAddress.getText().toString().trim());
        rowsBean.setRemarkinfo(etRemarkInfo.getText().toString().trim());
        // The agent's member id comes from BQJSPUtils and the member's row travels as the body.
        ModuleUserApi.addTeamRemark(rowsBean, BQJSPUtils.getMemberId(this), new DialogCallback<BQJResponse<Object>>(this) {
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {
                ToastUtils.showShortToast(ProxyInfoActivity.this, response.body().getMessage());
                // On failure the page stays open, and rowsBean already holds the new text, so
                // pressing save again resends it.
                if (response.body().getCode() == 0) {
                    // The event carries this edited row and is posted before finish, so the team
                    // lists receive the saved values.
                    EventBus.getDefault().post(new MineTeamRearkEvent(rowsBean));
                    finish();
                }
            }
        });
    }
}
