/*
 * Base view for a family of watermark layouts with a title, a date, an address and up to five
 * labelled rows. initView inflates one shared layout, finds each view by tag, then calls the
 * subclass's bindLabels before bindExtras applies the list from getExtras. setAddress and
 * updateTime write straight into their views.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.baidu.location.BDLocation;
import com.evtevex.time.DateUtils;

public abstract class WaterZhhw extends WaterMark {

    protected TextView titleView;
    protected TextView dateView;
    protected TextView addressView;
    protected TextView title1View;
    protected TextView title2View;
    protected TextView title3View;
    protected TextView title4View;
    protected TextView title5View;

    /**
     * Row label views; subclasses put the label text here in bindLabels.
     */
    protected TextView title1NameView;
    protected TextView title2NameView;
    protected TextView title3NameView;
    protected TextView title4NameView;
    protected TextView title5NameView;

    /**
     * Whole-row containers; a subclass sets one to GONE to drop that row, as the three-row
     * variants do with rows 4 and 5.
     */
    protected LinearLayout title1Layout;
    protected LinearLayout title2Layout;
    protected LinearLayout title3Layout;
    protected LinearLayout title4Layout;
    protected LinearLayout title5Layout;

    public WaterZhhw(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterZhhw(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated with this view as parent and attached to it, so the
        // findViewWithTag calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.water_zhhw, this);
        titleView = findViewWithTag("title");
        dateView = findViewWithTag("date");
        addressView = findViewWithTag("address");
        title1View = findViewWithTag("title1");
        title2View = findViewWithTag("title2");
        title3View = findViewWithTag("title3");
        title4View = findViewWithTag("title4");
        title5View = findViewWithTag("title5");

        title1NameView = findViewWithTag("title1_name");
        title2NameView = findViewWithTag("title2_name");
        title3NameView = findViewWithTag("title3_name");
        title4NameView = findViewWithTag("title4_name");
        title5NameView = findViewWithTag("title5_name");

        title1Layout = findViewWithTag("ll_title1");
        title2Layout = findViewWithTag("ll_title2");
        title3Layout = findViewWithTag("ll_title3");
        title4Layout = findViewWithTag("ll_title4");
        title5Layout = findViewWithTag("ll_title5");

        // Labels are bound only after every field above is assigned, because subclasses
        // dereference those fields; extras are bound last.
        bindLabels();
        bindExtras(getExtras());
    }

    /**
     * Hook for subclasses to set row label text and hide unused rows; initView runs it once,
     * before extras are bound.
     */
    public abstract void bindLabels();

    @Override
    public void setLatLng(BDLocation location) {
    }

    @Override
    public void setAddress(String address) {
        this.addressView.setText(address);
    }

    @Override
    public void updateTime() {
        // Produces a 19-character local timestamp with the date and then the time to the second.
        this.dateView.setText(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getWaterWidth() {
        return getResources().getDimensionPixelSize(R.dimen.x450);
    }
}
