/*
 * Hosts the app's home screen: a ViewPager2 whose pages change only through the bottom navigation
 * bar, with hand-off to Flutter pages through FlutterBoost. Every tab change passes through the
 * navigation listener set in initView. That includes a tap, jumpTabByPosition fed by the
 * tabPosition extra (at start and in onNewIntent), and an Event_Easy posted on the event bus with
 * tag my_tag. Privacy and login checks guard the menu_carts and menu_me tabs, and MainPresenter
 * results come back through the MainView callbacks. EventBus registration in onCreate and the
 * FlutterBoost listener added in initData are both dropped in onDestroy.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.zenrotor.mall.BQJMethodChannel;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.adapter.FragmentPagerAdapter;
import com.zenrotor.mall.module.main.contact.MainView;
import com.zenrotor.mall.module.main.entity.DiaryReadBean;
import com.zenrotor.mall.module.main.presenter.MainPresenter;
import com.zenrotor.mall.old.MyUtils.SoftInputUtils;
import com.zenrotor.mall.old.MyUtils.SharedPreferencesHelper;
import com.zenrotor.mall.old.bean.Event_Easy;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.LocationUtils;
import com.zenrotor.mall.utils.LoginManager;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ToastUtils;
import com.zenrotor.mall.view.popupwindow.PrivacyConfirmPopupWindow;
import com.zenrotor.mall.view.popupwindow.ShortVideoPopupWindow;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainPageActivity extends KBaseActivity<MainPresenter> implements MainView {

    /**
     * Debounce window in milliseconds: the navigation listener rejects a tab selection arriving
     * within this time of the last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    @BindView(R.id.vp_home)
    ViewPager2 vpHome;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    private FragmentPagerAdapter mPagerAdaper;

    /**
     * Time in milliseconds of the last accepted tab selection; starting at 0 lets the first
     * selection, including the one made at the end of initView, pass the debounce.
     */
    long lastClickTime = 0;
    /**
     * Handle for the FlutterBoost listener added in initData; onDestroy calls remove on it, so
     * initData must have run before the activity is destroyed.
     */
    ListenerRemover remover;

    /**
     * Time of the last back press that showed the exit toast, used for the two-second double-press
     * exit.
     */
    private long firstPressedTime;
    private ShortVideoPopupWindow shortVideoPopupWindow;

    /**
     * Starts this activity with a tab index read by getTabPosition; jumpTabByPosition maps 0 to 4
     * onto menu_home, menu_classfiy, menu_ip_diary, menu_carts and menu_me, and any other value
     * selects nothing.
     */
    public static void jumpMainPageActivity(Activity activity, int tabPosition) {
        Intent intent = new Intent(activity, MainPageActivity.class);
        intent.putExtra("tabPosition", tabPosition);
        activity.startActivity(intent);
    }

    /**
     * Passes the two flags that openShortVideoDialogFragment requires to be true before it shows
     * the short video popup; no tabPosition is set, so getTabPosition yields 0 and home is chosen.
     */
    public static void jumpMainPageActivity(Activity activity, boolean isFirstEnter, boolean isOpenShortVideoDialog) {
        Intent intent = new Intent(activity, MainPageActivity.class);
        intent.putExtra("firstEnter", isFirstEnter);
        intent.putExtra("openShortVideoDialog", isOpenShortVideoDialog);
        activity.startActivity(intent);
    }

    private int getTabPosition() {
        return getIntent().getIntExtra("tabPosition", 0);
    }

    private boolean isFirstEnter() {
        return getIntent().getBooleanExtra("firstEnter", false);
    }

    private boolean isOpenShortVideoDialog() {
        return getIntent().getBooleanExtra("openShortVideoDialog", false);
    }

    @BindView(R.id.img_tab_menu_mall) ImageView imgTabMenuMall;


    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down touch, when SoftInputUtils.hideInputMethod returns true, the event is consumed, so that
        // tap does not reach the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SoftInputUtils.isShouldHideInput(v, ev)) {
                if (SoftInputUtils.hideInputMethod(MainPageActivity.this, v, this)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears SharedPreferencesHelper data before opening the login page; reached when menu_carts
     * or menu_me is chosen while BQJSPUtils reports no login.
     */
    private void goToLogin() {
        SharedPreferencesHelper.getInstance(this).clear();
        LoginManager.jumpLoginPage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Passes the stored member id, token and phone to the Flutter side, only when already
        // logged in.
        if (BQJSPUtils.isLogin(this)) {
            BQJMethodChannel.getInstance().nativeInvokeFlutterLogin(BQJSPUtils.getMemberId(this), BQJSPUtils.getToken(this), BQJSPUtils.getPhone(this));
        }

        HashMap<String, Object> params = new HashMap<>();
        // Deep link on launch: a non-empty aId together with one of the two group-detail routes as
        // jumpType opens that Flutter route, passing aId as superTeamId or oneTeamId. Any other
        // jumpType is ignored here, unlike in onNewIntent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("aId"))
                && "flutterroute://mall/activity/super_group_details_page".equals(getIntent().getStringExtra("jumpType"))) {
            params.put("superTeamId", getIntent().getStringExtra("aId"));
            FlutterBoost.instance().open(getIntent().getStringExtra("jumpType"), params);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("aId"))
                && "flutterroute://mall/activity/one_dollar_group_details_page".equals(getIntent().getStringExtra("jumpType"))) {
            params.put("oneTeamId", getIntent().getStringExtra("aId"));
            FlutterBoost.instance().open(getIntent().getStringExtra("jumpType"), params);

        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart close the app; a press outside that window only
        // shows a toast and records its time. For example, presses at 10000 and 11500 ms exit,
        // while presses at 10000 and 12500 ms just restart the window.
        if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
            finish();
            System.exit(0);
        } else {
            ToastUtils.showShortToast(this, "再按一次退出");
            firstPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing Jzvd video while the activity is paused.
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Receives Event_Easy posts tagged my_tag: dismisses the short video popup if it is showing,
     * then selects a tab by xuanze 0 to 3, while other values change nothing. The selection still
     * runs through the navigation listener, so it is dropped within 500 ms of the last accepted
     * one and the menu_carts checks still apply.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "my_tag")
    private void updateUserWithTag(Event_Easy event_easy) {
        if (shortVideoPopupWindow != null && shortVideoPopupWindow.isShowing()) {
            shortVideoPopupWindow.dismiss();
        }

        if (event_easy.xuanze == 0) {
            bottomNavigationView.setSelectedItemId(R.id.menu_home);
        } else if (event_easy.xuanze == 1) {
            bottomNavigationView.setSelectedItemId(R.id.menu_classfiy);
        } else if (event_easy.xuanze == 2) {
            bottomNavigationView.setSelectedItemId(R.id.menu_ip_diary);
        } else if (event_easy.xuanze == 3) {
            bottomNavigationView.setSelectedItemId(R.id.menu_carts);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // remover is only assigned in initData, so this line depends on initData having run.
        remover.remove();
        LocationUtils.getInstance(this).cleareAddressCallback();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        shortVideoPopupWindow = new ShortVideoPopupWindow(this, "from_open");
        // Centres the 40 dp animated image over the second of five equal slots. On a 1080 px
        // screen tabWidth is 216, and if 40 dp converts to 120 px the left margin is 216 + (216 -
        // 120) / 2 = 264.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int tabWidth = screenWidth / 5;
        int marginStart = tabWidth + (tabWidth - DisplayUtils.dip2px(this, 40)) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgTabMenuMall.getLayoutParams();
        layoutParams.leftMargin = marginStart; // 设置左边距
        layoutParams.bottomMargin = DisplayUtils.dip2px(this, 24); // 设置下边距
        imgTabMenuMall.setLayoutParams(layoutParams); // 应用新的布局参数
        // Glide loads the GIF mipmap into the image so it animates.
        Glide.with(this).load(R.mipmap.gif_tab_menu_mall).into(imgTabMenuMall);

        //拦截触摸事件
        vpHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //设置预加载
        vpHome.setOffscreenPageLimit(4);
        //设置是否允许滑动
        vpHome.setUserInputEnabled(false);
        //适配器
        mPagerAdaper = new FragmentPagerAdapter(this);
        vpHome.setAdapter(mPagerAdaper);
        // 设置底部导航栏图标颜色
        bottomNavigationView.setItemIconTintList(null);
        // Returning true marks the item as selected, while false keeps the previous item
        // highlighted. Rejected clicks, the privacy popup and the login redirect use false to stay
        // on the current page.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // With lastClickTime 1000, a selection at 1400 (difference 400) returns false,
                // while one at 1600 is accepted and becomes the new lastClickTime. A rejected
                // click leaves lastClickTime unchanged.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                } else {
                    return false;
                }
                switch (item.getItemId()) {
                    case R.id.menu_home:
                        vpHome.setCurrentItem(0, false);
                        HashMap<Object, Object> params = new HashMap<>();
                        // Sends Flutter a tabHome event with empty arguments on every accepted
                        // home selection.
                        FlutterBoost.instance().sendEventToFlutter("tabHome", params);
                        return true;

                    case R.id.menu_classfiy:
                        vpHome.setCurrentItem(1, false);
                        // presenter.shortVideoStatistics runs on each accepted selection of this
                        // tab.
                        presenter.shortVideoStatistics();
                        return true;

                    case R.id.menu_ip_diary:
                        vpHome.setCurrentItem(2, false);
                        // Reports the diary as read only when the presenter holds a bean whose
                        // isReadDiaryFlag is true. The null check matters because initData
                        // requests the flag only for logged-in users.
                        if (presenter.getDiaryReadBean() != null && presenter.getDiaryReadBean().isReadDiaryFlag()) {
                            presenter.diaryRead();
                        }
                        return true;

                    case R.id.menu_carts:
                        // The privacy popup takes precedence over the login check; it cannot be
                        // closed by back or outside touch, and the tab stays unselected.
                        if (BQJSPUtils.getShowPrivacyDialog(MainPageActivity.this)) {
                            new XPopup.Builder(MainPageActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new PrivacyConfirmPopupWindow(MainPageActivity.this, false, null)).show();
                            return false;
                        }

                        if (!BQJSPUtils.isLogin(MainPageActivity.this)) {
                            goToLogin();
                            return false;
                        } else {
                            vpHome.setCurrentItem(3, false);
                            return true;
                        }

                    case R.id.menu_me:
                        // Same privacy and login gate as menu_carts, leading to page 4.
                        if (BQJSPUtils.getShowPrivacyDialog(MainPageActivity.this)) {
                            new XPopup.Builder(MainPageActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new PrivacyConfirmPopupWindow(MainPageActivity.this, false, null)).show();
                            return false;
                        }

                        if (!BQJSPUtils.isLogin(MainPageActivity.this)) {
                            goToLogin();
                            return false;
                        } else {
                            vpHome.setCurrentItem(4, false);
                            return true;
                        }
                    // Unlisted ids are accepted without changing the page.
                    default:
                        return true;
                }
            }
        });

        jumpTabByPosition(getTabPosition());
    }

    /**
     * Selecting through the BottomNavigationView rather than the pager runs the same listener, so
     * debounce, privacy and login checks all apply; an index outside 0 to 4 does nothing.
     */
    private void jumpTabByPosition(int tabPosition) {
        switch (tabPosition) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.menu_classfiy);
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.menu_ip_diary);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.menu_carts);
                break;
            case 4:
                bottomNavigationView.setSelectedItemId(R.id.menu_me);
                break;
        }
    }
    @Override
    protected void initData() {
        // The diary read flag is requested only for a logged-in user.
        if (BQJSPUtils.isLogin(this)) {
            presenter.getdiaryReadFlag();
        }

        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String name, Map<Object, Object> arguments) {
                switch (name) {
                    case "event":
                        // Saves staff id, agent flag and nick name only when all three are
                        // non-empty. The values are cast to String, Boolean and String, so any
                        // other type throws ClassCastException.
                        if (!EmptyUtils.isEmpty(arguments.get("staffId")) && !EmptyUtils.isEmpty(arguments.get("agent")) && !EmptyUtils.isEmpty(arguments.get("nickName"))) {
                            BQJSPUtils.setStaffId(MainPageActivity.this, ((String) arguments.get("staffId")));
                            BQJSPUtils.setIsAgent(MainPageActivity.this, ((Boolean) arguments.get("agent")));
                            BQJSPUtils.setNickName(MainPageActivity.this, ((String) arguments.get("nickName")));
                        }
                        break;
                }
            }
        };
        // Keeps the returned remover so onDestroy can detach this listener.
        remover = FlutterBoost.instance().addEventListener("event", listener);

    }

    /**
     * 设置IP日记红点是否显示
     */
    @Override
    public void setIPDiaryMsgDotVisiable(DiaryReadBean diaryReadBean) {
        // Only adds the badge; a false flag leaves an existing badge in place, and
        // diaryReadSuccess is what removes it.
        if (diaryReadBean.isReadDiaryFlag()) {
            bottomNavigationView.getOrCreateBadge(R.id.menu_ip_diary);
        }
    }

    @Override
    public void diaryReadSuccess() {
        // removeBadge runs only when a badge exists.
        if (bottomNavigationView.getBadge(R.id.menu_ip_diary) != null) {
            bottomNavigationView.removeBadge(R.id.menu_ip_diary);
        }
    }

    @Override
    public void openShortVideoDialogFragment() {
        // Shows the popup only when both launch flags were true and the popup is not already
        // showing.
        if (isFirstEnter() && isOpenShortVideoDialog()) {
            if (shortVideoPopupWindow != null && !shortVideoPopupWindow.isShowing()) {
                shortVideoPopupWindow.show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("登录跳转过来");
        // Reads tabPosition from the new intent, because getIntent() still returns the launching
        // intent; a missing extra means 0, the home tab.
        int tabPosition = intent.getIntExtra("tabPosition", 0);
        MyApplication.showPresaleDialog = false;
        jumpTabByPosition(tabPosition);
        // Any non-empty jumpType is opened. aId is added as superTeamId or oneTeamId only for the
        // two group routes; otherwise the route opens with empty params.
        if (!TextUtils.isEmpty(intent.getStringExtra("jumpType"))) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(intent.getStringExtra("aId"))
                    && "flutterroute://mall/activity/super_group_details_page".equals(intent.getStringExtra("jumpType"))) {
                params.put("superTeamId", intent.getStringExtra("aId"));
            } else if (!TextUtils.isEmpty(intent.getStringExtra("aId"))
                    && "flutterroute://mall/activity/one_dollar_group_details_page".equals(intent.getStringExtra("jumpType"))) {
                params.put("oneTeamId", intent.getStringExtra("aId"));
            }
            FlutterBoost.instance().open(intent.getStringExtra("jumpType"), params);
        }
    }
}
