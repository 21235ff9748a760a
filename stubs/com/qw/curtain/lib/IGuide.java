// Small replacement for library Curtain: a shown guide, which its clicks and callbacks can close.
package com.qw.curtain.lib;

public interface IGuide {
    void dismissGuide();
}
