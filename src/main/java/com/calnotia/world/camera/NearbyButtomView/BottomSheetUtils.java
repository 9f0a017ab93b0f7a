/*
 * Connects a ViewPager to an enclosing bottom sheet driven by ViewPagerBottomSheetBehavior.
 * setupViewPager walks up from the pager to the first view whose CoordinatorLayout params carry
 * that behavior. If it finds one, it registers a listener that passes the pager to the behavior's
 * updateScrollingChild on each page selection. With no such ancestor, nothing is registered and
 * the pager is left unchanged.
 */
package com.calnotia.world.camera.NearbyButtomView;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    /**
     * Attaches a page change listener to the ViewPager when it is placed inside a view
     * that uses {@link ViewPagerBottomSheetBehavior}.
     *
     * @param viewPager a ViewPager
     */
    public static void setupViewPager(@NonNull ViewPager viewPager) {
        View bottomSheet = findBottomSheetParent(viewPager);
        if (bottomSheet != null) {
            viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheet));
        }
    }

    @Nullable
    private static View findBottomSheetParent(View view) {
        // The pager itself is tested first, then each ancestor in turn. The walk ends with null
        // when a parent is not a View, as at the top of the view hierarchy.
        while (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior()
                    instanceof ViewPagerBottomSheetBehavior) {
                return view;
            } else {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        }
        return null;
    }

    private static class BottomSheetViewPagerListener
            extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager viewPager;
        private final ViewPagerBottomSheetBehavior<View> behavior;

        public BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheet) {
            this.viewPager = viewPager;
            // The behavior is looked up once, here, so the sheet must already carry it when
            // setupViewPager runs.
            behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        }

        @Override
        public void onPageSelected(int position) {
            // Runs only when a different page becomes selected, not during scrolling, handing the
            // behavior the pager so it can refresh from the new current page.
            behavior.updateScrollingChild(viewPager);
        }
    }
}
