/*
 * A horizontally scrolling row of text tabs with a drawn selection indicator, underline and
 * dividers. setTabs stores the titles and calls notifyDataSetChanged, which builds one TextView
 * per title, applies styles and scrolls to the selected tab after the next layout. A click or
 * setSelectedIndex keeps selectedIndex, the scroll position and the tab colours in step, and
 * onDraw paints the indicator under the selected tab. Style setters store a value, then restyle
 * the tabs or redraw. SavedState carries selectedIndex across recreation.
 */
package com.privevan.mycamera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevan.mycamera.utils.DensityUtils;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabChangeListener {
        void onTabSelected(int index, String label);
    }

    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    private LinearLayout tabsContainer;
    private String[] tabTitles;
    private int selectedIndex = 0;

    /**
     * Fraction of the way toward the next tab, used to blend the indicator's position in onDraw.
     * At 0 the indicator sits exactly under the selected tab.
     */
    private float positionOffset = 0;

    private Paint rectPaint;
    private Paint dividerPaint;

    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * Set once onMeasure has decided whether to expand the tabs, so that decision is made once per
     * data set. notifyDataSetChanged clears it.
     */
    private boolean tabsMeasured = false;
    private OnTabChangeListener listener;

    /**
     * Number of tab views built from tabTitles. updateTabStyles and onDraw iterate up to it, so it
     * must match the container's children.
     */
    private int tabCount;
    /**
     * The colours default to 0, which is fully transparent, and the heights to 0. The indicator,
     * underline and dividers stay invisible until they are set.
     */
    private int indicatorColor = 0;
    private int underlineColor = 0;
    private int dividerColor = 0;

    private boolean shouldExpand = false;
    /**
     * Pixels kept to the left of the selected tab when scrolling to it, used as stored.
     */
    private int scrollOffset = 40;
    private int indicatorHeight = 0;
    private int underlineHeight = 0;
    private int dividerPadding = 0;
    /**
     * In dp, converted to pixels in updateTabStyles. textSize below is applied in sp.
     */
    private int tabPaddingLeftRight = 15;
    private int dividerWidth = 0;

    private int textSize = 14;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF257DFF;
    private int tabBackground;

    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;

    /**
     * Last scrollX requested by scrollToTab, used to skip repeated scrollTo calls to the same
     * position.
     */
    private int scrollPosition = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab container to at least the strip's width, which expansion
        // relies on. setWillNotDraw(false) lets onDraw run in this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // dividerWidth is 0 here, which Paint draws as a one-pixel hairline.
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // One shared instance with width 0 and weight 1, so every tab given it takes an equal
        // share of the container.
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

    }

    private void addTab(final int index, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setFocusable(true);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tab.setOnClickListener(v -> onTabClick(index, title, v));
        tabsContainer.addView(tab);
    }

    /**
     * Scrolls first, then redraws the indicator and recolours the tabs, and only then tells the
     * listener. A click on the already selected tab still fires it.
     */
    private void onTabClick(int index, String title, View view) {
        selectedIndex = index;
        scrollToTab(selectedIndex, 0);
        invalidate();
        updateTabStyles();
        if (listener != null) {
            listener.onTabSelected(index, title);
        }
    }

    private void scrollToTab(int tabPosition, int positionOffset) {
        View selectTab = tabsContainer.getChildAt(tabPosition);
        // No tab to scroll to after an empty title array.
        if (selectTab == null) {
            return;
        }
        // Example: a tab whose left edge is at 300 with scrollOffset 40 scrolls to 260. The first
        // tab at offset 0 skips the subtraction and scrolls to its own left edge.
        int newScrollX = selectTab.getLeft() + positionOffset;

        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != scrollPosition) {
            scrollPosition = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private void updateTabStyles() {
        // Before setTabs, tabCount is 0 and this loop does nothing, so style setters called early
        // take effect when the tabs are built.
        for (int i = 0; i < tabCount; i++) {
            TextView view = (TextView) tabsContainer.getChildAt(i);
            view.setPadding(DensityUtils.dp2px(getContext(), tabPaddingLeftRight), 0, DensityUtils.dp2px(getContext(), tabPaddingLeftRight), 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setTypeface(typeface, typefaceStyle);

            if (i == selectedIndex) {
                view.setTextColor(selectedTextColor);
                view.setText(tabTitles[i]);
            } else {
                view.setTextColor(textColor);
                view.setText(tabTitles[i]);
            }
        }
    }

    public void notifyDataSetChanged() {
        // tabTitles must already be set. selectedIndex is kept from before, so it must lie within
        // the new titles.
        tabsContainer.removeAllViews();
        tabCount = tabTitles.length;
        for (int i = 0; i < tabCount; i++) {
            addTab(i, tabTitles[i]);
        }
        updateTabStyles();
        // Cleared so that onMeasure decides again whether the new tabs fit and should be expanded.
        tabsMeasured = false;

        // Tab positions are known only after layout, so the scroll to the selected tab waits for
        // the next global layout, and the listener then removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                scrollToTab(selectedIndex, 0);
            }
        });

        // Reports the current selection at once; an empty title array skips this.
        if (listener != null && tabCount > 0) {
            listener.onTabSelected(selectedIndex, tabTitles[selectedIndex]);
        }
    }

    /**
     * Unlike a click, this does not notify the listener.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        scrollToTab(index, 0);
        invalidate();
        updateTabStyles();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getShuldExpand() {
        return shouldExpand;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * shouldExpand takes effect on the next measure pass, after notifyDataSetChanged clears
     * tabsMeasured.
     */
    public void setTabs(String[] titles, boolean shouldExpand) {
        this.tabTitles = titles;
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout editor preview skips the custom drawing, as does a strip with no tabs yet.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();
        rectPaint.setColor(indicatorColor);
        // Requires selectedIndex in range.
        View currentTab = tabsContainer.getChildAt(selectedIndex);
        int lineLeft = currentTab.getLeft();
        int lineRight = currentTab.getRight();

        // Example: positionOffset 0.25, current left 0 and next left 200 give lineLeft = 0.25 *
        // 200 + 0.75 * 0 = 50. The last tab has no next tab to blend toward.
        if (positionOffset > 0.f && selectedIndex < (tabCount - 1)) {
            View nextTab = tabsContainer.getChildAt(selectedIndex + 1);
            final int nextTabLeft = nextTab.getLeft();
            final int nextTabRight = nextTab.getRight();
            lineLeft = (int) (positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft);
            lineRight = (int) (positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight);
        }

        // The indicator is indicatorHeight tall at the bottom edge. The underline spans the whole
        // container width at the same edge and is drawn afterwards, so it covers the indicator
        // where they overlap.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // A divider sits at the right edge of every tab but the last, inset by dividerPadding from
        // the top and the bottom.
        for (int i = 0; i < (tabCount - 1); i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(),
                    height - dividerPadding, dividerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // make sure tabs sized equally when measured
        if (shouldExpand && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int totalWidth = this.getMeasuredWidth();
            int totalTabsWidth = 0;
            for (int i = 0; i < tabCount; i++) {
                totalTabsWidth += tabsContainer.getChildAt(i).getMeasuredWidth();
            }
            if (!tabsMeasured && (totalTabsWidth > 0 && totalWidth > 0)) {
                // Example: a 1080 px strip with tabs 200, 300 and 250 wide (750 in total) gives
                // each tab weight 1, so each becomes 360 once setLayoutParams triggers a new
                // layout. Tabs that total more than the strip keep their own widths and scroll.
                if (totalTabsWidth <= totalWidth) {
                    for (int i = 0; i < tabCount; i++) {
                        tabsContainer.getChildAt(i).setLayoutParams(expandedTabLayoutParams);
                    }
                }
                tabsMeasured = true;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedIndex = savedState.savedIndex;
        // The scroll position comes back with the super state; the tab colours follow here.
        updateTabStyles();
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the selected index is added to the superclass state.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedIndex = selectedIndex;
        return savedState;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        // The resource setters resolve the colour id once and store the int, as the plain setters
        // do.
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightDp) {
        // Stored and drawn as pixels, as scrollOffset and underlineHeight are; no dp conversion
        // happens here.
        this.indicatorHeight = indicatorHeightDp;
        invalidate();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setScrollOffset(int scrollOffsetDp) {
        this.scrollOffset = scrollOffsetDp;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public void setTabPaddingLeftRight(int paddingDp) {
        this.tabPaddingLeftRight = paddingDp;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    /**
     * Applied with TypedValue.COMPLEX_UNIT_SP in updateTabStyles.
     */
    public void setTextSize(int textSizeDp) {
        this.textSize = textSizeDp;
        updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightDp) {
        this.underlineHeight = underlineHeightDp;
        invalidate();
    }

    /**
     * Carries selectedIndex across recreation on top of the HorizontalScrollView state.
     */
    static class SavedState extends BaseSavedState {
        int savedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            savedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The super data is written first and the index after it, and the Parcel constructor
            // reads them in that same order.
            super.writeToParcel(dest, flags);
            dest.writeInt(savedIndex);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };

    }
}
