package com.belvirex.qiaoanzhilian.start;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, whose setup is done again when it fails. The setup idles the main looper
 * before the new application exists: what an earlier test's screens or threads put there just
 * then (seen: a layout pass of its views) fails for want of it.
 */
public class FreshSetupRunner extends RobolectricTestRunner {

    public FreshSetupRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (int attempt = 1; ; attempt++) {
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
                return;
            } catch (RuntimeException e) {
                if (attempt == 3) {
                    throw e;
                }
            }
        }
    }
}
