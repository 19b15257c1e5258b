/*
 * Runs a screen where a law firm enters its practice licence number and three partners' ID
 * numbers, attaches nine photos (two licence pages, an annual-review page, and the front and back
 * of each partner's ID card), and submits them for verification. On start it fetches the firm's
 * stored record, saves it to UserDB and prefills the form through setData. setData also asks the
 * URL presenter to resolve each stored photo key, and onGetUrlSuccess routes each resolved URL
 * back to its slot by a trailing digit. A new photo goes from the gallery to a token request, then
 * to UpLoadUtils.uploadQiniu, whose success callback puts the returned URL in the matching
 * avatar_* field. The slot codes 1 to 9 tie these steps together, travelling as gallery request
 * codes, inside upload file names and inside resolved URLs, and the finish menu item checks every
 * field in a fixed order before asking the auth presenter to submit.
 */
package com.fentano.lawyer.activity.user;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;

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
import com.fentano.lawyer.activity.user.contract.GetLawfirmInfoContract;
import com.fentano.lawyer.activity.user.contract.LawFirmAuthContract;
import com.fentano.lawyer.activity.user.presenter.GetLawfirmInfoPresenterImpl;
import com.fentano.lawyer.activity.user.presenter.LawFirmAuthPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.QiNiuPicBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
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
 * 律所实名认证
 */
public class LawFirmAuthenticationActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener, GetQiNiuTokenContract.View, UpLoadUtils.UploadCallback, LawFirmAuthContract.View, GetQiNiuUrlContract.View, GetLawfirmInfoContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Storage read and write permissions, checked and requested again on every onResume;
     * getPicPath turns gallery picks into file paths that are later read for display and upload.
     */
    String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Presenters for the upload token, for resolving stored photo keys to URLs and for loading the
     * firm's saved record; all are created in initView, so none may be used before it runs.
     */
    GetQiNiuTokenPresenterImpl mQiNiuPresenter;
    GetQiNiuUrlPresenterImpl mGetUrlPresenter;
    GetLawfirmInfoPresenterImpl mGetLawfirmInfoPresenter;

    /**
     * Local file path of the most recently picked image; onGetTokenSuccess uploads this path, so
     * onActivityResult sets it before asking for a token.
     */
    private String imagePath = "";
    /**
     * Last slot code handled, written by onActivityResult and showPic; onActivityResult has a
     * parameter of the same name, hence the this. prefix there.
     */
    private int requestCode = 0;
    /**
     * Whether the form may be changed; starts true, setData turns it off for status "0", "1" or
     * "3" and on for "2", and leaves it alone for any other status. Every photo tap checks it, and
     * setData uses it to set whether the four text fields can take focus.
     */
    private boolean canEdit = true;

    @BindView(R.id.auth_edit_license)
    EditText mEdit_lisence;
    @BindView(R.id.auth_license_linear_image)
    LinearLayout mLinear_license_image;
    @BindView(R.id.auth_license_button_one)
    Button  mButton_license_one;
    @BindView(R.id.auth_license_image_one)
    ImageView  mImage_license_one;
    @BindView(R.id.auth_license_button_two)
    Button  mButton_license_two;
    @BindView(R.id.auth_license_image_two)
    ImageView  mImage_license_two;
    @BindView(R.id.auth_license_linear_image_nianshen)
    LinearLayout mLinear_nianshen_image;
    @BindView(R.id.auth_license_button_nianshen)
    Button  mButton_nianshen;
    @BindView(R.id.auth_license_image_nianshen)
    ImageView  mImage_nianshen;

    @BindView(R.id.auth_edit_card_one)
    EditText  mEdit_card_one;
    @BindView(R.id.auth_card_linear_image_one)
    LinearLayout mLinear_card_image_one;
    @BindView(R.id.auth_card_button_one_positive)
    Button mButton_card_one_positive;
    @BindView(R.id.auth_card_image_one_positive)
    ImageView  mImage_card_one_positive;
    @BindView(R.id.auth_card_button_one_opposite)
    Button  mButton_card_one_opposite;
    @BindView(R.id.auth_card_image_one_opposite)
    ImageView  mImage_card_one_opposite;
    @BindView(R.id.auth_card_linear_image_two)
    LinearLayout mLinear_card_image_two;
    @BindView(R.id.auth_card_button_two_positive)
    Button  mButton_card_two_positive;
    @BindView(R.id.auth_card_image_two_positive)
    ImageView  mImage_card_two_positive;
    @BindView(R.id.auth_card_button_two_opposite)
    Button  mButton_card_two_opposite;
    @BindView(R.id.auth_card_image_two_opposite)
    ImageView  mImage_card_two_opposite;

    @BindView(R.id.auth_edit_card_two)
    EditText mEdit_card_two;
    @BindView(R.id.auth_edit_card_three)
    EditText  mEdit_card_three;
    @BindView(R.id.auth_card_button_three_positive)
    Button  mButton_card_three_positive;
    @BindView(R.id.auth_card_image_three_positive)
    ImageView  mImage_card_three_positive;
    @BindView(R.id.auth_card_button_three_opposite)
    Button  mButton_card_three_opposite;
    @BindView(R.id.auth_card_image_three_opposite)
    ImageView  mImage_card_three_opposite;

    /**
     * Slot codes for the nine photos, used as gallery request codes, as the number placed in
     * upload file names and as the digit read back from URLs; success and onGetUrlSuccess each
     * read a single character, so every code must stay a single digit from 1 to 9.
     */
    private static final int PIC_LICENSE_ONE = 1;
    private static final int PIC_LICENSE_TWO = 2;
    private static final int PIC_NIANSHEN = 3;

    private static final int PIC_CARD_ONE_POSITIVE = 4;
    private static final int PIC_CARD_ONE_OPPOSITE = 5;
    private static final int PIC_CARD_TWO_POSITIVE = 6;
    private static final int PIC_CARD_TWO_OPPOSITE = 7;
    private static final int PIC_CARD_THREE_POSITIVE= 8;
    private static final int PIC_CARD_THREE_OPPOSITE= 9;


    /**
     * Live copies of the four text fields, kept current by the TextWatchers added in initView;
     * they stay null until the user types or setData calls setText, and onMenuItemClick checks
     * these rather than the views.
     */
    String mText_lisence;
    String mText_card_one;
    String mText_card_two;
    String mText_card_three;

    /**
     * Photo references that onMenuItemClick checks and getLawFirmBody sends; setData fills them
     * with the stored keys from the server record, and success overwrites one slot with the URL
     * returned by a new upload.
     */
    String avatar_license_one;
    String avatar_license_two;
    String avatar_nianshen;

    String avatar_card_one_positive;
    String avatar_card_one_opposite;
    String avatar_card_two_positive;
    String avatar_card_two_opposite;
    String avatar_card_three_positive;
    String avatar_card_three_opposite;

    /**
     * Taken from the cached firm user and later from the server record; it is part of every upload
     * file name, and string concatenation writes "null" into the name if no user was ever loaded.
     */
    String mobile;
    /**
     * Slot code written into the next upload file name; onActivityResult sets it just before the
     * token request, and onGetTokenSuccess reads it.
     */
    int urlCode;

    LawFirmAuthPresenterImpl mLawFirmPresenter;

    /**
     * Upload token from the most recent successful token request.
     */
    private String token;

    /**
     * Values copied from the server record in setData; the certify_* and card_front/back_* keys
     * decide which stored photos are resolved and shown, and the card_num_* values are decoded for
     * display.
     */
    private String certify_num;
    private String certify_front;
    private String certify_back;
    private String certify_check;
    private String card_num_1;
    private String card_front_1;
    private String card_back_1;
    private String card_num_2;
    private String card_front_2;
    private String card_back_2;
    private String card_num_3;
    private String card_front_3;
    private String card_back_3;
    /**
     * Server status string; only "0", "1", "2" and "3" change canEdit.
     */
    private String status;
    /**
     * Firm record: first the cached copy from UserDB, then replaced by the server copy in
     * getLawfirmInfoSuccess.
     */
    private UserLawFirmBean user;
    private UserDB userDB;

    @Override
    protected int setContentView() {
        return R.layout.activity_lawfirm_authentication;
    }

    /**
     * Sets up the toolbar with an empty title and this activity as menu listener, reads the cached
     * firm user for its mobile, creates the four presenters with this activity as their view, and
     * starts loading the server record. The presenters must exist before getLawfirmInfo is called,
     * because its success path runs setData, which uses mGetUrlPresenter.
     */
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");

        // The cached user only supplies mobile here; the form itself is filled later from the
        // server copy.
        userDB = new UserDB(this);
        user = userDB.getLawFirmUser();
        if(user != null){
            mobile = user.getMobile();
        }

        mQiNiuPresenter = new GetQiNiuTokenPresenterImpl(this);
        mLawFirmPresenter = new LawFirmAuthPresenterImpl(this);
        mGetUrlPresenter = new GetQiNiuUrlPresenterImpl(this);
        mGetLawfirmInfoPresenter = new GetLawfirmInfoPresenterImpl(this);

        // On success, getLawfirmInfoSuccess stores the record and calls setData to fill the form.
        mGetLawfirmInfoPresenter.getLawfirmInfo();

        // Each of the four watchers copies its field into the matching mText_* string on every
        // change, including changes made by setText in setData; beforeTextChanged and
        // afterTextChanged do nothing.
        mEdit_lisence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mText_lisence = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        mEdit_card_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mText_card_one = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        mEdit_card_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mText_card_two = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        mEdit_card_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mText_card_three = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    /**
     * Copies the record into the text fields and photo slots. Each avatar_* starts as the stored
     * key, and a non-empty key passes the checks in onMenuItemClick, so a resubmission without new
     * photos sends the stored keys again.
     */
    private void setData(){
        // With no record nothing is copied, but canEdit is still applied to the text fields below.
        if(user != null){
            mobile = user.getMobile();

            certify_num = user.getCertify_num();
            avatar_license_one = user.getCertify_front();
            certify_front = user.getCertify_front();
            avatar_license_two = user.getCertify_back();
            certify_back = user.getCertify_back();
            avatar_nianshen = user.getCertify_check();
            certify_check = user.getCertify_check();

            avatar_card_one_positive = user.getCard_front_1();
            avatar_card_two_positive = user.getCard_front_2();
            avatar_card_three_positive = user.getCard_front_3();
            avatar_card_one_opposite = user.getCard_back_1();
            avatar_card_two_opposite = user.getCard_back_2();
            avatar_card_three_opposite = user.getCard_back_3();

            card_num_1 = user.getCard_num_1();
            card_num_2 = user.getCard_num_2();
            card_num_3 = user.getCard_num_3();
            card_front_1 = user.getCard_front_1();
            card_front_2 = user.getCard_front_2();
            card_front_3 = user.getCard_front_3();
            card_back_1 = user.getCard_back_1();
            card_back_2 = user.getCard_back_2();
            card_back_3 = user.getCard_back_3();

            status = user.getStatus();

            // Status example: "1" turns editing off, "2" turns it on, and a value such as "5" or
            // null keeps canEdit as it was, which is true the first time this runs.
            if("1".equals(status) || "3".equals(status) || "0".equals(status)){
                canEdit = false;
            }else if("2".equals(status)){
                canEdit = true;
            }

            // setText fires the TextWatchers, so mText_lisence and mText_card_* get the shown
            // text; the card numbers go through RequestBodyUtil.getFromBase64 first, so the
            // decoded form is what onMenuItemClick checks and getLawFirmBody sends.
            mEdit_lisence.setText(certify_num);
            mEdit_card_one.setText(RequestBodyUtil.getFromBase64(card_num_1));
            mEdit_card_two.setText(RequestBodyUtil.getFromBase64(card_num_2));
            mEdit_card_three.setText(RequestBodyUtil.getFromBase64(card_num_3));

            // For each non-empty stored key, the image replaces its upload button and pic is set
            // before getQiNiuUrl, because getUrlBody builds the request from pic; the slot the
            // answer belongs to is found later from the URL itself, not from pic.
            if(!TextUtils.isEmpty(certify_front)){
                pic = certify_front;
                mImage_license_one.setVisibility(View.VISIBLE);
                mButton_license_one.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(certify_back)){
                pic = certify_back;
                mGetUrlPresenter.getQiNiuUrl();
                mImage_license_two.setVisibility(View.VISIBLE);
                mButton_license_two.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(certify_check)){
                pic = certify_check;
                mImage_nianshen.setVisibility(View.VISIBLE);
                mButton_nianshen.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_front_1)){
                pic = card_front_1;
                mImage_card_one_positive.setVisibility(View.VISIBLE);
                mButton_card_one_positive.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_front_2)){
                pic = card_front_2;
                mImage_card_two_positive.setVisibility(View.VISIBLE);
                mButton_card_two_positive.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_front_3)){
                pic = card_front_3;
                mImage_card_three_positive.setVisibility(View.VISIBLE);
                mButton_card_three_positive.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_back_1)){
                pic = card_back_1;
                mImage_card_one_opposite.setVisibility(View.VISIBLE);
                mButton_card_one_opposite.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_back_2)){
                pic = card_back_2;
                mImage_card_two_opposite.setVisibility(View.VISIBLE);
                mButton_card_two_opposite.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }

            if(!TextUtils.isEmpty(card_back_3)){
                pic = card_back_3;
                mImage_card_three_opposite.setVisibility(View.VISIBLE);
                mButton_card_three_opposite.setVisibility(View.GONE);
                mGetUrlPresenter.getQiNiuUrl();
            }
        }

        // setFocusable(false) keeps the four fields from taking focus and input; photo picking is
        // blocked separately by the canEdit checks in onClick.
        if(canEdit){
            mEdit_lisence.setFocusable(true);
            mEdit_card_one.setFocusable(true);
            mEdit_card_two.setFocusable(true);
            mEdit_card_three.setFocusable(true);
        }else{
            mEdit_lisence.setFocusable(false);
            mEdit_card_one.setFocusable(false);
            mEdit_card_two.setFocusable(false);
            mEdit_card_three.setFocusable(false);
        }
    }

    /**
     * Cancel closes the screen. Each photo slot's image and button share one case, and while
     * canEdit is true both open the gallery with ACTION_PICK, using that slot's code as the
     * request code so onActivityResult can tell which slot the result is for; while it is false,
     * taps do nothing.
     */
    @OnClick({R.id.edit_user_info_cancel,
            R.id.auth_license_image_one,
            R.id.auth_license_button_one,
            R.id.auth_license_image_two,
            R.id.auth_license_button_two,
            R.id.auth_license_image_nianshen,
            R.id.auth_license_button_nianshen,

            R.id.auth_card_image_one_positive,
            R.id.auth_card_button_one_positive,
            R.id.auth_card_image_one_opposite,
            R.id.auth_card_button_one_opposite,
            R.id.auth_card_image_two_positive,
            R.id.auth_card_button_two_positive,
            R.id.auth_card_image_two_opposite,
            R.id.auth_card_button_two_opposite,

            R.id.auth_card_image_three_positive,
            R.id.auth_card_button_three_positive,
            R.id.auth_card_image_three_opposite,
            R.id.auth_card_button_three_opposite,})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.edit_user_info_cancel:
                finish();
                break;
            case R.id.auth_license_image_one:
            case R.id.auth_license_button_one:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_LICENSE_ONE);
                }
                break;
            case R.id.auth_license_image_two:
            case R.id.auth_license_button_two:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_LICENSE_TWO);
                }
                break;
            case R.id.auth_license_image_nianshen:
            case R.id.auth_license_button_nianshen:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_NIANSHEN);
                }
                break;

            case R.id.auth_card_image_one_positive:
            case R.id.auth_card_button_one_positive:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_ONE_POSITIVE);
                }
                break;
            case R.id.auth_card_image_one_opposite:
            case R.id.auth_card_button_one_opposite:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_ONE_OPPOSITE);
                }
                break;

            case R.id.auth_card_image_two_positive:
            case R.id.auth_card_button_two_positive:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_TWO_POSITIVE);
                }
                break;
            case R.id.auth_card_image_two_opposite:
            case R.id.auth_card_button_two_opposite:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_TWO_OPPOSITE);
                }
                break;

            case R.id.auth_card_image_three_positive:
            case R.id.auth_card_button_three_positive:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_THREE_POSITIVE);
                }
                break;
            case R.id.auth_card_image_three_opposite:
            case R.id.auth_card_button_three_opposite:
                if(canEdit){
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PIC_CARD_THREE_OPPOSITE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows a picked image in its slot and records type and uri as the current request code and
     * image path; a null uri only shows a "selection failed" snackbar and changes nothing. In this
     * class it is called only from success, always with show true and a path resolved again from
     * the Uri saved for that slot.
     */
    private void showPic(boolean show, int type, String uri) {
        if (uri == null) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "选择图片失败，请重新选择", getResources().getColor(R.color.darkgray)).show();
        } else {
            requestCode = type;
            imagePath = uri;
            Logger.i("uri="+uri);
            switch (type){
                case PIC_LICENSE_ONE:
                    if(show){
                        mImage_license_one.setVisibility(View.VISIBLE);
                        mButton_license_one.setVisibility(View.GONE);
                        // The bitmap is decoded at reduced size through
                        // UpLoadUtils.getSmallBitmap, with 480 and 800 as its size arguments.
                        mImage_license_one.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_license_one.setVisibility(View.GONE);
                        mButton_license_one.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_LICENSE_TWO:
                    if(show){
                        mImage_license_two.setVisibility(View.VISIBLE);
                        mButton_license_two.setVisibility(View.GONE);
                        mImage_license_two.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_license_two.setVisibility(View.GONE);
                        mButton_license_two.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_NIANSHEN:
                    if(show){
                        mImage_nianshen.setVisibility(View.VISIBLE);
                        mButton_nianshen.setVisibility(View.GONE);
                        mImage_nianshen.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_nianshen.setVisibility(View.GONE);
                        mButton_nianshen.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_ONE_POSITIVE:
                    if(show){
                        mImage_card_one_positive.setVisibility(View.VISIBLE);
                        mButton_card_one_positive.setVisibility(View.GONE);
                        mImage_card_one_positive.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_one_positive.setVisibility(View.GONE);
                        mButton_card_one_positive.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_ONE_OPPOSITE:
                    if(show){
                        mImage_card_one_opposite.setVisibility(View.VISIBLE);
                        mButton_card_one_opposite.setVisibility(View.GONE);
                        mImage_card_one_opposite.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_one_opposite.setVisibility(View.GONE);
                        mButton_card_one_opposite.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_TWO_POSITIVE:
                    if(show){
                        mImage_card_two_positive.setVisibility(View.VISIBLE);
                        mButton_card_two_positive.setVisibility(View.GONE);
                        mImage_card_two_positive.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_two_positive.setVisibility(View.GONE);
                        mButton_card_two_positive.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_TWO_OPPOSITE:
                    if(show){
                        mImage_card_two_opposite.setVisibility(View.VISIBLE);
                        mButton_card_two_opposite.setVisibility(View.GONE);
                        mImage_card_two_opposite.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_two_opposite.setVisibility(View.GONE);
                        mButton_card_two_opposite.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_THREE_POSITIVE:
                    if(show){
                        mImage_card_three_positive.setVisibility(View.VISIBLE);
                        mButton_card_three_positive.setVisibility(View.GONE);
                        mImage_card_three_positive.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_three_positive.setVisibility(View.GONE);
                        mButton_card_three_positive.setVisibility(View.VISIBLE);
                    }
                    break;
                case PIC_CARD_THREE_OPPOSITE:
                    if(show){
                        mImage_card_three_opposite.setVisibility(View.VISIBLE);
                        mButton_card_three_opposite.setVisibility(View.GONE);
                        mImage_card_three_opposite.setImageBitmap(UpLoadUtils.getSmallBitmap(uri, 480, 800));
                    }else{
                        mImage_card_three_opposite.setVisibility(View.GONE);
                        mButton_card_three_opposite.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // urlCode follows the slot just shown, so the next upload carries this code unless
            // onActivityResult sets a new one first.
            urlCode = type;
        }
    }
    /**
     * Gallery Uris, one per slot, kept so success can resolve the file path for whichever slot the
     * uploaded file name names.
     */
    private Uri selectedImage_1;
    private Uri selectedImage_2;
    private Uri selectedImage_3;
    private Uri selectedImage_4;
    private Uri selectedImage_5;
    private Uri selectedImage_6;
    private Uri selectedImage_7;
    private Uri selectedImage_8;
    private Uri selectedImage_9;
    /**
     * Ignores cancelled picks and null data. Otherwise it stores the Uri in its slot, resolves it
     * to a file path, records the slot code as both requestCode and urlCode, and asks for an
     * upload token; the upload continues in onGetTokenSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 利用相册返回的uri，得到实际的文件地址
            Uri selectedImage = data.getData();
            // A request code outside 1 to 9 matches no case, yet the path lookup, code updates and
            // token request below still run.
            switch (requestCode){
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
                case PIC_CARD_TWO_POSITIVE:
                    selectedImage_6 = selectedImage;
                    break;
                case PIC_CARD_TWO_OPPOSITE:
                    selectedImage_7 = selectedImage;
                    break;
                case PIC_CARD_THREE_POSITIVE:
                    selectedImage_8 = selectedImage;
                    break;
                case PIC_CARD_THREE_OPPOSITE:
                    selectedImage_9 = selectedImage;
                    break;
            }
            // getPicPath can return null, and onGetTokenSuccess then skips the upload because it
            // checks imagePath for null.
            imagePath = getPicPath(selectedImage);
            this.requestCode = requestCode;
            urlCode = requestCode;
            mQiNiuPresenter.getQiNiuToken();
        }
    }

    /**
     * Queries the MediaStore DATA column for the Uri and returns the value from the first row, or
     * null when the query returns no cursor or no rows; a returned cursor is closed after reading.
     */
    private String getPicPath(Uri uri){
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
        String path = null;
        if (c != null && c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            path = c.getString(columnIndex);
        }
        if (c != null) {
            c.close();
        }
        return path;
    }

    /**
     * Runs on every return to the screen, so the permission check repeats and the token and auth
     * presenters are attached again; onDestroy detaches those same two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
        mQiNiuPresenter.attach(this);
        mLawFirmPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQiNiuPresenter.detach();
        mLawFirmPresenter.detach();
    }

    /**
     * Only the finish item acts. The checks run in a fixed order and stop at the first failure
     * with a snackbar: licence number, licence pages one and two, the annual-review page, then for
     * partners 1 to 3 in turn the ID number, its length, the front photo and the back photo. When
     * all pass, lawFirmAuth is called; the method returns false on every path.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_user_info_finish:
                // mText_lisence is null until the field changes, and TextUtils.isEmpty treats null
                // as empty, so a field that was never filled fails here.
                if(TextUtils.isEmpty(mText_lisence)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "执业许可证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_license_one)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传执业许可证第一页", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_license_two)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传执业许可证第二页", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_nianshen)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传年审页", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(mText_card_one)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "合伙人1的身份证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(mText_card_one.length() != 18){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的合伙人1身份证号", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_one_positive)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人1身份证正面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_one_opposite)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人1身份证反面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(mText_card_two)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "合伙人2的身份证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(mText_card_two.length() != 18){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的合伙人2身份证号", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_two_positive)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人2身份证正面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_two_opposite)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人2身份证反面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(mText_card_three)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "合伙人3的身份证号不能为空", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(mText_card_three.length() != 18){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的合伙人3身份证号", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_three_positive)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人3身份证正面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else if(TextUtils.isEmpty(avatar_card_three_opposite)){
                    SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传许合伙人3身份证反面", getResources().getColor(R.color.darkgray)).show();
                    return false;
                }else{
                    mLawFirmPresenter.lawFirmAuth();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Inflates the menu holding the finish item that onMenuItemClick handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_user_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Exposes the inherited apiManagerService through the contract views this activity implements.
     */
    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Casts the result data to QiNiuTokenBean, keeps the token, and uploads imagePath only when
     * the path, token and domain are all non-null. The remote file name is
     * CommonUtils.getCurrentTime(), the mobile, an underscore, urlCode, a dot and the path's
     * extension; for example a path ending "photo.jpg" with urlCode 4 gives a name ending
     * "_4.jpg", and success later reads that 4 back.
     */
    @Override
    public void onGetTokenSuccess(Result result) {
        QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) result.getData();
        token = qiNiuTokenBean.getToken();
        String domain = qiNiuTokenBean.getDomain();
        if(imagePath != null && token != null && domain != null){
            // If the path has no '.', lastIndexOf returns -1, substring(0) returns the whole path,
            // and the whole path becomes the extension.
            UpLoadUtils.uploadQiniu(imagePath, CommonUtils.getCurrentTime()+ mobile +"_"+urlCode+"."+imagePath.substring(imagePath.lastIndexOf('.') + 1), token, domain, this, this);
        }
    }

    @Override
    public void onGetTokenError(Throwable e) {

    }

    /**
     * The token request sends a single "key" entry with a fixed value, built through
     * RequestBodyUtil.getRequest like every other request body here.
     */
    @Override
    public RequestBody qiNiuTokenBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("key", "fentano-private");
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    /**
     * Finds the slot from the URL: the character just before the last '.' minus '0' gives its
     * code. Example: a URL ending "_7.jpg" has '7' there, giving 7, PIC_CARD_TWO_OPPOSITE, so that
     * slot's image is shown from its saved Uri and avatar_card_two_opposite becomes the URL. A
     * non-digit, 0, or a URL without a dot (charAt then gets a negative index and throws) never
     * reaches a slot.
     */
    @Override
    public void success(String url) {
        //文件名里的图片类型，上传期间可能又选了别的图片
        int requestCode = url.charAt(url.lastIndexOf('.') - 1) - '0';
        switch (requestCode){
            case PIC_LICENSE_ONE:
                showPic(true, requestCode, getPicPath(selectedImage_1));
                avatar_license_one = url;
                break;
            case PIC_LICENSE_TWO:
                showPic(true, requestCode, getPicPath(selectedImage_2));
                avatar_license_two = url;
                break;
            case PIC_NIANSHEN:
                showPic(true, requestCode, getPicPath(selectedImage_3));
                avatar_nianshen = url;
                break;
            case PIC_CARD_ONE_POSITIVE:
                showPic(true, requestCode, getPicPath(selectedImage_4));
                avatar_card_one_positive = url;
                break;
            case PIC_CARD_ONE_OPPOSITE:
                showPic(true, requestCode, getPicPath(selectedImage_5));
                avatar_card_one_opposite = url;
                break;
            case PIC_CARD_TWO_POSITIVE:
                showPic(true, requestCode, getPicPath(selectedImage_6));
                avatar_card_two_positive = url;
                break;
            case PIC_CARD_TWO_OPPOSITE:
                showPic(true, requestCode, getPicPath(selectedImage_7));
                avatar_card_two_opposite = url;
                break;
            case PIC_CARD_THREE_POSITIVE:
                showPic(true, requestCode, getPicPath(selectedImage_8));
                avatar_card_three_positive = url;
                break;
            case PIC_CARD_THREE_OPPOSITE:
                showPic(true, requestCode, getPicPath(selectedImage_9));
                avatar_card_three_opposite = url;
                break;
        }
    }

    @Override
    public void fail(String key, ResponseInfo info) {

    }

    /**
     * Shows the server's message from getErrmsg and closes the screen.
     */
    @Override
    public void onLawFirmAuthSuccess(Result result) {
        SnackBarUtil.shortSnackbar(getWindow().getDecorView(), result.getErrmsg(), getResources().getColor(R.color.darkgray)).show();
        finish();
    }

    @Override
    public void onLawFirmAuthError(Throwable throwable) {

    }

    /**
     * Pairs each server field name with the current form value: the text comes from the mText_*
     * copies and the photo references from avatar_*. The card numbers are passed to
     * RequestBodyUtil.getRequest unchanged, as typed or as decoded by setData.
     */
    @Override
    public RequestBody getLawFirmBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("certify_num", mText_lisence);
        arrayMap.put("certify_front", avatar_license_one);
        arrayMap.put("certify_back", avatar_license_two);
        arrayMap.put("certify_check", avatar_nianshen);
        arrayMap.put("card_num_1", mText_card_one);
        arrayMap.put("card_front_1", avatar_card_one_positive);
        arrayMap.put("card_back_1", avatar_card_one_opposite);
        arrayMap.put("card_num_2", mText_card_two);
        arrayMap.put("card_front_2", avatar_card_two_positive);
        arrayMap.put("card_back_2", avatar_card_two_opposite);
        arrayMap.put("card_num_3", mText_card_three);
        arrayMap.put("card_front_3", avatar_card_three_positive);
        arrayMap.put("card_back_3", avatar_card_three_opposite);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    /**
     * Photo key that getUrlBody sends; setData overwrites it once for each non-empty stored photo,
     * so it holds whichever key was set last.
     */
    String pic;
    /**
     * Finds the slot from the resolved URL by splitting it on '.', taking the fourth piece and
     * reading its last character; a digit 1 to 9 loads the URL into that slot's ImageView through
     * GlideUtil, and 0 matches no case. For example, a fourth piece ending "_3" selects
     * PIC_NIANSHEN. A URL with fewer than four pieces makes the index 3 access throw, and an empty
     * fourth piece makes substring throw.
     */
    @Override
    public void onGetUrlSuccess(Result result) {
        QiNiuPicBean picBean = (QiNiuPicBean) result.getData();
        String picUrl = picBean.getUrl();
        String s = picUrl.split("\\.")[3];
        String num = s.substring(s.length()-1, s.length());
        Logger.i(s+"-----"+picUrl);
        if(!TextUtils.isEmpty(num) && isNumeric(num)){
            switch (Integer.valueOf(num)){
                case PIC_LICENSE_ONE:
                    GlideUtil.getInstance().loadImage(this, mImage_license_one, picUrl, true);
                    break;
                case PIC_LICENSE_TWO:
                    GlideUtil.getInstance().loadImage(this, mImage_license_two, picUrl, true);
                    break;
                case PIC_NIANSHEN:
                    GlideUtil.getInstance().loadImage(this, mImage_nianshen, picUrl, true);
                    break;
                case PIC_CARD_ONE_POSITIVE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_one_positive, picUrl, true);
                    break;
                case PIC_CARD_ONE_OPPOSITE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_one_opposite, picUrl, true);
                    break;
                case PIC_CARD_TWO_POSITIVE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_two_positive, picUrl, true);
                    break;
                case PIC_CARD_TWO_OPPOSITE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_two_opposite, picUrl, true);
                    break;
                case PIC_CARD_THREE_POSITIVE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_three_positive, picUrl, true);
                    break;
                case PIC_CARD_THREE_OPPOSITE:
                    GlideUtil.getInstance().loadImage(this, mImage_card_three_opposite, picUrl, true);
                    break;
            }
        }
    }

    /**
     * Returns true when the whole string is digits; the pattern "[0-9]*" also matches an empty
     * string, and a new Pattern is compiled on every call.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onGetUrlError(Throwable throwable) {

    }

    /**
     * Sends the current pic under "pic", so the request carries whichever key setData set last
     * before the body was built.
     */
    @Override
    public RequestBody getUrlBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("pic", pic);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    /**
     * Replaces user with the server record, writes it to UserDB through a new local instance, and
     * then fills the form through setData.
     */
    @Override
    public void getLawfirmInfoSuccess(Result result) {
        user = (UserLawFirmBean) result.getData();
        UserDB userDB = new UserDB(this);
        userDB.updateLawFirmUser(user);
        setData();
    }

    @Override
    public void getLawfirmInfoError(Throwable throwable) {

    }

    /**
     * Builds the body from an empty map.
     */
    @Override
    public RequestBody getLawfirmInfoBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, this);
    }
}
