/*
 * Inflates the fragment_analysis_mark layout without attaching it to the container and adds no
 * behaviour of its own.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenledex.jj.R;

public class AnalysisMarkFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analysis_mark, container, false);
    }
}
