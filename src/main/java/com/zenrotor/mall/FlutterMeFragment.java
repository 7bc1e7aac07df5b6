package com.zenrotor.mall;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * Flutter container of the "me" tab (flutterroute://mall/me/tab_me_page), shown only to a
 * signed-in member.
 */
public class FlutterMeFragment extends FlutterBoostFragment {
}
