package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.event.EventMessage;
import com.zfy.lxadapter.component.v_2;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class WaterMarkBinder extends g_2<WaterMarkModel> {

    @Override
    protected j_2 i() {
        return j_2.d(this::configureLayout);
    }

    private void configureLayout(j_2 holder) {
        holder.b = R.layout.item_water_mark;
    }

    @Override
    protected void m(f_2 holder, WaterMarkModel waterMarkModel, int i) {
        if (i == 0) {
            // A click on an already checked item only creates EventMessage 13, and the model is
            // not attached.
            if (holder.b.c()) {
                EventBus.getDefault().post(new EventMessage(13));
            } else {
                v_2 clickHandler = a.b(v_2.class);
                if (clickHandler != null) {
                    clickHandler.l(holder.b);
                }
                // EventMessage 8 with the model is passed on even when no v_2 is found, so the
                // selection may not change while the message still goes out.
                EventBus.getDefault().post(new EventMessage(8, waterMarkModel));
            }

        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, WaterMarkModel waterMarkModel) {
        // When holder.i is 2, holder.l must not be null. Any tag other than "CONDITION_SELECTOR"
        // leaves fl_edit as it was.
        if (holder.i == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.l.equals("CONDITION_SELECTOR")) {
                if (holder.b.c()) {
                    helper.h0(R.id.fl_edit, View.VISIBLE);
                } else {
                    helper.h0(R.id.fl_edit, View.GONE);
                }
            }
        } else {
            // fl_edit is shown only for the checked item. This must match the partial path above.
            if (holder.b.c()) {
                helper.h0(R.id.fl_edit, View.VISIBLE);
            } else {
                helper.h0(R.id.fl_edit, View.GONE);
            }

            // resId is passed as-is, and only the full bind sets iv_sy.
            helper.H(R.id.iv_sy, waterMarkModel.resId);
        }
    }

}
