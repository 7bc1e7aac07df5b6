package com.zenrotor.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * Flutter fragment container that, on each resume, logs and sends Flutter a "refreshPageDate"
 * event with an empty argument map, so Flutter pages can reload when the fragment returns.
 */
public class BQJFlutterBoostFragment extends FlutterBoostFragment {


    private String uniqueId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("BQJFlutterBoostFragment is onResume");
        // Sent after super.onResume(), so the container has finished resuming before Flutter
        // receives the event.
        FlutterBoost.instance().sendEventToFlutter("refreshPageDate", new HashMap<>());
    }
}
