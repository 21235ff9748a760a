/*
 * Binds IntelligentLinkageActivity's title text and switch view from a root view, and routes
 * clicks on the switch, return-back and linkage-correction views to the activity's onButtonClick
 * through debouncing listeners. unbind reverses this once: it clears the activity's fields and
 * detaches the listeners, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class IntelligentLinkageActivity_ViewBinding implements Unbinder {
  private IntelligentLinkageActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener; this one is also the activity's
   * switchView.
   */
  private View view7f090d15;

  private View view7f090b14;

  private View view7f090904;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups below throw.
   */
  public IntelligentLinkageActivity_ViewBinding(IntelligentLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentLinkageActivity_ViewBinding(IntelligentLinkageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView' and method 'onButtonClick'");
    target.switchView = view;
    view7f090d15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    view7f090b14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkage_correction_layout, "method 'onButtonClick'");
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentLinkageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call hit the exception above.
    this.target = null;

    target.titleTv = null;
    target.switchView = null;

    view7f090d15.setOnClickListener(null);
    view7f090d15 = null;
    view7f090b14.setOnClickListener(null);
    view7f090b14 = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
  }
}
