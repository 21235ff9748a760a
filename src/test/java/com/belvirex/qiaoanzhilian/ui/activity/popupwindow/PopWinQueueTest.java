package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import static org.junit.Assert.assertEquals;

import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopChain;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' popup queue: guides pop one after another, each only once by name, and a
 * builder without a callback does not stall the queue.
 */
public class PopWinQueueTest {

    private final List<String> shown = new ArrayList<>();
    private PopChain pending;

    private SimpleDialogBuilder builder(String name, boolean withCallback) {
        return new SimpleDialogBuilder(withCallback ? (data, chain) -> {
            shown.add(name);
            pending = chain;
        } : null) {
            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Test
    public void popupsShowInOrderOnceEachAndNextOnlyAfterClose() {
        PopWinQueue queue = new PopWinQueue();
        queue.addBuilder(builder("CloudGuide", true));
        queue.addBuilder(builder("CloudGuide", true));
        queue.addBuilder(builder("Silent", false));
        queue.addBuilder(builder("SdCard", true));
        queue.startPopup();
        // a second start while a popup shows does not open another
        queue.startPopup();
        assertEquals(List.of("CloudGuide"), shown);
        pending.showNext();
        assertEquals(List.of("CloudGuide", "SdCard"), shown);
        pending.showNext();
        assertEquals(false, queue.isShowing());
    }
}
