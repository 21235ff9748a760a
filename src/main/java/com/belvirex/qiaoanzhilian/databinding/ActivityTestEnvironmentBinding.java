/*
 * Holds typed references to the views of the activity_test_environment layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. It
 * declares no bound variables. All view references are final and are filled once, through the
 * constructor, by the implementing subclass that maps the layout. The inflate and bind overloads
 * without a component argument use DataBindingUtil's default component and forward to the
 * component-taking overloads, which call into ViewDataBinding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

/**
 * Instances come from inflate or bind, which return the implementing subclass that locates each
 * view.
 */
public abstract class ActivityTestEnvironmentBinding extends ViewDataBinding {
  /**
   * Every view field below is declared NonNull and final and is set once in the constructor, so
   * callers can hold a reference for the binding's lifetime.
   */
  @NonNull
  public final NonScrollableRecyclerView adRlvHeader;

  @NonNull
  public final AppCompatImageView btnTLog;

  @NonNull
  public final ConstraintLayout clAdService;

  @NonNull
  public final ConstraintLayout clMainService;

  @NonNull
  public final AppCompatEditText etAdPath;

  @NonNull
  public final AppCompatEditText etMainPath;

  @NonNull
  public final AppCompatImageView ivHttpEncrypt;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView nakedFlowIv;

  @NonNull
  public final RelativeLayout nakedFlowRl;

  @NonNull
  public final NonScrollableRecyclerView rlvHeader;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout tutkLogLayout;

  @NonNull
  public final AppCompatTextView tvAdAdd;

  @NonNull
  public final AppCompatTextView tvAdEdit;

  @NonNull
  public final AppCompatTextView tvAdEnvironmentName;

  @NonNull
  public final AppCompatTextView tvAdHeader;

  @NonNull
  public final AppCompatTextView tvAdPath;

  @NonNull
  public final AppCompatTextView tvAdSwitch;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEnvironmentName;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHttpEncrypt;

  @NonNull
  public final AppCompatTextView tvMainPath;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final View viewEnable;

  /**
   * Stores each argument in the field of the same name. _localFieldCount tells ViewDataBinding how
   * many observable fields the subclass tracks.
   */
  public ActivityTestEnvironmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NonScrollableRecyclerView adRlvHeader, AppCompatImageView btnTLog,
      ConstraintLayout clAdService, ConstraintLayout clMainService, AppCompatEditText etAdPath,
      AppCompatEditText etMainPath, AppCompatImageView ivHttpEncrypt, AppCompatImageView ivSwitch,
      View line1, View line2, AppCompatImageView nakedFlowIv, RelativeLayout nakedFlowRl,
      NonScrollableRecyclerView rlvHeader, TitleBar titleBar, RelativeLayout tutkLogLayout,
      AppCompatTextView tvAdAdd, AppCompatTextView tvAdEdit, AppCompatTextView tvAdEnvironmentName,
      AppCompatTextView tvAdHeader, AppCompatTextView tvAdPath, AppCompatTextView tvAdSwitch,
      AppCompatTextView tvAdd, AppCompatTextView tvEdit, AppCompatTextView tvEnvironmentName,
      AppCompatTextView tvHeader, AppCompatTextView tvHttpEncrypt, AppCompatTextView tvMainPath,
      AppCompatTextView tvSave, AppCompatTextView tvSwitch, View viewEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRlvHeader = adRlvHeader;
    this.btnTLog = btnTLog;
    this.clAdService = clAdService;
    this.clMainService = clMainService;
    this.etAdPath = etAdPath;
    this.etMainPath = etMainPath;
    this.ivHttpEncrypt = ivHttpEncrypt;
    this.ivSwitch = ivSwitch;
    this.line1 = line1;
    this.line2 = line2;
    this.nakedFlowIv = nakedFlowIv;
    this.nakedFlowRl = nakedFlowRl;
    this.rlvHeader = rlvHeader;
    this.titleBar = titleBar;
    this.tutkLogLayout = tutkLogLayout;
    this.tvAdAdd = tvAdAdd;
    this.tvAdEdit = tvAdEdit;
    this.tvAdEnvironmentName = tvAdEnvironmentName;
    this.tvAdHeader = tvAdHeader;
    this.tvAdPath = tvAdPath;
    this.tvAdSwitch = tvAdSwitch;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.tvEnvironmentName = tvEnvironmentName;
    this.tvHeader = tvHeader;
    this.tvHttpEncrypt = tvHttpEncrypt;
    this.tvMainPath = tvMainPath;
    this.tvSave = tvSave;
    this.tvSwitch = tvSwitch;
    this.viewEnable = viewEnable;
  }

  /**
   * Uses the default binding component and passes root and attachToRoot straight through to the
   * layout inflation.
   */
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_test_environment through ViewDataBinding.inflateInternal with the
   * given component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTestEnvironmentBinding>inflateInternal(inflater, R.layout.activity_test_environment, null, false, component);
  }

  /**
   * For a view already inflated from activity_test_environment, using the default component.
   */
  public static ActivityTestEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding under this layout's id and casts the result to this type.
    return (ActivityTestEnvironmentBinding)bind(component, view, R.layout.activity_test_environment);
  }
}
