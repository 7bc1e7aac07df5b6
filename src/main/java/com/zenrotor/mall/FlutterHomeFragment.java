package com.zenrotor.mall;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * Flutter container of the home tab (flutterroute://mall/home/tab_home_page). The main page sends it
 * the "tabHome" event each time its tab is selected.
 */
public class FlutterHomeFragment extends FlutterBoostFragment {
}
