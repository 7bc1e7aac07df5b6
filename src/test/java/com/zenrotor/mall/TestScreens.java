package com.zenrotor.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows, read for the tests: the texts of a list's rows.
 */
public final class TestScreens {
    private TestScreens() {
    }

    /** The texts of the list's rows, one string per row, each text followed by '|'. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            out.add(row.toString());
        }
        return out;
    }

    public static boolean anyRow(RecyclerView list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) return true;
        }
        return false;
    }

    private static void texts(View v, StringBuilder into) {
        if (v instanceof TextView) into.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
