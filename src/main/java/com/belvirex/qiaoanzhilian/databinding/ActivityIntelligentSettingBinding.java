/*
 * Gives screen code typed access to the activity_intelligent_setting views and to three boolean
 * variables: supportArea, supportSensitivity and switchOpen. An instance comes from one of the
 * static inflate or bind methods, which pass the layout id to ViewDataBinding and get back the
 * concrete subclass. That subclass fills the final fields through the constructor and implements
 * the setters. The getters here only read the protected fields those setters write, so they return
 * the last value set, or false if it was never set.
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
 * Abstract binding for R.layout.activity_intelligent_setting: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityIntelligentSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView algorithmVersion;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFace;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.RelativeLayout detectionAreaSetLayout;

  @NonNull
  public final android.widget.TextView detectionAreaSetTv;

  @NonNull
  public final android.widget.TextView extendedUseTv;

  @NonNull
  public final android.widget.RelativeLayout layoutFace;

  @NonNull
  public final android.widget.RelativeLayout layoutFacePush;

  @NonNull
  public final android.widget.LinearLayout llGesture;

  @NonNull
  public final android.widget.ImageView nameIv;

  @NonNull
  public final android.widget.TextView nameTv;

  /**
   * This is not a view but the child binding of an included layout, and its own views are reached
   * through it. The concrete class registers it as a contained binding, so it is invalidated and
   * rebound together with this one.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding networkErrorLayout;

  @NonNull
  public final android.widget.ImageView noDataTopIv;

  @NonNull
  public final android.widget.ImageView openSwitchIv;

  @NonNull
  public final android.widget.TextView openSwitchTv;

  @NonNull
  public final android.widget.ImageView rivFace;

  @NonNull
  public final android.widget.RelativeLayout sensitivitySetLayout;

  @NonNull
  public final android.widget.TextView sensitivitySetTv;

  @NonNull
  public final android.widget.TextView stateTv;

  /**
   * Child binding of the included white title layout. Like networkErrorLayout, it gets its
   * lifecycle owner and pending work through this binding.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleInclude;

  @NonNull
  public final android.widget.TextView tvFacePush;

  @NonNull
  public final android.widget.TextView tvFaceTips;

  @NonNull
  public final android.widget.TextView uninstallAlgorithmTv;

  @NonNull
  public final android.widget.LinearLayout upgradeLayout;

  @NonNull
  public final android.widget.TextView upgradeTv;

  @NonNull
  public final android.widget.TextView validityTv;

  @Bindable
  protected boolean mSupportArea;

  @Bindable
  protected boolean mSupportSensitivity;

  /**
   * This is the only one of the three variables that the concrete class's executeBindings reads:
   * it becomes the selected state of openSwitchIv. The other two only feed their getters.
   */
  @Bindable
  protected boolean mSwitchOpen;

  /**
   * The view arguments must come in the same order the concrete class casts them out of its
   * bindings array. Adding or removing a view means changing both lists together.
   */
  protected ActivityIntelligentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView algorithmVersion,
      androidx.constraintlayout.widget.ConstraintLayout clFace,
      android.widget.LinearLayout contentLayout,
      android.widget.RelativeLayout detectionAreaSetLayout,
      android.widget.TextView detectionAreaSetTv,
      android.widget.TextView extendedUseTv,
      android.widget.RelativeLayout layoutFace,
      android.widget.RelativeLayout layoutFacePush,
      android.widget.LinearLayout llGesture,
      android.widget.ImageView nameIv,
      android.widget.TextView nameTv,
      com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding networkErrorLayout,
      android.widget.ImageView noDataTopIv,
      android.widget.ImageView openSwitchIv,
      android.widget.TextView openSwitchTv,
      android.widget.ImageView rivFace,
      android.widget.RelativeLayout sensitivitySetLayout,
      android.widget.TextView sensitivitySetTv,
      android.widget.TextView stateTv,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleInclude,
      android.widget.TextView tvFacePush,
      android.widget.TextView tvFaceTips,
      android.widget.TextView uninstallAlgorithmTv,
      android.widget.LinearLayout upgradeLayout,
      android.widget.TextView upgradeTv,
      android.widget.TextView validityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.algorithmVersion = algorithmVersion;
    this.clFace = clFace;
    this.contentLayout = contentLayout;
    this.detectionAreaSetLayout = detectionAreaSetLayout;
    this.detectionAreaSetTv = detectionAreaSetTv;
    this.extendedUseTv = extendedUseTv;
    this.layoutFace = layoutFace;
    this.layoutFacePush = layoutFacePush;
    this.llGesture = llGesture;
    this.nameIv = nameIv;
    this.nameTv = nameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.noDataTopIv = noDataTopIv;
    this.openSwitchIv = openSwitchIv;
    this.openSwitchTv = openSwitchTv;
    this.rivFace = rivFace;
    this.sensitivitySetLayout = sensitivitySetLayout;
    this.sensitivitySetTv = sensitivitySetTv;
    this.stateTv = stateTv;
    this.titleInclude = titleInclude;
    this.tvFacePush = tvFacePush;
    this.tvFaceTips = tvFaceTips;
    this.uninstallAlgorithmTv = uninstallAlgorithmTv;
    this.upgradeLayout = upgradeLayout;
    this.upgradeTv = upgradeTv;
    this.validityTv = validityTv;
  }

  /**
   * Abstract because storing the value is not enough: the concrete class also sets a dirty bit and
   * requests a rebind.
   */
  public abstract void setSupportArea(boolean supportArea);

  /**
   * Returns the last value passed to setSupportArea, or false if it was never called.
   */
  public boolean getSupportArea() {
    return mSupportArea;
  }

  public abstract void setSupportSensitivity(boolean supportSensitivity);

  public boolean getSupportSensitivity() {
    return mSupportSensitivity;
  }

  public abstract void setSwitchOpen(boolean switchOpen);

  public boolean getSwitchOpen() {
    return mSwitchOpen;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the four-argument form. With
   * attachToRoot false, root only supplies layout parameters and the tree is not added to it.
   */
  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to inflateInternal, which inflates the layout and creates the matching
   * concrete binding.
   */
  @NonNull
  @Deprecated
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view, for example as activity content.
   */
  @NonNull
  @Deprecated
  public static ActivityIntelligentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntelligentSettingBinding>inflateInternal(inflater, R.layout.activity_intelligent_setting, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_intelligent_setting; uses the default
   * component.
   */
  public static ActivityIntelligentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (ActivityIntelligentSettingBinding)bind(component, view, R.layout.activity_intelligent_setting);
  }
}
