/*
 * Collects a lawyer's registration details on one screen, checks them, and starts registration
 * through a register presenter, then saves the returned user locally and opens the main screen.
 * Phone, password, verification code and user type arrive from the launching intent; name, licence
 * number, sex, skills and avatar are gathered here. Picking a photo sets imagePath, which triggers
 * a Qiniu token request; the token callback uploads the image, and the upload callback stores the
 * resulting URL in avatar. Submission is refused until avatar is set, so the upload must finish
 * before the next button can register.
 */
package com.fentano.lawyer.activity.register;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.fentano.lawyer.bean.RegisterLawyerBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.LocationUtils;
import com.fentano.lawyer.utils.PermissionsUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UpLoadUtils;
import com.fentano.lawyer.utils.UserDB;
import com.fentano.lawyer.utils.defineview.CircleImageView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Acts as the view for both presenters, the toolbar menu listener, the sex radio-group listener
 * and the upload callback, so every asynchronous result lands back on this activity's fields.
 */
public class RegisterCreateLawyerAccountActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        RegisterContract.View, GetQiNiuTokenContract.View, RadioGroup.OnCheckedChangeListener, UpLoadUtils.UploadCallback {
    @BindView(R.id.register_image_icon)
    CircleImageView mImage_icon;
    @BindView(R.id.register_edittext_name)
    EditText mEdit_Name;
    @BindView(R.id.register_edittext_no)
    EditText mEdit_no;
    @BindView(R.id.register_edittext_field)
    EditText mEdit_field;
    @BindView(R.id.register_radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.register_rb_man)
    RadioButton mRb_man;
    @BindView(R.id.register_rb_women)
    RadioButton mRb_women;
    @BindView(R.id.register_textview_read)
    TextView mText_read;
    @BindView(R.id.register_button_next)
    Button mButton_next;
    @BindView(R.id.register_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.register_checkbox_protocol)
    CheckBox mCheckbox;

    /**
     * Filled from the form only when next is tapped, then read by registerBody; typing alone does
     * not update them.
     */
    private String name;
    private String certify_num;
    /**
     * Local file path of the picked album image; once it is non-null, every later return to
     * onActivityResult uses it again.
     */
    private String imagePath;
    private String token;
    /**
     * Holds "1" or "2" as set by onCheckedChanged; it stays null until a radio button is picked,
     * which blocks submission.
     */
    private String sex;
    private String user_type;
    /**
     * Copied from the launching intent in initData, along with mobile, password and user_type; any
     * missing extra stays null.
     */
    private String vcode;
    private String mobile;
    /**
     * Remote image URL set only by the upload success callback; its emptiness is the first check
     * in setRegisterUserInfo.
     */
    private String avatar;
    private String password;
    /**
     * Stay 0.0 when no location was available at startup, and are sent that way.
     */
    private double latitude;
    private double longitude;
    private Location location;
    /**
     * Checked and requested on each resume.
     */
    String[] mPermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Request codes that tell onActivityResult whether a result is an album pick or a skill
     * selection.
     */
    private static final int RESULT_ALBUM = 1;
    private static final int REQUEST_SKILL = 2;

    private RegisterPresenterImpl mRegisterPresenter;
    private GetQiNiuTokenPresenterImpl mGetQiNiuPresenter;
    /**
     * Last selection returned by the skill picker; it is handed back to the picker so the earlier
     * choice can be shown again.
     */
    private ArrayList<SkillBean> skillList;
    /**
     * Comma-joined skill values sent as "skill"; skillContent holds the matching names shown in
     * the field.
     */
    private String skillType = "";
    private String skillContent = "";

    @Override
    protected int setContentView() {
        return R.layout.activity_register_create_lawyer_account;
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
        mRegisterPresenter = new RegisterPresenterImpl(this);
        mGetQiNiuPresenter = new GetQiNiuTokenPresenterImpl(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Location is read once here; if showLocation returns null, the coordinates keep their
        // default of 0.0.
        location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        initData();
    }

    /**
     * Reads the data passed from the previous registration step; the extra keys must match the
     * ones the sender uses.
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
        // Returning false leaves menu clicks unhandled.
        return false;
    }

    @OnClick({R.id.register_button_next, R.id.register_image_icon, R.id.register_edittext_field, R.id.register_textview_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_button_next:
                setRegisterUserInfo();
                break;
            case R.id.register_image_icon:
                // Opens the system gallery; the chosen image comes back to onActivityResult under
                // RESULT_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_ALBUM);
                break;
            case R.id.register_edittext_field:
                Intent skillIntent = new Intent(this, RegisterPickSkillActivity.class);
                // On the first visit no list is passed, so the picker starts empty.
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
     * 提交注册用户的信息
     */
    private void setRegisterUserInfo() {
        // Name and licence number are trimmed, so whitespace-only input counts as empty; the skill
        // text is not trimmed.
        name = mEdit_Name.getText().toString().trim();
        certify_num = mEdit_no.getText().toString().trim();
        skillContent = mEdit_field.getText().toString();
        // Checks run in a fixed order and only the first failing one shows a snackbar;
        // registration starts only when every check passes.
        if (TextUtils.isEmpty(avatar)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请上传头像", getResources().getColor(R.color.darkgray)).show();
        } else if (TextUtils.isEmpty(name)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "姓名不能为空", getResources().getColor(R.color.darkgray)).show();
        } else if (TextUtils.isEmpty(sex)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择性别", getResources().getColor(R.color.darkgray)).show();
        } else if (TextUtils.isEmpty(certify_num)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "执业证号不能为空", getResources().getColor(R.color.darkgray)).show();

        } else if (certify_num.length() != 17) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请输入正确的许可证号", getResources().getColor(R.color.darkgray)).show();
        } else if (TextUtils.isEmpty(skillContent)) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请选择擅长领域", getResources().getColor(R.color.darkgray)).show();
        } else if (!mCheckbox.isChecked()) {
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "请先阅读用户协议", getResources().getColor(R.color.darkgray)).show();
        } else {
            // No data is passed here; the form values were just stored in the fields that
            // registerBody reads.
            mRegisterPresenter.registerLawyer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resolves the picked content URI to a file path through the MediaStore DATA column; if
        // the cursor has no row, imagePath keeps its earlier value.
        if (requestCode == RESULT_ALBUM && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                imagePath = cursor.getString(columnIndex);
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        } else if (requestCode == REQUEST_SKILL && resultCode == RESULT_OK && data != null) {
            // Rebuilds both strings from scratch: skills named A and B with values 1 and 3 give
            // skillContent "A,B" and skillType "1,3", with no comma after the last item.
            skillList = (ArrayList<SkillBean>) data.getSerializableExtra("intent_pick_field");
            skillContent = "";
            skillType = "";
            for (int i = 0; i < skillList.size(); i++) {
                if (i == skillList.size() - 1) {
                    skillContent = skillContent + skillList.get(i).getName();
                    skillType = skillType + skillList.get(i).getValue();
                } else {
                    skillContent = skillContent + skillList.get(i).getName() + ",";
                    skillType = skillType + skillList.get(i).getValue() + ",";
                }
            }
            // This shown text is what setRegisterUserInfo later checks for emptiness.
            mEdit_field.setText(skillContent);
        }
        // Shows a reduced bitmap of the picked image and asks for an upload token; the upload
        // itself starts in onGetTokenSuccess.
        if (imagePath!= null){
            mImage_icon.setImageBitmap(UpLoadUtils.getSmallBitmap(imagePath, 400, 800));
            mGetQiNiuPresenter.getQiNiuToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
        // Paired with the detach in onDestroy.
        mRegisterPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRegisterPresenter.detach();
        // Removes the location listener held by the same LocationUtils instance used in initView.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
    }

    @Override
    public void onRegsiterSuccess(Result result) {
        // Copies each field of the server's registration result into the bean that is stored
        // locally.
        RegisterLawyerBean registerBean = (RegisterLawyerBean) result.getData();
        UserLawyerBean userLawyerBean = new UserLawyerBean();
        userLawyerBean.setTrue_name(registerBean.getTrue_name());
        userLawyerBean.setEmail(registerBean.getEmail());
        userLawyerBean.setSex(registerBean.getSex());
        userLawyerBean.setStatus(registerBean.getStatus());
        userLawyerBean.setProvince(registerBean.getProvince());
        userLawyerBean.setCity(registerBean.getCity());
        userLawyerBean.setMobile(registerBean.getMobile());
        userLawyerBean.setAvatar(registerBean.getAvatar());
        userLawyerBean.setIntroduce(registerBean.getIntroduce());
        userLawyerBean.setUser_id(registerBean.getUser_id());
        userLawyerBean.setUser_type(registerBean.getUser_type());
        userLawyerBean.setSkill(registerBean.getSkill());
        userLawyerBean.setScore(registerBean.getScore());
        userLawyerBean.setToken(registerBean.getToken());
        userLawyerBean.setOrganiz_name(registerBean.getOrganiz_name());
        userLawyerBean.setCard_num(registerBean.getCard_num());
        userLawyerBean.setCertify_num(registerBean.getCertify_num());
        userLawyerBean.setCertify_front(registerBean.getCertify_front());
        userLawyerBean.setCertify_back(registerBean.getCertify_back());
        userLawyerBean.setCertify_check(registerBean.getCertify_check());
        userLawyerBean.setCard_front(registerBean.getCard_front());
        userLawyerBean.setCard_back(registerBean.getCard_back());
        UserDB userDB = new UserDB(this);
        // Only a successful local insert moves on; otherwise the activity stays open and shows no
        // message.
        boolean inserted = userDB.insertLawyerUser(userLawyerBean);
        if (inserted) {
            Intent intent = new Intent(this, MainActivity.class);
            // The same marker 3 goes into the intent and is committed to shared preferences under
            // the same key.
            intent.putExtra("FROM", 3);
            sharedPreference.putInt("FROM", 3);
            sharedPreference.commit();
            startActivity(intent);
            // Finishing removes this screen from the back stack.
            finish();
        }
    }

    @Override
    public void onRegisterError(Throwable e) {

    }

    @Override
    public void onGetTokenSuccess(Result result) {
        QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) result.getData();
        // The token is kept in a field; the upload goes ahead only when the path, token and domain
        // are all present.
        token = qiNiuTokenBean.getToken();
        String domain = qiNiuTokenBean.getDomain();
        //七牛上传图片
        if (imagePath != null && token != null && domain != null) {
            // The remote key is the current time, then the mobile number, then the file extension:
            // the path "/x/a.jpg" gives the suffix "jpg". If the path has no dot, lastIndexOf
            // returns -1 and the whole path becomes the suffix.
            UpLoadUtils.uploadQiniu(imagePath, CommonUtils.getCurrentTime() + mobile + "." + imagePath.substring(imagePath.lastIndexOf('.') + 1), token, domain, this, this);

        }
    }

    @Override
    public void onGetTokenError(Throwable e) {

    }

    @Override
    public RequestBody registerBody() {
        // Every value is sent as a string; the password fills both password and repassword, and
        // any missing intent extras go in as null values.
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("user_type", user_type);
        arrayMap.put("vcode", vcode);
        arrayMap.put("true_name", name);
        arrayMap.put("skill", skillType);
        arrayMap.put("repassword", password);
        arrayMap.put("password", password);
        arrayMap.put("mobile", mobile);
        arrayMap.put("certify_num", certify_num);
        arrayMap.put("avatar", avatar);
        // Concatenation turns the doubles into text, such as "0.0" when no location was found.
        arrayMap.put("latitude", latitude + "");
        arrayMap.put("longitude", longitude + "");
        arrayMap.put("sex", sex);
        return RequestBodyUtil.getRequest(arrayMap, this);

    }

    @Override
    public RequestBody qiNiuTokenBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // The same constant key is sent with every token request.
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
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.register_rb_man:
                // The man button maps to "1" and the woman button to "2"; any other id leaves sex
                // unchanged.
                sex = "1";
                break;
            case R.id.register_rb_women:
                sex = "2";
                break;
        }
    }

    @Override
    public void success(String url) {
        // This is the only place avatar is set, and setting it unblocks submission.
        avatar = url;
    }

    @Override
    public void fail(String key, ResponseInfo info) {

    }
}
