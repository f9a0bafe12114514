/*
 * Binds the activity_settings layout: a ConstraintLayout root with a FragmentContainerView under
 * the nav_host_fragment id, the same id the authorization layout uses. inflate builds the tree and
 * hands it to bind, which requires that container before building the binding.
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

public final class ActivitySettingsBinding implements ViewBinding {
    public final FragmentContainerView navHostFragment;
    private final ConstraintLayout rootView;

    private ActivitySettingsBinding(ConstraintLayout rootView, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the root is returned detached and parent may be null; with true,
     * parent receives the root through addView.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsBinding bind(View rootView) {
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
        if (navHostFragment != null) {
            return new ActivitySettingsBinding((ConstraintLayout) rootView, navHostFragment);
        }
        // The exception names the missing id by its resource name, so a layout lacking the
        // container is easy to spot.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources()
                        .getResourceName(R.id
                                .nav_host_fragment)));
    }
}
