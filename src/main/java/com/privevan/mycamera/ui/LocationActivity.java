/*
 * Lets the user pick a location. Once location permission is confirmed, it waits for one fix from
 * the app-wide location manager, shows the formatted address, and runs a nearby POI search whose
 * results fill the main list. Typing in the search panel runs keyword searches around that same
 * fix into a second list. Both searches share one PoiSearch and one result callback, and the
 * nearbyPending flag tells that callback which list a result belongs to. A menu lets the user
 * change the address format, which is saved and posted over EventBus.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.PoiLocationBinder;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.KeyboardUtils;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.helper.LxManager;
import com.zfy.lxadapter.helper.LxTransformations;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBar topBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    /**
     * Backing list for rvList, filled only by the nearby search; initData binds it to the view
     * through LxAdapter.
     */
    LxList nearbyAdapter = new LxList();
    /**
     * Backing list for rvResult, filled by keyword searches and cleared when the query becomes
     * empty or a search returns nothing.
     */
    LxList searchAdapter = new LxList();
    /**
     * Each binder is given the fix coordinates before its own search is sent.
     */
    PoiLocationBinder nearbyBinder;
    PoiLocationBinder searchBinder;
    /**
     * Built in a field initializer with this activity, so it exists before initData runs.
     */
    RxPermissions permissions = new RxPermissions(this);

    PoiSearch poiSearch;
    SuggestionSearch suggestionSearch;
    /**
     * Null until the first fix arrives; searchPois and the edit-format menu do nothing while it is
     * null.
     */
    BDLocation currentLocation;
    /**
     * Registered on the app-wide location manager until the first fix arrives or the screen is
     * destroyed.
     */
    BDAbstractLocationListener locationListener;
    /**
     * True from the nearby search's request until its result. Results arrive in request order, and
     * the nearby search, asked once at the first fix, comes before any keyword search.
     */
    boolean nearbyPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClicked(view));
        topBar.setTitle("位置");
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).init();
        nearbyBinder = new PoiLocationBinder();
        searchBinder = new PoiLocationBinder();
        LxAdapter.of(nearbyAdapter).bindItem(nearbyBinder).attachTo(rvList, LxManager.linear(this));
        LxAdapter.of(searchAdapter).bindItem(searchBinder).attachTo(rvResult, LxManager.linear(this));
        suggestionSearch = SuggestionSearch.newInstance();
        // Each text change sends a new request, so every keystroke issues a search. An empty field
        // clears the result list instead, which is also how the cancel button empties it.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchPois(s.toString());
                } else {
                    searchAdapter.updateClear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Collects a label for each missing permission, each ending with a separator. An empty
        // string means both location permissions are already granted.
        String permission = "";
        if (!permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || !permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permission += "【位置权限】、";
        }
        if (!TextUtils.isEmpty(permission)) {
            // substring drops the trailing separator character, so a single missing group shows as
            // its label alone. Both choices finish the screen, so this path never requests
            // permissions in place.
            AgreementDialogs.showPermissionDialog(this, permission.substring(0, permission.length() - 1), new AgreementDialogs.AgreementCallback() {
                @Override
                public void onAgree() {
                    AppUtils.openAppSettings(LocationActivity.this);
                    finish();
                }

                @Override
                public void onRefuse() {
                    finish();
                }
            });
        } else {
            // Reached only when both permissions are already granted.
            requestLocationPermission();
        }
    }

    void requestLocationPermission() {
        // RxPermissions emits one combined Boolean, true only if every listed permission is
        // granted.
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> onPermissionResult(permission));
    }

    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            // The listener is registered before the manager is started or asked for a fix, so the
            // first fix cannot arrive unobserved. It is also kept in locationListener so onDestroy
            // can remove it.
            App.getInstance().getLocationManager().registerListener(locationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    currentLocation = bdLocation;
                    tvCurrentAddress.setText(AppSettings.formatAddress(bdLocation));
                    LogUtils.e(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getTown() + bdLocation.getStreet());
                    // Unregistering inside the callback makes this a one-shot listener: only the
                    // first fix updates the address and starts the nearby search.
                    App.getInstance().getLocationManager().unregisterListener(this);
                    searchNearbyPois(bdLocation);
                }
            });
            // A manager that is already running is asked for a fresh fix instead of being started
            // again.
            if (!App.getInstance().getLocationManager().isStarted()) {
                App.getInstance().getLocationManager().start();
            } else {
                App.getInstance().getLocationManager().requestLocation();
            }
        } else {
            // A denied permission closes the screen, because nothing here works without a fix.
            finish();
        }
    }

    /**
     * Sends the single nearby search for the fix: the first page (pageNum 0) of up to 20 results
     * within radius 200, matching any of several $-separated keywords.
     */
    private void searchNearbyPois(BDLocation bdLocation) {
        nearbyBinder.setCurrentLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        // The PoiSearch and its listener are created lazily by whichever search runs first, and
        // are reused after that.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // The nearby search's result goes to the nearby list. Keyword results go to the
                    // search list while the search panel is visible, and are dropped once it was
                    // cancelled.
                    if (!nearbyPending && llSearch.getVisibility() == View.VISIBLE) {
                        // For keyword results, a null or empty result clears the list, so stale
                        // entries from an earlier query do not remain.
                        if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                            searchAdapter.update(LxTransformations.pack(poiResult.getAllPoi()));
                        } else {
                            searchAdapter.updateClear();
                        }
                    } else if (nearbyPending) {
                        // Clearing the flag first means every later result is treated as a keyword
                        // result. A null result leaves the nearby list as it was.
                        nearbyPending = false;
                        if (poiResult != null && poiResult.getAllPoi() != null) {
                            nearbyAdapter.update(LxTransformations.pack(poiResult.getAllPoi()));
                        }
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
        }
        // Set just before sending, so the next result to arrive is routed to the nearby list.
        nearbyPending = true;
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                .pageCapacity(20)
                .radius(200)
                .keyword("园区$写字楼$学校$公园$游乐园")
                .pageNum(0));
    }

    /**
     * Sends a keyword search around the stored fix with the same page size and radius as the
     * nearby search, plus scope(2). The result is routed by whichever callback was installed
     * first; both route the same way.
     */
    private void searchPois(String query) {
        // no location fix yet, nothing to search around
        if (currentLocation == null) {
            return;
        }
        searchBinder.setCurrentLocation(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    // Example: the first fix sets nearbyPending, and its result lands in
                    // nearbyAdapter and clears the flag. If the user then types with the panel
                    // open, that result lands in searchAdapter. If they press cancel before it
                    // returns, the panel is gone and the result is dropped.
                    if (!nearbyPending && llSearch.getVisibility() == View.VISIBLE) {
                        if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                            searchAdapter.update(LxTransformations.pack(poiResult.getAllPoi()));
                        } else {
                            searchAdapter.updateClear();
                        }
                    } else if (nearbyPending) {
                        nearbyPending = false;
                        if (poiResult != null && poiResult.getAllPoi() != null) {
                            nearbyAdapter.update(LxTransformations.pack(poiResult.getAllPoi()));
                        }
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
        }
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                .pageCapacity(20)
                .scope(2)
                .radius(200)
                .keyword(query)
                .pageNum(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch exists only if a search was ever sent, hence the null check. suggestionSearch
        // is always created in initData.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        suggestionSearch.destroy();
        // Still registered when no fix arrived before the screen closed.
        App.getInstance().getLocationManager().unregisterListener(locationListener);
    }

    @OnClick({R.id.tv_search, R.id.tv_cancel, R.id.tv_edit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // A visible panel is what lets keyword results through the shared callback.
                llSearch.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(this, etSearch);
                break;
            case R.id.tv_cancel:
                // The panel is hidden before the text is cleared. Clearing fires onTextChanged
                // with an empty string, which empties the result list, and any keyword result
                // still in flight is dropped because the panel is no longer visible.
                llSearch.setVisibility(View.GONE);
                etSearch.setText("");
                KeyboardUtils.hideKeyboard(this);
                break;
            case R.id.tv_edit:
                // Without a fix there are no addresses to format, so the menu is not shown.
                if (currentLocation == null) return;
                final String[] addresses = AppSettings.formatAllAddresses(currentLocation);
                new QMUIDialog.MenuDialogBuilder(this).setTitle("修改地址格式")
                        .addItems(addresses, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvCurrentAddress.setText(addresses[which]);
                                // The index of the chosen entry is saved as the format, so it must
                                // match the order formatAllAddresses returns. Event code 17 is
                                // then posted on the default EventBus for any subscribers.
                                AppSettings.saveAddressFormat(which);
                                EventBus.getDefault().post(new EventMessage(17));
                            }
                        }).show();
                break;
        }
    }
}
