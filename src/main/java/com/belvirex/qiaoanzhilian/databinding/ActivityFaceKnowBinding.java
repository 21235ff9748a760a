/*
 * Gives the face list screen typed access to its views, including a pull-to-refresh layout, a
 * list, a failure page and a no-data image. It also holds two boolean state variables,
 * networkError and noData. The static inflate and bind methods pass the layout id to the data
 * binding library, which returns the concrete subclass. That subclass assigns the final fields
 * through the protected constructor and implements the two setters. Both getters read the
 * protected fields those setters write, so they report false until a setter has run.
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
 * Abstract binding for R.layout.activity_face_know: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityFaceKnowBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout helper listed here only because it has an id. It positions views and has no
   * content of its own.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNoData;

  @NonNull
  public final android.widget.LinearLayout loadFailPageLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView refreshPageTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFace;

  @NonNull
  public final com.belvirex.lib_common_ui.view.TitleBar titleBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvManager;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTips;

  @Bindable
  protected boolean mNetworkError;

  /**
   * Backs getNoData, with the same rules as mNetworkError: a BR id of its own and a false default.
   */
  @Bindable
  protected boolean mNoData;

  /**
   * Called by the concrete subclass with views it has already found in the inflated tree.
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivityFaceKnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.appcompat.widget.AppCompatImageView ivNoData,
      android.widget.LinearLayout loadFailPageLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refresh,
      androidx.appcompat.widget.AppCompatTextView refreshPageTv,
      androidx.recyclerview.widget.RecyclerView rvFace,
      com.belvirex.lib_common_ui.view.TitleBar titleBar,
      androidx.appcompat.widget.AppCompatTextView tvManager,
      androidx.appcompat.widget.AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.ivNoData = ivNoData;
    this.loadFailPageLayout = loadFailPageLayout;
    this.refresh = refresh;
    this.refreshPageTv = refreshPageTv;
    this.rvFace = rvFace;
    this.titleBar = titleBar;
    this.tvManager = tvManager;
    this.tvTips = tvTips;
  }

  /**
   * Abstract; the subclass decides whether the value reaches any view. getNetworkError returns
   * only what the subclass stored in mNetworkError.
   */
  public abstract void setNetworkError(boolean networkError);

  public boolean getNetworkError() {
    return mNetworkError;
  }

  public abstract void setNoData(boolean noData);

  public boolean getNoData() {
    return mNoData;
  }

  /**
   * Uses the default binding component. If attachToRoot is false, root only supplies layout
   * parameters, and the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and lets DataBindingUtil create the binding that belongs
    // to that layout id.
    return ViewDataBinding.<ActivityFaceKnowBinding>inflateInternal(inflater, R.layout.activity_face_know, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes stay unresolved
   * until it is added to a container.
   */
  @NonNull
  public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceKnowBinding>inflateInternal(inflater, R.layout.activity_face_know, null, false, component);
  }

  /**
   * Binds an existing view. The view should be the root of activity_face_know, since the result is
   * cast to this type.
   */
  public static ActivityFaceKnowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceKnowBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id and casts what comes back.
    return (ActivityFaceKnowBinding)bind(component, view, R.layout.activity_face_know);
  }
}
