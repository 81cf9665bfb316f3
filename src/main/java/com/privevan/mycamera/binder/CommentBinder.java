/*
 * Binds each CommentModel row to the item_comment layout, copying its face image, nickname and
 * comment text into the row's views; taps do nothing because onBindEvent is empty.
 */
package com.privevan.mycamera.binder;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.CommentModel;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

public class CommentBinder extends LxItemBinder<CommentModel> {

    @Override
    protected TypeOpts newTypeOpts() {
        // configureLayout sets layoutId on the TypeOpts it receives.
        return TypeOpts.make(this::configureLayout);
    }

    private void configureLayout(TypeOpts holder) {
        holder.layoutId = R.layout.item_comment;
    }

    @Override
    protected void onBindEvent(LxContext holder, CommentModel commentModel, int i) {

    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, CommentModel commentModel) {
        // face is passed as an image resource id, so it must name a drawable resource.
        helper.setImageResource(R.id.iv_face, commentModel.face);
        helper.setText(R.id.tv_nickname, commentModel.nickname);
        helper.setText(R.id.tv_comment, commentModel.comment);
    }
}
