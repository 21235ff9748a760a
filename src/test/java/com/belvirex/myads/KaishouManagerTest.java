package com.belvirex.myads;

import android.app.Application;

import com.belvirex.myads.kuaishouads.KaishouManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The Kuaishou SDK's init result reaches the init callback under its platform code, so a failed
 * init is recorded and retried later.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class KaishouManagerTest {

    @Test
    public void failedInitIsReportedForKuaiShou() {
        List<String> results = new ArrayList<>();
        KaishouManager.getInstance((Application) RuntimeEnvironment.getApplication(), "ks-app", "app",
                (sdkType, isSuccess) -> results.add(sdkType + ":" + isSuccess)).init();
        assertEquals("KuaiShou:false", results.get(0));
    }
}
