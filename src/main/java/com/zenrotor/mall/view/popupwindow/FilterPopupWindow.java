/*
 * Builds a single-choice goods filter as a focusable drop-down. The constructor wires reset and
 * confirm and fetches the filter groups. If the reply has code 0 and data, bindFilters adds a
 * title and a FlowLayout of option chips for each group. checkedOption and checkedValue hold the
 * one chosen chip across all groups. check is the only method that changes them, and style draws a
 * chip's look. Confirm reports checkedValue, reset clears the choice and reports an empty string,
 * and both then dismiss.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.GoodsFilterBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Drop-down filter of the "see more" goods list: the groups of the goods filter data, each with
 * its options. One option can be chosen; "确定" hands its value to the listener ("" when none is
 * chosen) and "重置" hands "" at once.
 */
public class FilterPopupWindow extends PopupWindow {
    private final Context context;
    private final onFilterChanged listener;
    private final LinearLayout llFilterGroups;
    /**
     * Holds at most one chip across all groups; it is null when nothing is chosen, and
     * checkedValue is then "".
     */
    private TextView checkedOption;
    private String checkedValue = "";

    public FilterPopupWindow(Context context, onFilterChanged listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_goods_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View content = getContentView();
        llFilterGroups = content.findViewById(R.id.ll_filter_groups);
        content.findViewById(R.id.tv_filter_reset).setOnClickListener(v -> {
            // Clears the choice first, so a later confirm reports "" until a new chip is tapped.
            check(null, "");
            listener.onChange("");
            dismiss();
        });
        content.findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
            // Reports the value stored by the last check call, or "" if there is none. The choice
            // stays for the next time the popup is shown.
            listener.onChange(checkedValue);
            dismiss();
        });
        ModuleMainApiManager.getGoodsFilter(new JsonCallback<BQJResponse<List<GoodsFilterBean>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<List<GoodsFilterBean>>> response) {
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    bindFilters(response.body().getData());
                }
            }
        });
    }

    private void bindFilters(List<GoodsFilterBean> filters) {
        // Clears first, so binding again does not duplicate the groups.
        llFilterGroups.removeAllViews();
        int gap = DisplayUtils.dip2px(context, 8);
        for (GoodsFilterBean filter : filters) {
            TextView title = new TextView(context);
            title.setText(filter.getTitle());
            title.setTextColor(context.getResources().getColor(R.color.color333333));
            title.setPadding(0, gap, 0, gap);
            llFilterGroups.addView(title);
            FlowLayout options = new FlowLayout(context);
            // A group with null options still gets its title, followed by an empty flow.
            if (filter.getOptions() != null) {
                for (GoodsFilterBean.OptionsBean option : filter.getOptions()) {
                    TextView chip = new TextView(context);
                    chip.setText(option.getName());
                    // With an 8 dp gap, chips get 16 dp side padding and 4 dp top and bottom,
                    // spaced by 8 dp right and bottom margins.
                    chip.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, gap, gap);
                    options.addView(chip, lp);
                    // Each new chip starts unchosen.
                    style(chip, false);
                    // Each chip captures its own option's value. Taps go through check, so a
                    // second tap on the same chip clears the choice.
                    chip.setOnClickListener(v -> check(chip, option.getValue()));
                }
            }
            llFilterGroups.addView(options);
        }
    }

    /**
     * Makes chip the chosen option with this value; a second tap on the chosen option clears it.
     */
    private void check(TextView chip, String value) {
        // Unstyles the old choice first, so choosing a chip in any group leaves only one
        // highlighted.
        if (checkedOption != null) {
            style(checkedOption, false);
        }
        // Example: tapping chip A chooses it. Tapping A again first restyles it plain above, then
        // matches checkedOption here and clears both fields. A null chip from reset clears the
        // choice the same way.
        if (chip == null || chip == checkedOption) {
            checkedOption = null;
            checkedValue = "";
            return;
        }
        checkedOption = chip;
        checkedValue = value;
        style(chip, true);
    }

    private void style(TextView chip, boolean checked) {
        // Keeps the view's selected state in step with its colours.
        chip.setSelected(checked);
        chip.setTextColor(context.getResources().getColor(checked ? R.color.white : R.color.color66));
        ShapeUtils.shapeFillet(chip, 12, checked ? R.color.coloreb6f82 : R.color.coloreeeeee);
    }

    public interface onFilterChanged {
        void onChange(String newType);
    }
}
