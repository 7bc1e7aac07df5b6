// Stand-in for FlutterBoost: a fragment holding a Flutter page. The Dart page cannot run here,
// so it shows a plain page naming the route and its arguments; while resumed, the engine is
// attached to the hosting activity.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends Fragment {

    private static final String ARG_ATTACH = "should_attach_engine_to_activity";
    private static final String ARG_DESTROY_ENGINE = "destroy_engine_with_fragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FlutterBoostActivity.page(requireContext(), getUrl(), getUrlParams());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireArguments().getBoolean(ARG_ATTACH, true)) {
            FlutterBoost.instance().getEngine().getPlugins().attachToActivity(requireActivity());
        }
    }

    public String getUrl() {
        return requireArguments().getString(FlutterBoostActivity.EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) requireArguments().getSerializable(FlutterBoostActivity.EXTRA_URL_PARAM);
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private final Bundle args = new Bundle();

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(boolean shouldAttachEngineToActivity) {
            args.putBoolean(ARG_ATTACH, shouldAttachEngineToActivity);
            return this;
        }

        /**
         * This stub stores the flag but never reads it, so the engine outlives the fragment;
         * Flutter's fragment destroys the engine with itself when the flag is true.
         */
        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            args.putBoolean(ARG_DESTROY_ENGINE, destroyEngineWithFragment);
            return this;
        }

        public CachedEngineFragmentBuilder url(String url) {
            args.putString(FlutterBoostActivity.EXTRA_URL, url);
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            args.putSerializable(FlutterBoostActivity.EXTRA_URL_PARAM, params == null ? null : new HashMap<>(params));
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.newInstance();
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create " + fragmentClass.getName(), e);
            }
        }
    }
}
