/*
 * Connects a FlashModeActivity to its views. Two check-mark ImageViews are looked up and stored on
 * the activity, and three clickable views get debounced listeners that all send the clicked view
 * to the activity's onButtonClick. unbind undoes this once and throws if called again.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class FlashModeActivity_ViewBinding implements Unbinder {
  private FlashModeActivity target;

  private View viewReturnBack;

  private View viewSelectSmartFlash;

  private View viewSelectContinuousFlashing;

  public FlashModeActivity_ViewBinding(FlashModeActivity target) {
    // The window's decor view serves as the root that every id below is searched from.
    this(target, target.getWindow().getDecorView());
  }

  public FlashModeActivity_ViewBinding(final FlashModeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.intelligenceCheckIv = Utils.findRequiredViewAsType(source, R.id.intelligence_check_iv, "field 'intelligenceCheckIv'", ImageView.class);
    target.sustainCheckIv = Utils.findRequiredViewAsType(source, R.id.sustain_check_iv, "field 'sustainCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    // Kept only so unbind can detach this listener later.
    viewReturnBack = view;
    // The debouncing listener drops a click arriving too soon after another, so a double tap
    // reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_smart_flash_fl, "method 'onButtonClick'");
    viewSelectSmartFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_continuous_flashing_fl, "method 'onButtonClick'");
    viewSelectContinuousFlashing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FlashModeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intelligenceCheckIv = null;
    target.sustainCheckIv = null;

    viewReturnBack.setOnClickListener(null);
    viewReturnBack = null;
    viewSelectSmartFlash.setOnClickListener(null);
    viewSelectSmartFlash = null;
    viewSelectContinuousFlashing.setOnClickListener(null);
    viewSelectContinuousFlashing = null;
  }
}
