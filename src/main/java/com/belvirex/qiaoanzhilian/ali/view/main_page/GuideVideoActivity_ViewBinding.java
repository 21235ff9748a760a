/*
 * Connects GuideVideoActivity's annotated view and click handler to its layout. The constructor
 * looks up the required video view and back button, failing with the given descriptions if either
 * is absent, and sends back-button clicks to target.back() through a debouncing listener. unbind
 * undoes this by clearing the field and the listener, and a second unbind throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.CustomerVideoView;
import com.belvirex.qiaoanzhilian.R;

public class GuideVideoActivity_ViewBinding implements Unbinder {
  private GuideVideoActivity target;

  /**
   * Held so unbind can detach the click listener from the back view.
   */
  private View view2131297430;

  public GuideVideoActivity_ViewBinding(GuideVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideVideoActivity_ViewBinding(final GuideVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomerVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GuideVideoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    view2131297430.setOnClickListener(null);
    view2131297430 = null;
  }
}
