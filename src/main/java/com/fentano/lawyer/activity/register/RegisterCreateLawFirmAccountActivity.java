/*
 * Collects a law firm's registration details on one screen and submits them. Phone, password,
 * verification code and user type arrive as intent extras from earlier steps. The logo is picked
 * from the gallery and shown as a thumbnail. It is uploaded once a token is fetched, and the
 * returned URL becomes the avatar. Scale comes from a wheel picker, and fields of practice come
 * from a separate picker screen whose selection is joined into display text and a value list. The
 * next button checks the inputs in a fixed order; then the register presenter's request is built
 * by registerBody, and on success the returned account is stored locally before moving to the main
 * screen.
 */
package com.fentano.lawyer.activity.register;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.register.bean.QiNiuTokenBean;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.activity.register.contract.GetQiNiuTokenContract;
import com.fentano.lawyer.activity.register.contract.RegisterContract;
import com.fentano.lawyer.activity.register.presenter.GetQiNiuTokenPresenterImpl;
import com.fentano.lawyer.activity.register.presenter.RegisterPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.RegisterLawFirmBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.PermissionsUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UpLoadUtils;
import com.fentano.lawyer.utils.UserDB;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 *
 * 创建律所号
 */
public class RegisterCreateLawFirmAccountActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener, RegisterContract.View,
        GetQiNiuTokenContract.View, UpLoadUtils.UploadCallback {

    /**
     * Request codes given to startActivityForResult so onActivityResult can tell a gallery pick
     * from a skill pick.
     */
    private static final int RESULT_ALBUM = 1; // 相册
    private static final int REQUEST_SKILL = 2; // 擅长领域

    /**
     * Storage permissions checked and requested on every onResume.
     */
    String[] mPermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.register_image_icon)
    ImageView mImage_icon;
    @BindView(R.id.register_edittext_name)
    EditText mEdit_Name;
    @BindView(R.id.register_edittext_scale)
    EditText mEdit_scale;
    @BindView(R.id.register_edittext_no)
    EditText mEdit_no;
    @BindView(R.id.register_edittext_field)
    EditText mEdit_field;
    @BindView(R.id.register_edittext_address)
    EditText mEdit_address;
    @BindView(R.id.register_textview_read)
    TextView mText_read;
    @BindView(R.id.register_button_next)
    Button mButton_next;
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.register_checkbox_protocol)
    CheckBox mCheckbox;

    private RegisterPresenterImpl mRegisterPresenter;
    private GetQiNiuTokenPresenterImpl mGetQiNiuTokenPresenter;
    /**
     * Filesystem path of the chosen logo, resolved from the gallery URI; it stays set across later
     * activity results.
     */
    private String imagePath;
    /**
     * Upload token from the latest token response, used for the logo upload.
     */
    private String token;
    /**
     * URL of the uploaded logo, set only by the upload success callback; submission is refused
     * while it is empty, so pressing next before the upload finishes shows the logo prompt.
     */
    private String avatar;

    private String mobile;
    private String name;
    private String password;
    private String scale;
    private String certify_num;
    private String address;
    private String vcode;
    private String user_type;
    /**
     * Comma-joined values of the picked skills, sent as the skill parameter; starts empty so an
     * unpicked state is an empty string rather than null.
     */
    private String skillType = "";
    /**
     * Comma-joined names of the picked skills, shown in the field and re-read from that field
     * during validation.
     */
    private String skillContent = "";

    /**
     * Last skill selection, passed back to the picker screen the next time it opens.
     */
    private ArrayList<SkillBean> skillList;
    @Override
    protected int setContentView() {
        return R.layout.activity_register_create_lawfirm_account;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both presenters take this activity as their contract view, which supplies request bodies
        // and receives results through the methods below.
        mRegisterPresenter = new RegisterPresenterImpl(this);
        mGetQiNiuTokenPresenter = new GetQiNiuTokenPresenterImpl(this);
        initData();
    }

    /**
     * Copies values entered on earlier registration steps from the launching intent; with no
     * intent they stay null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("intent_register_phone");
            password = intent.getStringExtra("intent_register_password");
            vcode = intent.getStringExtra("intent_register_codenum");
            user_type = intent.getStringExtra("intent_register_type");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves menu clicks unhandled by this listener.
        return false;
    }

    /**
     * The view binding routes five views here; tapping the scale and field edit texts opens
     * pickers.
     */
    @OnClick({R.id.register_button_next, R.id.register_image_icon, R.id.register_textview_read,
            R.id.register_edittext_field, R.id.register_edittext_scale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_button_next:
                setRegisterUserInfo();
                break;
            case R.id.register_image_icon:
                // Opens the system gallery; the chosen image URI comes back in onActivityResult
                // under RESULT_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_ALBUM);
                break;
            case R.id.register_edittext_scale:
                showIndustryInfo();
                break;
            case R.id.register_edittext_field:
                Intent skillIntent = new Intent(this, RegisterPickSkillActivity.class);
                // On the first open there is no prior selection to pass.
                if (skillList != null) {
                    skillIntent.putExtra("intent_pick_field", skillList);
                }
                startActivityForResult(skillIntent, REQUEST_SKILL);
                break;
            case R.id.register_textview_read:
                startActivity(new Intent(this, RegisterProtocolActivity.class));
                break;
        }
    }

    /**
     * 验证注册信息
     */
    private void setRegisterUserInfo() {
        name = mEdit_Name.getText().toString().trim();
        scale = mEdit_scale.getText().toString().trim();
        // Spaces anywhere inside the licence number are removed before the length check, so "1234
        // 5678" becomes "12345678", length 8.
        certify_num = mEdit_no.getText().toString().trim().replace(" ", "");
        address = mEdit_address.getText().toString().trim();
        skillContent = mEdit_field.getText().toString();

        // Checks run in a fixed order and the first failure shows one snackbar and returns; the
        // avatar exists only after the asynchronous logo upload reports success.
        if (TextUtils.isEmpty(avatar)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传律所LOGO", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "律所名称不能为空", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (TextUtils.isEmpty(scale)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择律所规模", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (TextUtils.isEmpty(certify_num)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入许可证号", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        // The length must be exactly 17 after space removal; the characters themselves are not
        // checked.
        if (certify_num.length() != 17) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的许可证号", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (TextUtils.isEmpty(skillContent)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择擅长领域", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入详细地址", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        if (!mCheckbox.isChecked()) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请先阅读用户协议", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        // The fields assigned above are what registerBody sends, so they must be set before this
        // call.
        mRegisterPresenter.registerLawFirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gets a file path by querying the DATA column of the returned URI; if the cursor has no
        // row, imagePath keeps its previous value.
        if (requestCode == RESULT_ALBUM && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            if (c != null && c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                imagePath = c.getString(columnIndex);
            }
            // The cursor is closed whether or not a row was read.
            if (c != null) {
                c.close();
            }
        } else if (requestCode == REQUEST_SKILL && resultCode == RESULT_OK && data != null) {
            skillList = (ArrayList<SkillBean>) data.getSerializableExtra("intent_pick_field");
            // Both strings are rebuilt from scratch on each pick, so an earlier selection does not
            // accumulate.
            skillContent = "";
            skillType = "";
            // 领域
            for (int i = 0; i < skillList.size(); i++) {
                // The last item gets no trailing comma: picking A (value 3) then B (value 7) gives
                // "A,B" for display and "3,7" for the request.
                if (i == skillList.size() - 1) {
                    skillContent += skillList.get(i).getName();
                    skillType += skillList.get(i).getValue();
                } else {
                    skillContent += skillList.get(i).getName() + ",";
                    skillType += skillList.get(i).getValue() + ",";
                }
            }
            mEdit_field.setText(skillContent);
        }
        // Runs after any result, not only the gallery one: once a path exists, returning from the
        // skill picker also redraws the thumbnail and requests another token, which starts another
        // upload.
        if (imagePath != null) {
            mImage_icon.setImageBitmap(UpLoadUtils.getSmallBitmap(imagePath, 400, 800));
            mGetQiNiuTokenPresenter.getQiNiuToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the gallery and the skill picker.
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
        // Re-attached on each resume and released only in onDestroy.
        mRegisterPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRegisterPresenter.detach();
    }

    @Override
    public void onRegsiterSuccess(Result result) {
        // 保存信息
        RegisterLawFirmBean registerBean = (RegisterLawFirmBean) result.getData();
        // Copies the reply's fields one by one into the local account record; a field added to
        // both beans must also be copied here to be stored.
        UserLawFirmBean userLawFirmBean = new UserLawFirmBean();
        userLawFirmBean.setEmail(registerBean.getEmail());
        userLawFirmBean.setStatus(registerBean.getStatus());
        userLawFirmBean.setProvince(registerBean.getProvince());
        userLawFirmBean.setCity(registerBean.getCity());
        userLawFirmBean.setMobile(registerBean.getMobile());
        userLawFirmBean.setAddress(registerBean.getAddress());
        userLawFirmBean.setAvatar(registerBean.getAvatar());
        userLawFirmBean.setIntroduce(registerBean.getIntroduce());
        userLawFirmBean.setUser_id(registerBean.getUser_id());
        userLawFirmBean.setUser_type(registerBean.getUser_type());
        userLawFirmBean.setSkill(registerBean.getSkill());
        userLawFirmBean.setScale(registerBean.getScale());
        userLawFirmBean.setScore(registerBean.getScore());
        userLawFirmBean.setToken(registerBean.getToken());
        userLawFirmBean.setOrganiz_name(registerBean.getOrganiz_name());
        userLawFirmBean.setOffice_id(registerBean.getOffice_id());
        userLawFirmBean.setCertify_num(registerBean.getCertify_num());
        userLawFirmBean.setCertify_front(registerBean.getCertify_front());
        userLawFirmBean.setCertify_back(registerBean.getCertify_back());
        userLawFirmBean.setCertify_check(registerBean.getCertify_check());
        userLawFirmBean.setCard_num_1(registerBean.getCard_num_1());
        userLawFirmBean.setCard_num_2(registerBean.getCard_num_2());
        userLawFirmBean.setCard_num_3(registerBean.getCard_num_3());
        userLawFirmBean.setCard_front_1(registerBean.getCard_front_1());
        userLawFirmBean.setCard_front_2(registerBean.getCard_front_2());
        userLawFirmBean.setCard_front_3(registerBean.getCard_front_3());
        userLawFirmBean.setCard_back_1(registerBean.getCard_back_1());
        userLawFirmBean.setCard_back_2(registerBean.getCard_back_2());
        userLawFirmBean.setCard_back_3(registerBean.getCard_back_3());
        UserDB userDB = new UserDB(this);
        boolean inserted = userDB.insertLawFirmUser(userLawFirmBean);
        // Navigation happens only when the local insert succeeds; otherwise the screen stays open
        // without a message.
        if (inserted) {
            Intent intent = new Intent(this, MainActivity.class);
            // The value 4 is passed both as an intent extra and in the base activity's shared
            // preferences, committed before MainActivity starts.
            intent.putExtra("FROM",4);
            sharedPreference.putInt("FROM",4);
            sharedPreference.commit();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRegisterError(Throwable e) {

    }

    @Override
    public void onGetTokenSuccess(Result result) {
        // The token response supplies both the token and the upload domain.
        QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) result.getData();
        token = qiNiuTokenBean.getToken();
        String domain = qiNiuTokenBean.getDomain();

        // The upload starts only when the path, token and domain are all non-null.
        if (imagePath != null && token != null && domain != null) {
            // The object key is current time + mobile + "." + extension; for
            // "/storage/pic/logo.png" the extension is "png", and for a path with no dot,
            // lastIndexOf gives -1 so the whole path is appended.
            UpLoadUtils.uploadQiniu(imagePath,
                    CommonUtils.getCurrentTime() + mobile + "." + imagePath.substring(imagePath.lastIndexOf('.') + 1),
                    token,
                    domain,
                    this, this);
        }
    }

    @Override
    public void onGetTokenError(Throwable e) {

    }

    @Override
    public RequestBody registerBody() {
        // Built from fields set in initData, setRegisterUserInfo and the upload callback; skill
        // carries the joined values, not the display names, and the same password fills both
        // password and repassword.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("user_type", user_type);
        arrayMap.put("vcode", vcode);
        arrayMap.put("organiz_name", name);
        arrayMap.put("skill", skillType);
        arrayMap.put("repassword", password);
        arrayMap.put("password", password);
        arrayMap.put("mobile", mobile);
        arrayMap.put("certify_num", certify_num);
        arrayMap.put("avatar", avatar);
        arrayMap.put("scale", scale);
        arrayMap.put("address", address);
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    public RequestBody qiNiuTokenBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The same fixed key is sent with every token request.
        arrayMap.put("key", "fentano-public");
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void success(String url) {
        // The only place avatar is assigned, which unlocks submission.
        avatar = url;
    }

    @Override
    public void fail(String key, ResponseInfo info) {

    }

    /**
     * 选择公司规模
     */
    private void showIndustryInfo() {
        // Offers five size ranges in a looping wheel; the picked text goes into the scale field,
        // which validation and registerBody then read.
        Locale locale = Locale.getDefault();
        String language = locale.getDisplayLanguage();
        boolean zh = language.contains("中文");
        final String[] items;
        if (zh) {
            items = new String[]{"0-10人", "10-30人", "30-50人", "50-100人", "500人以下"};
        } else {
            items = new String[]{"0-10人", "10-30人", "30-50人", "50-100人", "500人以下"};
        }
        SinglePicker<String> picker = new SinglePicker<String>(this, items);
        picker.setCanLoop(true);
        // Colours are ARGB ints; the leading 0xFF makes each one opaque.
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(0xFFEE0000);//线颜色
        config.setAlpha(140);//线透明度
        // 1.0 / 8.0 = 0.125.
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // Index 2 starts the wheel on "30-50人".
        picker.setSelectedIndex(2);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mEdit_scale.setText(item);
            }
        });
        picker.show();
    }
}
