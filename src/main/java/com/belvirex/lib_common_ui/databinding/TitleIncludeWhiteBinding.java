/*
 * Exposes the white title bar's back arrow and title text as fields, and offers two ways to get a
 * binding. inflate builds the view tree from title_include_white, and bind wraps a view already
 * inflated from that layout. Both go through DataBindingUtil, which picks the concrete binding
 * class for the layout.
 */
package com.belvirex.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.R;

/**
 * Base binding for title_include_white: the back arrow and the title text.
 */
public abstract class TitleIncludeWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView returnBack;

  @NonNull
  public final TextView titleTv;

  protected TitleIncludeWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView returnBack, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnBack = returnBack;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleIncludeWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Follows LayoutInflater rules: with a null root the view is returned unattached, whatever
    // attachToRoot says.
    return DataBindingUtil.inflate(inflater, R.layout.title_include_white, root, attachToRoot);
  }

  public static TitleIncludeWhiteBinding bind(@NonNull View view) {
    // view must be the root of a title_include_white layout.
    return DataBindingUtil.bind(view);
  }
}
