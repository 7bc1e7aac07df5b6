// Replacement for TyCountDownView, the CountdownView subclass the served countdownview AAR lacks: the
// served view under the name the layouts use; all the app calls on it (start, stop, allShowZero,
// getMinute, setOnCountdownEndListener) is inherited.
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;

public class TyCountDownView extends CountdownView {

    public TyCountDownView(Context context) {
        super(context);
    }

    public TyCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
