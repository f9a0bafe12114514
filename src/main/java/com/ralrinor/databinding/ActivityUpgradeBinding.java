/*
 * Binds the activity_upgrade layout: a ConstraintLayout root with a FragmentContainerView whose id
 * is navHostFragmentUpgrade. inflate builds the tree and passes it to bind, which finds that
 * container and pairs it with the cast root; without the container no binding is made.
 */
package com.ralrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrinor.R;

public final class ActivityUpgradeBinding implements ViewBinding {
    public final FragmentContainerView navHostFragmentUpgrade;
    private final ConstraintLayout rootView;

    private ActivityUpgradeBinding(ConstraintLayout rootView,
                                   FragmentContainerView navHostFragmentUpgrade) {
        this.rootView = rootView;
        this.navHostFragmentUpgrade = navHostFragmentUpgrade;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityUpgradeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater with attach set to false, so it shapes the root's layout
     * parameters, but attaching happens only in the addView call below.
     */
    public static ActivityUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUpgradeBinding bind(View rootView) {
        FragmentContainerView navHostFragmentUpgrade = ViewBindings.findChildViewById(rootView, R.id.navHostFragmentUpgrade);
        if (navHostFragmentUpgrade != null) {
            // The root is cast after the lookup, so a root that is not a ConstraintLayout passes
            // the container check and then fails with ClassCastException.
            return new ActivityUpgradeBinding((ConstraintLayout) rootView, navHostFragmentUpgrade);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources()
                        .getResourceName(R.id
                                .navHostFragmentUpgrade)));
    }
}
