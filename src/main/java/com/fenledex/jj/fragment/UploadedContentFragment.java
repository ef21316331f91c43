/*
 * Only supplies a view: onCreateView inflates fragment_uploaded_content with attachToRoot false,
 * so the container lends its layout parameters and the fragment manager attaches the result.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenledex.jj.R;

/**
 * 已上传内容
 */
public class UploadedContentFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_uploaded_content, container, false);
    }
}
