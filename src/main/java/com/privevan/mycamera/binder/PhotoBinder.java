package com.privevan.mycamera.binder;

import android.view.View;
import android.widget.ImageView;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.file.FileUtils;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.LxModel;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class PhotoBinder extends LxItemBinder<MediaModel> {

    public static int selectSingle = 1;
    public static int selectMulti = 2;

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(this::configureLayout);
    }

    private void configureLayout(TypeOpts holder) {
        holder.layoutId = R.layout.item_photo;
    }

    @Override
    protected void onBindEvent(LxContext holder, MediaModel mediaModel, int i) {
        // On i == 0 the selection is toggled through configureSelector. Then EventMessage 12, with
        // no payload, is posted to EventBus.
        if (i == 0) {
            holder.list.updateSet(holder.model, h -> this.configureSelector(holder, h));
            EventBus.getDefault().post(new EventMessage(12));
        }
    }

    // Toggles the selection and tags the change with the selector condition
    private void configureSelector(LxContext holder, LxModel selector) {
        // The new state is the inverse of holder.model.isSelected(). The tag below must equal the string tested
        // in n for the partial path to run.
        selector.setSelected(!holder.model.isSelected());
        selector.setCondition("CONDITION_SELECTOR");
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, MediaModel mediaModel) {
        int selectModel = holder.bindMode;
        // Unlike the other binders, the partial path here also re-evaluates the iv_video
        // visibility from mediaModel.path.
        if (selectModel == 2) {
            // Selection-condition update: only the checked state is refreshed
            if (holder.conditionKey.equals("CONDITION_SELECTOR")) {
                if (FileUtils.isVideo(mediaModel.path)) {
                    helper.setVisibility(R.id.iv_video, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.iv_video, View.GONE);
                }

                helper.setImageResource(R.id.iv_chk, holder.model.isSelected() ? R.drawable.ic_zpxz : R.drawable.ic_zpxz_1);
            }
        } else {
            helper.setImageResource(R.id.iv_chk, holder.model.isSelected() ? R.drawable.ic_zpxz : R.drawable.ic_zpxz_1);

            // holder.context is passed to Glide.with as the load context.
            ImageView imageView = (ImageView) helper.getView(R.id.iv_img);

            if (FileUtils.isVideo(mediaModel.path)) {
                helper.setVisibility(R.id.iv_video, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_video, View.GONE);
            }

            // The image comes from mediaModel.uri, while the video check reads mediaModel.path.
            Glide.with(holder.context).load(mediaModel.uri).into(imageView);
        }
    }

}
