/*
 * Binds the activity_profile_viewer layout, whose ConstraintLayout root is the only view it
 * exposes; inflate builds the tree and passes it to bind.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrinor.R;

public final class ActivityProfileViewerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityProfileViewerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityProfileViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the root is added here only on request; with
     * attachToParent true, a null parent throws.
     */
    public static ActivityProfileViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileViewerBinding bind(View rootView) {
        if (rootView != null) {
            return new ActivityProfileViewerBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
