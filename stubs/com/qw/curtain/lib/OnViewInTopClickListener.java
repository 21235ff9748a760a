// Small replacement for library Curtain: click on a view of the guide's top layer.
package com.qw.curtain.lib;

import android.view.View;

public interface OnViewInTopClickListener<T> {
    void onClick(View current, T currentHost);
}
