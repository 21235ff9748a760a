package com.belvirex.lib_common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of this module's layouts, named by the app's mapper in collectDependencies. It
 * builds the binding of a view inflated from one of its layouts and returns null for any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMEVENTTYPEPOPUPLIST = 1;

  private static final int LAYOUT_POPUPEVENTSCREEN = 2;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvirex.lib_common_ui.R.layout.item_event_type_popup_list, LAYOUT_ITEMEVENTTYPEPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvirex.lib_common_ui.R.layout.popup_event_screen, LAYOUT_POPUPEVENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvirex.lib_common_ui.R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMEVENTTYPEPOPUPLIST: {
          if ("layout/item_event_type_popup_list_0".equals(tag)) {
            return new ItemEventTypePopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEVENTSCREEN: {
          if ("layout/popup_event_screen_0".equals(tag)) {
            return new PopupEventScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module spans several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_event_type_popup_list_0", com.belvirex.lib_common_ui.R.layout.item_event_type_popup_list);
      sKeys.put("layout/popup_event_screen_0", com.belvirex.lib_common_ui.R.layout.popup_event_screen);
      sKeys.put("layout/title_include_white_0", com.belvirex.lib_common_ui.R.layout.title_include_white);
    }
  }
}
