/*
 * Gives a host a LifeCycle object that follows this fragment's own lifecycle. Each callback calls
 * super first and then the matching LifeCycle method. Code holding getLifeCycle sees create,
 * start, resume, pause, stop and destroy in the order the framework delivers them.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenledex.jj.newutils.LifeCycle;

/**
 * <p>描述：使用fragment监听生命周期</p>
 */
public class LifeCycleFragment extends Fragment {
    /**
     * Created in the constructor. When the framework rebuilds the fragment, it uses a new
     * instance, so it also gets a new LifeCycle.
     */
    private LifeCycle mLifeCycle;


    public LifeCycleFragment() {
        mLifeCycle = new LifeCycle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLifeCycle != null) {
            mLifeCycle.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLifeCycle != null) {
            mLifeCycle.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLifeCycle != null) {
            mLifeCycle.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLifeCycle != null) {
            mLifeCycle.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLifeCycle != null) {
            mLifeCycle.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLifeCycle != null) {
            mLifeCycle.onPause();
        }
    }

    /**
     * Returns the same instance on every call for this fragment.
     */
    public LifeCycle getLifeCycle() {
        return mLifeCycle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty plain View; the fragment draws nothing of its own.
        return new View(getActivity());
    }
}
