/*
 * Lets a lawyer fill in licence and ID-card details and five photos, then submit them for
 * verification. initView requests the lawyer's saved record, and getLawyerInfoSuccess stores it
 * and hands it to setData, which fills the fields, decides whether editing is allowed and asks for
 * display URLs of stored photos. Picking a photo runs onActivityResult, then a token request, then
 * the Qiniu upload in onGetTokenSuccess, then success, which records the uploaded URL and shows
 * the picture. The slot type travels through the uploaded file name as one trailing digit. The
 * menu's finish item checks every field and calls the auth presenter, whose body comes from
 * getLawyerAuthBody.
 */
package com.fentano.lawyer.activity.user;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.bean.QiNiuTokenBean;
import com.fentano.lawyer.activity.register.contract.GetQiNiuTokenContract;
import com.fentano.lawyer.activity.register.contract.GetQiNiuUrlContract;
import com.fentano.lawyer.activity.register.presenter.GetQiNiuTokenPresenterImpl;
import com.fentano.lawyer.activity.register.presenter.GetQiNiuUrlPresenterImpl;
import com.fentano.lawyer.activity.user.contract.GetLawyerInfoContract;
import com.fentano.lawyer.activity.user.contract.LawyerAuthContract;
import com.fentano.lawyer.activity.user.presenter.GetLawyerInfoPresenterImpl;
import com.fentano.lawyer.activity.user.presenter.LawyerAuthPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.QiNiuPicBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.PermissionsUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UpLoadUtils;
import com.fentano.lawyer.utils.UserDB;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

/**
 * 描述：律师认证
 */

public class LawyerAutherticationActivity extends FentanoLawyerBaseActivity implements
        Toolbar.OnMenuItemClickListener, GetQiNiuTokenContract.View,
        UpLoadUtils.UploadCallback, LawyerAuthContract.View,
        GetLawyerInfoContract.View, GetQiNiuUrlContract.View{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;//toolbar

    /**
     * The five slots each pair a button, shown while the slot is empty, with an ImageView, shown
     * once a picture exists. setData and showPic always switch one on and the other off together.
     */
    @BindView(R.id.auth_license_button_one)
    Button mButton_license_one;//执业证第1页
    @BindView(R.id.auth_license_button_two)
    Button mButton_license_two;//执业证第2页
    @BindView(R.id.auth_license_button_nianshen)
    Button mButton_nianshen;//执业证年审
    @BindView(R.id.auth_card_button_one_positive)
    Button mButton_card_one_positive;//身份证正面
    @BindView(R.id.auth_card_button_one_opposite)
    Button mButton_card_one_opposite;//身份证反面
    @BindView(R.id.auth_license_image_one)
    ImageView mImage_license_one;
    @BindView(R.id.auth_license_image_two)
    ImageView mImage_license_two;
    @BindView(R.id.auth_license_image_nianshen)
    ImageView mImage_nianshen;
    @BindView(R.id.auth_card_image_one_positive)
    ImageView mImage_card_one_positive;
    @BindView(R.id.auth_card_image_one_opposite)
    ImageView mImage_card_one_opposite;

    /**
     * Both edit texts feed their TextWatchers, so the values submitted come from mText_lisence and
     * mText_card_one, not from reading the views.
     */
    @BindView(R.id.auth_edit_license)
    EditText mEdit_lisence;//执业证编号
    @BindView(R.id.auth_edit_card_one)
    EditText mEdit_card_one;//律师身份证号

    /**
     * These are checked again on every onResume, because the gallery result is turned into a file
     * path and read from disk.
     */
    String[] mPermissionList = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The five codes serve as startActivityForResult request codes and as the last digit of the
     * uploaded file name. success reads back exactly one character, so the codes must stay single
     * digits.
     */
    private static final int PIC_LICENSE_ONE = 1;
    private static final int PIC_LICENSE_TWO = 2;
    private static final int PIC_NIANSHEN = 3;
    private static final int PIC_CARD_ONE_POSITIVE = 4;
    private static final int PIC_CARD_ONE_OPPOSITE = 5;
    /**
     * These hold the gallery Uri last picked for each slot, indexed 1–5 like the PIC_ codes.
     * success turns the matching one back into a path for the preview.
     */
    private Uri selectedImage_1;
    private Uri selectedImage_2;
    private Uri selectedImage_3;
    private Uri selectedImage_4;
    private Uri selectedImage_5;
    /**
     * This is the upload token from the latest token response. It is overwritten on each pick.
     */
    private String token;
    /**
     * This is the local file path of the most recent pick. onGetTokenSuccess uploads it and also
     * takes the file extension from it.
     */
    private String imagePath = "";
    /**
     * This is the slot of the last pick or preview. The onActivityResult parameter and a local in
     * success shadow it.
     */
    private int requestCode = 0;
    /**
     * This is the slot code of the pick that is waiting for a token. It becomes the digit in the
     * upload file name, so a second pick made before the token returns replaces it.
     */
    int urlCode;
    /**
     * It starts true, and setData may clear it from the server status. Photo picking and
     * submission are both gated on it.
     */
    private boolean canEdit = true;
    /**
     * These are the raw values of the saved lawyer record. card_num arrives encoded and is decoded
     * only for display.
     */
    private String certify_num,certify_front,certify_back,certify_check,card_num,card_front,card_back;
    private String status;
    /**
     * This is the record from the last info response. setData does nothing with the fields while
     * it is null.
     */
    private UserLawyerBean user;
    /**
     * mobile goes into every upload file name. pic is the stored picture key that getUrlBody sends
     * when asking for a display URL.
     */
    String mobile,pic;

    /**
     * These are the picture URLs or keys that will be submitted. setData seeds them from the saved
     * record, and success replaces one per completed upload. An empty one blocks submission.
     */
    String avatar_license_one;
    String avatar_license_two;
    String avatar_nianshen;
    String avatar_card_one_positive;
    String avatar_card_one_opposite;
    /**
     * The TextWatchers keep these current, so they change on each keystroke or setText.
     */
    String mText_lisence;//执业证号
    String mText_card_one;//律师身份证号

    /**
     * This presenter fetches the upload token. It is attached in onResume and detached in
     * onDestroy.
     */
    GetQiNiuTokenPresenterImpl mQiNiuPresenter;


    @Override
    protected int setContentView() {
        return R.layout.activity_lawyer_authertication;
    }

    /**
     * This sets up the toolbar, creates all four presenters and starts the info request. It also
     * installs the watchers that mirror the two edit texts into string fields.
     */
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");
        //获取律师信息
        mGetLawyerInfoPresenter = new GetLawyerInfoPresenterImpl(LawyerAutherticationActivity.this);
        mGetLawyerInfoPresenter.getLawyerInfo();
        mQiNiuPresenter = new GetQiNiuTokenPresenterImpl(this);
        mLawyerPresenter = new LawyerAuthPresenterImpl(this);
        mGetUrlPresenter = new GetQiNiuUrlPresenterImpl(this);
        mEdit_lisence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mText_lisence = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdit_card_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Spaces are stripped so that the 18-character ID check in onMenuItemClick counts
               // only the real characters.
               mText_card_one = s.toString().replace(" ","");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This copies the saved record into fields and views and derives canEdit from status.
     */
    private void setData() {
        //设置文字和图片
        if (user != null){
            mobile = user.getMobile();
            certify_num = user.getCertify_num();
            certify_front = user.getCertify_front();
            avatar_license_one = user.getCertify_front();
            certify_back = user.getCertify_back();
            avatar_license_two = user.getCertify_back();
            certify_check = user.getCertify_check();
            avatar_nianshen = user.getCertify_check();
            card_num =user.getCard_num() ;
            card_front =user.getCard_front() ;
            avatar_card_one_positive = user.getCard_front();
            card_back =user.getCard_back() ;
            avatar_card_one_opposite = user.getCard_back();
            status = user.getStatus();
            // Statuses "0", "1" and "3" lock the form and "2" unlocks it. Any other status leaves
            // canEdit as it was, which is true on first load.
            if("1".equals(status) || "3".equals(status) || "0".equals(status)){
                canEdit = false;
            }else if ("2".equals(status)){
                canEdit = true;
            }
            // setText fires the TextWatchers, so the prefilled licence and ID numbers also reach
            // mText_lisence and mText_card_one and pass the submit checks without retyping.
            mEdit_lisence.setText(certify_num);
            if (card_num != null) {
                // The server stores card_num encoded, so it is decoded with getFromBase64 before
                // display. It is skipped when null.
                mEdit_card_one.setText(RequestBodyUtil.getFromBase64(card_num));
            }

            // Each stored picture flips its slot to the image view and asks for a display URL. pic
            // is set just before each request because getUrlBody reads it. onGetUrlSuccess later
            // routes each URL to its slot by the digit in the file name.
            if (!TextUtils.isEmpty(certify_front)){
                pic = certify_front;
                mImage_license_one.setVisibility(View.VISIBLE);
                mButton_license_one.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }
            if (!TextUtils.isEmpty(certify_back)){
                pic = certify_back;
                mGetUrlPresenter.getQiNiuUrl();
                mImage_license_two.setVisibility(View.VISIBLE);
                mButton_license_two.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(certify_check)){
                pic = certify_check;
                mImage_nianshen.setVisibility(View.VISIBLE);
                mButton_nianshen.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }
            if (!TextUtils.isEmpty(card_front)){
                pic = card_front;
                mImage_card_one_positive.setVisibility(View.VISIBLE);
                mButton_card_one_positive.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }
            if (!TextUtils.isEmpty(card_back)){
                pic = card_back;
                mImage_card_one_opposite.setVisibility(View.VISIBLE);
                mButton_card_one_opposite.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();

            }
        }
        // Locking only switches focusability off, so the numbers stay visible but cannot be typed
        // into. Photo picking is blocked separately by the canEdit checks in onClick.
        if(canEdit){
            mEdit_lisence.setFocusable(true);
            mEdit_card_one.setFocusable(true);
        }else{
            mEdit_lisence.setFocusable(false);
            mEdit_card_one.setFocusable(false);
        }
    }

    @OnClick({R.id.edit_user_info_cancel,R.id.auth_license_image_one,
            R.id.auth_license_button_one,R.id.auth_license_image_two,
            R.id.auth_license_button_two,R.id.auth_license_image_nianshen,
            R.id.auth_license_button_nianshen,R.id.auth_card_image_one_positive,
            R.id.auth_card_button_one_positive,R.id.auth_card_image_one_opposite,
            R.id.auth_card_button_one_opposite})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.edit_user_info_cancel:
                finish();
                break;
            case R.id.auth_license_image_one:
            case R.id.auth_license_button_one:
                if(canEdit) {
                    Intent license_one_intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(license_one_intent, PIC_LICENSE_ONE);
                }
                break;
            case R.id.auth_license_image_two:
            case R.id.auth_license_button_two:
                if(canEdit) {
                    Intent license_two_intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(license_two_intent, PIC_LICENSE_TWO);
                }
                break;
            case R.id.auth_license_image_nianshen:
            case R.id.auth_license_button_nianshen:
                if(canEdit) {
                    Intent nianshen_intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(nianshen_intent, PIC_NIANSHEN);
                }
                break;
            case R.id.auth_card_image_one_positive:
            case R.id.auth_card_button_one_positive:
                if(canEdit) {
                    Intent card_one_positive_intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(card_one_positive_intent, PIC_CARD_ONE_POSITIVE);
                }
                break;
            case R.id.auth_card_image_one_opposite:
            case R.id.auth_card_button_one_opposite:
                if(canEdit) {
                    Intent card_one_opposite_intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(card_one_opposite_intent, PIC_CARD_ONE_OPPOSITE);
                }
                break;
        }
    }

    /**
     * This shows a freshly uploaded local picture in its slot, or shows the button again when
     * showImage is false. A null path, which getPicPath returns when the media row cannot be read,
     * only shows a "pick again" snackbar.
     */
    private void showPic(boolean showImage,int type,String uri) {
        if (uri == null) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(),
                    "选择图片失败，请重新选择", getResources().getColor(R.color.darkgray)).show();
        } else {
            // The slot and path are recorded even for the hide case. urlCode is updated only after
            // the switch, and only when uri is not null.
            requestCode = type;
            imagePath = uri;
            Logger.i("uri=" + uri);
            switch (type) {
                case PIC_LICENSE_ONE:
                    //执业证1
                    if(showImage) {
                        mImage_license_one.setVisibility(View.VISIBLE);
                        mButton_license_one.setVisibility(View.GONE);
                        // getSmallBitmap with 480 and 800 loads a reduced preview instead of the
                        // full-size photo.
                        mImage_license_one.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else {
                        mImage_license_one.setVisibility(View.GONE);
                        mButton_license_one.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_LICENSE_TWO:
                    //执业证2
                    if(showImage) {
                        mImage_license_two.setVisibility(View.VISIBLE);
                        mButton_license_two.setVisibility(View.GONE);
                        mImage_license_two.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else {
                        mImage_license_two.setVisibility(View.GONE);
                        mButton_license_two.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_NIANSHEN:
                    //年审
                    if(showImage) {
                        mImage_nianshen.setVisibility(View.VISIBLE);
                        mButton_nianshen.setVisibility(View.GONE);
                        mImage_nianshen.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else {
                        mImage_nianshen.setVisibility(View.GONE);
                        mButton_nianshen.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_ONE_POSITIVE:
                    //身份证正面1
                    if(showImage) {
                        mImage_card_one_positive.setVisibility(View.VISIBLE);
                        mButton_card_one_positive.setVisibility(View.GONE);
                        mImage_card_one_positive.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else {
                        mImage_card_one_positive.setVisibility(View.GONE);
                        mButton_card_one_positive.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_ONE_OPPOSITE:
                    //身份证反面1
                    if(showImage) {
                        mImage_card_one_opposite.setVisibility(View.VISIBLE);
                        mButton_card_one_opposite.setVisibility(View.GONE);
                        mImage_card_one_opposite.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else {
                        mImage_card_one_opposite.setVisibility(View.GONE);
                        mButton_card_one_opposite.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            urlCode = type;
        }
    }

    /**
     * This handles a gallery pick by remembering the Uri for its slot, resolving the file path and
     * starting the token request. The upload itself begins in onGetTokenSuccess once the token
     * arrives. A cancelled pick or a null intent does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            switch (requestCode) {
                case PIC_LICENSE_ONE:
                    selectedImage_1 = selectedImage;
                    break;
                case PIC_LICENSE_TWO:
                    selectedImage_2 = selectedImage;
                    break;
                case PIC_NIANSHEN:
                    selectedImage_3 = selectedImage;
                    break;
                case PIC_CARD_ONE_POSITIVE:
                    selectedImage_4 = selectedImage;
                    break;
                case PIC_CARD_ONE_OPPOSITE:
                    selectedImage_5 = selectedImage;
                    break;
            }
            imagePath = getPicPath(selectedImage);
            // The field is set through this, because the parameter of the same name shadows it.
            this.requestCode = requestCode;
            urlCode = requestCode;
            mQiNiuPresenter.getQiNiuToken();
        }
    }

    /**
     * This asks the content resolver for the DATA column of the Uri and returns the first row's
     * value. It returns null when the query returns no cursor or no rows. The cursor is closed in
     * both cases.
     */
    private String getPicPath(Uri uri){
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
        String imagePath = null;
        if (c != null && c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            imagePath = c.getString(columnIndex);
        }
        if (c != null) {
            c.close();
        }
        return imagePath;
    }

    /**
     * Permissions are checked and two presenters re-attached on each resume, so a return from the
     * gallery re-attaches them before the token callback runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
        mQiNiuPresenter.attach(this);
        mGetLawyerInfoPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQiNiuPresenter.detach();
        mGetLawyerInfoPresenter.detach();
    }

    /**
     * Submit checks run in a fixed order, and the first failure shows its snackbar and stops. The
     * ID must be exactly 18 characters after spaces are removed, so a 17-character entry gets
     * "enter a correct ID". When the form is locked the tap does nothing. It always returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_user_info_finish:
                if(canEdit){//可编辑时提交修改
                    if(TextUtils.isEmpty(mText_lisence))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "执业证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(avatar_license_one))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传执业证第一页", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(avatar_license_two))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传执业证第二页", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(avatar_nianshen))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传年审页", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(mText_card_one))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "身份证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    else if(mText_card_one.length() != 18)
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的身份证号", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(avatar_card_one_positive))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传身份证正面", getResources().getColor(R.color.darkgray)).show();
                    else if(TextUtils.isEmpty(avatar_card_one_opposite))
                        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传身份证反面", getResources().getColor(R.color.darkgray)).show();
                    else{
                        // This sends the request built by getLawyerAuthBody, and success closes
                        // the screen through onLawyerAuthSuccess.
                        mLawyerPresenter.lawyerAuth();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_user_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }

    /** 获取token成功 */
    @Override
    public void onGetTokenSuccess(Result result) {
        QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) result.getData();
        token = qiNiuTokenBean.getToken();
        String domain = qiNiuTokenBean.getDomain();
        if (imagePath != null && token != null && domain != null){
            //文件名：日期+手机号+"_"+图片类型+扩展名
            UpLoadUtils
                    .uploadQiniu(imagePath, CommonUtils.getCurrentTime() + mobile + "_" + urlCode + "." + imagePath.substring(imagePath.lastIndexOf('.') + 1), token, domain, this,this);
        }
    }

    @Override
    public void onGetTokenError(Throwable e) { }

    /**
     * The token request carries a single fixed "key" entry.
     */
    @Override
    public RequestBody qiNiuTokenBody() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("key","fentano-private");
        return RequestBodyUtil.getRequest(arrayMap,this);
    }

    /**
     * The slot digit is the character just before the last dot, converted by subtracting '0'. For
     * example, "..._2.jpg" gives '2'-'0' = 2, which is PIC_LICENSE_TWO. A non-digit character
     * matches no case, so nothing is recorded.
     */
    @Override
    public void success(String url) {
        //上传图片成功后的操作：图片类型取自文件名，上传期间可能又选了别的图片
        int requestCode = url.charAt(url.lastIndexOf('.') - 1) - '0';
        switch (requestCode) {
            case PIC_LICENSE_ONE:
                avatar_license_one = url;
                // The preview path is resolved again from that slot's own Uri rather than
                // imagePath, which a later pick may already have replaced.
                showPic(true,requestCode,getPicPath(selectedImage_1));
                break;
            case PIC_LICENSE_TWO:
                avatar_license_two = url;
                showPic(true,requestCode,getPicPath(selectedImage_2));
                break;
            case PIC_NIANSHEN:
                avatar_nianshen = url;
                showPic(true,requestCode,getPicPath(selectedImage_3));
                break;
            case PIC_CARD_ONE_POSITIVE:
                avatar_card_one_positive = url;
                showPic(true,requestCode,getPicPath(selectedImage_4));
                break;
            case PIC_CARD_ONE_OPPOSITE:
                avatar_card_one_opposite = url;
                showPic(true,requestCode,getPicPath(selectedImage_5));
                break;
        }
    }

    @Override
    public void fail(String key, ResponseInfo info) {
    }

    /**
     * A successful submission only closes the screen.
     */
    @Override
    public void onLawyerAuthSuccess(Result result) {
        finish();
    }

    @Override
    public void onLawyerAuthError(Throwable throwable) { }

    /**
     * This sends the two typed numbers and the five picture values. card_num is sent as typed,
     * after spaces are stripped, not in the encoded form that setData decodes.
     */
    @Override
    public RequestBody getLawyerAuthBody() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("certify_num",mText_lisence);
        arrayMap.put("certify_front",avatar_license_one);
        arrayMap.put("certify_back",avatar_license_two);
        arrayMap.put("certify_check",avatar_nianshen);
        arrayMap.put("card_num",mText_card_one);
        arrayMap.put("card_front",avatar_card_one_positive);
        arrayMap.put("card_back",avatar_card_one_opposite);
        return RequestBodyUtil.getRequest(arrayMap,this);
    }

    GetLawyerInfoPresenterImpl mGetLawyerInfoPresenter;

    /**
     * The fetched record is written to the local UserDB before setData runs, so the stored copy
     * matches what the screen shows.
     */
    @Override
    public void getLawyerInfoSuccess(Result result) {
        user = (UserLawyerBean) result.getData();
        UserDB userDB = new UserDB(this);
        userDB.updateLawyerUser(user);
        setData();
    }

    GetQiNiuUrlPresenterImpl mGetUrlPresenter;
    @Override
    public void getLawyerInfoError(Throwable throwable) { }

    /**
     * The info request needs no fields of its own, so an empty map is passed through the shared
     * request builder.
     */
    @Override
    public RequestBody getLawyerInfoBody() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap,this);
    }

    LawyerAuthPresenterImpl mLawyerPresenter;
    /**
     * This splits the returned URL on dots and takes the last character of the fourth segment as
     * the slot digit. For example, if that segment ends in "_3", the Glide load goes into the
     * annual-review image. A non-digit character or a number outside 1–5 loads nothing.
     */
    @Override
    public void onGetUrlSuccess(Result result) {
        QiNiuPicBean picBean = (QiNiuPicBean) result.getData();
        String url = picBean.getUrl();
        String[] arr = url.split("\\.");
        String str = arr[3];
        //文件名最后一位为图片类型
        String num = str.substring(str.length()-1,str.length());
        Logger.i(str+"-----"+url);
        if (!TextUtils.isEmpty(num) && isNumeric(num)) {
            switch (Integer.valueOf(num)) {
                case PIC_LICENSE_ONE:
                    GlideUtil.getInstance().loadImage(this, mImage_license_one, url, true);
                    break;
                case PIC_LICENSE_TWO:
                    GlideUtil.getInstance().loadImage(this, mImage_license_two, url, true);
                    break;
                case PIC_NIANSHEN:
                    GlideUtil.getInstance().loadImage(this, mImage_nianshen, url, true);
                    break;
                case PIC_CARD_ONE_POSITIVE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_one_positive, url, true);
                    break;
                case PIC_CARD_ONE_OPPOSITE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_one_opposite, url, true);
                    break;
            }
        }
    }
    /**
     * 是否是整型
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onGetUrlError(Throwable throwable) { }

    /**
     * This sends whatever pic holds when the request body is built. setData assigns it just before
     * each URL request.
     */
    @Override
    public RequestBody getUrlBody() {
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        arrayMap.put("pic",pic);
        return RequestBodyUtil.getRequest(arrayMap,this);
    }

}
