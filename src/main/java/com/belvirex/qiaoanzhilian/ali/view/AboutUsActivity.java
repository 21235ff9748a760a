/*
 * Screen that shows the app version and opens the privacy policy and common-problem pages in other
 * screens. The version text is the localized label followed by " V" and the version name, for
 * example " V2.3.0".
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.widget.TextView;

import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * 关于我们：应用版本、隐私政策和常见问题。
 */
public class AboutUsActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.about_us);
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.current_version) + " V" + AppUtil.getAppVersionName());
        // The back arrow only finishes this screen.
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // The privacy policy URL depends on the package name, so each package can open its own
        // policy.
        findViewById(R.id.rl_privacy_policy).setOnClickListener(v ->
                CommonH5Activity.startWith(this, CommonManager.getPrivacyAgreementPolicyUrl(getPackageName()),
                        getString(R.string.privacy_policy), null));
        // The common-problem address is HttpDomainPath's service base URL joined with
        // CommonManager's path.
        findViewById(R.id.rl_common_problem).setOnClickListener(v ->
                CommonProblemActvity.startWith(this, HttpDomainPath.getApiQaServiceUrl() + CommonManager.getCommonProblemUrl(),
                        getString(R.string.common_problem), null));
    }
}
