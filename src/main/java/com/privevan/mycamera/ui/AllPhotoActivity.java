/*
 * Shows every media item returned by WatermarkUtils.queryAllMedia in a three-column grid and lets
 * the user select items to share or delete. Selection state lives on each LxModel.
 * updateSelectionUi recomputes the top-bar title and the select-all button text from that state
 * after select-all, after each deletion, and on event code 12. Deletion goes through the content
 * resolver one item at a time. When the system asks for user consent, the item is queued in
 * pendingDeletes and removed in onActivityResult once the result with request code 100 comes back.
 */
package com.privevan.mycamera.ui;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.PhotoBinder;
import com.privevan.mycamera.event.EventCallback;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.RxSchedulers;
import com.privevan.mycamera.utils.ShareUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.data.LxModel;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.helper.LxManager;
import com.zfy.lxadapter.helper.LxTransformations;

import decoration.GridSpacingItemDecoration;
import io.reactivex.rxjava3.core.Observable;
import watermark.WatermarkUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AllPhotoActivity extends BaseActivity implements EventCallback {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.topBar)
    QMUITopBar topBar;

    /**
     * Created in initData. Its text also serves as state: "全选" means the next tap selects
     * everything, and any other text means it clears everything.
     */
    Button selectAllButton;
    LxAdapter helper;
    /**
     * Holds the grid's models. Updates go through this list, while selection is read through
     * helper.getData().
     */
    private LxList adapter = new LxList();

    // 等待用户授权后再删除的条目
    LinkedList<LxModel> pendingDeletes = new LinkedList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_photo;
    }

    private void showDeleteDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("删除文件")
                .setMessage("确认删除文件吗？")
                .addAction(new QMUIDialogAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }))
                .addAction(new QMUIDialogAction("确定", new QMUIDialogAction.ActionListener() {
                    // RecoverableSecurityException, caught below, exists only from API 29.
                    @RequiresApi(api = Build.VERSION_CODES.Q)
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // An empty selection closes the dialog and does nothing else.
                        List<LxModel> selectedItems = getSelectedItems();
                        if (selectedItems == null || selectedItems.size() == 0) {
                            return;
                        }
                        for (LxModel item : selectedItems) {
                            MediaModel media = (MediaModel) item.unpack();
                            try {
                                getContentResolver().delete(media.uri, null, null);
                                // After a successful delete, the model is removed from the grid
                                // and the title and button are refreshed, once per item.
                                adapter.updateRemove(item);
                                updateSelectionUi();
                            } catch (RecoverableSecurityException e) {
                                try {
                                    IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
                                    // Request code 100 is the one onActivityResult checks before
                                    // taking from pendingDeletes.
                                    startIntentSenderForResult(intentSender, 100, null, 0, 0, 0);
                                    // Queued only after the consent screen was launched. If
                                    // sending fails, the item is neither queued nor deleted and
                                    // stays in the grid.
                                    pendingDeletes.offer(item);
                                } catch (IntentSender.SendIntentException ignore) {

                                }
                            }
                        }
                    }
                }))
                .show();
    }

    private void loadPhotos() {
        // The media query runs inside the Observable and is delivered through
        // RxSchedulers.ioToMainTransformer().
        Observable.create(emitter -> {
            List<MediaModel> list = WatermarkUtils.queryAllMedia(this);
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(o -> {
                    // The cast is needed because Observable.create here carries no element type.
                    List<MediaModel> list = (List<MediaModel>) o;
                    // Replaces the whole grid with the query result, each MediaModel packed into
                    // an LxModel.
                    adapter.update(
                            LxTransformations.pack(list)
                    );
                });
    }


    private List<LxModel> getSelectedItems() {
        // Keeps only models whose isSelected is true and maps each one to itself, giving the
        // selected models in list order.
        return helper.getData().filterTo(
                LxModel::isSelected,
                item -> item
        );
    }

    /**
     * Returns 0 for both a null and an empty selection.
     */
    private int getSelectedCount() {
        List<LxModel> selectItems = getSelectedItems();
        if (selectItems != null && selectItems.size() > 0) {
            return selectItems.size();
        } else {
            return 0;
        }
    }

    private void onTopBarBack(View view) {
        finish();
    }

    /**
     * Collects the content URIs of the selected items and passes them to ShareUtil along with the
     * flag. An empty selection shares nothing.
     */
    private void sharePhotos(boolean isWeChatShare   ) {
        List<LxModel> selectedItems = getSelectedItems();
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }
        List<Uri> selectedUris = new ArrayList<>();
        for (LxModel item : selectedItems) {
            MediaModel media = (MediaModel) item.unpack();
            selectedUris.add(media.uri);
        }
        ShareUtil.shareImages(this, selectedUris, isWeChatShare);
    }


    /**
     * Example with 10 items: 3 selected gives the title "选择项目/已选3项" and the button "全选"; all 10
     * selected gives "全不选"; 0 selected resets both to their defaults.
     */
    private void updateSelectionUi() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            topBar.setTitle("选择项目/已选" + selectedCount + "项");
            if (selectedCount < adapter.size()) {
                selectAllButton.setText("全选");
            } else {
                selectAllButton.setText("全不选");
            }
        } else {
            topBar.setTitle("选择项目");
            selectAllButton.setText("全选");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();

        topBar.setTitle("选择项目");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBack(v));

        selectAllButton = topBar.addRightTextButton("全选", QMUIViewHelper.generateViewId());
        selectAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isSelectedAll;
                if ("全选".equals(selectAllButton.getText().toString())) {
                    isSelectedAll = true;
                } else {
                    isSelectedAll = false;
                }
                // Sets the same flag on every item, and tags each with the condition string before
                // the UI is recomputed.
                adapter.updateSet(item -> {
                    apply(isSelectedAll, item);
                });
                updateSelectionUi();
            }

            private void apply(boolean selected, LxModel item) {
                item.setSelected(selected);
                item.setCondition("CONDITION_SELECTOR");
            }
        });

        // Binds the list to the RecyclerView with PhotoBinder and a three-column grid manager. The
        // helper must exist before getSelectedItems is called.
        helper = LxAdapter.of(adapter)
                .bindItem(new PhotoBinder())
                .attachTo(rvList, LxManager.grid(this, 3));
        // The span count of 3 matches the grid manager, with 2dp spacing converted to pixels.
        rvList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 2.0F), false));
        // 不使用条目动画
        rvList.setItemAnimator(null);
        // Registers for events. Only code 12 is acted on, in onEventReceived.
        eventHelper.setListener(this);

        loadPhotos();
    }

    @Override
    public void onEventReceived(EventMessage eventMessage) {
        // Only events with code 12 refresh the selection UI; all other codes are ignored.
        if (eventMessage.code == 12) {
            updateSelectionUi();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // poll always removes the oldest queued item, so a cancelled consent drops that item
            // from the queue and it stays in the grid.
            LxModel deleteDataItem = pendingDeletes.poll();
            if (deleteDataItem != null && resultCode == Activity.RESULT_OK) {
                MediaModel inputData = (MediaModel) deleteDataItem.unpack();
                // After consent, the delete is retried directly, then the model is removed and the
                // UI refreshed, as on the direct path.
                getContentResolver().delete(inputData.uri, null, null);
                adapter.updateRemove(deleteDataItem);
                updateSelectionUi();
            }
        }
    }

    /**
     * Both share buttons use the same path and differ only in the flag; delete asks for
     * confirmation first.
     */
    @OnClick({R.id.tv_share_wx, R.id.tv_share, R.id.tv_delete})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                sharePhotos(false);
                break;
            case R.id.tv_share_wx:
                sharePhotos(true);
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }
}
