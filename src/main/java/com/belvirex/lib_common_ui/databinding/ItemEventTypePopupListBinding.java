/*
 * Declares the views and the bindable item of one event-type row. The subclass fills imgIcon and
 * tvName from the inflated layout, and its setBottomListBean stores the item and schedules a
 * rebind that pushes the item's name into tvName.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.bean.BottomListBean;

/**
 * Base binding for item_event_type_popup_list: icon and name of one event type.
 */
public abstract class ItemEventTypePopupListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Set through setBottomListBean and returned as is by getBottomListBean; null until the first
   * set.
   */
  @Bindable
  protected BottomListBean mBottomListBean;

  protected ItemEventTypePopupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  public abstract void setBottomListBean(@Nullable BottomListBean bottomListBean);

  @Nullable
  public BottomListBean getBottomListBean() {
    return mBottomListBean;
  }
}
