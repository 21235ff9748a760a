package com.belvirex.androidmysdk.help;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belvirex.androidmysdk.impl.MYLiveServiceImpl;
import com.belvirex.androidmysdk.listener.MYInitListener;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.TUTKRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SDK init: the licence key is checked (and refused without a valid one); the region is set; the
 * RTC backend answers the same listener.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class MYLiveHelperInitTest {

    @Test
    public void initWithoutAValidLicenceFailsWithTheLicenceError() {
        List<Integer> results = new ArrayList<>();
        MYLiveHelper.INSTANCE.init(RuntimeEnvironment.getApplication(), "", "", recordInto(results));
        assertEquals(1, results.size());
        assertEquals(-10000, (int) results.get(0));
        assertEquals(TUTKRegion.REGION_CN, TUTKGlobalAPIs.getRegion());
    }

    @Test
    public void liveServiceInitIsAnsweredByBothBackends() {
        List<Integer> results = new ArrayList<>();
        MYLiveServiceImpl.INSTANCE.init(RuntimeEnvironment.getApplication(), "", "", recordInto(results));
        // the TUTK backend refuses the missing licence, the RTC backend starts
        assertEquals(Arrays.asList(-10000, 0), results);
    }

    /** Records 0 for a success and the code for a failure. */
    private static MYInitListener recordInto(List<Integer> results) {
        return new MYInitListener() {
            @Override
            public void onSuccess() {
                results.add(0);
            }

            @Override
            public void onFail(int code) {
                results.add(code);
            }
        };
    }
}
