/*
 * Connects a CruiseSetModelActivity to its layout. Five display views go into the activity's
 * fields, and four rows get click listeners that call back, setPanoramicCruise, setPresetCruise
 * and save. unbind clears the fields and detaches the listeners, and can run only once per
 * binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CruiseSetModelActivity_ViewBinding implements Unbinder {
  private CruiseSetModelActivity target;

  private View view7f090b14;

  private View view7f090b85;

  private View view7f090b86;

  private View view7f091051;

  /**
   * Searches from the window's decor view, so the activity's layout must be set first, or the
   * required lookups throw.
   */
  public CruiseSetModelActivity_ViewBinding(CruiseSetModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required. A missing id or an id whose view is not a TextView or ImageView fails at
   * once with the quoted field name.
   */
  public CruiseSetModelActivity_ViewBinding(final CruiseSetModelActivity target, View source) {
    this.target = target;

    View view;
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
    target.tx_mode1 = Utils.findRequiredViewAsType(source, R.id.tx_item1, "field 'tx_mode1'", TextView.class);
    target.tx_mode2 = Utils.findRequiredViewAsType(source, R.id.tx_item2, "field 'tx_mode2'", TextView.class);
    target.select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'select1'", ImageView.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'select2'", ImageView.class);
    // The four clickable rows are kept only in the view fields below so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f090b14 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap on save calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'setPanoramicCruise'");
    view7f090b85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPanoramicCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "method 'setPresetCruise'");
    view7f090b86 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPresetCruise();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "method 'save'");
    view7f091051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the target field first makes a repeated unbind throw instead of touching cleared
    // views.
    CruiseSetModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.tx_mode1 = null;
    target.tx_mode2 = null;
    target.select1 = null;
    target.select2 = null;

    // The listeners capture the activity. Removing them drops that reference and keeps taps after
    // unbind from calling its methods.
    view7f090b14.setOnClickListener(null);
    view7f090b14 = null;
    view7f090b85.setOnClickListener(null);
    view7f090b85 = null;
    view7f090b86.setOnClickListener(null);
    view7f090b86 = null;
    view7f091051.setOnClickListener(null);
    view7f091051 = null;
  }
}
