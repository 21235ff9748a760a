package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * Title bar of the web-guard pages: the title text the included title layout shows.
 */
public class ToolbarViewModel extends BaseObservable {
    public final ObservableField<String> title = new ObservableField<>("");

    public ToolbarViewModel() {
    }

    public ToolbarViewModel(String title) {
        this.title.set(title);
    }
}
