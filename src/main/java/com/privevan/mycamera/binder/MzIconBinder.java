/*
 * Binds IconTextBean items to item_mz grid cells, each showing the bean's asset icon and text plus
 * an fl_mask overlay while its model is selected. A click with event index 0 selects the model
 * through the adapter's LxSelectComponent and posts EventMessage 5 with the bean on the default
 * EventBus, so listeners learn which icon was picked.
 */
package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AssetDrawables;
import com.privevan.mycamera.utils.IconTextBean;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class MzIconBinder extends LxItemBinder<IconTextBean> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(R.layout.item_mz);
    }

    @Override
    protected void onBindEvent(LxContext holder, IconTextBean iconTextBean, int i) {
        if (i == 0) {
            LxSelectComponent clickHandler = adapter.getComponent(LxSelectComponent.class);
            // With no LxSelectComponent found, neither clickHandler.select nor EventMessage 5 runs.
            if (clickHandler != null) {
                clickHandler.select(holder.model);
                EventBus.getDefault().post(new EventMessage(5, iconTextBean));
            }
        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, IconTextBean iconTextBean) {
        // Both branches set fl_mask, so its visibility always follows holder.model.isSelected().
        if (holder.model.isSelected()) {
            helper.setVisibility(R.id.fl_mask, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.fl_mask, View.GONE);
        }

        // icon is read as an asset path and loaded through AssetDrawables with the application
        // instance, not the row's context.
        helper.setImageDrawable(R.id.iv_icon, AssetDrawables.loadAssetDrawable(App.getInstance(), iconTextBean.icon));
        helper.setText(R.id.tv_name, iconTextBean.text);
    }
}
