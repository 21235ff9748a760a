// Small replacement for library Fragmentation: a fragment transaction with extra options, run on the activity's fragment manager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ExtraTransaction {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private String tag;

    ExtraTransaction(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public ExtraTransaction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Shows the fragment on top of the current one; back returns to it. */
    public void start(Fragment fragment) {
        String name = tag != null ? tag : fragment.getClass().getName();
        fragmentManager.beginTransaction().add(containerId, fragment, name).addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
