package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.resp.VipPriceModel;
import com.privevan.mycamera.event.EventMessage;
import com.zfy.lxadapter.component.v_2;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VipPriceBinder extends g_2<VipPriceModel.PriceItem> {

    @Override
    protected j_2 i() {
        return j_2.d(this::configureLayout);
    }

    private void configureLayout(j_2 holder) {
        holder.b = R.layout.item_meal;
    }

    @Override
    protected void m(f_2 holder, VipPriceModel.PriceItem priceItem, int i) {
        // A null v_2 means neither clickHandler.l nor EventMessage 21 with priceItem runs.
        if (i == 0) {
            v_2 clickHandler = a.b(v_2.class);
            if (clickHandler != null) {
                clickHandler.l(holder.b);
                EventBus.getDefault().post(new EventMessage(21, priceItem));
            }
        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, VipPriceModel.PriceItem priceItem) {
        // When holder.i is 2, holder.l must not be null. Only the "CONDITION_SELECTOR" tag
        // refreshes wrap, and nothing else is touched.
        if (holder.i == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.l.equals("CONDITION_SELECTOR")) {
                helper.v(R.id.wrap, holder.b.c() ? R.drawable.v_bg_checked : R.drawable.v_bg_normal);
            }
        } else {
            // wrap uses v_bg_checked or v_bg_normal on every full bind, so no earlier background
            // is left.
            helper.v(R.id.wrap, holder.b.c() ? R.drawable.v_bg_checked : R.drawable.v_bg_normal);

            HtmlTextView oldPrice = (HtmlTextView) helper.h(R.id.old_price);
            // The original price is wrapped in strike tags. For example, getOriginal() of 98 gives
            // "<s>98</s>".
            oldPrice.setHtml("<s>" + priceItem.getOriginal() + "</s>");
            // This runs after setHtml, so the view ends with no movement method whatever was set
            // before.
            oldPrice.setMovementMethod(null);

            helper.a0(R.id.tv_price, String.valueOf(priceItem.getPrice()));
            // Only type 1 gets ic_zhy and a visible iv_new. Every other type gets ic_yjhy and
            // hides iv_new.
            helper.H(R.id.iv_hy_type, priceItem.getType() == 1 ? R.drawable.ic_zhy : R.drawable.ic_yjhy);
            helper.h0(R.id.iv_new, priceItem.getType() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
