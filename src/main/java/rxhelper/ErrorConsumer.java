package rxhelper;

import android.util.Log;

import com.privevan.mycamera.App;
import com.privevan.mycamera.domain.abs.BizException;
import com.privevan.mycamera.utils.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler for subscribe: logs the error and shows a server message (BizException) as a toast.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable e) {
        Log.e("ErrorConsumer", "onError: ", e);
        if (e instanceof BizException) {
            ToastUtils.showToastMessage(App.getInstance(), e.getMessage());
        }
    }
}
