package payapi;

import com.privevan.mycamera.entity.req.PayReq;
import com.privevan.mycamera.entity.req.base.BaseReq;
import com.privevan.mycamera.entity.resp.PayModel;
import com.privevan.mycamera.entity.resp.VipPriceModel;
import com.privevan.mycamera.entity.resp.base.SingleResult;

import java.io.IOException;

import api.ApiClient;

/**
 * VIP prices and orders. Blocking: call off the main thread.
 */
public class PayApi {
    public SingleResult<VipPriceModel> getVipPrice() throws IOException {
        return ApiClient.post("api/vip/price", new BaseReq(), VipPriceModel.class);
    }

    /** Creates an order for the price item; its data is the order string for Alipay. */
    public SingleResult<PayModel> createOrder(int vipPriceId) throws IOException {
        return ApiClient.post("api/order/create", new PayReq(vipPriceId), PayModel.class);
    }
}
