/*
 * Shows each MediaModel full size in a PhotoView from the item_preview layout, loaded by Glide
 * from the model's path. Row events are ignored. Instead, a click listener on the image posts a
 * payload-free EventMessage 3 to the default EventBus, so the hosting screen can react to taps on
 * the preview.
 */
package com.privevan.mycamera.binder;

import android.view.View;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class PhotoPreviewBinder extends LxItemBinder<MediaModel> {

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(this::configureLayout);
    }

    private void configureLayout(TypeOpts holder) {
        holder.layoutId = R.layout.item_preview;
    }

    @Override
    protected void onBindEvent(LxContext holder, MediaModel mediaModel, int i) {

    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, MediaModel mediaModel) {
        // This loads mediaModel.path into the PhotoView, where PhotoBinder's rows load mediaModel.uri.
        PhotoView imageView = (PhotoView) helper.getView(R.id.iv_image);
        Glide.with(holder.context).load(mediaModel.path).into(imageView);
        // Each bind sets the listener again, replacing the one left from the item this view showed
        // before.
        helper.setOnClickListener(R.id.iv_image, this::onImageClicked);
    }

    private void onImageClicked(View v) {
        EventBus.getDefault().post(new EventMessage(3));
    }
}
