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

public class MyMenuBinder extends g_2<IconTextBean> {

    @Override
    protected j_2 i() {
        return j_2.a(R.layout.item_my);
    }

    @Override
    protected void m(f_2 holder, IconTextBean iconTextBean, int i) {
        // "reset" is compared from the literal side, so a null id falls to the else branch instead
        // of throwing.
        if (i == 0) {
            if ("reset".equals(iconTextBean.id)) {
                EventBus.getDefault().post(new EventMessage(15));
            } else {
                // Without a v_2, a non-reset item does nothing, and EventMessage 2 is not created
                // either.
                v_2 clickHandler = a.b(v_2.class);
                if (clickHandler != null) {
                    clickHandler.l(holder.b);
                    EventBus.getDefault().post(new EventMessage(2, iconTextBean));
                }
            }
        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, IconTextBean iconTextBean) {
        // When holder.i is 2, holder.l must not be null. Any tag other than "CONDITION_SELECTOR"
        // leaves the row untouched.
        if (holder.i == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.l.equals("CONDITION_SELECTOR")) {
                if (holder.b.c()) {
                    // Checked rows get a round drawable built from #257dff and 1 dp converted by
                    // DensityUtils.dp2px. Unchecked rows get null.
                    helper.t(R.id.fl_chk, BitmapUtils.createRoundDrawable(App.getInstance(), Color.parseColor("#257dff"), DensityUtils.dp2px(App.getInstance(), 1.0F)));
                } else {
                    helper.t(R.id.fl_chk, null);
                }
            }
        } else {
            // This is the same fl_chk logic as the path above, so keep the two copies in step.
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
