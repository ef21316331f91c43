package com.fenledex.jj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Template fragment of the fen screens: the subclass inflates its root in createView, finds its
 * views in initViewBinder, then initToolBar and init run, in that order, on every view creation.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViewBinder(View rootView);

    protected abstract void initToolBar();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container, savedInstanceState);
        initViewBinder(rootView);
        initToolBar();
        init();
        return rootView;
    }
}
