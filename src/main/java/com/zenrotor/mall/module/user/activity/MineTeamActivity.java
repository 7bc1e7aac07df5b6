/*
 * Builds the team screen as four MineTeamFragment pages in a ViewPager, tied to a TabLayout, plus
 * a search button. The adapter works out each page's level and kind from its position, so the
 * order of TITLES must match that mapping. No presenter is used, and all setup happens in
 * initView.
 */
package com.zenrotor.mall.module.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.user.fragment.MineTeamFragment;

/**
 * My team: one tab per level (direct, indirect) and kind (agents, members), each a
 * MineTeamFragment; the search icon opens the team search.
 */
public class MineTeamActivity extends KBaseActivity<BasePresenter> {

    /**
     * The order here sets both the tab labels and, through getItem, what each page loads. Position
     * 3, for example, gives level 3 / 2 + 1 = 2 and is odd, so it is the second level's member
     * list; the length is also the page count.
     */
    private static final String[] TITLES = {"直推代理", "直推会员", "间推代理", "间推会员"};

    public static void jumpMineTeamActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MineTeamActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_team;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter because this page sends no requests of its own.
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "我的团队");
        ViewPager viewPager = findViewById(R.id.vp_mine_team);
        // With this behavior only the visible page reaches RESUMED and the others stop at STARTED.
        // FragmentPagerAdapter calls getItem only when a position has no fragment yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Tab i is level i / 2 + 1; even tabs list the agents.
                return MineTeamFragment.getInstance(position / 2 + 1, position % 2 == 0);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_mine_team)).setupWithViewPager(viewPager);
        // Search is a separate screen, so the tabs keep their own state.
        findViewById(R.id.img_team_search).setOnClickListener(v -> TeamProxySearchActivity.jumpTeamProxySearchActivity(this));
    }

    @Override
    protected void initData() {

    }
}
