/*
 * Holds the failure page's root layout and its refresh text view, each assigned once in the
 * constructor from views the subclass resolves. No variables are declared, so the page is driven
 * entirely through these two view fields.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for load_fail_page_layout: the page and its refresh button.
 */
public abstract class LoadFailPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadFailPageLayout;

  @NonNull
  public final TextView refreshPageTv;

  protected LoadFailPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadFailPageLayout, TextView refreshPageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The same object as the binding's root view, slot 0 in the subclass.
    this.loadFailPageLayout = loadFailPageLayout;
    this.refreshPageTv = refreshPageTv;
  }
}
