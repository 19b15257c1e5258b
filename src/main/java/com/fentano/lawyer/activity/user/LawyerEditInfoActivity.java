/*
 * Lets a lawyer edit their profile, starting from a UserLawyerBean passed in the launching intent.
 * The presenters call back into this activity to build request bodies and to report results. A
 * skill catalogue is loaded first so that the stored skill ids can be shown as names. A gallery
 * pick sets imagePath, which triggers a token request and then an upload; success() swaps in the
 * uploaded URL and clears imagePath. While imagePath is set, the finish menu item refuses to send
 * the update; otherwise getUpdateBody assembles the edited fields. Presenters attach on every
 * resume and detach only in onDestroy.
 */
package com.fentano.lawyer.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.RegisterPickSkillActivity;
import com.fentano.lawyer.activity.register.bean.QiNiuTokenBean;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.activity.register.contract.GetQiNiuTokenContract;
import com.fentano.lawyer.activity.register.contract.GetSkillContract;
import com.fentano.lawyer.activity.register.presenter.GetQiNiuTokenPresenterImpl;
import com.fentano.lawyer.activity.register.presenter.GetSkillPresenterImpl;
import com.fentano.lawyer.activity.user.contract.UpdateInfoContract;
import com.fentano.lawyer.activity.user.presenter.UpdateInfoPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.PermissionsUtil;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UpLoadUtils;
import com.fentano.lawyer.utils.defineview.CircleImageView;
import com.fentano.library.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 编辑用户信息界面
 */
public class LawyerEditInfoActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener, GetQiNiuTokenContract.View, GetSkillContract.View, UpdateInfoContract.View, UpLoadUtils.UploadCallback {

    private Intent intent;
    private UserLawyerBean userLawyerBean;
    private String name;
    private String sex;//1为男，2为女，0为保密
    private String phone;
    private String introduce;
    private String college;
    private String certify_num;
    private String lawfirm;
    private String sexString;
    /**
     * The URL sent as "avatar": it starts as the bean's value and is replaced by success() once a
     * new picture is uploaded.
     */
    String avatar = null;
    /**
     * Request codes that onActivityResult uses to tell the gallery result apart from the skill
     * picker result.
     */
    private static final int RESULT_ALBUM = 1;
    private static final int REQUEST_SKILL = 2;

    @BindView(R.id.edit_user_info_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_user_info_icon)
    CircleImageView mUser_icon;
    @BindView(R.id.edit_user_info_name)
    EditText mUser_name;
    @BindView(R.id.edit_user_info_sex)
    EditText mUser_sex;
    @BindView(R.id.edit_user_info_phone)
    EditText mUser_phone;
    @BindView(R.id.edit_user_info_no)
    EditText mUser_no;
    @BindView(R.id.edit_user_info_field)
    EditText mUser_field;
    @BindView(R.id.edit_user_info_college)
    EditText mUser_college;
    @BindView(R.id.edit_user_info_lawfirm)
    EditText mUser_lawfirm;
    @BindView(R.id.edit_user_info_introduce)
    EditText mUser_introduce;
    /**
     * Local path of a newly picked image whose upload has not finished. While non-null it blocks
     * updateLawyerInfo; success() resets it.
     */
    String imagePath = null;
    private String qiNiuToken;
    GetQiNiuTokenPresenterImpl mGetQiNiuTokenPresenter;
    GetSkillPresenterImpl mGetSkillPresenter;
    UpdateInfoPresenterImpl mUpdateInfoPresenter;
    /**
     * Full skill catalogue filled by getSkillSuccess; the stored skill ids are used as 1-based
     * positions into it.
     */
    ArrayList<SkillBean> fieldList;
    /**
     * Skills currently chosen; handed to the picker and replaced by what the picker returns.
     */
    private ArrayList<SkillBean> skillList;

    String[] mPermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * skillType holds the comma-separated skill values sent as "skill"; skillContent holds the
     * matching names shown in the field.
     */
    private String skillType = "";
    private String skillContent = "";

    @Override
    protected int setContentView() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");

        fieldList = new ArrayList<>();
        skillList = new ArrayList<>();

        mGetSkillPresenter = new GetSkillPresenterImpl(this);
        mGetQiNiuTokenPresenter = new GetQiNiuTokenPresenterImpl(this);
        mUpdateInfoPresenter = new UpdateInfoPresenterImpl(this);

        // getSkillSuccess reads skillType, which is assigned from the bean below.
        mGetSkillPresenter.getSkill();

        intent = getIntent();
        if (intent != null) {
            userLawyerBean = (UserLawyerBean) intent.getSerializableExtra("userLawyerBean");
            if (userLawyerBean != null) {
                skillType = userLawyerBean.getSkill();
                name = userLawyerBean.getTrue_name();
                phone = userLawyerBean.getMobile();
                college = userLawyerBean.getEdu();
                introduce = userLawyerBean.getIntroduce();
                sex = userLawyerBean.getSex();
                avatar = userLawyerBean.getAvatar();
                certify_num = userLawyerBean.getCertify_num();
                lawfirm = userLawyerBean.getOrganiz_name();
                mUser_name.setText(name);
                // Codes map to labels as 0, 1, 2; any other code leaves sexString null, so the sex
                // field stays empty.
                if ("0".equals(sex)) {
                    sexString = "保密";
                } else if ("1".equals(sex)) {
                    sexString = "男";
                } else if ("2".equals(sex)) {
                    sexString = "女";
                }
                mUser_sex.setText(sexString);
                mUser_phone.setText(phone);
                mUser_no.setText(certify_num);
                mUser_college.setText(college);
                mUser_introduce.setText(introduce);
                mUser_lawfirm.setText(lawfirm);
                GlideUtil.getInstance().loadCircleImage(this, mUser_icon, avatar);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.edit_user_info_finish:
                updateLawyerInfo();
                break;
        }
        // Returning false happens for every item, after the finish item has started the update.
        return false;
    }

    @OnClick({R.id.edit_user_info_sex, R.id.edit_user_info_field, R.id.edit_user_info_cancel, R.id.edit_user_info_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_user_info_cancel:
                finish();
                break;
            case R.id.edit_user_info_field:
                // This local intent shadows the field of the same name. skillList is passed so the
                // picker can show the current selection.
                Intent intent = new Intent(this, RegisterPickSkillActivity.class);
                if (skillList != null) {
                    intent.putExtra("intent_pick_field", skillList);
                }
                startActivityForResult(intent, REQUEST_SKILL);
                break;
            case R.id.edit_user_info_icon:
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(albumIntent, RESULT_ALBUM);
                break;
            case R.id.edit_user_info_sex:
                // Pre-selection index for the dialog: "男" gives 0 and "女" gives 1. Anything else,
                // including "保密", gives -1, which leaves no item checked.
                String sex = mUser_sex.getText().toString().trim();
                if (!TextUtils.isEmpty(sex) && sex.equals("男")) {
                    showSexChooseDialog(0);
                } else if (!TextUtils.isEmpty(sex) && sex.equals("女")) {
                    showSexChooseDialog(1);
                } else {
                    showSexChooseDialog(-1);
                }
                break;
        }
    }

    private void updateLawyerInfo() {
        if (imagePath != null) {//新选的头像还没有上传成功
            SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "头像尚未上传成功", getResources().getColor(R.color.darkgray)).show();
            return;
        }
        // Copies the edited text into the members that getUpdateBody reads. Sex and skills are
        // already kept current by the dialog and the picker. phone and certify_num are not among
        // the sent fields.
        name = mUser_name.getText().toString();
        lawfirm = mUser_lawfirm.getText().toString();
        college = mUser_college.getText().toString();
        introduce = mUser_introduce.getText().toString();
        mUpdateInfoPresenter.updateInfo();
    }

    /**
     * The order must match the codes written by the dialog: index 0 becomes "1" and index 1
     * becomes "2".
     */
    private String[] sexArry = new String[]{"男", "女"};

    private void showSexChooseDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexArry, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mUser_sex.setText(sexArry[which]);
                // For example, picking "女" gives which = 1, so sex becomes "2".
                sex = which + 1 + "";
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_ALBUM) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // Reads the MediaStore DATA column to turn the content Uri into a file path.
                    // The cursor is closed whether or not a row was found.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null,
                            null, null);
                    if (c != null && c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                    }
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
        if (requestCode == REQUEST_SKILL && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Joins the names and values with a comma before every element except the last.
                // For example, picks named A and B with values 3 and 5 give skillContent "A,B" and
                // skillType "3,5".
                skillList = (ArrayList<SkillBean>) data.getSerializableExtra("intent_pick_field");
                skillContent = "";
                skillType = "";
                for (int i = 0; i < skillList.size(); i++) {
                    if (i == skillList.size() - 1) {
                        skillContent += skillList.get(i).getName();
                        skillType += skillList.get(i).getValue();
                    } else {
                        skillContent += (skillList.get(i).getName() + ",");
                        skillType += (skillList.get(i).getValue() + ",");
                    }
                }
                mUser_field.setText(skillContent);
            }
        }
        // Checked after every result. When a path is set, the icon shows a scaled bitmap (480 and
        // 800 are passed to getSmallBitmap) and a token is requested; the upload continues in
        // onGetTokenSuccess.
        if (imagePath != null) {
            mUser_icon.setImageBitmap(UpLoadUtils.getSmallBitmap(imagePath, 480, 800));
            mGetQiNiuTokenPresenter.getQiNiuToken();
        }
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

    @Override
    public void getSkillSuccess(Result result) {
        // A stored skillType such as "2,4" selects fieldList.get(1) and fieldList.get(3). Their
        // names are joined with spaces and added to skillList. Integer.valueOf throws
        // NumberFormatException on a non-numeric id.
        fieldList.addAll((List<? extends SkillBean>) result.getData());
        if (!StringUtil.isEmpty(skillType)) {
            String[] skills = skillType.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (String id : skills) {
                if (fieldList.size() > 0) {
                    SkillBean skillBean = fieldList.get(Integer.valueOf(id) - 1);
                    skillList.add(skillBean);
                    stringBuilder.append(skillBean.getName() + " ");
                }
            }
            // The length check keeps substring from getting an end of -1 when nothing was
            // appended; the substring drops the trailing space.
            if (stringBuilder.length() > 0) {
                mUser_field.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
            }
        }
    }

    @Override
    public void getSkillError(Throwable throwable) {

    }

    @Override
    public RequestBody getSkillRequestBody() {
        // The skill request is built from an empty parameter map.
        ArrayMap<String, String> map = new ArrayMap<>();
        return RequestBodyUtil.getRequest(map, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are checked again on each resume, and the presenters are re-attached each
        // time.
        PermissionsUtil.checkAndRequestPermissions(this, mPermissionList);
        mGetSkillPresenter.attach(this);
        mGetQiNiuTokenPresenter.attach(this);
        mUpdateInfoPresenter.attach(this);
    }

    @Override
    public void updateInfoSuccess(Result result) {
        // RESULT_OK tells the caller the profile was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateInfoError(Throwable throwable) {

    }

    @Override
    public RequestBody getUpdateBody() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // avatar is either the bean's original URL or the one set by success(). Each other value
        // is the latest edited or picked one.
        map.put("avatar", avatar);
        map.put("true_name", name);
        map.put("sex", sex);
        map.put("skill", skillType);
        map.put("edu", college);
        map.put("introduce", introduce);
        map.put("organiz_name", lawfirm);
        return RequestBodyUtil.getRequest(map, this);
    }

    @Override
    public RequestBody qiNiuTokenBody() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("key", "fentano-public");
        return RequestBodyUtil.getRequest(map, this);
    }

    @Override
    public void onGetTokenSuccess(Result qiNiuTokenBeanResult) {
        // The upload needs both the token and the domain from this response.
        QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) qiNiuTokenBeanResult.getData();
        qiNiuToken = qiNiuTokenBean.getToken();
        String domain = qiNiuTokenBean.getDomain();
        if (imagePath != null && qiNiuToken != null && domain != null) {
            // The object key is the current time, then phone, then "." and the extension after the
            // last '.' in imagePath. For example, "/sd/a.jpg" gives "jpg". With no '.',
            // lastIndexOf returns -1 and the whole path is used.
            UpLoadUtils.uploadQiniu(imagePath, CommonUtils.getCurrentTime() + phone + "." + imagePath.substring(imagePath.lastIndexOf('.') + 1), qiNiuToken, domain, this, this);
        }
    }

    @Override
    public void onGetTokenError(Throwable throwable) {
    }

    @Override
    public void success(String url) {
        // Clearing imagePath here is what lets updateLawyerInfo send the update.
        avatar = url;
        imagePath = null;
    }

    @Override
    public void fail(String key, ResponseInfo info) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here pairs with the attach calls made in onResume.
        mGetQiNiuTokenPresenter.detach();
        mGetSkillPresenter.detach();
        mUpdateInfoPresenter.detach();
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, even when nothing was saved.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
