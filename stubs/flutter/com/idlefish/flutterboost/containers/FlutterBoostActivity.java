// Stand-in for FlutterBoost: an activity holding a Flutter page. The Dart page cannot run here,
// so it shows a plain page naming the route and its arguments; while resumed, the engine is
// attached to it.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends AppCompatActivity {

    static final String EXTRA_URL = "url";
    static final String EXTRA_URL_PARAM = "url_param";
    static final String EXTRA_UNIQUE_ID = "unique_id";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";
    static final String EXTRA_DESTROY_ENGINE = "destroy_engine_with_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(page(this, getUrl(), getUrlParams()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlutterBoost.instance().getEngine().getPlugins().attachToActivity(this);
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_URL_PARAM);
    }

    static View page(Context context, String url, Map<String, Object> params) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("Flutter page: " + url + " " + (params == null ? "{}" : params));
        return text;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private final Intent extras = new Intent();

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * The mode is stored but never read here, so a transparent mode still shows an opaque
         * page.
         */
        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            extras.putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
            return this;
        }

        /**
         * This stub stores the flag but never reads it, so the engine outlives the activity;
         * Flutter's cached-engine activity destroys the engine with itself when the flag is true.
         */
        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            extras.putExtra(EXTRA_DESTROY_ENGINE, destroyEngineWithActivity);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            extras.putExtra(EXTRA_UNIQUE_ID, uniqueId);
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            extras.putExtra(EXTRA_URL, url);
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            extras.putExtra(EXTRA_URL_PARAM, params == null ? null : new HashMap<>(params));
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass).putExtras(extras);
        }
    }
}
