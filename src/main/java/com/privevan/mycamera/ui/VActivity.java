/*
 * Shows a membership purchase page with a rotating image banner, a two-column grid of price plans
 * fetched from PayApi, a fixed list of user comments, and a countdown timer. The timer's start
 * time is kept in SharedPrefs, so it carries over between launches. After the plans load, one plan
 * is selected and an EventMessage with code 21 is posted; onEventReceived, set as eventHelper's
 * listener, uses that plan to fill the description, auto-pay text and agreement row. Both pay
 * buttons lead to startPay, which creates an order, passes the order string to the Alipay PayTask
 * and shows a toast based on resultStatus. The back key is swallowed, so the page closes only
 * through handleBackPressed or a successful payment.
 */
package com.privevan.mycamera.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.CommentBinder;
import com.privevan.mycamera.binder.VipPriceBinder;
import com.privevan.mycamera.domain.abs.BizException;
import com.privevan.mycamera.entity.CommentModel;
import com.privevan.mycamera.entity.resp.PayModel;
import com.privevan.mycamera.entity.resp.VipPriceModel;
import com.privevan.mycamera.entity.resp.VipPriceModel.PriceItem;
import com.privevan.mycamera.entity.resp.base.SingleResult;
import com.privevan.mycamera.event.EventCallback;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.AnalyticsEvents;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.RxSchedulers;
import com.privevan.mycamera.utils.ScreenUtils;
import com.privevan.mycamera.utils.SharedPrefs;
import com.privevan.mycamera.utils.ToastUtils;
import com.privevan.mycamera.widget.CountDownTimerView;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.data.LxModel;
import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.helper.LxManager;
import com.zfy.lxadapter.helper.LxTransformations;

import decoration.GridSpacingItemDecoration;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import payapi.PayApi;
import rxhelper.ErrorConsumer;
import rxhelper.ErrorConsumers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VActivity extends BaseActivity implements EventCallback {
    /**
     * Static, so the static initializer below fills it once per process and every instance shares
     * it; the banner adapter reads it as its data.
     */
    static List<Integer> bannerImages = new ArrayList<>();
    /**
     * Also filled once by the static initializer and shared by all instances; initData packs it
     * into commentData for the comment list.
     */
    static List<CommentModel> comments = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_meal)
    RecyclerView rvMeal;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_meal_desc)
    TextView tvMealDesc;
    @BindView(R.id.btn_lq)
    QMUIAlphaButton btnLq;
    @BindView(R.id.btn_open)
    QMUIAlphaButton btnOpen;
    @BindView(R.id.chk_agree)
    CheckBox chkAgree;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.tv_hyxy_desc)
    QMUISpanTouchFixTextView tvHyxyDesc;
    @BindView(R.id.timer_view)
    CountDownTimerView timerView;
    @BindView(R.id.dialog)
    FrameLayout dialog;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.bg_wrap)
    FrameLayout bgWrap;
    /**
     * Backing list of the plan grid; it is empty until onVipPricesLoaded replaces its contents, so
     * the pay buttons find nothing to pay for before then.
     */
    private LxList mealData = new LxList(false);
    private LxList commentData = new LxList();
    /**
     * Synchronous order and price calls; they are made only inside Observable.create bodies, never
     * directly from a click handler.
     */
    PayApi payService = new PayApi();
    static {
        bannerImages.add(R.drawable.s1);
        bannerImages.add(R.drawable.s2);
        bannerImages.add(R.drawable.s3);

        comments.add(
                new CommentModel(R.drawable.face1, "张女士", "终于找到了一款能真实记录打卡时间和地点的应用！每次拍照打开都让我感到十分安心，再也不用担心打开记录被篡改了。而且应用的多样化打卡模版也很贴心，适用于各种场景，非常实用！，推荐给所有需要打开记录的朋友们！")
        );
        comments.add(
                new CommentModel(R.drawable.face2, "曹女士", "拍照打卡水印相机的只能识别功能真实太棒了！每次只要打开应用，它就会自动推荐最适合的打卡模版，省去了我选择的麻烦，非常翻边！而且照片质量也很高，水印效果很赞，非常满意！")
        );
        comments.add(
                new CommentModel(R.drawable.face3, "李先生", "作为一名工程师，我经常需要进行工程巡检，以前一直在为如何记录巡检情况而烦恼。但是有了拍照打卡水印相机，一切都变得轻松起来！我可以轻松拍摄现场照片，添加水印，记录每次巡检情况，工作效率大大提高了！")
        );

        comments.add(
                new CommentModel(R.drawable.face4, "夏女士", "这款应用真实太方便了！每天上班打卡都可以用它，不仅可以准确记录打卡时间，还可以留下美美的照片，真实一举两得！而且分享功能也很实用，可以轻松与同事分享打卡记录，让工作更有趣味性！")
        );

        comments.add(
                new CommentModel(R.drawable.face5, "张先生", "拜访客户时使用拍照打卡水印相机，给我留下了非常好的印象！客户见到我拍照打卡，还以为我是专业的呢！而且拍摄的照片质量很高，水印效果也很赞，让我在工作种更有信心！")
        );
    }


    /**
     * Wrapped in a method so it can be posted with a delay; pulsing btnLq 500 ms after btnOpen
     * keeps the two buttons out of step.
     */
    private void pulseLoginButton() {
        startPulseAnimation(btnLq);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_v;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The open button starts pulsing at once, and the receive button starts half a second
        // later on the next line.
        startPulseAnimation(btnOpen);
        btnLq.postDelayed(this::pulseLoginButton, 500);
        adjustLabelMargins();
        // 配置banner
        banner.setAdapter(new BannerImageAdapter<Integer>(bannerImages) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .into(holder.imageView);
            }
        })
                .setIndicatorSelectedColor(Color.parseColor("#ffffff"))
                .setIndicatorNormalColor(Color.parseColor("#aaaaaa"))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));

        // 配置 meal 列表
        mealAdapter = LxAdapter.of(mealData)
                .bindItem(new VipPriceBinder())
                .component(new LxSelectComponent(1))
                .attachTo(rvMeal, LxManager.grid(this, 2));
        // Two columns with 10 dp converted to pixels for the spacing, matching the two-column grid
        // manager used above.
        rvMeal.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 10.0F), false));
        // Turns off the default item animations, so a change in selection redraws the grid without
        // an animation.
        rvMeal.setItemAnimator(null);


        // 配置 comment 列表
        LxAdapter.of(commentData)
                .bindItem(new CommentBinder())
                .attachTo(rvComment, LxManager.linear(this));
        // The comments never change after this, so this is the only update to commentData.
        commentData.update(LxTransformations.pack(
                comments
        ));

        // Registers this activity as the EventCallback, which is how onEventReceived gets code 21
        // when a plan is selected.
        eventHelper.setListener(this);

        // The price request and the countdown start are independent; the countdown does not wait
        // for prices to arrive.
        loadVipPrices();

        startCountDown();

        AnalyticsEvents.trackVipPageLoad(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's autoplay work and stops the timer view from counting once the page is
        // gone.
        banner.destroy();
        timerView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every back key press, so the system back never closes the page;
        // only the close icons, through handleBackPressed, and a successful payment do.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startPay(PriceItem item) {
        // requestPay runs inside the Observable body, on whatever thread
        // RxSchedulers.ioToMainTransformerAlt subscribes on, and the result comes back to
        // handlePayResult. A BizException from a failed order goes to ErrorConsumers.DEFAULT
        // instead.
        Observable.<Map<String, String>>create(emitter -> this.requestPay(item, emitter))
                .compose(RxSchedulers.ioToMainTransformerAlt())
                .subscribe(this::handlePayResult, ErrorConsumers.DEFAULT);
    }

    private void handlePayResult(Map res) throws Throwable {
        // Only the value "9000" counts as success; any other status shows the failure toast, and a
        // map without the key shows nothing.
        if (res.containsKey("resultStatus")) {
            if (res.get("resultStatus").equals("9000")) {
                showPaySuccess();
            } else {
                showPayFailed();
            }
        }
    }

    /**
     * Emits exactly one terminal signal. A code of 0 creates the order, runs the blocking payV2
     * call and emits its result map; any other code emits a BizException carrying the server
     * message.
     */
    private void requestPay(PriceItem item, ObservableEmitter emitter) throws Throwable {
        SingleResult<PayModel> result = payService.createOrder(item.getId());
        if (result.getCode() == 0) {
            LogUtils.e("aaa", App.getInstance(), result.getData().getData());

            // 将订单信息 orderInfo 传给支付宝的 sdk 即可返回支付结果
            PayTask alipay = new PayTask(this);
            // The order string the server returned is passed to the SDK unchanged; payV2 blocks
            // until the payment flow returns its result map.
            Map<String, String> map = alipay.payV2(result.getData().getData(), true);
            LogUtils.e(map);
            emitter.onNext(map);
            emitter.onComplete();
        } else {
            emitter.onError(new BizException(result.getMsg()));
        }
    }

    private void showPayFailed() {
        ToastUtils.showToastMessage(App.getInstance(), "支付失败！");
    }

    private void showPaySuccess() {
        ToastUtils.showToastMessage(App.getInstance(), "支付成功！");
        // Code 22 reports success to anything listening on the default EventBus; finish then
        // closes the page.
        EventBus.getDefault().post(new EventMessage(22));
        finish();
    }

    @OnClick(value = {R.id.btn_open, R.id.btn_lq, R.id.iv_d_close,R.id.iv_close})
    public void viewClick(View view) {
        // Tapping either close icon goes through handleBackPressed, whose return value is ignored
        // here.
        switch (view.getId()) {
            case R.id.iv_d_close:
            case R.id.iv_close:
                handleBackPressed();
                break;
            case R.id.btn_open:
                AnalyticsEvents.trackClickOpen(this);
                // If the adapter has no selection component, the tap is only tracked and nothing
                // is paid.
                LxSelectComponent component = mealAdapter.getComponent(LxSelectComponent.class);
                if (component != null) {
                    List items = component.getResult();
                    if (items == null || items.size() == 0) {
                        ToastUtils.showToastMessage(App.getInstance(), "请选择支付套餐");
                        return;
                    }
                    // Only the first selected item is used. Plans with sign_pay 1 need the
                    // agreement box checked; if it is not, the bottom sheet asks first, onAgree
                    // checks the box and pays, and onRefuse leaves everything as it was.
                    if (((PriceItem) items.get(0)).getSign_pay() == 1) {
                        if (!chkAgree.isChecked()) {
                            AgreementDialogs.AgreementCallback callback = new AgreementDialogs.AgreementCallback() {
                                @Override
                                public void onAgree() {
                                    chkAgree.setChecked(true);
                                    startPay((PriceItem) items.get(0));
                                }

                                @Override
                                public void onRefuse() {

                                }
                            };
                            AgreementDialogs.showAgreementBottomSheet(VActivity.this, callback);
                        } else {
                            startPay((PriceItem) items.get(0));
                        }
                    } else {
                        startPay((PriceItem) items.get(0));
                    }

                }
                break;
            case R.id.btn_lq:
                AnalyticsEvents.trackClickReceive(this);
                // The receive button ignores the current selection and the checkbox. It pays for
                // the first sign_pay 1 plan in list order and does nothing if the list has no such
                // plan.
                for (LxModel parent : mealData) {
                    PriceItem item = (PriceItem) parent.unpack();
                    if (item.getSign_pay() == 1) {
                        startPay(item);
                        break;
                    }
                }
                break;
        }
    }

    private void startPulseAnimation(View view) {
        // 创建 scaleX 和 scaleY 的 ObjectAnimator 对象
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f, 1.05f, 1f, 1.05f, 1f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f, 1.05f, 1f, 1.05f, 1f, 1f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);

        // 创建 AnimatorSet 对象
        AnimatorSet animatorSet = new AnimatorSet();
        // The duration and interpolator are applied to both child animators through the set.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(2000);
        // 开始动画
        animatorSet.start();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // start Autoplay
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop Autoplay
        banner.stop();
    }

    /**
     * Failures are logged after the default ErrorConsumer handling, and the grid then stays empty.
     */
    void loadVipPrices() {
        Observable.<VipPriceModel>create(this::fetchVipPrices)
                .compose(RxSchedulers.ioToMainTransformerAlt())
                .subscribe(this::onVipPricesLoaded, new ErrorConsumer() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * Emits the price model when the code is 0, otherwise a BizException carrying the server
     * message.
     */
    private void fetchVipPrices(ObservableEmitter emitter) throws Throwable {
        SingleResult<VipPriceModel> result = payService.getVipPrice();
        if (result.getCode() == 0) {
            emitter.onNext(result.getData());
            emitter.onComplete();
        } else {
            emitter.onError(new BizException(result.getMsg()));
        }
    }


    private void onVipPricesLoaded(VipPriceModel model) throws Throwable {
        mealData.update(LxTransformations.pack(model.getUserVipPrice()));
        // 选中指定的套餐
        LxSelectComponent selectableComponent = mealAdapter.getComponent(LxSelectComponent.class);
        // If no LxSelectComponent is found, nothing is selected and event 21 is never posted, so the
        // description labels stay unset.
        if (selectableComponent != null) {
            // The selection is scheduled on the main thread 50 ms later instead of running inline
            // after mealData.update.
            AndroidSchedulers.mainThread()
                    .createWorker()
                    .schedule(() -> this.selectChosenItem(model, selectableComponent),
                            50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The loop runs over every plan. Each sign_pay 1 plan rewrites the price labels, so the last
     * such plan wins. A plan whose id equals model.getChoose() is selected and announced with
     * event 21; if several match, each is selected and announced in turn.
     */
    private void selectChosenItem(VipPriceModel model, LxSelectComponent selectableComponent) {
        for (LxModel parent : mealData) {
            PriceItem item = (PriceItem) parent.unpack();
            if (item.getSign_pay() == 1) {
                setPriceLabels(item);
            }
            if (item.getId() == model.getChoose()) {
                selectableComponent.select(parent);
                EventBus.getDefault().post(new EventMessage(21, item));
            }
        }
    }

    /**
     * Only labels 1 and 3 are set here. For example, an original of 30 and a price of 9.9 give
     * "原价¥30" and "9.9元" over "体验" on two lines.
     */
    void setPriceLabels(PriceItem c) {
        tvLabel1.setText("原价¥" + c.getOriginal());
        tvLabel3.setText(c.getPrice() + "元\n体验");
    }


    /**
     * Scales the three label offsets by k, the usable width (screen width minus 100 dp) divided by
     * 252. For example, a 1080 px screen where 100 dp is 300 px gives k = 780/252 ≈ 3.095, so
     * label 1 gets a left margin of (int)(3.095×54) = 167 px.
     */
    void adjustLabelMargins() {
        int w = ScreenUtils.getDisplayMetrics(this).widthPixels;
        float k = (w - DensityUtils.dp2px(this, 100.0F)) / 252f;
        ((FrameLayout.LayoutParams)tvLabel1.getLayoutParams()).setMargins((int)(k*54), (int)(k*23), 0, 0);
        ((FrameLayout.LayoutParams)tvLabel2.getLayoutParams()).setMargins(0, 0, (int)(k*43), (int)(k*5));
        ((FrameLayout.LayoutParams)tvLabel3.getLayoutParams()).setMargins(0, (int)(k*43), (int)(k*39), 0);


    }
    /**
     * 1000 × 60 × 60 × 12 = 43,200,000 ms, a twelve-hour window measured from the first visit.
     */
    private int countDownMillis = 1000 * 60 * 60 * 12;

    /**
     * Once the countdown has expired, a close tap exits at once. Before that, the first tap only
     * reveals the dialog overlay and returns true; a tap while the overlay is visible finishes the
     * page.
     */
    private boolean handleBackPressed() {
        // 倒计时已结束则直接退出
        boolean countDownStop = isCountDownExpired();

        if (countDownStop) {
            finish();
            return false;
        } else {
            if (dialog.getVisibility() == View.GONE) {
                dialog.setVisibility(View.VISIBLE);
                return true;
            } else {
                finish();
                return false;
            }
        }
    }

    boolean isCountDownExpired() {
        // Reads the start time that startCountDown stored, so the expiry check uses the same
        // twelve-hour window as the timer view.
        long start = SharedPrefs.getUser().getLong("COUNT_DOWN");
        long cur = System.currentTimeMillis();
        long countElapsed = cur - start;
        return countElapsed > countDownMillis;
    }

    void startCountDown() {

        // A value of -1 marks the first visit. The current time is then stored, and later launches
        // count down from that saved moment instead of restarting the timer.
        long first = SharedPrefs.getUser().getLong("COUNT_DOWN", -1L);
        long downMillis = countDownMillis;
        if (first == -1) {
            downMillis = countDownMillis;
            first = System.currentTimeMillis();
            SharedPrefs.getUser().putLong2("COUNT_DOWN", first);
        } else {
            long countElapsed = System.currentTimeMillis() - first;
            // For example, a start saved two hours ago gives 43,200,000 − 7,200,000 = 36,000,000
            // ms, or ten hours left.
            downMillis = countDownMillis - countElapsed;
        }

        // Once twelve hours have passed, downMillis is zero or negative and the timer view is
        // never started.
        if (downMillis > 0) {
            timerView.setCountDown(downMillis, 10);
            timerView.resume();
        }
    }

    LxAdapter mealAdapter;

    @Override
    public void onEventReceived(EventMessage event) {
        // Only code 21 is handled here; other codes, including the 22 this class posts, are
        // ignored.
        switch (event.code) {
            case 21:
                PriceItem priceItem = (PriceItem) event.payload;
                if (priceItem != null) {
                    tvMealDesc.setText(priceItem.getRemark());
                    // An empty or null remark hides the meal description rather than leaving a
                    // blank line.
                    tvMealDesc.setVisibility(TextUtils.isEmpty(priceItem.getRemark()) ? View.GONE : View.VISIBLE);
                    // The auto-pay text and the agreement row are shown only for sign_pay 1 plans,
                    // the same plans that need the checkbox in viewClick.
                    if (priceItem.getSign_pay() == 1) {
                        tvPriceDesc.setText(priceItem.getAuto_pay_remark());
                        tvPriceDesc.setVisibility(View.VISIBLE);
                    } else {
                        tvPriceDesc.setText("");
                        tvPriceDesc.setVisibility(View.GONE);
                    }
                    // The plan's protocol text is prepended to the hyxy_desc string before the
                    // agreement links are built; setMovementMethodDefault then lets those links
                    // take taps.
                    tvHyxyDesc.setText(AppUtils.createAgreementLinks(this,
                            priceItem.getAuto_pay_protocol() + getString(R.string.hyxy_desc)));
                    tvHyxyDesc.setMovementMethodDefault();
                    if(priceItem.getSign_pay() == 1){
                        llAgree.setVisibility(View.VISIBLE);
                    }else{
                        llAgree.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

}
