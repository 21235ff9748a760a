package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.original.utils.GlideImageLoader;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;

/**
 * Singleton wrapping the customer-service chat SDK for the current account.
 */
public class KfUtil {

    private static KfUtil kfUtil;

    private KfStartHelper helper;

    private  final String accessId="YOUR_KF_ACCESS_ID";

    private  final String userName;

    private  final String userId;

    /**
     * Phone and user id are read once here. Because the fields are final and the instance is
     * shared, a later account change is not reflected.
     */
    private KfUtil() {
        userName= AccountManager.getPhone();
        userId= AccountManager.getUserId();
    }


    public static KfUtil getInstance() {
        if (kfUtil == null) {
            synchronized (KfUtil.class) {
                if (kfUtil == null) {
                    kfUtil = new KfUtil();
                }
            }
        }
        return kfUtil;
    }

   public void initKfHelper(){
       helper = KfStartHelper.getInstance();
       RequestUrl.setRequestBasic(RequestUrl.ALIYUN_REQUEST);
       helper.setImageLoader(new GlideImageLoader());
       helper.setChatActivityLeftText(" ");
   }
   public void  initChart(){
      initChart("");
   }


    public void  initChart(String text){
        // Created lazily, so initChart works even if initKfHelper was never called.
        if(helper ==null){
            initKfHelper();
        }
        helper.setFirstSendText(text);
        // 初始化 SDK
        helper.initSdkChat(accessId, userName, userId);
        // Marks that chat was initialised at least once. getUnReadNum queries nothing until then,
        // and the flag is never cleared here.
        if(!SharedPrefsManager.getBoolean("isKfInit",false)){
            SharedPrefsManager.putBoolean("isKfInit",true);
        }
    }


    public void getUnReadNum(TextView textView) {
        if (SharedPrefsManager.getBoolean("isKfInit",false)) {
            IMChatManager.getInstance().getMsgUnReadCountFromService(accessId, userName, userId, new IMChatManager.HttpUnReadListen() {
                //获取未读消息条数
                @Override
                public void getUnRead(int count) {
                    // A count of 0 hides the badge. The text is still updated either way.
                    textView.setVisibility(count==0?View.GONE:View.VISIBLE);
                    textView.setText(count+"");
                }
            });
        }
    }




}
