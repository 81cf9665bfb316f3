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

public class MyMenuBinder extends LxItemBinder<IconTextBean> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(R.layout.item_my);
    }

    @Override
    protected void onBindEvent(LxContext holder, IconTextBean iconTextBean, int i) {
        // "reset" is compared from the literal side, so a null id falls to the else branch instead
        // of throwing.
        if (i == 0) {
            if ("reset".equals(iconTextBean.id)) {
                EventBus.getDefault().post(new EventMessage(15));
            } else {
                // Without an LxSelectComponent, a non-reset item does nothing, and EventMessage 2 is not created
                // either.
                LxSelectComponent clickHandler = adapter.getComponent(LxSelectComponent.class);
                if (clickHandler != null) {
                    clickHandler.select(holder.model);
                    EventBus.getDefault().post(new EventMessage(2, iconTextBean));
                }
            }
        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, IconTextBean iconTextBean) {
        // When holder.bindMode is 2, holder.conditionKey must not be null. Any tag other than "CONDITION_SELECTOR"
        // leaves the row untouched.
        if (holder.bindMode == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.conditionKey.equals("CONDITION_SELECTOR")) {
                if (holder.model.isSelected()) {
                    // Checked rows get a round drawable built from #257dff and 1 dp converted by
                    // DensityUtils.dp2px. Unchecked rows get null.
                    helper.setBackground(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
                } else {
                    helper.setBackground(R.id.fl_chk, null);
                }
            }
        } else {
            // This is the same fl_chk logic as the path above, so keep the two copies in step.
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
