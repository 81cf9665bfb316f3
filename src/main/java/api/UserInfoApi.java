package api;

import com.privevan.mycamera.entity.req.base.BaseReq;
import com.privevan.mycamera.entity.resp.UserInfoModel;
import com.privevan.mycamera.entity.resp.base.SingleResult;

import java.io.IOException;

/**
 * The user's info (nickname, VIP flag), looked up by device id. Blocking: call off the main thread.
 */
public class UserInfoApi {
    public SingleResult<UserInfoModel> getUserInfo() throws IOException {
        return ApiClient.post("api/user/info", new BaseReq(), UserInfoModel.class);
    }
}
