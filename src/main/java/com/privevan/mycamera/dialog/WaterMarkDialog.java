/*
 * Shows a bottom sheet with a three-page pager of WaterFragment lists and a tab strip built from
 * the same three titles. Callers go through the static show(), which stores a pixel height in the
 * arguments. onCreateDialog builds a transparent BottomSheetDialog. onCreateView wires the tabs,
 * pager and buttons. onStart, once the sheet container exists, applies the height and expands the
 * sheet. Results leave only through the default EventBus: one button posts EventMessage(10) before
 * dismissing, and onDismiss posts EventMessage(6) however the sheet closes.
 */
package com.privevan.mycamera.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.ui.WaterFragment;
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;

public class WaterMarkDialog extends BottomSheetDialogFragment {

    /**
     * Set in onStart only when the sheet container is found; otherwise it stays null.
     */
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    QMUITabSegment tabSegment;
    ViewPager viewPager;
    ImageButton closeWaterButton;
    ImageButton closeDialogButton;

    WaterPagerAdapter pagerAdapter;

    /**
     * Its length sets the page count, the offscreen limit and the number of tabs, so pages and
     * tabs stay aligned; the mapping from tab position to category is done inside the adapter.
     */
    String[] tabTitles = new String[]{"全部", "工作", "生活"};

    /**
     * For the system, which recreates the sheet after rotation or process death with its arguments.
     */
    public WaterMarkDialog() {
    }

    /**
     * Reached through show(). The height is kept in the arguments, so a recreated sheet keeps it,
     * and is later used as the sheet's layout height, in pixels.
     */
    private WaterMarkDialog(int height) {
        Bundle arguments = new Bundle();
        arguments.putInt("height", height);
        setArguments(arguments);
    }

    /**
     * Use this rather than the no-argument constructor, because onStart reads the height with
     * requireArguments, which throws when no arguments were set.
     */
    public static void show(@NonNull FragmentManager manager, int height, @Nullable String tag) {
        new WaterMarkDialog(height).show(manager, tag);
    }

    /**
     * Pages are created through this dialog's child fragment manager, so they belong to the dialog
     * and not to the activity.
     */
    class WaterPagerAdapter extends FragmentPagerAdapter {

        public WaterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Tab order differs from the stored category values: tab 1 shows category 2, tab 2 shows category 1
        private Fragment createCategoryFragment(int position) {
            // For example, position 1 gives a bundle with cate = 2, and any position above 1 falls
            // to the last branch and gets cate = 1.
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("cate", 0);
            } else if (position == 1) {
                bundle.putInt("cate", 2);
            } else {
                bundle.putInt("cate", 1);
            }

            Fragment fragment = new WaterFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int pos) {
            LogUtils.e("getItem" + pos);
            return createCategoryFragment(pos);
        }

        /**
         * Reports every page as changed, so on notifyDataSetChanged the pager removes and re-adds
         * each page instead of keeping it in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_water_mark, container, false);

        tabSegment = view.findViewById(R.id.tabSegment);
        viewPager = view.findViewById(R.id.viewpager);

        closeWaterButton = view.findViewById(R.id.btn_close_water);
        closeDialogButton = view.findViewById(R.id.btn_close_dialog);

        // Posts nothing itself; onDismiss still posts EventMessage(6) afterwards.
        closeDialogButton.setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        // The post happens before dismiss, so EventMessage(10) is posted first and the
        // EventMessage(6) from onDismiss second.
        closeWaterButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventMessage(10));

            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        pagerAdapter = new WaterPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the page count of 3, so once created, all pages stay alive and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        // The indicator is 2 dp thick, converted to pixels for the current screen density.
        tabSegment.setIndicator(
                new QMUITabIndicator(QMUIDisplayHelper.dpToPx(2), false, true));

        // One tab per title, in the same order as the adapter pages, grey when unselected and blue
        // when selected.
        for (String t : tabTitles) {
            tabSegment.addTab(
                    tabSegment.tabBuilder()
                            .setColor(Color.parseColor("#666666"), Color.parseColor("#257dff"))
                            .setText(t)
                            .build(getContext())
            );
        }

        // Passing false keeps the tabs added above rather than building them from adapter page
        // titles, which this adapter does not provide.
        tabSegment.setupWithViewPager(viewPager, false);

        tabSegment.setMode(0);

        tabSegment.setItemSpaceInScrollMode(QMUIDisplayHelper.dpToPx(34));

        // All four callbacks are empty; tab and page selection stay linked only through
        // setupWithViewPager.
        tabSegment.addOnTabSelectedListener(
                new QMUITabSegment.OnTabSelectedListener() {
                    @Override
                    public void onDoubleTap(int index) {

                    }

                    @Override
                    public void onTabReselected(int index) {

                    }

                    @Override
                    public void onTabSelected(int index) {

                    }

                    @Override
                    public void onTabUnselected(int index) {

                    }
                }
        );

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without getActivity(), the default dialog is returned. The transparent style and the
        // QMUI_BottomSheet window animation then apply only on the other branch.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the activity as context and a transparent sheet style; the window animation is set
        // here, before the dialog is shown.
        Dialog dialog = new BottomSheetDialog(getActivity(), R.style.TransparentBottomSheetStyle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.QMUI_BottomSheet);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on onCreateDialog having produced a BottomSheetDialog; the sheet container is
        // then looked up by the material library's design_bottom_sheet id.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

        // Give the sheet the requested height and open it fully expanded
        if (bottomSheet != null) {
            ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).height = requireArguments().getInt("height");

            // Not hideable, so dragging cannot move the sheet into the hidden state.
            bottomSheetBehavior = dialog.getBehavior();
            bottomSheetBehavior.setHideable(false);

            // Expanded shows the full height set above instead of a partial peek height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after the superclass dismissal handling, whatever closed the sheet.
        EventBus.getDefault().post(new EventMessage(6));
    }
}
