package com.belvirex.qiaoanzhilian.ali;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signature check stays in force: a package not signed with the release certificate fails it.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class SignCheckTest {

    @Test
    public void otherSignatureFails() {
        SignCheck check = new SignCheck(RuntimeEnvironment.getApplication(),
                "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        assertFalse(check.check());
        assertFalse(new SignCheck(RuntimeEnvironment.getApplication(), null).check());
    }
}
