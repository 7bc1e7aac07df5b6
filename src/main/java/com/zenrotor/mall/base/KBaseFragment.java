/*
 * Builds the view from the layout id and binds it with ButterKnife, then makes the presenter and
 * calls init, initView and initData in that order. The loaded flag decides whether onResume calls
 * firstLoad before visibleToUser. onDestroyView detaches the presenter, unbinds and clears the
 * flag, so a rebuilt view loads again.
 */
package com.zenrotor.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments, made like KBaseActivity. A fragment is visible to the user while
 * it is resumed (pagers resume only the current page): firstLoad() runs on the first time,
 * visibleToUser() every time.
 */
public abstract class KBaseFragment<P extends BasePresenter> extends Fragment implements IKBaseView {
    protected P presenter;
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Set on the first resume of each view; cleared when the view is destroyed.
     */
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is kept from attach, so it is set before any of the hooks below run.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made after binding, so init and initView can use the bound views.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.init();
        }
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: resume, pause, resume calls firstLoad once and visibleToUser twice.
        if (!loaded) {
            loaded = true;
            firstLoad();
        }
        visibleToUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        // A fragment kept in the back stack gets a new view later, and it must load again.
        loaded = false;
    }

    protected void firstLoad() {
    }

    protected void visibleToUser() {
    }

    protected abstract int setLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();
}
