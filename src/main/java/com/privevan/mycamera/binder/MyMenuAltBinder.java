package com.privevan.mycamera.binder;

import android.graphics.Color;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AssetDrawables;
import com.privevan.mycamera.utils.BitmapUtils;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.IconTextBean;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class MyMenuAltBinder extends LxItemBinder<IconTextBean> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(R.layout.item_my);
    }

    @Override
    protected void onBindEvent(LxContext holder, IconTextBean iconTextBean, int i) {
        // "reset" is tested from the literal side, so a null id is handled without throwing. This
        // binder uses codes 16 and 1 where MyMenuBinder uses 15 and 2.
        if (i == 0) {
            if ("reset".equals(iconTextBean.id)) {
                EventBus.getDefault().post(new EventMessage(16));
            } else {
                LxSelectComponent clickHandler = adapter.getComponent(LxSelectComponent.class);
                // If no LxSelectComponent is found, a non-reset click has no effect at all.
                if (clickHandler != null) {
                    clickHandler.select(holder.model);
                    EventBus.getDefault().post(new EventMessage(1, iconTextBean));
                }
            }
        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, IconTextBean iconTextBean) {
        // On this path holder.conditionKey must not be null. Any tag other than "CONDITION_SELECTOR" skips
        // all rebinding.
        if (holder.bindMode == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.conditionKey.equals("CONDITION_SELECTOR")) {
                if (holder.model.isSelected()) {
                    // The checked state gets the #257dff round drawable with a 1 dp value
                    // converted to pixels. Unchecked gets null, so fl_chk always tracks
                    // holder.model.isSelected().
                    helper.setBackground(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
                } else {
                    helper.setBackground(R.id.fl_chk, null);
                }
            }
        } else {
            // This duplicates the fl_chk logic above. A change to one copy needs the same change
            // to the other.
            if (holder.model.isSelected()) {
                helper.setBackground(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
            } else {
                helper.setBackground(R.id.fl_chk, null);
            }

            helper.setImageDrawable(R.id.iv_icon, AssetDrawables.loadAssetDrawable(App.getInstance(), iconTextBean.icon));
            helper.setText(R.id.tv_name, iconTextBean.text);
        }
    }
}
