/*
 * Centered dialog that shows the user's name and team level, with wording chosen from the
 * level-change flag and level type. Tapping the container closes it, and every dismissal reports
 * to the server that the dialog was shown today. onCreate binds the views and then fills them from
 * the constructor values.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.user.api.ModuleUserApi;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.model.Response;

public class TeamPerformanceDialog extends CenterPopupView {
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_agent_user_name)
    TextView tvAgentUserName;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R.id.tv_level_sub_desc)
    TextView tvLevelSubDesc;
    private String userName;
    private String level;
    /**
     * Checked against 1, 0 and -1 in initView. Any other value leaves the three text views with
     * their layout defaults.
     */
    private int levelGradle;
    /**
     * Only read when levelGradle is 0: 0 picks the wording that the level carried over, and 1
     * picks the wording that cites last month's team results.
     */
    private int levelType;

    public TeamPerformanceDialog(Context context, String userName, String level, int levelGradle, int levelType) {
        super(context);
        this.userName = userName;
        this.levelGradle = levelGradle;
        this.level = level;
        this.levelType = levelType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvLevelName.setText(level);
        // These are separate ifs, but their conditions don't overlap, so at most one block sets
        // the texts. levelGradle -1 shows the same wording as levelGradle 0 with levelType 1.
        if (levelGradle == 1) {
            tvAgentUserName.setText("恭喜您!\n" + userName);
            tvLevelDesc.setText("根据您上月的团队整体业绩");
            tvLevelSubDesc.setText("本月您的等级是" + level + "级别,升级级别延续两个自然月");
        }
        if (levelGradle == 0 && levelType == 0) {
            tvAgentUserName.setText("加油!\n" + userName);
            tvLevelDesc.setText("根据业绩延续");
            tvLevelSubDesc.setText("本月您的等级依然是" + level + "级别");
        }
        if (levelGradle == 0 && levelType == 1) {
            tvAgentUserName.setText("加油!\n" + userName);
            tvLevelDesc.setText("根据您上月的团队整体业绩");
            tvLevelSubDesc.setText("本月您的等级是" + level + "级别");
        }
        if (levelGradle == -1) {
            tvAgentUserName.setText("加油!\n" + userName);
            tvLevelDesc.setText("根据您上月的团队整体业绩");
            tvLevelSubDesc.setText("本月您的等级是" + level + "级别");
        }
        rlContainer.setOnClickListener((v) -> {
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, whatever closed the dialog; the success callback ignores the
        // response.
        ModuleUserApi.teamLevelDialogTodayShow(BQJSPUtils.getMemberId(getContext()),new JsonCallback<BQJResponse<Object>>(){
            @Override
            public void onSuccess(Response<BQJResponse<Object>> response) {

            }});
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_team_performance;
    }
}
