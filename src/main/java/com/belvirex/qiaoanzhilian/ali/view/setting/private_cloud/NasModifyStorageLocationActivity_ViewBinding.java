/*
 * Connects NasModifyStorageLocationActivity's view fields and click handlers to its inflated
 * layout, and later detaches them. The one-argument constructor uses the window's decor view as
 * the lookup root. Each required view that is missing or of the wrong type fails with a message
 * naming the field or method. unbind clears the fields and listeners, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NasModifyStorageLocationActivity_ViewBinding implements Unbinder {
  private NasModifyStorageLocationActivity target;

  /**
   * Kept so unbind can remove the save click listener.
   */
  private View view7f091e71;

  private View view7f0915f7;

  @UiThread
  public NasModifyStorageLocationActivity_ViewBinding(
      NasModifyStorageLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NasModifyStorageLocationActivity_ViewBinding(
      final NasModifyStorageLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tx_save, "field 'tx_save' and method 'save'");
    target.tx_save = Utils.castView(view, R.id.tx_save, "field 'tx_save'", TextView.class);
    view7f091e71 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so save is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f0915f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NasModifyStorageLocationActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_save = null;
    target.tx_title = null;
    target.recycleview = null;

    // Removing the listeners releases the views' references back to the activity.
    view7f091e71.setOnClickListener(null);
    view7f091e71 = null;
    view7f0915f7.setOnClickListener(null);
    view7f0915f7 = null;
  }
}
