/*
 * Shows a single system message: its title, creation time, body text and, when one is present, a
 * picture loaded through GlideUtil. The message arrives as a Serializable extra under
 * "systemMessage"; when the extra is absent the views keep their layout defaults.
 */
package com.fentano.lawyer.activity.message;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.library.utils.StringUtil;

public class TextMsgDetailActivity extends FentanoLawyerBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_msg_detail_title)
    TextView title;
    @BindView(R.id.text_msg_detail_date)
    TextView date;
    @BindView(R.id.text_msg_detail_content)
    TextView content;
    @BindView(R.id.text_msg_detail_img)
    ImageView img;

    @Override
    protected int setContentView() {
        return R.layout.text_msg_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key must match the one SystemMessageListActivity uses when it starts this screen.
        SystemMessageBean systemMessageBean = (SystemMessageBean) getIntent().getSerializableExtra("systemMessage");
        if(systemMessageBean != null){
            title.setText(systemMessageBean.getTitle());
            // Turn escaped "\n" sequences from the server into real line breaks
            content.setText(systemMessageBean.getContent().replaceAll("\\\\n","\n"));
            date.setText(systemMessageBean.getCreate_time());
            // An empty pic skips the image load and leaves the ImageView as it was laid out.
            if (!StringUtil.isEmpty(systemMessageBean.getPic())){
                GlideUtil.getInstance().loadImage(this, img, systemMessageBean.getPic(), true);
            }
        }
    }
}
