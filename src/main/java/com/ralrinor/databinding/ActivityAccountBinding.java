/*
 * Wraps the activity_account layout as a ViewBinding whose only reference is its CoordinatorLayout
 * root; inflate builds the tree and hands it to bind, which rejects a null root and casts it.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrinor.R;

public final class ActivityAccountBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    private ActivityAccountBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; it is added to parent afterwards only when
     * attachToParent is true, so parent may be null only when that flag is false.
     */
    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountBinding bind(View rootView) {
        if (rootView != null) {
            return new ActivityAccountBinding((CoordinatorLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
