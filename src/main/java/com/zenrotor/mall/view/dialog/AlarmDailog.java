package com.zenrotor.mall.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrotor.mall.R;

/**
 * Hint toast handed to the one-click login page (enableHintToast): a dark rounded box with one
 * line of text in the middle of the screen.
 */
public class AlarmDailog extends Toast {
    private final TextView tvAlarm;

    public AlarmDailog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm, null);
        tvAlarm = view.findViewById(R.id.tv_alarm);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public void setShowText(String text) {
        tvAlarm.setText(text);
    }
}
