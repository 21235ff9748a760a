/*
 * Connects a CruiseSetActivity to its layout. The constructor looks up each required view under a
 * root view, stores most of them in the activity's fields, and attaches click listeners that call
 * the activity's handler methods. unbind later clears those fields and listeners. The views form
 * two parallel groups, the first cruise controls and a "_second" copy, plus the title, back and
 * save controls. Every lookup is required, so the layout must already be inflated when binding
 * runs, and unbind works only once per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Keeps the target and each view that received a listener, so unbind can detach exactly those
 * listeners.
 */
public class CruiseSetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes a second unbind call throw.
   */
  private CruiseSetActivity target;

  /**
   * Each of these twelve fields holds a view only so its click listener can be removed in unbind.
   * Views bound purely as display fields, such as the text values, get no field here.
   */
  private View view7f090274;

  private View view7f0901fc;

  private View view7f090209;

  private View view7f090275;

  private View view7f0901fd;

  private View view7f09020a;

  private View view7f09056c;

  private View view7f0901fa;

  private View view7f0901fe;

  private View view7f0901fb;

  private View view7f0901ff;

  private View view7f090fbf;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public CruiseSetActivity_ViewBinding(CruiseSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws when an id is absent. The quoted description names the field or
   * method so that failure is readable.
   */
  public CruiseSetActivity_ViewBinding(CruiseSetActivity target, View source) {
    this.target = target;

    View view;
    // The switch is kept as a plain View with no cast, so any view type works under this id.
    view = Utils.findRequiredView(source, R.id.cruise_switch, "field 'cruise_switch' and method 'cruiseSwitch'");
    target.cruise_switch = view;
    view7f090274 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. A fast double tap therefore calls cruiseSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_period, "field 'cl_cruise_period' and method 'cruisePeriod'");
    // The same view is both a typed field and a click target. castView throws if the layout gives
    // this id a different class than ConstraintLayout.
    target.cl_cruise_period = Utils.castView(view, R.id.cl_cruise_period, "field 'cl_cruise_period'", ConstraintLayout.class);
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruisePeriod();
      }
    });
    // These text views only display values, so they get no listener and no stored field.
    target.tx_cruise_period_value = Utils.findRequiredViewAsType(source, R.id.tx_cruise_period_value, "field 'tx_cruise_period_value'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'txTitle'", TextView.class);
    target.tx_cruise_mode = Utils.findRequiredViewAsType(source, R.id.tx_cruise_mode, "field 'tx_cruise_mode'", TextView.class);
    target.tx_cruise_time_interval_value = Utils.findRequiredViewAsType(source, R.id.tx_cruise_time_interval_value, "field 'tx_cruise_time_interval_value'", TextView.class);
    target.tx_preset_stay_time_interval_value = Utils.findRequiredViewAsType(source, R.id.tx_preset_stay_time_interval_value, "field 'tx_preset_stay_time_interval_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_preset_stay_time_interval, "field 'cl_preset_stay_time_interval' and method 'presetStayTimeInterval'");
    target.cl_preset_stay_time_interval = Utils.castView(view, R.id.cl_preset_stay_time_interval, "field 'cl_preset_stay_time_interval'", ConstraintLayout.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presetStayTimeInterval();
      }
    });
    target.tvBall1SettingTitle = Utils.findRequiredViewAsType(source, R.id.tvBall1SettingTitle, "field 'tvBall1SettingTitle'", TextView.class);
    // Container of the second group, bound as a field so the activity can reach it directly.
    target.llSecondSetting = Utils.findRequiredViewAsType(source, R.id.ll_second_setting, "field 'llSecondSetting'", LinearLayout.class);
    // Second group: the same switch, period, value and stay-interval wiring as above, routed to
    // the second* handlers.
    view = Utils.findRequiredView(source, R.id.cruise_switch_second, "field 'cruise_switch_second' and method 'secondCruiseSwitch'");
    target.cruise_switch_second = view;
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondCruiseSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_period_second, "field 'cl_cruise_period_second' and method 'secondCruisePeriod'");
    target.cl_cruise_period_second = Utils.castView(view, R.id.cl_cruise_period_second, "field 'cl_cruise_period_second'", ConstraintLayout.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondCruisePeriod();
      }
    });
    target.tx_cruise_period_value_second = Utils.findRequiredViewAsType(source, R.id.tx_cruise_period_value_second, "field 'tx_cruise_period_value_second'", TextView.class);
    target.tx_cruise_mode_second = Utils.findRequiredViewAsType(source, R.id.tx_cruise_mode_second, "field 'tx_cruise_mode_second'", TextView.class);
    target.tx_cruise_time_interval_value_second = Utils.findRequiredViewAsType(source, R.id.tx_cruise_time_interval_value_second, "field 'tx_cruise_time_interval_value_second'", TextView.class);
    target.tx_preset_stay_time_interval_value_second = Utils.findRequiredViewAsType(source, R.id.tx_preset_stay_time_interval_value_second, "field 'tx_preset_stay_time_interval_value_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_preset_stay_time_interval_second, "field 'cl_preset_stay_time_interval_second' and method 'secondPresetStayTimeInterval'");
    target.cl_preset_stay_time_interval_second = Utils.castView(view, R.id.cl_preset_stay_time_interval_second, "field 'cl_preset_stay_time_interval_second'", ConstraintLayout.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondPresetStayTimeInterval();
      }
    });
    // Back, mode, time-interval and save rows are bound only for clicks. The activity has no field
    // for them, so unbind touches only the stored view.
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'back'");
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_mode, "method 'cruiseMode'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_time_interval, "method 'cruiseTimeInterval'");
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruiseTimeInterval();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_mode_second, "method 'secondCruiseMode'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondCruiseMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cruise_time_interval_second, "method 'secondCruiseTimeInterval'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondCruiseTimeInterval();
      }
    });
    // Last binding. A tap calls save, and its debouncing is shared with the listeners above.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view7f090fbf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the rest of unbind can still clear
    // the activity's fields.
    CruiseSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cruise_switch = null;
    target.cl_cruise_period = null;
    target.tx_cruise_period_value = null;
    target.txTitle = null;
    target.tx_cruise_mode = null;
    target.tx_cruise_time_interval_value = null;
    target.tx_preset_stay_time_interval_value = null;
    target.cl_preset_stay_time_interval = null;
    target.tvBall1SettingTitle = null;
    target.llSecondSetting = null;
    target.cruise_switch_second = null;
    target.cl_cruise_period_second = null;
    target.tx_cruise_period_value_second = null;
    target.tx_cruise_mode_second = null;
    target.tx_cruise_time_interval_value_second = null;
    target.tx_preset_stay_time_interval_value_second = null;
    target.cl_preset_stay_time_interval_second = null;

    // Each anonymous listener captures the activity. Clearing them drops that reference and stops
    // late taps from reaching a torn-down activity.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090fbf.setOnClickListener(null);
    view7f090fbf = null;
  }
}
