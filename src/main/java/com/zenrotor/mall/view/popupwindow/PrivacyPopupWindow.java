/*
 * Centered dialog that shows the service agreement from the asset protocol.txt, with cancel and
 * agree buttons. onCreate binds the views, reads the asset, and puts the text on screen. Either
 * button reports to the listener and then dismisses.
 */
package com.zenrotor.mall.view.popupwindow;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrotor.mall.R;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 服务协议弹出
 * */
public class PrivacyPopupWindow extends CenterPopupView {

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_cacel)
    TextView tvCacel;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private Activity activity;
    /**
     * Required: both button handlers call it without a null check.
     */
    private onConfirmResultListenner confirmResultListenner;

    public PrivacyPopupWindow(Activity activity, onConfirmResultListenner confirmResultListenner) {
        super(activity);
        this.activity = activity;
        this.confirmResultListenner = confirmResultListenner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView(readStringFromAssets());
    }

    /**
     * Joins the asset's lines with "\n", with no trailing newline; for example lines "a" and "b"
     * give "a\nb". If opening the asset throws, the exception is printed and an empty string is
     * returned.
     */
    private String readStringFromAssets(){
        AssetManager assetManager = activity.getApplicationContext().getAssets();
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = assetManager.open("protocol.txt");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            try {
                // The first line goes in without a separator, so "\n" appears only between lines.
                buffer.append(br.readLine());
                String line = br.readLine();
                while (null!=line){
                    buffer.append("\n" + line);
                    line = br.readLine();
                }
                br.close();
                isr.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, even after a failure while reading.
            try {
                if (null!=br){
                    br.close();
                }
                if (null!=isr){
                    isr.close();
                }
                if (null!=is){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    private void initView(String protocolContent) {
        tvProtocol.setText(protocolContent);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the choice before the dialog starts to dismiss.
                confirmResultListenner.onCancel();
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmResultListenner.onAgree();
                dismiss();
            }
        });
    }

    public interface onConfirmResultListenner {
        void onAgree();
        void onCancel();
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 550 dp and width at 85% of the screen, which leaves room for the
        // long agreement text.
        return DisplayUtils.dip2px(activity,550);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth(activity)*0.85);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dailog_privary;
    }
}
