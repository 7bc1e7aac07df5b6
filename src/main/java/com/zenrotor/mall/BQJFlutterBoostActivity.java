/*
 * Native activity that hosts Flutter pages; the delegate's pushFlutterRoute opens it through
 * FlutterBoost. On creation it registers itself with ActivityStackManager and, on API 23 and
 * above, makes the status bar transparent. It then sets the recents-screen task label, icon and
 * color 100 ms after creation and again 100 ms after each post-resume. The task-description
 * constructor it uses depends on the SDK level.
 */
package com.zenrotor.mall;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.zenrotor.mall.utils.ActivityStackManager;
import com.zenrotor.mall.utils.StatusBarUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class BQJFlutterBoostActivity extends FlutterBoostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate, so ActivityStackManager receives an instance whose
        // Flutter container setup has already run.
        ActivityStackManager.getAppInstance().addActivity(BQJFlutterBoostActivity.this);
        setStatusBar();
        // The Handler is bound to the main looper of the creating thread, so the task description
        // is applied on the UI thread 100 ms later rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.TaskDescription taskDescription = null;
                // API 28 added the constructor that takes an icon resource id; older levels need
                // the icon decoded into a Bitmap first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    taskDescription = setTaskDescriptionP();
                } else {
                    taskDescription = setTaskDescriptionBeforeP();
                }
                setTaskDescription(taskDescription);

            }
        }, 100);
    }

    private ActivityManager.TaskDescription setTaskDescriptionBeforeP() {
        //获取应用图标
        Bitmap bt = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_logo);
        // The color comes from the white color resource here, while the API 28 path passes
        // Color.WHITE directly.
        return new ActivityManager.TaskDescription(
                "优选商城",
                bt,
                getResources().getColor(R.color.white));
    }

    private ActivityManager.TaskDescription setTaskDescriptionP() {
        return new ActivityManager.TaskDescription("优选商城", R.mipmap.ic_logo, Color.WHITE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Resuming can happen many times per instance, so the same label, icon and color are
        // applied again after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.TaskDescription taskDescription = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    taskDescription = setTaskDescriptionP();
                } else {
                    taskDescription = setTaskDescriptionBeforeP();
                }
                setTaskDescription(taskDescription);
            }
        }, 100);
    }

    /***
     * 设置状态栏
     */
    protected void setStatusBar() {
        // Below API 23 neither call runs, so the status bar keeps whatever the theme gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(BQJFlutterBoostActivity.this, R.color.transparent);
            StatusBarUtils.setLightStatusBar(BQJFlutterBoostActivity.this, false, false);
        }
    }
}
