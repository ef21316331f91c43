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
        // vb is replaced on every view creation, but the returned view comes from Fragment's
        // default implementation.
        vb = createVB(inflater);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
