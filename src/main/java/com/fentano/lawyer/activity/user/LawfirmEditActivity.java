/*
 * Edit form for the law firm profile, opened by LawFirmInfoActivity with the current bean.
 * initView fills the form from that bean and asks for the skill list, so saved skill ids can be
 * shown as names. Tapping the skill field opens RegisterPickSkillActivity, whose result rebuilds
 * the names and the id string. Tapping the icon picks a gallery image, previews it, fetches an
 * upload token and uploads the file to Qiniu. The upload callback then swaps in the new avatar
 * URL. Saving is refused while a picked image is still pending. Otherwise updateInfo sends the
 * form, and success returns RESULT_OK so the caller reloads.
 */
package com.fentano.lawyer.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.fentano.lawyer.bean.UserLawFirmBean;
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
 * define 编辑律所信息
 * package com.fentano.lawyer.activity.user.
 */

public class LawfirmEditActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        GetQiNiuTokenContract.View, GetSkillContract.View,UpdateInfoContract.View,UpLoadUtils.UploadCallback {
  @BindView(R.id.edit_user_info_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.edit_user_info_icon)
  CircleImageView mUser_icon;
  @BindView(R.id.edit_user_info_name)
  EditText mUser_name;
  @BindView(R.id.edit_user_info_phone)
  EditText mUser_phone;
  @BindView(R.id.edit_user_info_no)
  EditText mUser_no;
  @BindView(R.id.edit_user_info_field)
  EditText mUser_field;
  @BindView(R.id.edit_user_info_introduce)
  EditText mUser_introduce;

  /**
   * Request codes telling onActivityResult whether the reply comes from the gallery or from the
   * skill picker.
   */
  private static final int RESULT_ALBUM = 1;
  private static final int REQUEST_SKILL = 2;
  private String phone;
  private String introduce;
  private String name;
  private String office_id;
  ArrayList<SkillBean> fieldList;
  /**
   * Path of a picked image that has not been uploaded yet. Non-null blocks saving, and it is
   * cleared only by the upload success callback.
   */
  String imagePath = null;
  /**
   * URL sent as "avatar". It starts as the bean's avatar and is replaced by the uploaded file's
   * URL.
   */
  String avatar = null;
  private String qiNiuToken;
  String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Comma-separated skill ids sent as "skill", taken from the bean or rebuilt from the picker's
   * result.
   */
  private String skillType = "";
  private String skillContent = "";
  /**
   * Current skill selection, sent to the picker so it can show what is already chosen. It is
   * filled from skillType in getSkillSuccess or replaced by the picker's result.
   */
  private ArrayList<SkillBean> skillList;
  private String certify_num;

  GetQiNiuTokenPresenterImpl mGetQiNiuTokenPresenter;
  GetSkillPresenterImpl mGetSkillPresenter;
  UpdateInfoPresenterImpl mUpdateInfoPresenter;
  UserLawFirmBean userLawFirmBean;
  private Intent intent;

  @Override
  protected int setContentView() {
    return R.layout.activity_lawfirm_edit;
  }

  @Override
  protected void initView() {
    super.initView();
    setSupportActionBar(mToolbar);
    mToolbar.setOnMenuItemClickListener(this);
    getSupportActionBar().setTitle("");
    fieldList = new ArrayList<SkillBean>();
    skillList = new ArrayList<SkillBean>();
    mGetSkillPresenter = new GetSkillPresenterImpl(this);
    mGetQiNiuTokenPresenter = new GetQiNiuTokenPresenterImpl(this);
    mUpdateInfoPresenter = new UpdateInfoPresenterImpl(this);
    // getSkillSuccess reads skillType, which is set from the bean just below.
    mGetSkillPresenter.getSkill();
    //获取传过来的律所对象
    intent=getIntent();
    if (intent!=null){
      // Same extra key that LawFirmInfoActivity uses when it opens this screen.
      userLawFirmBean=(UserLawFirmBean)intent.getSerializableExtra("userLawFirmBean");
      if (userLawFirmBean!=null){
        skillType=userLawFirmBean.getSkill();
        name = userLawFirmBean.getOrganiz_name();
        phone=userLawFirmBean.getMobile();
        introduce=userLawFirmBean.getIntroduce();
        avatar=userLawFirmBean.getAvatar();
        office_id=userLawFirmBean.getOffice_id();
        phone=userLawFirmBean.getMobile();
        certify_num=userLawFirmBean.getCertify_num();
        mUser_name.setText(name);
        mUser_phone.setText(phone);
        mUser_no.setText(certify_num);
        mUser_introduce.setText(introduce);
        GlideUtil.getInstance().loadCircleImage(LawfirmEditActivity.this, mUser_icon, avatar);
      }
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.edit_user_info_finish:
        updateLawfirmInfo();
        break;
      default:
        break;
    }
    return false;
  }

  @OnClick({R.id.edit_user_info_cancel, R.id.edit_user_info_field, R.id.edit_user_info_phone, R.id.edit_user_info_icon})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.edit_user_info_cancel:
        finish();
        break;
      case R.id.edit_user_info_field:
        Intent intent = new Intent(LawfirmEditActivity.this, RegisterPickSkillActivity.class);
        if (skillList != null) {
          // Sent under the same key the picker's result is later read from.
          intent.putExtra("intent_pick_field", skillList);
        }
        startActivityForResult(intent, REQUEST_SKILL);
        break;
      case R.id.edit_user_info_icon:
        // Opens the system gallery. The chosen content URI comes back under RESULT_ALBUM.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, RESULT_ALBUM);
        break;
    }
  }

  /***
   * 上传律所信息
   */
  private void updateLawfirmInfo() {
    // Example: after an image is picked but before the upload callback runs, imagePath is
    // non-null. Tapping finish then only shows the snackbar and sends nothing.
    if (imagePath != null) {//新选的头像还没有上传成功
      SnackBarUtil.shortSnackbar(getWindow().getDecorView(), "头像尚未上传成功", getResources().getColor(R.color.darkgray)).show();
      return;
    }
    // Only name and introduce are read from the form here. skillType and avatar are kept up to
    // date by the picker and upload callbacks.
    name = mUser_name.getText().toString();
    introduce = mUser_introduce.getText().toString();
    mUpdateInfoPresenter.updateInfo();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RESULT_ALBUM && resultCode == Activity.RESULT_OK && null != data) {
      Uri selectedImage = data.getData();
      String[] filePathColumns = {MediaStore.Images.Media.DATA};
      // Asks for the MediaStore DATA column to turn the content URI into a file path. If the
      // cursor is null or empty, imagePath is left as it was.
      Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
      if (c != null && c.moveToFirst()) {
        int columnIndex = c.getColumnIndex(filePathColumns[0]);
        imagePath = c.getString(columnIndex);
      }
      if (c != null) {
        c.close();
      }
    } else if (requestCode == REQUEST_SKILL && resultCode == Activity.RESULT_OK && null != data) {
      // The picker replies under the same extra key used to send the selection.
      skillList = (ArrayList<SkillBean>) data.getSerializableExtra("intent_pick_field");
      skillContent="";
      skillType="";
      // Example: picks named A (value 3) and B (value 7) give skillContent "A,B" and skillType
      // "3,7". The comma is skipped after the last entry.
      for (int i=0;i<skillList.size();i++){
        if (i==skillList.size()-1){
          skillContent=skillContent+skillList.get(i).getName();
          skillType=skillType+skillList.get(i).getValue();
        }else {
          skillContent=skillContent+skillList.get(i).getName()+",";
          skillType=skillType+skillList.get(i).getValue()+",";
        }
      }
      mUser_field.setText(skillContent);
    }
    // Runs after either branch. Whenever a picked image is still waiting for upload, the preview
    // is redrawn and a new token is requested, so returning from the skill picker also retries a
    // pending upload.
    if (imagePath != null) {
      mUser_icon.setImageBitmap(UpLoadUtils.getSmallBitmap(imagePath, 480, 800));
      mGetQiNiuTokenPresenter.getQiNiuToken();
    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // 加载标题栏菜单
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.edit_user_info_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public ApiManagerService getApiManager() {
    return apiManagerService;
  }

  @Override
  public FentanoLawyerBaseActivity getBaseActivity() {
    return LawfirmEditActivity.this;
  }

  @Override
  public void getSkillSuccess(Result result) {
    fieldList.addAll((List<SkillBean>)result.getData());
    // Example: skillType "1,4" adds fieldList.get(0) and fieldList.get(3) to skillList and shows
    // their names joined by spaces, without the trailing space.
    if (!StringUtil.isEmpty(skillType)) {
      // 根据userinfo的skill字段来显示擅长领域
      String[] skillIds = skillType.split(",");
      StringBuilder skill = new StringBuilder();
      for (String value : skillIds) {
        if (fieldList.size()>0) {
          //skillList用来回显
          SkillBean bean = fieldList.get(Integer.valueOf(value) - 1);
          skillList.add(bean);
          skill.append(bean.getName() + " ");
        }
      }

      if (skill.length() > 0) {
        mUser_field.setText(skill.substring(0, skill.length() - 1));
      }
    }
  }

  @Override
  public void getSkillError(Throwable throwable) {

  }

  @Override
  public RequestBody getSkillRequestBody() {
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    return RequestBodyUtil.getRequest(arrayMap, LawfirmEditActivity.this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The storage permissions in mPermissionList are checked again on every resume.
    PermissionsUtil.checkAndRequestPermissions(LawfirmEditActivity.this, mPermissionList);
    mGetSkillPresenter.attach(this);
    mGetQiNiuTokenPresenter.attach(this);
    mUpdateInfoPresenter.attach(this);
  }

  @Override
  public void updateInfoSuccess(Result result) {
    // RESULT_OK reaches LawFirmInfoActivity's request code 1 branch, which reloads the profile.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void updateInfoError(Throwable throwable) {

  }

  @Override
  public RequestBody getUpdateBody() {
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    // Holds the original avatar unless an upload has finished.
    arrayMap.put("avatar", avatar);
    arrayMap.put("organiz_name", name);
    arrayMap.put("skill", skillType);
    arrayMap.put("introduce", introduce);
    arrayMap.put("office_id", office_id);
    return RequestBodyUtil.getRequest(arrayMap, this);
  }

  @Override
  public RequestBody qiNiuTokenBody() {
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    // The token request names a fixed key.
    arrayMap.put("key", "fentano-public");
    return RequestBodyUtil.getRequest(arrayMap, this);
  }

  @Override
  public void onGetTokenSuccess(Result result) {
    QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) result.getData();
    qiNiuToken = qiNiuTokenBean.getToken();
    String domain = qiNiuTokenBean.getDomain();
    if (imagePath!=null&&qiNiuToken!=null&&domain!=null){
      // The upload name is the current time, then the phone number, then the original extension.
      // For "/a/pic.jpg" that is the time and phone followed by ".jpg". A path with no dot reuses
      // the whole path as the extension.
      UpLoadUtils.uploadQiniu(imagePath,
              CommonUtils.getCurrentTime()+phone+"."+imagePath.substring(imagePath.lastIndexOf('.') + 1),qiNiuToken,domain,this,this);
    }
  }

  @Override
  public void onGetTokenError(Throwable throwable) {

  }

  @Override
  public void success(String url) {
    // Clearing imagePath both allows saving and stops onActivityResult from requesting another
    // token.
    avatar=url;
    imagePath=null;
  }

  @Override
  public void fail(String key, ResponseInfo info) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detached here to match the attach calls in onResume.
    mGetQiNiuTokenPresenter.detach();
    mGetSkillPresenter.detach();
    mUpdateInfoPresenter.detach();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
