/*
 * Renders VIP price plans in item_meal cards and keeps one highlighted choice. A click with index
 * 0 selects the plan through the adapter's LxSelectComponent and posts EventMessage 21 with the
 * plan. A later bind with mode 2 and the selector condition swaps only the wrap background, while
 * a full bind also fills the struck-through original price, the current price, and the type icon
 * and badge.
 */
package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.resp.VipPriceModel;
import com.privevan.mycamera.event.EventMessage;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VipPriceBinder extends LxItemBinder<VipPriceModel.PriceItem> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(this::configureLayout);
    }

    private void configureLayout(TypeOpts holder) {
        holder.layoutId = R.layout.item_meal;
    }

    @Override
    protected void onBindEvent(LxContext holder, VipPriceModel.PriceItem priceItem, int i) {
        // A null LxSelectComponent means neither clickHandler.select nor EventMessage 21 with priceItem runs.
        if (i == 0) {
            LxSelectComponent clickHandler = adapter.getComponent(LxSelectComponent.class);
            if (clickHandler != null) {
                clickHandler.select(holder.model);
                EventBus.getDefault().post(new EventMessage(21, priceItem));
            }
        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, VipPriceModel.PriceItem priceItem) {
        // When holder.bindMode is 2, holder.conditionKey must not be null. Only the "CONDITION_SELECTOR" tag
        // refreshes wrap, and nothing else is touched.
        if (holder.bindMode == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.conditionKey.equals("CONDITION_SELECTOR")) {
                helper.setBackgroundResource(R.id.wrap, holder.model.isSelected() ? R.drawable.v_bg_checked : R.drawable.v_bg_normal);
            }
        } else {
            helper.setBackgroundResource(R.id.wrap, holder.model.isSelected() ? R.drawable.v_bg_checked : R.drawable.v_bg_normal);

            HtmlTextView oldPrice = (HtmlTextView) helper.getView(R.id.old_price);
            // The <s> tags make HtmlTextView draw the original price struck through, so an
            // original of 199 shows as 199 with a line across it.
            oldPrice.setHtml("<s>" + priceItem.getOriginal() + "</s>");
            // This runs after setHtml, so no movement method stays on the view.
            oldPrice.setMovementMethod(null);

            helper.setText(R.id.tv_price, String.valueOf(priceItem.getPrice()));
            // Type 1 picks ic_zhy and shows the iv_new badge. Every other type, including 0, gets
            // ic_yjhy with the badge gone.
            helper.setImageResource(R.id.iv_hy_type, priceItem.getType() == 1 ? R.drawable.ic_zhy : R.drawable.ic_yjhy);
            helper.setVisibility(R.id.iv_new, priceItem.getType() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
