/*
 * Connects NasModifyActivity's annotated fields to the views in its layout, attaches its click
 * methods to those views, and can undo both. The constructor looks up each view by id under the
 * given root, which is the window's decor view when no root is passed. A required view that is
 * missing or of the wrong type makes the lookup fail. Cancel and the back arrow call back(), and
 * save calls modifySave(). unbind() nulls the activity's fields and removes the three listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

public class NasModifyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so calling unbind a second time throws.
   */
  private NasModifyActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View txCancelView;

  private View txSaveView;

  private View returnBackView;

  @UiThread
  public NasModifyActivity_ViewBinding(NasModifyActivity target) {
    // Passes the decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NasModifyActivity_ViewBinding(final NasModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tx_title'", TextView.class);
    // tx_cancel and return_back both call back(), so the two controls behave the same.
    view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'tx_cancel' and method 'back'");
    target.tx_cancel = Utils.castView(view, R.id.tx_cancel, "field 'tx_cancel'", TextView.class);
    txCancelView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap on save does not send the command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "field 'tx_save' and method 'modifySave'");
    target.tx_save = Utils.castView(view, R.id.tx_save, "field 'tx_save'", TextView.class);
    txSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySave();
      }
    });
    target.tx_confirm = Utils.findRequiredViewAsType(source, R.id.tx_confirm, "field 'tx_confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'back'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", ImageView.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.et_storage_name = Utils.findRequiredViewAsType(source, R.id.et_storage_name, "field 'et_storage_name'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ShowAndClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NasModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_title = null;
    target.tx_cancel = null;
    target.tx_save = null;
    target.tx_confirm = null;
    target.return_back = null;
    target.et_storage_name = null;
    target.et_user_name = null;
    target.et_pwd = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    txCancelView.setOnClickListener(null);
    txCancelView = null;
    txSaveView.setOnClickListener(null);
    txSaveView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
