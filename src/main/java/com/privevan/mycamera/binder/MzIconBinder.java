package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AssetDrawables;
import com.privevan.mycamera.utils.IconTextBean;
import com.zfy.lxadapter.component.v_2;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class MzIconBinder extends g_2<IconTextBean> {

    @Override
    protected j_2 i() {
        return j_2.a(R.layout.item_mz);
    }

    /**
     * Only i == 0 does anything. Every other value is ignored.
     */
    @Override
    protected void m(f_2 holder, IconTextBean iconTextBean, int i) {
        if (i == 0) {
            v_2 clickHandler = a.b(v_2.class);
            // With no v_2 found, neither clickHandler.l nor EventMessage 5 runs.
            if (clickHandler != null) {
                clickHandler.l(holder.b);
                EventBus.getDefault().post(new EventMessage(5, iconTextBean));
            }
        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, IconTextBean iconTextBean) {
        // Both branches set fl_mask, so its visibility always follows holder.b.c().
        if (holder.b.c()) {
            helper.h0(R.id.fl_mask, View.VISIBLE);
        } else {
            helper.h0(R.id.fl_mask, View.GONE);
        }

        // The icon goes through AssetDrawables with the application context on every call to n.
        helper.J(R.id.iv_icon, AssetDrawables.loadAssetDrawable(App.getInstance(), iconTextBean.icon));
        helper.a0(R.id.tv_name, iconTextBean.text);
    }
}
