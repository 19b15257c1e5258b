/*
 * Settings screen that shows the app's cache size, clears the cache after confirmation, and logs
 * the user out. Logout checks UserDB for a law-firm user and then for a lawyer user. For each one
 * found it deletes the stored record, disconnects the WebSocket client obtained with that user's
 * token if it is connected, stores 3 under FROM, sets result code 2 and finishes. The cache size
 * is read in initView and again after a clear; read failures are only printed.
 */
package com.fentano.lawyer.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.autobahn.WebSocketClient;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.MyDataCleanManager;
import com.fentano.lawyer.utils.UserDB;

import de.tavendo.autobahn.WebSocketConnection;

public class SettingActivity extends FentanoLawyerBaseActivity {
    @BindView(R.id.setting_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.setting_cache_size)
    TextView mSetting_cache_size;

    /**
     * One builder serves every clear-cache dialog; each click sets its message and buttons again
     * and creates a new dialog.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private String totalCacheSize;

    WebSocketClient webSocketClient;
    private WebSocketConnection webSocketConnection;

    @Override
    protected int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");

        // The back arrow finishes the screen without setting a result.
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        builder = new AlertDialog.Builder(this);

        initData();
    }

    private void initData() {
        try {
            // getTotalCacheSize can throw; if it does, the label keeps whatever text it had.
            totalCacheSize = MyDataCleanManager.getTotalCacheSize(this);
            mSetting_cache_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.setting_clear_cache, R.id.setting_logout, R.id.setting_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_clear_cache:
                dialog = builder.setMessage("确定清除缓存").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears first and then measures again, so the label shows the size left
                        // after clearing.
                        MyDataCleanManager.clearAllCache(SettingActivity.this);
                        try {
                            totalCacheSize = MyDataCleanManager.getTotalCacheSize(SettingActivity.this);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when measuring again failed, and then shows the last value
                        // that was read successfully.
                        mSetting_cache_size.setText(totalCacheSize);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }

                }).create();

                // Tapping outside the dialog closes it and changes nothing.
                dialog.setCanceledOnTouchOutside(true);

                dialog.show();

                break;

            case R.id.setting_logout:
                UserDB userDB = new UserDB(this);

                UserLawFirmBean userLawFirmBean = userDB.getLawFirmUser();

                // Null means no law-firm account is stored; the lawyer check below runs either
                // way.
                if (userLawFirmBean != null) {
                    userDB.deleteLawFirmUser(userLawFirmBean.getUser_id());

                    // Gets the client for this user's token and closes its connection only if it
                    // is currently open.
                    webSocketClient = WebSocketClient.getInstance(this, userLawFirmBean.getToken());

                    webSocketConnection = webSocketClient.getWebSocketConnection();


                    if (webSocketConnection.isConnected()) {
                        webSocketConnection.disconnect();
                    }

                    // commit writes the FROM value to storage before the screen finishes with
                    // result code 2.
                    sharedPreference.putInt("FROM", 3);
                    sharedPreference.commit();

                    setResult(2);
                    finish();
                }


                // The same teardown applies to a stored lawyer account; if neither account exists,
                // the logout click does nothing.
                UserLawyerBean userLawyerBean = userDB.getLawyerUser();

                if (userLawyerBean != null) {
                    userDB.deleteLawyerUser(userLawyerBean.getUser_id());

                    webSocketClient = WebSocketClient.getInstance(this, userLawyerBean.getToken());

                    webSocketConnection = webSocketClient.getWebSocketConnection();


                    if (webSocketConnection.isConnected()) {
                        webSocketConnection.disconnect();
                    }

                    sharedPreference.putInt("FROM", 3);
                    sharedPreference.commit();
                    setResult(2);
                    finish();
                }


                break;
            default:
                break;
        }
    }
}
