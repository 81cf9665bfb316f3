package com.privevan.mycamera.binder;

import android.view.View;
import android.widget.ImageView;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.file.a_2;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.h_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class PhotoBinder extends g_2<MediaModel> {

    public static int selectSingle = 1;
    public static int selectMulti = 2;

    @Override
    protected j_2 i() {
        return j_2.d(this::configureLayout);
    }

    private void configureLayout(j_2 holder) {
        holder.b = R.layout.item_photo;
    }

    @Override
    protected void m(f_2 holder, MediaModel mediaModel, int i) {
        // On i == 0 the selection is toggled through configureSelector. Then EventMessage 12, with
        // no payload, is posted to EventBus.
        if (i == 0) {
            holder.c.G(holder.b, h -> this.configureSelector(holder, h));
            EventBus.getDefault().post(new EventMessage(12));
        }
    }

    // Toggles the selection and tags the change with the selector condition
    private void configureSelector(f_2 holder, h_2 selector) {
        // The new state is the inverse of holder.b.c(). The tag below must equal the string tested
        // in n for the partial path to run.
        selector.a(!holder.b.c());
        selector.p("CONDITION_SELECTOR");
    }

    @Override
    protected void n(f_2 holder, k_2 helper, MediaModel mediaModel) {
        int selectModel = holder.i;
        // Unlike the other binders, the partial path here also re-evaluates the iv_video
        // visibility from mediaModel.path.
        if (selectModel == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.l.equals("CONDITION_SELECTOR")) {
                if (a_2.B(mediaModel.path)) {
                    helper.h0(R.id.iv_video, View.VISIBLE);
                } else {
                    helper.h0(R.id.iv_video, View.GONE);
                }

                helper.H(R.id.iv_chk, holder.b.c() ? R.drawable.ic_zpxz : R.drawable.ic_zpxz_1);
            }
        } else {
            helper.H(R.id.iv_chk, holder.b.c() ? R.drawable.ic_zpxz : R.drawable.ic_zpxz_1);

            // holder.j is passed to Glide.with as the load context.
            ImageView imageView = (ImageView) helper.h(R.id.iv_img);

            if (a_2.B(mediaModel.path)) {
                helper.h0(R.id.iv_video, View.VISIBLE);
            } else {
                helper.h0(R.id.iv_video, View.GONE);
            }

            // The image comes from mediaModel.uri, while the video check reads mediaModel.path.
            Glide.with(holder.j).load(mediaModel.uri).into(imageView);
        }
    }

}
