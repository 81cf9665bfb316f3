package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.event.EventMessage;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class WaterMarkBinder extends LxItemBinder<WaterMarkModel> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(this::configureLayout);
    }

    private void configureLayout(TypeOpts holder) {
        holder.layoutId = R.layout.item_water_mark;
    }

    @Override
    protected void onBindEvent(LxContext holder, WaterMarkModel waterMarkModel, int i) {
        if (i == 0) {
            // A click on an already checked item only creates EventMessage 13, and the model is
            // not attached.
            if (holder.model.isSelected()) {
                EventBus.getDefault().post(new EventMessage(13));
            } else {
                LxSelectComponent clickHandler = adapter.getComponent(LxSelectComponent.class);
                if (clickHandler != null) {
                    clickHandler.select(holder.model);
                }
                // EventMessage 8 with the model is passed on even when no LxSelectComponent is found, so the
                // selection may not change while the message still goes out.
                EventBus.getDefault().post(new EventMessage(8, waterMarkModel));
            }

        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, WaterMarkModel waterMarkModel) {
        // When holder.bindMode is 2, holder.conditionKey must not be null. Any tag other than "CONDITION_SELECTOR"
        // leaves fl_edit as it was.
        if (holder.bindMode == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.conditionKey.equals("CONDITION_SELECTOR")) {
                if (holder.model.isSelected()) {
                    helper.setVisibility(R.id.fl_edit, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.fl_edit, View.GONE);
                }
            }
        } else {
            // fl_edit is shown only for the checked item. This must match the partial path above.
            if (holder.model.isSelected()) {
                helper.setVisibility(R.id.fl_edit, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.fl_edit, View.GONE);
            }

            // resId is passed as-is, and only the full bind sets iv_sy.
            helper.setImageResource(R.id.iv_sy, waterMarkModel.resId);
        }
    }

}
