/*
 * Base activity that hosts one root fragment through the Fragmentation library's
 * SupportActivityDelegate and forwards its ISupportActivity methods to that delegate. onCreate
 * sets the status-bar colour, installs an empty frame with id R.id.container, and loads the
 * subclass's root fragment into it. The fragment loads either at once or only after the
 * permissions from getPermissions are granted. A denied request goes to the
 * showGotoSettingPermission hook, and no fragment is loaded.
 */
package com.belvirex.basic.arch.mvvm;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.databinding.BaseObservable;

import com.belvirex.basic.R;
import com.belvirex.basic.permission.PermissionHolder;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity<V extends BaseFragment<VM, TM>, VM extends BaseObservable & IViewModel, TM> extends AppCompatActivity
        implements ISupportActivity {

    /**
     * Created along with this activity; it receives this activity's onCreate, onDestroy and back
     * events, and all fragment loading goes through it.
     */
    private SupportActivityDelegate DELEGATE = new SupportActivityDelegate(this);
    /**
     * Request code 1, under which PermissionHolder issues the runtime-permission request.
     */
    public final static int REQUEST_PERMISSIONS = 0x01;

    /**
     * 占位符
     */
    private void initContainer() {
        // This id must match the one passed to loadRootFragment, which places the root fragment
        // inside this frame.
        ContentFrameLayout container = new ContentFrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    /**
     * Fragment 进行管理之后采用这种方式来获取权限
     */
    private final void requestPermissions() {
        // Runs only when enableRequestPermissions() is true, so getPermissions() must then be
        // overridden because its default is null.
        PermissionHolder.requestPermissions(this, REQUEST_PERMISSIONS, getPermissions(), new PermissionHolder.PermissionCallback() {

            @Override
            public void onPermissionDenied(String[] perms) {
                showGotoSettingPermission();
            }

            @Override
            public void onPermissionGranted() {
                V fragment = setRootFragment();
                DELEGATE.loadRootFragment(R.id.container, fragment);
            }

        });
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return DELEGATE.extraTransaction();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return DELEGATE.getFragmentAnimator();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return DELEGATE;
    }

    @Override
    public void onBackPressed() {
        // The delegate alone handles back: it pops the fragment stack or finishes.
        DELEGATE.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        DELEGATE.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs ahead of
        // super.onCreate and initContainer.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        DELEGATE.onCreate(savedInstanceState);

        // Unlike AbstractSimpleActivity, only three packages get the white light-mode status bar
        // here.
        if(getPackageName().equals("com.belvirex.qiaoanzhilian") ||
                getPackageName().equals("com.belvirex.smarteye.lenovo") ||
                getPackageName().equals("com.belvirex.leanfu")) {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.top_titlebar);
        }
        // The container must exist before the root fragment is loaded into it on either branch
        // below.
        initContainer();
        if (enableRequestPermissions()) {
            requestPermissions();
        } else {
            V fragment = setRootFragment();
            DELEGATE.loadRootFragment(R.id.container, fragment);
        }
    }

    /**
     * Set the RootFragment, Called When the Activity onCreate
     *
     * @return The RootFragment
     */
    public abstract V setRootFragment();

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return DELEGATE.onCreateFragmentAnimator();
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy.
        DELEGATE.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHolder.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void post(Runnable runnable) {
        DELEGATE.post(runnable);
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        DELEGATE.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * By default the root fragment loads at once; override this to return true to make loading
     * wait for the permissions from getPermissions().
     */
    public boolean enableRequestPermissions() {
        return false;
    }

    public String[] getPermissions() {
        return null;
    }

    public void showGotoSettingPermission() {
    }

}
