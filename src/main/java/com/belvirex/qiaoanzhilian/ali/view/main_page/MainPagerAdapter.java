/*
 * Supplies the main screen's pages to a ViewPager2 from a fragment list the caller owns, returning
 * the list's own fragment objects rather than creating new ones. Each known page type gets a fixed
 * id (home 0, intelligent 1, mine 2) and any other fragment gets its position. The id therefore
 * stays with a page when the list is reordered, and containsItem answers from the same type
 * mapping.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.IntelligentFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {

    private String[] tabs;
    private List<Fragment> fragmentList;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.tabs = tabs;
        this.fragmentList = fragmentList;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Only the three known page types can match; fragments of any other type are skipped
        // without a comparison.
        for (Fragment fragment : fragmentList) {
            long currentId = -1;
            if (fragment instanceof HomeFragment) {
                currentId = 0;
            } else if (fragment instanceof IntelligentFragment) {
                currentId = 1;
            } else if (fragment instanceof MineFragment) {
                currentId = 2;
            } else {
                continue; // 跳过未知类型
            }
            if (currentId == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; the position must be within the list.
        return fragmentList.get(position);
    }


    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // 安全检查：防止空列表或越界访问
        if (fragmentList == null || position < 0 || position >= fragmentList.size()) {
            // A missing list or an out-of-range position falls back to the position itself.
            // Example: position 5 on a 3-item list gives id 5.
            return position;
        }

        Fragment fragment = fragmentList.get(position);
        // 显式处理每种已知类型，未知类型 fallback 到 position
        if (fragment instanceof HomeFragment) {
            return 0;
        } else if (fragment instanceof IntelligentFragment) {
            return 1;
        } else if (fragment instanceof MineFragment) {
            return 2;
        }
        // 默认 fallback
        return position;
    }

    // 提供安全的setter
    public void setFragmentList(List<Fragment> fragmentList) {
        // Null becomes an empty list; no change notification is sent here.
        this.fragmentList = fragmentList != null ? fragmentList : new ArrayList<>();
    }

    public void setTabs(String[] tabs) {
        this.tabs = tabs != null ? tabs : new String[0];
    }

}
