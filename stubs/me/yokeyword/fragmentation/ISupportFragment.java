// Small replacement for library Fragmentation: a fragment that may take the back press.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** True when the fragment handled the back press itself. */
    boolean onBackPressedSupport();
}
