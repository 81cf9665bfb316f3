/*
 * A tabbed beauty panel with three horizontal lists: filters (lj), skin and beauty items (my) and
 * face shape items (lx). It drives an optional OnFUControlListener and a seek bar that is supplied
 * from outside. The selection in the current list decides the seek bar's range and value. Moving
 * the bar writes a level into the static BeautyParams store, pushes it to the listener and commits
 * it. Calls to the listener are skipped while it is null. setSeekBar replays the saved parameters
 * and restores the filter selection, so the listener should be set first. setMenuOpen and
 * selectFilter touch the bar directly, so the bar must be set before either is called.
 */
package com.privevan.mycamera.widget.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.MyMenuAltBinder;
import com.privevan.mycamera.binder.MyMenuBinder;
import com.privevan.mycamera.binder.MzIconBinder;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.EffectPresets;
import com.privevan.mycamera.utils.IconTextBean;
import com.privevan.mycamera.widget.PagerSlidingTabStrip;
import com.privevan.mycamera.widget.seekbar.DiscreteSeekBar;
import com.faceunity.OnFUControlListener;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.data.LxModel;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.helper.LxManager;
import com.zfy.lxadapter.helper.LxTransformations;

import decoration.SpaceItemDecoration;

import java.util.List;
import java.util.Map;

import params.BeautyParams;

public class BeautyControlView extends FrameLayout {

    /**
     * ljRecycler shows EffectPresets.filterItems, myRecycler shows beautyItems and lxRecycler
     * shows faceItems; onTabSelected keeps exactly one of them visible for tab indexes 0 to 2.
     */
    RecyclerView ljRecycler;
    RecyclerView myRecycler;
    RecyclerView lxRecycler;
    /**
     * Each adapter carries an LxSelectComponent; the get*Selected helpers read the selection back
     * from it, taking only the first selected item.
     */
    LxAdapter ljAdapter;
    LxAdapter myAdapter;
    LxAdapter lxAdapter;
    PagerSlidingTabStrip tabStrip;
    ImageButton closeButton;
    /**
     * Null until setOnFUControlListener is called; every path that pushes values checks it first.
     */
    private OnFUControlListener fuControlListener;
    /**
     * Backing lists for the three adapters, filled once in initViews after the adapters are
     * attached.
     */
    private LxList ljData = new LxList();
    private LxList myData = new LxList();
    private LxList lxData = new LxList();
    MenuClickListener menuClickListener;
    /**
     * Gates setSeekBarRange: while false, updating the range and progress does not make the bar
     * visible.
     */
    private boolean menuOpen = false;
    /**
     * Injected by setSeekBar, not inflated; it stays null until then, and several methods return
     * early in that case.
     */
    DiscreteSeekBar seekBar;

    public interface MenuClickListener {
        void onMenuClick();
    }

    public BeautyControlView(@NonNull Context context) {
        this(context, null);
    }

    public BeautyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must happen before initViews, whose findViewById calls look up
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control, this);
        initViews();
    }

    private void initViews() {
        tabStrip = findViewById(R.id.tab_beauty);
        closeButton = findViewById(R.id.btn_close);
        ljRecycler = findViewById(R.id.rv_lj);
        myRecycler = findViewById(R.id.rv_my);
        lxRecycler = findViewById(R.id.rv_lx);


        // Only the filter list gets item spacing; 8 dp is converted to pixels using the
        // application context.
        ljRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(App.getInstance(), 8.0F), true));
        ljAdapter = LxAdapter.of(ljData)
                .bindItem(new MzIconBinder())
                .component(new LxSelectComponent(1))
                .attachTo(ljRecycler, LxManager.linear(getContext(), true));
        myAdapter = LxAdapter.of(myData)
                .bindItem(new MyMenuAltBinder())
                .component(new LxSelectComponent(1))
                .attachTo(myRecycler, LxManager.linear(getContext(), true));
        lxAdapter = LxAdapter.of(lxData)
                .bindItem(new MyMenuBinder())
                .component(new LxSelectComponent(1))
                .attachTo(lxRecycler, LxManager.linear(getContext(), true));

        // pack wraps each IconTextBean in an LxModel; setSeekBar later calls unpack on these
        // models to compare ids.
        ljData.update(LxTransformations.pack(EffectPresets.filterItems));
        myData.update(LxTransformations.pack(EffectPresets.beautyItems));
        lxData.update(LxTransformations.pack(EffectPresets.faceItems));

        // Tab indexes go straight to onTabSelected, which switches the visible list and refreshes
        // the seek bar.
        tabStrip.setOnTabChangeListener(new PagerSlidingTabStrip.OnTabChangeListener() {
            @Override
            public void onTabSelected(int index, String title) {
                com.apkfuns.logutils.LogUtils.e("onTabChange:" + index);
                BeautyControlView.this.onTabSelected(index);
            }
        });
        tabStrip.setTabs(EffectPresets.filterNames, false);

        // Closing hides the seek bar through setMenuOpen(false) and only then notifies the menu
        // listener.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        setMenuOpen(false);
        if (menuClickListener != null) {
            menuClickListener.onMenuClick();
        }
    }

    /**
     * Replays a saved map of key to value. It returns before storing anything if no listener is
     * set. Double and Float values become the float level. Any other type leaves the level at 0,
     * so an Integer 1 is applied as 0. Each key except filter_name is stored through
     * BeautyParams.setLevel. An unknown key is still stored but matches no case, so the listener
     * is not called for it.
     */
    private void applyBeautyParams(Map<String, Object> beauties) {
        if (fuControlListener == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : beauties.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            float level = 0;
            if (value instanceof Double) {
                level = ((Double) value).floatValue();
            } else if (value instanceof Float) {
                level = (float) value;
            }
            // filter_name holds a String name rather than a number, so it is stored by
            // setFilterName in its case below instead.
            if (!key.equals("filter_name")) {
                BeautyParams.setLevel(key, level);
            }
            switch (key) {
                case "eye_bright":
                    fuControlListener.onEyeBrightSelected(level);
                    break;
                case "tooth_whiten":
                    fuControlListener.onToothWhitenSelected(level);
                    break;
                case "blur_level":
                    fuControlListener.onBlurLevelSelected(level);
                    break;
                case "color_level":
                    fuControlListener.onColorLevelSelected(level);
                    break;
                case "red_level":
                    fuControlListener.onRedLevelSelected(level);
                    break;
                case "sharpen":
                    fuControlListener.onSharpenLevelSelected(level);
                    break;
                case "eye_enlarging":
                    fuControlListener.onEyeEnlargeSelected(level);
                    break;
                case "cheek_thinning":
                    fuControlListener.onCheekThinningSelected(level);
                    break;
                case "intensity_forehead":
                    fuControlListener.onIntensityForeheadSelected(level);
                    break;
                case "intensity_nose":
                    fuControlListener.onIntensityNoseSelected(level);
                    break;
                case "intensity_mouth":
                    fuControlListener.onIntensityMouthSelected(level);
                    break;
                case "intensity_chin":
                    fuControlListener.onIntensityChinSelected(level);
                    break;
                case "cheek_v":
                    fuControlListener.onCheekVSelected(level);
                    break;
                case "cheek_narrow":
                    fuControlListener.onCheekNarrowSelected(level);
                    break;
                case "cheek_small":
                    fuControlListener.onCheekSmallSelected(level);
                    break;
                case "intensity_eye_circle":
                    fuControlListener.onEyeCircleSelected(level);
                    break;
                case "filter_name":
                    // The filter_name value must be a String here; any other type fails the cast.
                    String filterName = (String) value;
                    fuControlListener.onFilterNameSelected(filterName);
                    BeautyParams.setFilterName(filterName);
                    break;
                // filter_level is also stored through setLevel above; this is separate from the
                // per-filter filterLevels map used by loadFilterLevel and saveFilterLevel.
                case "filter_level":
                    fuControlListener.onFilterLevelSelected(level);
                    break;
                case "intensity_cheekbones":
                    fuControlListener.setCheekbonesIntensity(level);
                    break;
                case "intensity_lower_jaw":
                    fuControlListener.setLowerJawIntensity(level);
                    break;
                case "intensity_eye_space":
                    fuControlListener.setEyeSpaceIntensity(level);
                    break;
                case "intensity_eye_rotate":
                    fuControlListener.setEyeRotateIntensity(level);
                    break;
                case "intensity_long_nose":
                    fuControlListener.setLongNoseIntensity(level);
                    break;
                case "intensity_philtrum":
                    fuControlListener.setPhiltrumIntensity(level);
                    break;
                case "intensity_smile":
                    fuControlListener.setSmileIntensity(level);
                    break;
                case "intensity_canthus":
                    fuControlListener.setCanthusIntensity(level);
                    break;
                case "remove_pouch_strength":
                    fuControlListener.setRemovePouchStrength(level);
                    break;
                case "remove_nasolabial_folds_strength":
                    fuControlListener.setRemoveNasolabialFoldsStrength(level);
                    break;
            }
        }
    }

    /**
     * Pushes the stored level for one id and commits right away; the seek bar callback uses it
     * after writing a new level.
     */
    private void applyCurrentLevel(String id) {
        applyBeautyValue(id, true);
    }

    /**
     * Reads the level already stored in BeautyParams for id and passes it to the matching listener
     * method. An empty id or a null listener returns before the commit as well. Filter keys have
     * no case here, so for them this only commits when apply is true.
     */
    private void applyBeautyValue(String id, boolean apply) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (fuControlListener == null) {
            return;
        }
        switch (id) {
            case "eye_bright":
                fuControlListener.onEyeBrightSelected(BeautyParams.getLevel(id));
                break;
            case "tooth_whiten":
                fuControlListener.onToothWhitenSelected(BeautyParams.getLevel(id));
                break;
            case "blur_level":
                fuControlListener.onBlurLevelSelected(BeautyParams.getLevel(id));
                break;
            case "color_level":
                fuControlListener.onColorLevelSelected(BeautyParams.getLevel(id));
                break;
            case "red_level":
                fuControlListener.onRedLevelSelected(BeautyParams.getLevel(id));
                break;
            case "sharpen":
                fuControlListener.onSharpenLevelSelected(BeautyParams.getLevel(id));
                break;
            case "eye_enlarging":
                fuControlListener.onEyeEnlargeSelected(BeautyParams.getLevel(id));
                break;
            case "cheek_thinning":
                fuControlListener.onCheekThinningSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_forehead":
                fuControlListener.onIntensityForeheadSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_nose":
                fuControlListener.onIntensityNoseSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_mouth":
                fuControlListener.onIntensityMouthSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_chin":
                fuControlListener.onIntensityChinSelected(BeautyParams.getLevel(id));
                break;
            case "cheek_v":
                fuControlListener.onCheekVSelected(BeautyParams.getLevel(id));
                break;
            case "cheek_narrow":
                fuControlListener.onCheekNarrowSelected(BeautyParams.getLevel(id));
                break;
            case "cheek_small":
                fuControlListener.onCheekSmallSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_eye_circle":
                fuControlListener.onEyeCircleSelected(BeautyParams.getLevel(id));
                break;
            case "intensity_cheekbones":
                fuControlListener.setCheekbonesIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_lower_jaw":
                fuControlListener.setLowerJawIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_eye_space":
                fuControlListener.setEyeSpaceIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_eye_rotate":
                fuControlListener.setEyeRotateIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_long_nose":
                fuControlListener.setLongNoseIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_philtrum":
                fuControlListener.setPhiltrumIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_smile":
                fuControlListener.setSmileIntensity(BeautyParams.getLevel(id));
                break;
            case "intensity_canthus":
                fuControlListener.setCanthusIntensity(BeautyParams.getLevel(id));
                break;
            case "remove_pouch_strength":
                fuControlListener.setRemovePouchStrength(BeautyParams.getLevel(id));
                break;
            case "remove_nasolabial_folds_strength":
                fuControlListener.setRemoveNasolabialFoldsStrength(BeautyParams.getLevel(id));
                break;
        }
        // Passing false lets the reset helpers push many values and commit only once at the end.
        if (apply) {
            BeautyParams.commit();
        }
    }

    /**
     * Filter levels always use a 0 to 100 bar.
     */
    private void setSeekBarFraction(float fraction) {
        if (seekBar == null) {
            return;
        }
        setSeekBarRange(fraction, 0, 100);
    }

    /**
     * progress = min + fraction * (max - min), truncated toward zero. For example, fraction 0.4
     * gives 40 on 0..100 and -10 on -50..50. This method can show the bar when the menu is open
     * but never hides it.
     */
    private void setSeekBarRange(float fraction, int min, int max) {
        if (menuOpen) {
            seekBar.setVisibility(VISIBLE);
        }
        seekBar.setMin(min);
        seekBar.setMax(max);
        seekBar.setProgress((int) (min + fraction * (max - min)));
    }

    /**
     * An empty or null id hides the bar. Otherwise the stored level is mapped onto 0..100, or onto
     * -50..50 for the two-way face keys below. For example, intensity_chin stored as 0.5 lands at
     * progress 0, the middle of the bar.
     */
    private void updateSeekBar(String id) {
        if (seekBar == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            seekBar.setVisibility(GONE);
            return;
        }
        float fraction = BeautyParams.getLevel(id);
        com.apkfuns.logutils.LogUtils.e(fraction);
        int min = 0;
        int max = 100;
        // These adjustments are centered on zero and can go both ways
        if (id.equals("intensity_chin") || id.equals("intensity_forehead")
                || id.equals("intensity_mouth") || id.equals("intensity_long_nose")
                || id.equals("intensity_eye_space") || id.equals("intensity_eye_rotate")
                || id.equals("intensity_philtrum")) {
            min = -50;
            max = 50;
        }
        setSeekBarRange(fraction, min, max);
    }

    /**
     * Shows only the list for the chosen tab and points the seek bar at that list's current
     * selection; indexes outside 0 to 2 change nothing.
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                ljRecycler.setVisibility(View.VISIBLE);
                myRecycler.setVisibility(View.GONE);
                lxRecycler.setVisibility(View.GONE);
                String ljId = getLjSelected();
                // origin counts as having no filter, so there is no level to adjust.
                if (TextUtils.isEmpty(ljId) || ljId.equals("origin")) {
                    if (seekBar != null) {
                        seekBar.setVisibility(GONE);
                    }
                } else {
                    // loadFilterLevel also pushes the level to the listener through
                    // saveFilterLevel, so switching to this tab re-applies the filter level.
                    float fraction = loadFilterLevel(ljId);
                    setSeekBarFraction(fraction);
                }
                break;
            case 1:
                ljRecycler.setVisibility(View.GONE);
                myRecycler.setVisibility(View.VISIBLE);
                lxRecycler.setVisibility(View.GONE);
                updateSeekBar(getMySelected());
                break;
            case 2:
                ljRecycler.setVisibility(View.GONE);
                myRecycler.setVisibility(View.GONE);
                lxRecycler.setVisibility(View.VISIBLE);
                updateSeekBar(getLxSelected());
                break;
        }
    }

    /**
     * Returns the id of the first selected filter, or null when nothing is selected or the
     * component is missing; result items are cast to IconTextBean.
     */
    private String getLjSelected() {
        LxSelectComponent selectable = ljAdapter.getComponent(LxSelectComponent.class);
        if (selectable != null) {
            List selectedItems = selectable.getResult();
            if (selectedItems != null && selectedItems.size() > 0) {
                IconTextBean bean = (IconTextBean) selectedItems.get(0);
                return bean.id;
            }
        }
        return null;
    }

    /**
     * Same lookup as getLjSelected, applied to the face list.
     */
    private String getLxSelected() {
        LxSelectComponent selectable = lxAdapter.getComponent(LxSelectComponent.class);
        if (selectable != null) {
            List selectedItems = selectable.getResult();
            if (selectedItems != null && selectedItems.size() > 0) {
                IconTextBean bean = (IconTextBean) selectedItems.get(0);
                return bean.id;
            }
        }
        return null;
    }

    /**
     * Same lookup as getLjSelected, applied to the beauty list.
     */
    private String getMySelected() {
        LxSelectComponent selectable = myAdapter.getComponent(LxSelectComponent.class);
        if (selectable != null) {
            List selectedItems = selectable.getResult();
            if (selectedItems != null && selectedItems.size() > 0) {
                IconTextBean bean = (IconTextBean) selectedItems.get(0);
                return bean.id;
            }
        }
        return null;
    }

    /**
     * Re-pushes every face shape key from the store without committing each one, then commits
     * once. resetFaceBeauty calls it after BeautyParams.resetFace, so the values pushed are the
     * reset ones.
     */
    private void resetFaceAdjustments() {
        applyBeautyValue("eye_enlarging", false);
        applyBeautyValue("intensity_eye_circle", false);
        applyBeautyValue("cheek_thinning", false);
        applyBeautyValue("cheek_v", false);
        applyBeautyValue("intensity_cheekbones", false);
        applyBeautyValue("intensity_lower_jaw", false);
        applyBeautyValue("cheek_narrow", false);
        applyBeautyValue("cheek_small", false);
        applyBeautyValue("intensity_chin", false);
        applyBeautyValue("intensity_forehead", false);
        applyBeautyValue("intensity_nose", false);
        applyBeautyValue("intensity_mouth", false);
        applyBeautyValue("intensity_canthus", false);
        applyBeautyValue("intensity_eye_space", false);
        applyBeautyValue("intensity_eye_rotate", false);
        applyBeautyValue("intensity_long_nose", false);
        applyBeautyValue("intensity_philtrum", false);
        applyBeautyValue("intensity_smile", false);

        BeautyParams.commit();
    }

    /**
     * Skin counterpart of resetFaceAdjustments: each skin key is pushed with apply set to false,
     * followed by one commit.
     */
    private void resetSkinAdjustments() {
        applyBeautyValue("blur_level", false);
        applyBeautyValue("color_level", false);
        applyBeautyValue("red_level", false);
        applyBeautyValue("sharpen", false);
        applyBeautyValue("remove_pouch_strength", false);
        applyBeautyValue("remove_nasolabial_folds_strength", false);
        applyBeautyValue("eye_bright", false);
        applyBeautyValue("tooth_whiten", false);
        BeautyParams.commit();
    }

    /**
     * True only when a filter other than origin is selected in the filter list.
     */
    public boolean hasLjSelection(){
        String ljId = getLjSelected();
        return !TextUtils.isEmpty(ljId) && !ljId.equals("origin");
    }

    /**
     * Levels are keyed as "FilterLevel_" plus the filter id. A missing entry is seeded with 0.4,
     * which shows as progress 40. A stored value is cast to float, so it must be a Float. Either
     * way, saveFilterLevel writes it back and sends it to the listener.
     */
    public float loadFilterLevel(String filterName) {
        String key = "FilterLevel_" + filterName;
        Object levelVal = BeautyParams.filterLevels.get(key);
        float level;
        if (levelVal == null) {
            level = 0.4f;
            BeautyParams.filterLevels.put(key, level);
        } else {
            level = (float) levelVal;
        }
        saveFilterLevel(filterName, level);
        return level;
    }

    /**
     * Updates the bar for the tapped item, then pushes its stored level to the listener without
     * committing.
     */
    public void onBeautyItemClick(IconTextBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.id)) {
            updateSeekBar(bean.id);
            applyBeautyValue(bean.id, false);
        }
    }

    /**
     * Records the bean as the selected filter and shows its level, or hides the bar for origin. It
     * then commits and sends the id as the filter name. For a non-origin filter, the listener
     * receives the level before the name.
     */
    public void selectFilter(IconTextBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.id)) {
            BeautyParams.selectedFilter = bean;
            if (!bean.id.equals("origin")) {
                float fraction = loadFilterLevel(bean.id);
                setSeekBarFraction(fraction);
            } else {
                // This branch uses the bar without a null check, so setSeekBar must have run
                // first.
                seekBar.setVisibility(GONE);
            }
            BeautyParams.commit();
            if (fuControlListener != null) {
                fuControlListener.onFilterNameSelected(bean.id);
            }
        }
    }

    /**
     * Resets the stored face levels, pushes them to the listener and then re-reads the face list
     * selection for the bar.
     */
    public void resetFaceBeauty() {
        BeautyParams.resetFace();
        resetFaceAdjustments();
        updateSeekBar(getLxSelected());
    }

    /**
     * Skin version of resetFaceBeauty, refreshing the bar from the beauty list selection.
     */
    public void resetSkinBeauty() {
        BeautyParams.resetSkin();
        resetSkinAdjustments();
        updateSeekBar(getMySelected());
    }

    /**
     * The seek bar must already be set. When opening, the bar shows if the current tab's list has
     * a usable selection.
     */
    public void setMenuOpen(boolean menuOpen) {
        this.menuOpen = menuOpen;
        if (menuOpen) {
            // && binds tighter than ||, so each tab index is tested only against its own list; tab
            // 0 also excludes origin.
            int tab = tabStrip.getSelectedIndex();
            String ljId = getLjSelected();
            if (tab == 0 && !TextUtils.isEmpty(ljId) && !ljId.equals("origin")
                    || tab == 1 && !TextUtils.isEmpty(getMySelected())
                    || tab == 2 && !TextUtils.isEmpty(getLxSelected())) {
                seekBar.setVisibility(VISIBLE);
            } else {
                seekBar.setVisibility(GONE);
            }
        } else {
            seekBar.setVisibility(GONE);
        }
    }

    /**
     * Until this is called, replays, resets and seek bar moves do not reach the effect engine.
     */
    public void setOnFUControlListener(@NonNull OnFUControlListener listener) {
        this.fuControlListener = listener;
    }

    public void setOnMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Runs in order. First it stores the bar and replays any saved parameters, which only takes
     * effect if the listener is already set. Then, if no filter is selected yet, it restores
     * BeautyParams.selectedFilter, which must be non-null here. Last, it wires the progress
     * callback.
     */
    public void setSeekBar(DiscreteSeekBar seekBar) {
        this.seekBar = seekBar;
        com.apkfuns.logutils.LogUtils.e(BeautyParams.savedParams);
        if (BeautyParams.savedParams != null && BeautyParams.savedParams.size() > 0) {
            applyBeautyParams(BeautyParams.savedParams);
        }
        LxSelectComponent selectable = ljAdapter.getComponent(LxSelectComponent.class);
        if (selectable != null) {
            // Only runs when the filter list has no selection, so a later call leaves the user's
            // current choice alone.
            if (selectable.getResult().size() == 0) {
                for (LxModel item : ljData) {
                    if (((IconTextBean) item.unpack()).id.equals(BeautyParams.selectedFilter.id)) {
                        selectable.select(item);
                        break;
                    }
                }
                // Runs even if no list item matched the saved id, so the listener still receives
                // the saved filter.
                selectFilter(BeautyParams.selectedFilter);
            }
        }
        this.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                // Progress set through setSeekBarRange is not from the user, so refreshing the bar
                // never writes a value back into the store.
                if (!fromUser) {
                    return;
                }
                // Offset from the bar's minimum, scaled to 0..1
                float progressFraction = (progress - seekBar.getMin()) * 1f / (100f);
                // The current tab decides which list's selection the new level belongs to.
                int pos = tabStrip.getSelectedIndex();
                // Beauty and face levels are stored and then committed through applyCurrentLevel.
                // The filter level (tab 0) is saved, pushed and committed.
                if (pos == 1) {
                    // Dividing by 100 works for both bar ranges because each spans 100 steps.
                    // Progress 0 on -50..50 becomes 0.5, and progress 40 on 0..100 becomes 0.4.
                    String mySelected = getMySelected();
                    BeautyParams.setLevel(mySelected, progressFraction);
                    applyCurrentLevel(mySelected);
                } else if (pos == 2) {
                    String lxSelected = getLxSelected();
                    BeautyParams.setLevel(lxSelected, progressFraction);
                    applyCurrentLevel(lxSelected);
                } else if (pos == 0) {
                    // Filter levels go to the filterLevels map under the selected filter's id, not
                    // through setLevel.
                    String ljSelected = getLjSelected();
                    BeautyParams.prepareFilterLevel();
                    saveFilterLevel(ljSelected, progressFraction);
                    BeautyParams.commit();
                }
            }
        });
    }

    /**
     * Uses the same "FilterLevel_" key scheme as loadFilterLevel, so saved values are read back
     * per filter. Only the level is sent to the listener, not the filter name.
     */
    public void saveFilterLevel(String ljSelected, float progressFraction) {
        BeautyParams.filterLevels.put("FilterLevel_" + ljSelected, progressFraction);
        if (fuControlListener != null) {
            fuControlListener.onFilterLevelSelected(progressFraction);
        }
    }
}
