/*
 * Checks ViewPagerBottomSheetBehavior and BottomSheetUtils.setupViewPager on a real layout: a
 * CoordinatorLayout whose sheet holds a ViewPager over two NestedScrollView pages. Which list the
 * sheet follows is probed through onNestedPreScroll, since BottomSheetBehavior moves the sheet
 * only for the scrolling child it holds. A second case checks that a pager in a sheet with a plain
 * BottomSheetBehavior gets no page-change listener.
 */
package com.calnotia.world.camera.NearbyButtomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One fixed view per page, so a case can name the exact list it scrolls from.
     */
    private final NestedScrollView[] lists = {new NestedScrollView(activity), new NestedScrollView(activity)};

    /** A CoordinatorLayout whose sheet, with this behaviour, holds a ViewPager of the two lists. */
    private ViewPager pagerInSheet(CoordinatorLayout.Behavior<View> behavior, FrameLayout sheet) {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The behavior sits in the sheet's layout params, which is where BottomSheetBehavior.from
        // and ViewPagerBottomSheetBehavior.from look it up.
        params.setBehavior(behavior);
        coordinator.addView(sheet, params);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so matching by identity
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(lists[position]);
                return lists[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        sheet.addView(pager);
        activity.setContentView(coordinator);
        // Idling runs the layout, which calls the behavior's onLayoutChild and so sets the sheet's
        // scrolling child.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static int scrollSheetFrom(ViewPagerBottomSheetBehavior<View> behavior, FrameLayout sheet, View list) {
        int[] consumed = new int[2];
        // A 10 px pre-scroll (dy 10) reported with list as the nested scrolling target;
        // consumed[1] receives what the sheet took of it.
        behavior.onNestedPreScroll((CoordinatorLayout) sheet.getParent(), sheet, list, 0, 10, consumed, ViewCompat.TYPE_TOUCH);
        return consumed[1];
    }

    @Test
    public void sheetScrollsWithTheSelectedPagesList() {
        ViewPagerBottomSheetBehavior<View> behavior = new ViewPagerBottomSheetBehavior<>(activity, null);
        // A peek height leaves the collapsed sheet room to move, so the list it follows can have
        // all 10 px consumed.
        behavior.setPeekHeight(200);
        FrameLayout sheet = new FrameLayout(activity);
        ViewPager pager = pagerInSheet(behavior, sheet);
        BottomSheetUtils.setupViewPager(pager);

        // Selects the second page, then lays the sheet out again, to check that the page's list
        // survives onLayoutChild, where super picks a scrolling child anew.
        pager.setCurrentItem(1);
        sheet.requestLayout(); // a new layout of the sheet must keep the page's list
        shadowOf(Looper.getMainLooper()).idle();

        // The first page's list no longer moves the sheet, while the selected page's list moves it
        // the full 10 px.
        assertEquals(0, scrollSheetFrom(behavior, sheet, lists[0]));
        assertEquals(10, scrollSheetFrom(behavior, sheet, lists[1]));
    }

    @Test
    public void pagerInAnotherSheetGetsNoListener() throws Exception {
        ViewPager pager = pagerInSheet(new BottomSheetBehavior<>(), new FrameLayout(activity));
        BottomSheetUtils.setupViewPager(pager);
        // ViewPager keeps its listeners in a private list, read here by reflection. The list can
        // be null when none was ever added, hence both checks.
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        List<?> added = (List<?>) listeners.get(pager);
        assertTrue(added == null || added.isEmpty());
    }
}
