/*
 * Holds typed references to the views of the fragment_mine layout plus one bindable flag, isEscan,
 * and provides the ways to create the binding. The inflate overloads inflate
 * R.layout.fragment_mine through ViewDataBinding.inflateInternal, and bind wraps a view that
 * already has that layout. Both return the concrete subclass, whose constructor assigns every view
 * field once. The flag is written through the abstract setIsEscan, whose implementation records
 * the change and schedules a rebind, and is read back through getIsEscan.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.anythink.banner.api.ATBannerView;
import com.belvirex.lib_common_ui.OnlineCustomView;
import com.belvirex.qiaoanzhilian.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aboutUsDot;

  @NonNull
  public final ATBannerView bannerAd;

  @NonNull
  public final AppCompatTextView ivAboutUsTv;

  @NonNull
  public final QMUILinearLayout linMineMenu;

  @NonNull
  public final QMUILinearLayout linMineMenu1;

  @NonNull
  public final LinearLayout llOnlineServer;

  @NonNull
  public final OnlineCustomView ocOnlineCustomer;

  @NonNull
  public final LinearLayout rlAboutUs;

  @NonNull
  public final LinearLayout rlCloudStorage;

  @NonNull
  public final LinearLayout rlCloudStorageFavorites;

  @NonNull
  public final LinearLayout rlComputerClient;

  @NonNull
  public final LinearLayout rlHelpFeedback;

  @NonNull
  public final LinearLayout rlLocalDocument;

  @NonNull
  public final LinearLayout rlMessageList;

  @NonNull
  public final LinearLayout rlPersonalInformation;

  /**
   * This view's visibility, like viewMineBg's, is set from isEscan whenever the binding re-applies
   * that flag, so any visibility other code gives it may be overwritten then.
   */
  @NonNull
  public final LinearLayout rlPersonalInformationNew;

  @NonNull
  public final LinearLayout rlRepairService;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final TextView tvOnlineServerUnread;

  @NonNull
  public final AppCompatTextView tvTest;

  @NonNull
  public final View viewComputerClient;

  @NonNull
  public final View viewMineBg;

  @NonNull
  public final View viewOnlineCustomer;

  @NonNull
  public final View viewOnlineServer;

  @NonNull
  public final View viewRepairService;

  /**
   * Backing value for the isEscan layout variable, false until set. Change it through setIsEscan:
   * writing this public field directly marks nothing dirty, so the views keep their old
   * visibility.
   */
  @Bindable
  public boolean mIsEscan;

  /**
   * Receives the views in the fixed parameter order that the subclass unpacks from its bindings
   * array. _localFieldCount is the number of observable objects the binding tracks; the subclass
   * passes 0 because it watches none.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutUsDot, ATBannerView bannerAd, AppCompatTextView ivAboutUsTv,
      QMUILinearLayout linMineMenu, QMUILinearLayout linMineMenu1, LinearLayout llOnlineServer,
      OnlineCustomView ocOnlineCustomer, LinearLayout rlAboutUs, LinearLayout rlCloudStorage,
      LinearLayout rlCloudStorageFavorites, LinearLayout rlComputerClient,
      LinearLayout rlHelpFeedback, LinearLayout rlLocalDocument, LinearLayout rlMessageList,
      LinearLayout rlPersonalInformation, LinearLayout rlPersonalInformationNew,
      LinearLayout rlRepairService, AppCompatTextView tvAccountName, TextView tvOnlineServerUnread,
      AppCompatTextView tvTest, View viewComputerClient, View viewMineBg, View viewOnlineCustomer,
      View viewOnlineServer, View viewRepairService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsDot = aboutUsDot;
    this.bannerAd = bannerAd;
    this.ivAboutUsTv = ivAboutUsTv;
    this.linMineMenu = linMineMenu;
    this.linMineMenu1 = linMineMenu1;
    this.llOnlineServer = llOnlineServer;
    this.ocOnlineCustomer = ocOnlineCustomer;
    this.rlAboutUs = rlAboutUs;
    this.rlCloudStorage = rlCloudStorage;
    this.rlCloudStorageFavorites = rlCloudStorageFavorites;
    this.rlComputerClient = rlComputerClient;
    this.rlHelpFeedback = rlHelpFeedback;
    this.rlLocalDocument = rlLocalDocument;
    this.rlMessageList = rlMessageList;
    this.rlPersonalInformation = rlPersonalInformation;
    this.rlPersonalInformationNew = rlPersonalInformationNew;
    this.rlRepairService = rlRepairService;
    this.tvAccountName = tvAccountName;
    this.tvOnlineServerUnread = tvOnlineServerUnread;
    this.tvTest = tvTest;
    this.viewComputerClient = viewComputerClient;
    this.viewMineBg = viewMineBg;
    this.viewOnlineCustomer = viewOnlineCustomer;
    this.viewOnlineServer = viewOnlineServer;
    this.viewRepairService = viewRepairService;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind, so visibility changes on
   * the next binding pass rather than during this call. Call executePendingBindings to apply it at
   * once.
   */
  public abstract void setIsEscan(boolean isEscan);

  public boolean getIsEscan() {
    return mIsEscan;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default binding component. With attachToRoot false, root
    // only supplies layout parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine and returns the binding tied to its root view, passing
    // component through for binding adapters.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no container layout
    // parameters and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_mine layout, because the cast assumes that the
    // lookup by this layout id yields this binding type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
