/*
 * Builds a registration or join-application form from field definitions fetched from the currently
 * selected supplier's service, then collects typed values, a picked address, a repeated password
 * and uploaded photos, validates them and submits them. onCreate reads the launch mode and
 * supplier, installs the listeners and calls initPage, which fetches the rows. convert binds each
 * row and writes edits back into its item. A photo slot runs clickImg, then the camera or gallery
 * result in onActivityResult, recompression into tempFile, and postImage, which stores the URL in
 * imgUrlList and refreshes the photo row. Submitting runs check, builds a JSON array of field
 * values, calls joinListSet and finishes in registerComplete. Shared mutable state (currentArea,
 * psw, imgUrlList, imgClickPosition, imgPosition, tempFile) ties these asynchronous steps
 * together.
 */
package com.oblania.ordergoods.szx.module.launch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.CameraBean;
import com.oblania.ordergoods.bean.ImageSuccessBean;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseMultiAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.PrivacyDialog;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.web.WebAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.oblania.ordergoods.utils.FileUtils;
import com.oblania.ordergoods.view.BitmapCompress;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.common.utils.BitmapUtils;
import com.jalrovex.common.utils.CameraUtils;
import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.common.utils.ListUtils;
import com.jalrovex.common.utils.PhoneUtils;
import com.jalrovex.common.utils.RegexUtils;
import com.jalrovex.common.utils.TextViewUtils;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.dialog.LoadDialog;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;
import com.jalrovex.ui.dialog.flyco.dialog.widget.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册/申请
 */

public class RegisterAct extends ListAct<BaseMultiAdapter<LauchVo.Register>> {
    /**
     * Underlined privacy link text; its click id is routed through onViewClicked, which opens the
     * privacy page.
     */
    @BindView(R.id.tv_privacy_app_name)
    TextView tvPrivacyAppName;
    @BindView(R.id.cb_privacy)
    AppCompatCheckBox cbPrivacy;
    /**
     * Province, city, area and street from the address picker, joined with no separators. It stays
     * empty until a pick returns, which check treats as no area chosen, and it is prefixed to the
     * FAddress value on submit.
     */
    private String currentArea = "";
    /**
     * Adapter position of the address row last tapped, so the picker result refreshes only that
     * row.
     */
    private int currentPosition;
    private String street;
    private String area;
    private String city;
    private String province;
    /**
     * Thumbnail side and padding in pixels, converted once from 70 dp and 5 dp when the activity
     * is constructed.
     */
    private int imgSize = DimenUtils.dp2px(70);
    private int imgPadding = DimenUtils.dp2px(5);
    /**
     * Adapter position of the photo row, recorded while binding so a finished upload can refresh
     * that row; it stays -1 until a photo row has been bound.
     */
    private int imgPosition = -1;
    /**
     * Index of the slot tapped inside the photo row; postImage uses it to decide which entry of
     * imgUrlList the new upload replaces.
     */
    private int imgClickPosition = -1;

    /**
     * Uploaded photos in slot order; entry i feeds thumbnail i, and each entry's server-relative
     * URL goes into the image names sent on submit.
     */
    protected ArrayList<CameraBean> imgUrlList = new ArrayList<>();
    private Bitmap mBitmap;
    /**
     * Scratch file shared by camera capture, gallery copy, recompression and upload; it is created
     * only after the relevant permission request is granted.
     */
    private File tempFile;
    /**
     * Request codes for camera and gallery results; the address picker result uses 1000.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5;
    private static final int PHOTO_REQUEST_GALLERY = 6;
    /**
     * Launch mode from the intent, defaulting to 1 when absent. It sets the title, is sent with
     * the submit, and when 1 makes a success dialog appear before completion.
     */
    private int type;
    /**
     * Text of the confirm-password box, compared with the FMailLoginPwd value in check; it remains
     * null until that box is edited.
     */
    private String psw;
    private SupplierVo supplierVo;

    /**
     * Started for a result, so the caller receives RESULT_OK when registration ends without
     * opening the main screen.
     */
    public static void action(int type, Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, RegisterAct.class);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseMultiAdapter<LauchVo.Register> initAdapter() {
        // Created with no data; rows arrive later through initData after the field fetch. Item
        // type 0 is plain text, 1 is address, 2 is password with a confirmation box, and 3 is
        // photos.
        return new BaseMultiAdapter<LauchVo.Register>(null) {
            {
                addItemType(0, R.layout.item_regisiter);
                addItemType(1, R.layout.item_regisiter_address);
                addItemType(2, R.layout.item_regisiter_psw);
                addItemType(3, R.layout.item_regisiter_img);
            }

            @Override
            protected void convert(final BaseMyViewHolder helper,final LauchVo.Register item) {
                // Every row type shows the required marker when FMust is 1, along with its
                // caption.
                helper.setVisible(R.id.tv_must, item.getFMust()==1)
                        .setText(R.id.tv_caption, item.getFCaption());
                if (item.getItemType() == 3) {
                    imgPosition = helper.getAdapterPosition();
                    LinearLayout imgLayout = helper.getView(R.id.ll_img);
                    // Thumbnails are rebuilt on every bind, so clearing the old views first keeps
                    // a refresh after an upload from duplicating them.
                    imgLayout.removeAllViews();
                    // One slot per allowed photo. For example, FPhotoQty 3 with two uploads loaded
                    // gives two images plus one add placeholder.
                    for (int i = 0; i < item.getFPhotoQty(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
                        imageView.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
                        imageView.setImageResource(R.mipmap.ic_add_picture);
                        imgLayout.addView(imageView);
                        // Captures the loop index so each slot's click reports its own position.
                        final int index = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgClickPosition = index;
                                clickImg();
                            }
                        });
                        // Slots past the uploaded count keep the add-picture placeholder.
                        if (i < imgUrlList.size()) {
                            ImgLoad.loadImg(imgUrlList.get(i).getUrl(), imageView);
                        }
                    }
                } else {
                    XEditText etValue = helper.getView(R.id.et_value);
                    etValue.setHint(item.getFTip());
                    etValue.setText(item.getFValue());
                    // Each keystroke is written back into the item, so recycled rows keep their
                    // value and check and submit read from the items rather than from the views.
                    etValue.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            item.setFValue(s.toString());
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    switch (item.getItemType()) {
                        case 1:
                            // Address rows show the picked area text beside the free-text field,
                            // which holds the detailed part of the address.
                            helper.setVisible(R.id.tv_must_area, item.getFMust()==1)
                                    .setText(R.id.tv_value_area,currentArea);
                            break;
                        case 2:
                            helper.setVisible(R.id.tv_must_re, item.getFMust()==1)
                            ;
                            // The confirm box only saves its text into psw; it is not stored on
                            // the item and is not refilled when the row is rebound.
                            XEditText etValueRe = helper.getView(R.id.et_value_re);
                            etValueRe.setHint(item.getFTip());
                            etValueRe.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    psw = s.toString();
                                }
                            });
                            break;

                    }
                }
            }
        };
    }

    @Override
    protected void initPage() {
        // Fetches the field definitions from the supplier's own service URL using its supplier id,
        // then hands the list to initData.
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).joinListGet(supplierVo.getSupplierId()), new NetCallBack<List<LauchVo.Register>>(mActivity) {
            @Override
            public void doSuccess(List<LauchVo.Register> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title choice: mode 1 shows the apply-to-join title and any other value the registration
        // title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setTitle("申请加入");
        } else {
            setTitle("注册");
        }
        // The supplier picked earlier must be set before initPage runs, because the fetch reads
        // its service URL and id.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());
        // Only address rows react to taps; they open the picker seeded with the current selection,
        // and the result comes back under request code 1000.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LauchVo.Register item = listAdapter.getData().get(position);
                switch (item.getItemType()) {
                    case 1:
                        currentPosition = position;
                        AddressSelectAct.action(province, city, area, street, mActivity, 1000);
                        break;
                }
            }
        });
        // Agreement state is persisted in ConfigModel, so it is restored on the next open and
        // saved on every toggle.
        cbPrivacy.setChecked(ConfigModel.isAgreePrivacyRegister());
        tvPrivacyAppName.setText(String.format("《%s隐私政策》", getString(R.string.app_name)));
        TextViewUtils.setTextViewUnderLine(tvPrivacyAppName);
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigModel.setAgreePrivacyRegister(isChecked);
            }
        });
        // Called last, after supplierVo and the listeners are in place.
        initPage();
    }

    private void clickImg() {
        // Menu position 0 takes a photo and position 1 picks from the gallery.
        final String[] mMenuItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, mMenuItems, null);
        dialog.isTitleShow(false).layoutAnimation(null).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        RxPermissions rxPermissions = new RxPermissions(mActivity);
                        // The camera path needs camera and storage-write permission; RxPermissions
                        // emits true only when all requested permissions are granted, and only
                        // then is a temp file made for the camera to write into.
                        rxPermissions.request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    tempFile = FileUtils.createTmpFile(mActivity);
                                    CameraUtils.takePhotoFromCamera(mActivity, tempFile, PHOTO_REQUEST_TAKEPHOTO);
                                } else {
                                    ToastUtil.showToast(mActivity, "未打开相机权限");
                                }
                            }
                        });


                        break;
                    case 1:
                        RxPermissions rxPermission = new RxPermissions(mActivity);
                        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // The gallery path also creates the temp file, because the
                                    // chosen image is later saved into it before upload.
                                    tempFile = FileUtils.createTmpFile(mActivity);
                                    CameraUtils.takePhotoGallery(mActivity, PHOTO_REQUEST_GALLERY);
                                } else {
                                    ToastUtil.showToast(mActivity, "未打开存储权限");
                                }
                            }
                        });


                        break;
                }
                // The sheet closes right after the choice; the permission results arrive later and
                // asynchronously.
                dialog.dismiss();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving photos and address unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    try {
                        LoadDialog.show(mActivity);
                        // The captured photo is re-read from tempFile at reduced size, written
                        // back to the same file and then uploaded from it.
                        mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                        writeBitmapToTempFile();
                        postImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data.getData() != null) {
                        LoadDialog.show(mActivity);
                        // The gallery image is loaded by URI into a bitmap, saved into tempFile's
                        // directory under its name, and then follows the same compress, write and
                        // upload path as a camera photo.
                        ImgLoad.loadImg(data.getData().toString(), new ILoadImg.CallBack() {
                            @Override
                            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    BitmapUtils.writeToSdcard(loadedImage, tempFile.getParent() + File.separator, tempFile.getName());
                                    mBitmap = BitmapCompress.revitionImageSize(tempFile.getAbsolutePath(), 0);
                                    writeBitmapToTempFile();
                                    postImage();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void loadFail() {
                                LoadDialog.close();
                            }
                        });
                    }
                    break;
                case 1000:
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    street = data.getStringExtra("street");
                    // For example, picks "A", "B", "C" and "D" give "ABCD"; only the address row
                    // is rebound to show it.
                    currentArea=province+city+area+street;
                    listAdapter.notifyItemChanged(currentPosition);
                    break;
            }
        }
    }

    // 将压缩后的图片写回临时文件
    private void writeBitmapToTempFile() {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Re-encodes the reduced bitmap as JPEG at quality 100, overwriting tempFile so the
            // upload sends the smaller image.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] buffer = bos.toByteArray();
            if (buffer != null) {
                FileOutputStream fos = new FileOutputStream(tempFile);
                fos.write(buffer);
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 异步上传图片
     */
    private void postImage() {
        try {
            // Multipart upload of tempFile under the form name "image" to the supplier's service
            // URL joined with the customer-image path.
            OkHttpClientManager.postAsyn(supplierVo.getServiceUrl() + ApiOld.setCustomerImage(supplierVo.getSupplierId()),
                    new OkHttpClientManager.ResultCallback<ImageSuccessBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            PLog.e(e.toString());
                            LoadDialog.close();
                            ToastUtil.showToast(mActivity, "图片上传失败");
                        }

                        @Override
                        public void onResponse(ImageSuccessBean result) {
                            PLog.e(result.toString());
                            // An error value of "0" means success. The full URL is kept for
                            // thumbnails and the server-relative one for submission.
                            if (result.getError().equals("0")) {
                                CameraBean bean = new CameraBean();
                                bean.setCamera(false);
                                bean.setUrl(supplierVo.getServiceUrl() + result.getUrl());
                                bean.setNoSeverUrl(result.getUrl());
                                // An index inside the list replaces that photo; anything else
                                // appends. For example, with two photos, tapping slot 1 replaces
                                // index 1, while tapping slot 2 or higher adds at index 2.
                                if (imgClickPosition < imgUrlList.size()) {
                                    imgUrlList.remove(imgClickPosition);
                                    imgUrlList.add(imgClickPosition, bean);
                                } else {
                                    imgUrlList.add(bean);
                                }
                                ToastUtil.showToast(mActivity, getResources().getString(R.string.toast_post_image_Success));
                                // Rebinds only the photo row, which rebuilds its thumbnails from
                                // imgUrlList.
                                listAdapter.notifyItemChanged(imgPosition);
                            } else {
                                ToastUtil.showToast(mActivity, result.getMessage());
                            }
                            // The loading dialog closes on both the success and the server-error
                            // branch.
                            LoadDialog.close();
                        }
                    }, tempFile, "image");
        } catch (IOException e) {
            e.printStackTrace();
            LoadDialog.close();
        }
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (check()) {
                    // Image names are built from the server-relative URLs in slot order and joined
                    // by ListUtils.
                    final String imgNames = ListUtils.list2String(imgUrlList, new ListUtils.CallBack<CameraBean>() {
                        @Override
                        public Object getValue(CameraBean item) {
                            return item.getNoSeverUrl();

                        }
                    });
                    JsonArray array = new JsonArray();
                    String phone="";
                    // Builds one FFieldName/FValue object per row. The phone value is also
                    // remembered, the address gets the area prefix, and photo rows are skipped
                    // because photos travel as imgNames.
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        LauchVo.Register register =listAdapter.getData().get(i);
                        String value=register.getFValue();
                        if("FPhone".equals(register.getFFieldName())){
                            phone=register.getFValue();
                        }else if("FAddress".equals(register.getFFieldName())){
                            value=currentArea+value;
                        }else if(register.getFPhotoQty()>0){
                            continue;
                        }
                        JsonObject object = new JsonObject();
                        object.addProperty("FFieldName", register.getFFieldName());
                        object.addProperty("FValue", value);
                        array.add(object);
                    }
                    final String tel=phone;
                    // The area is also sent on its own, alongside two fixed "0" arguments and the
                    // launch mode.
                    handleNet(Api.getApiTempService(supplierVo.getServiceUrl()).joinListSet(supplierVo.getSupplierId(), imgNames, currentArea, "0", "0", array.toString(), type), new NetCallBack<ValueStrVo>() {
                        @Override
                        public void doSuccess(final ValueStrVo vo) {
                            // On success the stored supplier entry takes the entered phone as its
                            // user name, and its password is cleared.
                            supplierVo.setFUserName(tel);
                            supplierVo.setFPassword("");
                            // In mode 1 a success dialog shows the contact number from FValue3,
                            // which can be tapped to call, and completion waits until the dialog
                            // is dismissed; other modes complete at once.
                            if (type == 1) {
                                View successView = View.inflate(mActivity, R.layout.dia_register_success, null);
                                final Dialog dialog = new AlertDialog.Builder(mActivity).setView(successView).create();
                                dialog.show();
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                successView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                TextView tvTel = successView.findViewById(R.id.tv_tel);
                                tvTel.setText(vo.getFValue3());
                                TextViewUtils.setTextViewUnderLine(tvTel);
                                tvTel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PhoneUtils.call(vo.getFValue3(), mActivity);
                                    }
                                });
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        registerComplete(vo, tel);
                                    }
                                });
                            }else{
                                registerComplete(vo, tel);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_privacy_app_name:
                WebAct.actionPrivacy(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * An FValue1 of "1" means the account is usable now: the user takes id FValue2 and the phone
     * as user name, the temp flag is cleared and the main screen opens. Otherwise RESULT_OK goes
     * back to the caller and the screen closes.
     */
    private void registerComplete(ValueStrVo vo, String tel) {
        if ("1".equals(vo.getFValue1())) {
            toastSuccess("注册成功！");
            UserVo user = UserModel.getUser();
            user.setId(vo.getFValue2());
            user.setUserName(tel);
            user.setIsTempUser(0);
            MainAct.action(mActivity);
        } else {
            setResult(RESULT_OK);
            finish();
        }

    }



    /**
     * Walks the rows in order and stops at the first failure with a toast. Phone format is checked
     * even when the phone row is optional, and the privacy agreement is checked last.
     */
    private boolean check() {

        for (int i = 0; i < listAdapter.getData().size(); i++) {
            LauchVo.Register register = listAdapter.getData().get(i);
            if("FPhone".equals(register.getFFieldName())&& !RegexUtils.isPhoneNum(register.getFValue())){
                toastFail("请填写正确的手机号！");
                return false;
            }
            if (register.getFMust() == 1) {
                // A required address row passes this branch only when an area is chosen; it still
                // needs its typed detail in the final empty-value branch.
                if("FAddress".equals(register.getFFieldName())&& TextUtils.isEmpty(currentArea)){
                    toastFail("请选择所在地区！");
                    return false;
                }else if("FMailLoginPwd".equals(register.getFFieldName())&& !register.getFValue().equals(psw)){
                    toastFail("密码不一致！");
                    return false;
                }else if(register.getFPhotoQty()>0&&imgUrlList.size()!=register.getFPhotoQty()){
                    toastFail(String.format("需要上传%s张图片！",register.getFPhotoQty()));
                    return false;
                }else if(TextUtils.isEmpty(register.getFValue())&&register.getFPhotoQty()==0){
                    toastFail(register.getFTip());
                    return false;
                }
            }
        }
        if (!cbPrivacy.isChecked()) {
            // Unticked agreement opens the privacy dialog, whose confirm ticks the box; submit
            // still returns false, so the user must press it again.
            new PrivacyDialog(mActivity, v -> cbPrivacy.setChecked(true)).show();
            return false;
        }
        return true;
    }


    @Override
    protected int getContentView() {
        // Layout holding the list, the privacy checkbox and link, and the submit button.
        return R.layout.act_register;
    }
}
