/*
 * Resolves data-binding for four layouts of this module. getDataBinder maps a layout resource id
 * to a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching binding class. getLayoutId goes the other way, from a tag string to a layout id, and
 * convertBrIdToString turns a BR id into its field name. Ids this module does not know give null
 * or 0.
 */
package com.belvirex.lib_common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these four.
   */
  private static final int LAYOUT_ITEMEVENTTYPEPOPUPLIST = 1;

  private static final int LAYOUT_POPUPEVENTSCREEN = 2;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 3;

  private static final int LAYOUT_LOADFAILPAGELAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_type_popup_list, LAYOUT_ITEMEVENTTYPEPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_event_screen, LAYOUT_POPUPEVENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_fail_page_layout, LAYOUT_LOADFAILPAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout id from another module the lookup gives 0 and the method returns null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws rather than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMEVENTTYPEPOPUPLIST: {
          // Only the "_0" tag is accepted; any other tag for a known layout throws
          // IllegalArgumentException naming the layout.
          if ("layout/item_event_type_popup_list_0".equals(tag)) {
            return new ItemEventTypePopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type_popup_list is invalid. Received: " + tag);
        }
        case LAYOUT_POPUPEVENTSCREEN: {
          if ("layout/popup_event_screen_0".equals(tag)) {
            return new PopupEventScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_screen is invalid. Received: " + tag);
        }
        case LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
        case LAYOUT_LOADFAILPAGELAYOUT: {
          if ("layout/load_fail_page_layout_0".equals(tag)) {
            return new LoadFailPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_fail_page_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for a tag that is not one of the four.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for a BR id not in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is always the "_all" entry; the other two ids come from the generated BR class.
      sKeys.put(0, "_all");
      sKeys.put(BR.bottomListBean, "bottomListBean");
      sKeys.put(BR.position, "position");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_event_type_popup_list_0", R.layout.item_event_type_popup_list);
      sKeys.put("layout/popup_event_screen_0", R.layout.popup_event_screen);
      sKeys.put("layout/title_include_white_0", R.layout.title_include_white);
      sKeys.put("layout/load_fail_page_layout_0", R.layout.load_fail_page_layout);
    }
  }
}
