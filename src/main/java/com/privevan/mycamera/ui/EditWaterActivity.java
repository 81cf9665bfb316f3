/*
 * Lets the user edit a list of watermark entries passed in under the "data" extra. It builds one
 * form row per entry: an image picker row for the entry keyed "image" and a text input for every
 * other entry. Inputs are tagged with their entry key so saveWater can find them again, copy the
 * edited text and the picked image back into the same WaterExtra objects, post the list on
 * EventBus and close. A picked image arrives through onActivityResult under request code 1001. It
 * shows in the image row at once but is stored in the entry only on save.
 */
package com.privevan.mycamera.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.glide.GlideImageEngine;
import com.privevan.mycamera.utils.BitmapUtils;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public class EditWaterActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBar topBar;
    @BindView(R.id.ll_wrap)
    LinearLayout llWrap;

    /**
     * Set from the intent in initData. If the extra is absent it stays null, and the loop in
     * buildLabels then throws.
     */
    List<WaterExtra> waterExtras = null;
    /**
     * The last image picked. It stays null until the picker returns one and is copied into the
     * image entry only when saving.
     */
    private Uri imageUri;

    private void buildLabels() {
        // Clearing first makes a second call rebuild the rows rather than append to them.
        llWrap.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);

        for (WaterExtra extra : waterExtras) {
            if ("image".equals(extra.key)) {
                // Inflating with a null parent drops the row root's layout_* attributes, so
                // addView applies the container's default layout params.
                View view = mInflater.inflate(R.layout.layout_label_image, null);
                TextView tvLabel = view.findViewById(R.id.tv_label);
                ImageView imageView = view.findViewById(R.id.iv_image);
                tvLabel.setText(extra.label);
                // With no image yet, a default logo is drawn with 21dp rounded corners over a
                // light grey rounded background. A chosen image is center-cropped first and then
                // rounded.
                if (extra.imageUri == null) {
                    Glide.with(this).load(R.drawable.default_logo)
                            .transform(new RoundedCorners(DensityUtils.dp2px(this, 21f))).into(imageView);
                    imageView.setBackground(BitmapUtils.getRoundRectDrawable(Color.parseColor("#eaeaea"), DensityUtils.dp2px(this, 21f)));
                } else {
                    Glide.with(imageView).load(extra.imageUri)
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(App.getInstance(), 21f))).into(imageView);
                }
                // The "image" tag is how saveWater and onActivityResult find this view again.
                imageView.setTag(extra.key);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a single-selection image gallery. The choice comes back through
                        // onActivityResult with request code 1001.
                        PictureSelector.create(EditWaterActivity.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideImageEngine.getInstance())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .forResult(1001);
                    }
                });
                llWrap.addView(view);
            } else {
                View view = mInflater.inflate(R.layout.layout_label_input, null);
                TextView tvLabel = view.findViewById(R.id.tv_label);
                EditText etInput = view.findViewById(R.id.et_input);
                // textSize is used as the maximum character count; for example, 10 limits input to
                // ten characters. A value of 0 or less leaves the length unlimited.
                if (extra.textSize > 0) {
                    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(extra.textSize)});
                }
                tvLabel.setText(extra.label);
                etInput.setHint(extra.hint);
                etInput.setText(extra.value);
                // findViewWithTag returns the first match, so text entries need distinct keys to
                // be read back correctly.
                etInput.setTag(extra.key);
                llWrap.addView(view);
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void saveWater() {
        for (WaterExtra extra : waterExtras) {
            if ("image".equals(extra.key)) {
                ImageView imageView = (ImageView) llWrap.findViewWithTag(extra.key);
                // When nothing new was picked, the entry keeps its existing imageUri.
                if (imageUri != null) {
                    extra.imageUri = imageUri;
                }
            } else {
                EditText etInput = (EditText) llWrap.findViewWithTag(extra.key);
                // Text entries always take the field's current text, even when it is empty or
                // unchanged.
                extra.value = etInput.getText().toString();
            }
        }

        // Posts the same list whose entries were edited in place above.
        EventBus.getDefault().post(new EventMessage(7, waterExtras));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle("编辑水印");

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();

        waterExtras = getIntent().getParcelableArrayListExtra("data");

        buildLabels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code is ignored, and only the first selected item
        // is used.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            List<LocalMedia> photos = PictureSelector.obtainSelectorList(data);
            if (photos != null && photos.size() > 0) {
                ImageView imageView = (ImageView) llWrap.findViewWithTag("image");
                imageUri = Uri.parse(photos.get(0).getPath());
                Glide.with(imageView).load(photos.get(0).getRealPath())
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(App.getInstance(), 21f)))
                        .into(imageView);
            }
        }
    }

    @OnClick({R.id.btn_save})
    public void viewClick(View view) {
        // Only btn_save is registered for viewClick, so this is the single route to saveWater.
        switch (view.getId()) {
            case R.id.btn_save:
                saveWater();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_water;
    }
}
