// Stand-in for FlutterBoost: the app's handler for pages pushed from either side.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {

    /** A native page pushed from Dart. */
    void pushNativeRoute(FlutterBoostRouteOptions options);

    /** A Flutter page to show in a new container. */
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
