// Replacement for the XPopup library: a popup laid over the current activity's content as a full-size
// dimmed overlay. On first show the layout of getImplLayoutId() is inflated into a box (sized by
// getPopupWidth/Height or else by the layout's root, capped by getMaxWidth/Height) and onCreate()
// runs; a touch outside the box or Back dismisses it when the options allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    int gravity = Gravity.CENTER;
    private FrameLayout box;
    private Window window;
    private int softInputMode;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) dismiss();
            }
        });
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (box == null) {
            box = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(cap(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                            cap(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
                }
            };
            box.setClickable(true);
            addViews(box);
            ViewGroup.LayoutParams impl = new LayoutParams(0, 0);
            if (getImplLayoutId() != 0) {
                View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, false);
                box.addView(view);
                impl = view.getLayoutParams();
            }
            int width = gravity == Gravity.BOTTOM ? LayoutParams.MATCH_PARENT : impl.width;
            addView(box, new LayoutParams(size(getPopupWidth(), width), size(getPopupHeight(), impl.height), gravity));
            onCreate();
        }
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        Activity activity = (Activity) c;
        window = activity.getWindow();
        softInputMode = window.getAttributes().softInputMode;
        window.setSoftInputMode((softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                | (popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        final EditText editText = popupInfo.autoFocusEditText || popupInfo.autoOpenSoftInput ? findEditText(box) : null;
        if (editText != null) {
            editText.requestFocus();
            if (popupInfo.autoOpenSoftInput) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        window.setSoftInputMode(softInputMode);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Adds views that go into the box before the layout of getImplLayoutId(). */
    void addViews(FrameLayout box) {
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** A popup size > 0 is fixed, -1 fills; with 0 the box fills where the layout's root does. */
    private static int size(int popupSize, int layoutSize) {
        if (popupSize > 0) return popupSize;
        return popupSize < 0 || layoutSize == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT
                : LayoutParams.WRAP_CONTENT;
    }

    private static int cap(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
