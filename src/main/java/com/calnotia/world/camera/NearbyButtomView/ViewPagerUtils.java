package com.calnotia.world.camera.NearbyButtomView;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerUtils {

  /**
   * Returns the non-decor child showing the current item. Returns null if no child matches or the
   * reflection fails.
   */
  static View getCurrentView(ViewPager pager) {
    try {
      //get ViewPager current item
      int currentItem = pager.getCurrentItem();
      //Loop through all pages to get to the view of the current tab
      for (int i = 0; i < pager.getChildCount(); i++) {
        //Get the ViewPager's child at index i
        View view = pager.getChildAt(i);
        //Get a ViewPager.LayoutParms from the view
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) view
            .getLayoutParams();
        //get the position field of the LayoutParms
        Field position = layoutParams.getClass().getDeclaredField("position");
        // position is not public in ViewPager.LayoutParams, so it must be made accessible before
        // reading.
        position.setAccessible(true);

        int itemPosition = (Integer) position.get(layoutParams);

        //skip decor views and return the child whose position is the current item
        if (!layoutParams.isDecor && currentItem == itemPosition) {
          return view;
        }
      }
    } catch (NoSuchFieldException | IllegalArgumentException
        | IllegalAccessException e) {
      // A missing field or access failure is only logged, and the method falls through to null.
      Log.e("ViewPagerUtils", e.toString());
    }
    return null;
  }
}
