/*
 * Binds the activity_chat layout, whose root must be a ConstraintLayout, exposing only that root;
 * inflate builds the tree and passes it to bind.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrinor.R;

public final class ActivityChatBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityChatBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child views are looked up, so a non-null root is the only check; a root of another type
     * fails at the cast with ClassCastException.
     */
    public static ActivityChatBinding bind(View rootView) {
        if (rootView != null) {
            return new ActivityChatBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
