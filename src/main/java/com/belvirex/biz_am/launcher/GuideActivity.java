/*
 * Shows a three-page swipeable introduction and then sends the user onward. intViews fills mViews
 * with three inflated images, and MyPagerAdapter hands them to the ViewPager by position.
 * MyPageChangeListener shows the next button only on the last page. A click handled by
 * MyClickListener sends a user with no stored token to a login screen, picked by
 * CommonManager.isLenovoApp, or otherwise to the main screen, and then finishes this activity.
 */
package com.belvirex.biz_am.launcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_am.R;
import com.belvirex.biz_am.R2;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R2.id.viewpager)
    ViewPager mViewPager;

    @BindView(R2.id.next)
    Button mButton;

    private ArrayList<View> mViews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // intViews reads mViewPager and mButton, so both must already be bound when super.onCreate
        // returns.
        intViews();
    }

    private void intViews() {
        // Hidden at start because the pager opens on position 0; onPageSelected shows it only on
        // the last page.
        mButton.setVisibility(View.GONE);
        mViews = new ArrayList<>();
        // Inflating with a null parent leaves each view detached so the pager can attach it; the
        // cast requires each layout's root to be an ImageView.
        ImageView view1 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item1, null);
        ImageView view2 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item2, null);
        ImageView view3 = (ImageView) getLayoutInflater().inflate(R.layout.guide_item3, null);

        mViews.add(view1);
        mViews.add(view2);
        mViews.add(view3);
        // The listener is added after the adapter, and it fires only on a page change, so the
        // button stays hidden until the user swipes to the last page.
        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * The page views themselves serve as the pager's item keys. isViewFromObject is therefore an
     * identity check, and destroyItem only detaches a view, which stays in mViews for the next
     * instantiateItem at that position.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the last page and the next button get the click listener. It is reassigned each
            // time that page is selected.
            if (position == mViews.size() - 1) {
                mButton.setVisibility(View.VISIBLE);
                mButton.setOnClickListener(new MyClickListener());
                mViews.get(mViews.size() - 1).setOnClickListener(new MyClickListener());
            } else {
                mButton.setVisibility(View.GONE);
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A null or empty token counts as logged out and picks a login screen.
            if(TextUtils.isEmpty(AccountManager.getToken())){
                if(CommonManager.isLenovoApp(getPackageName())){
                    Router.toLenovoLoginActivity(GuideActivity.this);
                }else{
                    Router.toLoginActivity(GuideActivity.this);
                }
            } else {
                Router.toNewMainActivity(GuideActivity.this);
            }
            System.gc();
            finish();
        }
    }
}
