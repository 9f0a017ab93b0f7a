package com.calnotia.world.camera.NearbyButtomView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A bottom sheet that holds a ViewPager: once BottomSheetUtils.setupViewPager links the pager, the
 * sheet scrolls with the scrolling child of the pager's current page, in place of the first
 * scrolling view in the whole sheet that BottomSheetBehavior picks by itself.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<ViewPager> viewPagerRef;

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // super's layout takes the sheet's first scrolling view again: keep the current page's.
        ViewPager viewPager = viewPagerRef == null ? null : viewPagerRef.get();
        if (viewPager != null) {
            updateScrollingChild(viewPager);
        }
        return handled;
    }

    /**
     * Makes the sheet take the scrolling child of the pager's current page, now and after each
     * layout. BottomSheetBehavior keeps that child and its finder package-private, hence the
     * reflection.
     */
    void updateScrollingChild(ViewPager viewPager) {
        viewPagerRef = new WeakReference<>(viewPager);
        View page = ViewPagerUtils.getCurrentView(viewPager);
        if (page == null) {
            return;
        }
        try {
            Method findScrollingChild = BottomSheetBehavior.class.getDeclaredMethod("findScrollingChild", View.class);
            findScrollingChild.setAccessible(true);
            Field nestedScrollingChildRef = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            nestedScrollingChildRef.setAccessible(true);
            nestedScrollingChildRef.set(this, new WeakReference<>((View) findScrollingChild.invoke(this, page)));
        } catch (ReflectiveOperationException e) {
            Log.e("ViewPagerBottomSheet", e.toString());
        }
    }

    /**
     * The ViewPagerBottomSheetBehavior of the view; IllegalArgumentException when it has none.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = BottomSheetBehavior.from(view);
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
