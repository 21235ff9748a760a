/*
 * Entry points for the face remark layout, which exposes no views by id and holds no variables. A
 * caller reaches the layout only through getRoot(). The inflate and bind overloads pass the layout
 * id to the data binding library, which returns the concrete subclass.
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
 * Abstract binding for R.layout.activity_face_remark: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityFaceRemarkBinding extends ViewDataBinding {
  /**
   * Takes only what ViewDataBinding needs, because there are no view fields to assign.
   */
  protected ActivityFaceRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the caller adds getRoot() to its parent
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_face_remark and returns the binding DataBindingUtil
    // creates for it.
    return ViewDataBinding.<ActivityFaceRemarkBinding>inflateInternal(inflater, R.layout.activity_face_remark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are resolved only once the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaceRemarkBinding>inflateInternal(inflater, R.layout.activity_face_remark, null, false, component);
  }

  /**
   * The view should be the root of activity_face_remark, because the result is cast to this type.
   */
  public static ActivityFaceRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id.
    return (ActivityFaceRemarkBinding)bind(component, view, R.layout.activity_face_remark);
  }
}
