package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class PhotoPreviewBinder extends g_2<MediaModel> {

    @Override
    protected j_2 i() {
        return j_2.d(this::configureLayout);
    }

    private void configureLayout(j_2 holder) {
        holder.b = R.layout.item_preview;
    }

    @Override
    protected void m(f_2 holder, MediaModel mediaModel, int i) {

    }

    @Override
    protected void n(f_2 holder, k_2 helper, MediaModel mediaModel) {
        // This loads mediaModel.path into the PhotoView, where PhotoBinder's rows load mediaModel.uri.
        PhotoView imageView = (PhotoView) helper.h(R.id.iv_image);
        Glide.with(holder.j).load(mediaModel.path).into(imageView);
        helper.B(R.id.iv_image, this::onImageClicked);
    }

    /**
     * The view is ignored, and EventMessage 3 carries no item data, so the receiver cannot tell
     * which image it came from.
     */
    private void onImageClicked(View v) {
        EventBus.getDefault().post(new EventMessage(3));
    }
}
