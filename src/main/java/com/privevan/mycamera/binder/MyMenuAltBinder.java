package com.privevan.mycamera.binder;

import android.graphics.Color;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AssetDrawables;
import com.privevan.mycamera.utils.BitmapUtils;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.IconTextBean;
import com.zfy.lxadapter.component.v_2;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class MyMenuAltBinder extends g_2<IconTextBean> {

    @Override
    protected j_2 i() {
        return j_2.a(R.layout.item_my);
    }

    @Override
    protected void m(f_2 holder, IconTextBean iconTextBean, int i) {
        // "reset" is tested from the literal side, so a null id is handled without throwing. This
        // binder uses codes 16 and 1 where MyMenuBinder uses 15 and 2.
        if (i == 0) {
            if ("reset".equals(iconTextBean.id)) {
                EventBus.getDefault().post(new EventMessage(16));
            } else {
                v_2 clickHandler = a.b(v_2.class);
                // If no v_2 is found, a non-reset click has no effect at all.
                if (clickHandler != null) {
                    clickHandler.l(holder.b);
                    EventBus.getDefault().post(new EventMessage(1, iconTextBean));
                }
            }
        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, IconTextBean iconTextBean) {
        // On this path holder.l must not be null. Any tag other than "CONDITION_SELECTOR" skips
        // all rebinding.
        if (holder.i == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.l.equals("CONDITION_SELECTOR")) {
                if (holder.b.c()) {
                    // The checked state gets the #257dff round drawable with a 1 dp value
                    // converted to pixels. Unchecked gets null, so fl_chk always tracks
                    // holder.b.c().
                    helper.t(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
                } else {
                    helper.t(R.id.fl_chk, null);
                }
            }
        } else {
            // This duplicates the fl_chk logic above. A change to one copy needs the same change
            // to the other.
            if (holder.b.c()) {
                helper.t(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
            } else {
                helper.t(R.id.fl_chk, null);
            }

            helper.J(R.id.iv_icon, AssetDrawables.loadAssetDrawable(App.getInstance(), iconTextBean.icon));
            helper.a0(R.id.tv_name, iconTextBean.text);
        }
    }
}
