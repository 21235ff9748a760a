/*
 * Connects a NasStorageConfigActivity to its layout. The constructor looks up seven display views
 * and writes them into the activity's fields. It then finds six clickable rows and sends each
 * click through a debouncing listener to the activity's single onClick, which has to tell the rows
 * apart by the view it receives. The clickable views are also kept in this object's fields so that
 * unbind can detach their listeners. unbind may run once only: it leaves the activity's fields
 * null, and a second call throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Binds the NAS storage screen's views and sends the clicks of its rows to onClick; unbind
 * reverses both.
 */
public class NasStorageConfigActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private NasStorageConfigActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. Of these,
   * switch_video_storage is the only one also stored in the activity.
   */
  private View returnBackView;

  private View clNasMemorySetView;

  private View switchVideoStorageView;

  private View clDurationSetView;

  private View txClearHistoricalVideoView;

  private View txDeleteNetworkStorageView;

  @UiThread
  public NasStorageConfigActivity_ViewBinding(NasStorageConfigActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NasStorageConfigActivity_ViewBinding(final NasStorageConfigActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with this field description in the message, if the id is
    // missing or the view has a different type. The layout and these ids must therefore stay in
    // step.
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.tx_nas_name = Utils.findRequiredViewAsType(source, R.id.tx_nas_name, "field 'tx_nas_name'", TextView.class);
    target.iv_nas_offline = Utils.findRequiredViewAsType(source, R.id.iv_nas_offline, "field 'iv_nas_offline'", ImageView.class);
    target.tx_transmission_status = Utils.findRequiredViewAsType(source, R.id.tx_transmission_status, "field 'tx_transmission_status'", TextView.class);
    // The field name pb_switch_storagel and the id pb_switch_storage differ. Keep both as they are
    // when renaming either one.
    target.pb_switch_storagel = Utils.findRequiredViewAsType(source, R.id.pb_switch_storage, "field 'pb_switch_storagel'", ProgressBar.class);
    target.tx_duration_value = Utils.findRequiredViewAsType(source, R.id.tx_duration_value, "field 'tx_duration_value'", TextView.class);
    target.tx_upload_time_interval_value = Utils.findRequiredViewAsType(source, R.id.tx_upload_time_interval_value, "field 'tx_upload_time_interval_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    returnBackView = view;
    // All six rows share target.onClick. The debouncing listener ignores a click that follows too
    // quickly after another debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nas_memory_set, "method 'onClick'");
    clNasMemorySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is both an activity field and a click source. It is assigned to
    // target.switch_video_storage and also kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.switch_video_storage, "field 'switch_video_storage' and method 'onClick'");
    target.switch_video_storage = view;
    switchVideoStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_duration_set, "method 'onClick'");
    clDurationSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_clear_historical_video, "method 'onClick'");
    txClearHistoricalVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_delete_network_storage, "method 'onClick'");
    txDeleteNetworkStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NasStorageConfigActivity target = this.target;
    // Calling unbind twice fails here instead of throwing a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that touches these fields gets null.
    target.tx_title = null;
    target.tx_nas_name = null;
    target.iv_nas_offline = null;
    target.tx_transmission_status = null;
    target.pb_switch_storagel = null;
    target.tx_duration_value = null;
    target.tx_upload_time_interval_value = null;
    target.switch_video_storage = null;

    // Each listener is cleared before its reference is dropped. The anonymous listeners capture
    // target, so clearing them stops the views from holding on to the activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    clNasMemorySetView.setOnClickListener(null);
    clNasMemorySetView = null;
    switchVideoStorageView.setOnClickListener(null);
    switchVideoStorageView = null;
    clDurationSetView.setOnClickListener(null);
    clDurationSetView = null;
    txClearHistoricalVideoView.setOnClickListener(null);
    txClearHistoricalVideoView = null;
    txDeleteNetworkStorageView.setOnClickListener(null);
    txDeleteNetworkStorageView = null;
  }
}
