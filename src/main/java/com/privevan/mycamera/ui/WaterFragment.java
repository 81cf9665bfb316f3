/*
 * Shows a two-column grid of watermark entries chosen from a fixed catalog by the category passed
 * in the fragment arguments. The static catalog is built once when the class loads and is shared
 * by every instance. setupContent copies the matching entries into this instance's selectedModels,
 * attaches an adapter with WaterMarkBinder items and a select component to rvList, and then hands
 * the packed selection to the adapter's list.
 */
package com.privevan.mycamera.ui;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.WaterMarkBinder;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.entity.WaterMarkTextModel;
import com.privevan.mycamera.utils.DensityUtils;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.helper.LxManager;
import com.zfy.lxadapter.helper.LxTransformations;

import decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WaterFragment extends BaseFragment {

    /**
     * Public, static and mutable, so entries added from elsewhere would show up in every later
     * filter; the first constructor argument is the category that filterModels matches.
     */
    public static List<WaterMarkModel> markModels = new ArrayList<>();

    static {
        markModels.add(new WaterMarkModel(2, 2, R.drawable.sy_2));
        markModels.add(new WaterMarkModel(1, 4, R.drawable.sy_4));
        markModels.add(new WaterMarkModel(2, 5, R.drawable.sy_5));
        markModels.add(new WaterMarkModel(1, 6, R.drawable.sy_6));
        markModels.add(new WaterMarkModel(2, 7, R.drawable.sy_7));
        markModels.add(new WaterMarkModel(2, 8, R.drawable.sy_8));
        markModels.add(new WaterMarkModel(2, 11, R.drawable.zhxf_1));
        markModels.add(new WaterMarkModel(2, 12, R.drawable.zhxf_2));
        markModels.add(new WaterMarkModel(2, 13, R.drawable.zhxf_3));
        markModels.add(new WaterMarkModel(2, 14, R.drawable.zhxf_4));
        markModels.add(new WaterMarkModel(2, 15, R.drawable.zhhw_1));
        markModels.add(new WaterMarkModel(2, 16, R.drawable.zhhw_2));
        markModels.add(new WaterMarkModel(2, 17, R.drawable.zhhw_3));
        markModels.add(new WaterMarkModel(2, 18, R.drawable.zhhw_4));
        markModels.add(new WaterMarkModel(2, 19, R.drawable.zhhw_5));
        markModels.add(new WaterMarkModel(2, 20, R.drawable.zhhw_6));
        // The only entry that carries text; its category is 1.
        markModels.add(new WaterMarkTextModel(1, 9, R.drawable.sy_9, "盗版必究"));
    }

    private LxList adapter = new LxList();
    private List<WaterMarkModel> selectedModels = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected void setupContent() {
        // Needs arguments holding an int under "cate"; a missing key reads as 0, which selects all
        // entries.
        filterModels(getArguments().getInt("cate"));
        rvList.setNestedScrollingEnabled(false);
        rvList.addItemDecoration(
                new GridSpacingItemDecoration(2, DensityUtils.dp2px(App.getInstance(), 10f), true));

        LxAdapter
                .of(adapter)
                .bindItem(new WaterMarkBinder())
                                .component(new LxSelectComponent(1))
                .attachTo(rvList, LxManager.grid(getContext(), 2));


        // The adapter is attached before the data arrives, so the grid is laid out empty first and
        // then shows the selection.
        adapter.update(LxTransformations.pack(selectedModels));
    }

    // Category 0 selects every model.
    private void filterModels(int cate) {
        // Catalog order is kept; for example cate 1 yields three entries (sy_4, sy_6 and sy_9),
        // cate 2 the other fourteen, cate 0 all seventeen, and any other value none.
        for (WaterMarkModel item : markModels) {
            if (cate == 0) {
                selectedModels.add(item);
            } else {
                if (cate == item.cate) {
                    selectedModels.add(item);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water;
    }

}
