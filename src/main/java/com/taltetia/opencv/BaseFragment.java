package com.taltetia.opencv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<ViewBinding> extends Fragment {

    protected ViewBinding vb;

    protected abstract ViewBinding createVB(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // vb is replaced on every view creation, and its root view is returned; Fragment's
        // default implementation is used when the binding exposes no root view.
        vb = createVB(inflater);
        if (vb != null) {
            try {
                return (View) vb.getClass().getMethod("getRoot").invoke(vb);
            } catch (ReflectiveOperationException e) {
                // no root view available; use the default below
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
