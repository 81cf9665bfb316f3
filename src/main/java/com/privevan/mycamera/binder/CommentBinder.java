package com.privevan.mycamera.binder;

import com.privevan.mycamera.R;
import com.privevan.mycamera.entity.CommentModel;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

public class CommentBinder extends g_2<CommentModel> {

    /**
     * The layout is set through configureLayout, which assigns R.layout.item_comment to the
     * holder's b field.
     */
    @Override
    protected j_2 i() {
        return j_2.d(this::configureLayout);
    }

    private void configureLayout(j_2 holder) {
        holder.b = R.layout.item_comment;
    }

    /**
     * Does nothing for any value of i.
     */
    @Override
    protected void m(f_2 holder, CommentModel commentModel, int i) {

    }

    @Override
    protected void n(f_2 holder, k_2 helper, CommentModel commentModel) {
        // Each view id takes the model field of the same name, so commentModel must not be null.
        helper.H(R.id.iv_face, commentModel.face);
        helper.a0(R.id.tv_nickname, commentModel.nickname);
        helper.a0(R.id.tv_comment, commentModel.comment);
    }
}
