/*
 * Typed handle on R.layout.activity_intelligent_details. The views with ids and the bindings of
 * three included layouts are public final fields, set once in the constructor and never
 * reassigned. Overloads without a component supply DataBindingUtil's default component and
 * forward; those with one pass the layout id to the ViewDataBinding helpers, which build the
 * concrete subclass and hand it the mapped views. Included layouts appear as their own binding
 * types, so their inner views are reached through errorCommonLayout, networkErrorLayout and
 * titleInclude rather than directly.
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
 * Abstract binding for R.layout.activity_intelligent_details: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityIntelligentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * Binding of error_common_page_layout from this module's resources; its views are reached only
   * through this object.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding errorCommonLayout;

  /**
   * Taken from the id icon_iv; this binding sets nothing on it, so its image is whatever the
   * layout or caller gives it.
   */
  @NonNull
  public final android.widget.ImageView iconIv;

  @NonNull
  public final android.widget.TextView intelligentNameTv;

  /**
   * Binding of load_fail_page_layout, which comes from the lib_common_ui module's resources, not
   * this module's.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding networkErrorLayout;

  @NonNull
  public final android.widget.TextView packageUsageDetailsTv;

  @NonNull
  public final android.widget.ImageView questionIv;

  /**
   * Found by the id recycle_view; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * Binding of title_include_white from lib_common_ui; like the other includes it is rebound along
   * with this binding.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleInclude;

  /**
   * Parameters follow the same alphabetical order as the fields, and the concrete class passes
   * each from a fixed slot of its mapped array.
   */
  protected ActivityIntelligentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout contentLayout,
      com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding errorCommonLayout,
      android.widget.ImageView iconIv,
      android.widget.TextView intelligentNameTv,
      com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding networkErrorLayout,
      android.widget.TextView packageUsageDetailsTv,
      android.widget.ImageView questionIv,
      androidx.recyclerview.widget.RecyclerView recycleView,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleInclude) {
    // The base class is set up first; the view fields below are then assigned once and never
    // changed.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.errorCommonLayout = errorCommonLayout;
    this.iconIv = iconIv;
    this.intelligentNameTv = intelligentNameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.packageUsageDetailsTv = packageUsageDetailsTv;
    this.questionIv = questionIv;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is also added to root; with false, root only lends
    // its layout params.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned detached.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, null, false, component);
  }

  public static ActivityIntelligentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflation of this layout for the lookup by layout id to
    // match.
    return (ActivityIntelligentDetailsBinding)bind(component, view, R.layout.activity_intelligent_details);
  }
}
