/*
 * Gives the feedback screen typed access to its views: text buttons, a description field with a
 * character counter, a media list with a counter, and three selection rows. The title bar is
 * exposed as its own nested binding rather than a view. The static inflate and bind methods pass
 * the layout id to the data binding library, which builds the concrete subclass that fills each
 * final field through the protected constructor. No binding variables are declared, so every field
 * is read-only view access.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract binding for R.layout.activity_feed_back: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCommit;

  @NonNull
  public final android.widget.TextView btnToOpen;

  @NonNull
  public final android.widget.LinearLayout cacheOpenLayout;

  @NonNull
  public final android.widget.EditText describeET;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView mSelectImgV;

  @NonNull
  public final android.widget.RelativeLayout rlTime;

  @NonNull
  public final android.widget.RelativeLayout rlTypeAdviceSelect;

  @NonNull
  public final android.widget.RelativeLayout rlTypeSelect;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMedia;

  /**
   * This is a binding for an included layout, not a view. Its own views are reached through its
   * fields, and its root through titleLayout.getRoot().
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final android.widget.TextView tvDescribeCount;

  @NonNull
  public final android.widget.TextView tvMediaCount;

  @NonNull
  public final android.widget.TextView tvTimeSelect;

  @NonNull
  public final android.widget.TextView tvTypeDeviceSelect;

  @NonNull
  public final android.widget.TextView tvTypeSelect;

  /**
   * Called by the concrete subclass with views and the nested title binding already resolved.
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCommit,
      android.widget.TextView btnToOpen,
      android.widget.LinearLayout cacheOpenLayout,
      android.widget.EditText describeET,
      android.widget.ImageView imgClose,
      android.widget.ImageView mSelectImgV,
      android.widget.RelativeLayout rlTime,
      android.widget.RelativeLayout rlTypeAdviceSelect,
      android.widget.RelativeLayout rlTypeSelect,
      androidx.recyclerview.widget.RecyclerView rvMedia,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout,
      android.widget.TextView tvDescribeCount,
      android.widget.TextView tvMediaCount,
      android.widget.TextView tvTimeSelect,
      android.widget.TextView tvTypeDeviceSelect,
      android.widget.TextView tvTypeSelect) {
    // Fields are assigned in declaration order. Each one is final, so the views and the nested
    // binding stay the same for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnToOpen = btnToOpen;
    this.cacheOpenLayout = cacheOpenLayout;
    this.describeET = describeET;
    this.imgClose = imgClose;
    this.mSelectImgV = mSelectImgV;
    this.rlTime = rlTime;
    this.rlTypeAdviceSelect = rlTypeAdviceSelect;
    this.rlTypeSelect = rlTypeSelect;
    this.rvMedia = rvMedia;
    this.titleLayout = titleLayout;
    this.tvDescribeCount = tvDescribeCount;
    this.tvMediaCount = tvMediaCount;
    this.tvTimeSelect = tvTimeSelect;
    this.tvTypeDeviceSelect = tvTypeDeviceSelect;
    this.tvTypeSelect = tvTypeSelect;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters, and
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_feed_back, and DataBindingUtil returns the binding for it,
    // including the nested title binding.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
  }

  /**
   * The view should be the root of activity_feed_back, because the result is cast to this type.
   */
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id and casts the result.
    return (ActivityFeedBackBinding)bind(component, view, R.layout.activity_feed_back);
  }
}
