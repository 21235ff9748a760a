/*
 * Builds a minimal BaseActivity host with an empty model and page, starts a second page through
 * extraTransaction, and checks that back pops only the top one. setup() runs the activity
 * lifecycle, which adds the root page from setRootFragment to the back stack.
 */
package com.belvirex.basic.arch.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.BaseObservable;

import com.belvirex.basic.BaseTestApp;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A BaseActivity's fragment stack: back closes the fragment on top and returns to the one below.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = BaseTestApp.class)
public class BaseActivityTest {

    public static class Model extends BaseObservable implements IViewModel {
    }

    public static class Page extends BaseFragment<Model, String> {
    }

    public static class Host extends BaseActivity<Page, Model, String> {
        @Override
        public Page setRootFragment() {
            return new Page();
        }
    }

    @Test
    public void backReturnsToTheFragmentBelow() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.extraTransaction().start(new Page());
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries: the root page plus the started one, which shows the root also sits on the
        // back stack.
        assertEquals(2, host.getSupportFragmentManager().getBackStackEntryCount());

        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        // With one page left, back pops nothing further and does not finish the activity.
        assertFalse(host.isFinishing());
    }
}
