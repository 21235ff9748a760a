/*
 * Declares the event-screen popup's views (a touch-outside area, the content panel and four
 * event-type rows) plus a bindable int position, which the subclass turns into the selected row.
 * setPosition is abstract and implemented by the subclass, and getPosition returns the last value
 * stored. Before any set it returns 0, because the field is a plain int.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for popup_event_screen: four event-type rows, the content panel and the dimmed
 * area outside it. position is the selected row.
 */
public abstract class PopupEventScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final LinearLayout linEventType1;

  @NonNull
  public final LinearLayout linEventType2;

  @NonNull
  public final LinearLayout linEventType3;

  @NonNull
  public final LinearLayout linEventType4;

  @NonNull
  public final View vTouchOutside;

  /**
   * Row index. 0 to 3 select linEventType1 to linEventType4, and other values select none.
   */
  @Bindable
  protected int mPosition;

  protected PopupEventScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linContent, LinearLayout linEventType1, LinearLayout linEventType2,
      LinearLayout linEventType3, LinearLayout linEventType4, View vTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linContent = linContent;
    this.linEventType1 = linEventType1;
    this.linEventType2 = linEventType2;
    this.linEventType3 = linEventType3;
    this.linEventType4 = linEventType4;
    this.vTouchOutside = vTouchOutside;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }
}
