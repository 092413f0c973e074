/*
 * Hosts a full-screen ad and hands its lifecycle to one of two managers picked by the ad-type
 * extra: type 1 goes to the video-playback manager, and types 4, 6 and 7 go to ActivtityManager,
 * while other values are only logged. onCreate reads the ad data, type and orientation from the
 * Intent and seeds PubBean with a nominal 1280x720 or 720x1280 size. onResume then replaces that
 * size with the measured screen size. The PublicBean show-ad flag and the static isFinish flag
 * record whether the ad is showing or has ended.
 */
package yw.mz.game.b.xx;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.videos.players.MVideoPlayActivityManager;
import yw.mz.game.b.xx.model.PublicBean;
import yw.mz.game.b.xx.view.ActivtityManager;

public class adFlyhiTActivity extends Activity {

    private static final String TAG = "adFlyhiTActivity  ";
    /**
     * Intent extra keys read in onCreate: the ad type, the serialized BeanData and the
     * orientation, where Init.HENGPING means landscape.
     */
    public static final String AD_TEPY_KEY="ad_type";
    public static final String BEAN_DATE_KEY="beanData";
    public static final String AD_HENGSHU_KEY="HengShu";

    ActivtityManager  mActivityManager;
    MVideoPlayActivityManager  videoManager;

    /**
     * Static, so these are shared by every instance of the activity and overwritten by each
     * onCreate; the lifecycle methods below branch on ad_type.
     */
    private  static  int ad_type;
    private  static  int  HengShu;//1 横  0竖
    private   static  BeanData beanData=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Debug.zPrintLog(TAG+"onCreate");
        PublicBean.getInstance().setShowAd(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        beanData = (BeanData) getIntent().getSerializableExtra(BEAN_DATE_KEY);
        ad_type = getIntent().getIntExtra(AD_TEPY_KEY, 0);
        // Once an earlier instance has been destroyed (onDestroy sets isFinish), this one finishes
        // at once, and forcing ad_type to 0 sends the switch to its default branch and makes every
        // later callback skip both managers.
        if (PublicBean.isFinish){
            ad_type=0;
            finish();
            Debug.mPrintLog(TAG+"这个Act以及finish掉了");
        }

        HengShu = getIntent().getIntExtra(AD_HENGSHU_KEY, Init.HENGPING);
        // The nominal size carries the orientation while the managers build their views: a
        // landscape extra gives 1280x720, which VideoQp reads to put its close button top right.
        if(HengShu==Init.HENGPING){//横
           PubBean.getInstance().setActWight(1280);
           PubBean.getInstance().setActHight(720);
        }else{
            PubBean.getInstance().setActWight(720);
            PubBean.getInstance().setActHight(1280);
        }

        // Any type other than 1, 4, 6 or 7 leaves both manager fields null, which is why each
        // later callback checks the type before using one.
        switch (ad_type){
            case  1:
            videoManager=MVideoPlayActivityManager.getInstance(this);
            videoManager.onCreate(beanData,HengShu);

            break;
            case  4:
            case  6:
            case  7:
            mActivityManager=ActivtityManager.getInstance(this,ad_type);
            mActivityManager.onCreate(HengShu);

                break;
            default:
                Debug.zPrintLog(TAG+"出现异常，传过来的广告类型不合法");
        }

        Debug.zPrintLog(TAG+" ad_type="+ad_type+"  0=h  1=s横竖="+ HengShu);

    }


    @Override
    protected void onResume() {
        Debug.zPrintLog(TAG+"onResume");
        // The managers are resumed before super.onResume, and only then is the nominal size
        // replaced with the measured width (index 0) and height (index 1).
        if (ad_type==1){
            videoManager.onResume();}
        else  if (ad_type==7||ad_type==4||ad_type==6){
            mActivityManager.onResume();
        }

        PubBean.getInstance().setActWight(constant.getScreen(this, 0));
        PubBean.getInstance().setActHight(constant.getScreen(this, 1));
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Debug.zPrintLog(TAG+"onRestart");
        // Restores the show-ad flag that onStop cleared.
        PublicBean.getInstance().setShowAd(true);
        if (ad_type==1){
            videoManager.onRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Debug.zPrintLog(TAG+"onDestroy");

        // Marks the ad as finished for the check in onCreate, clears the show-ad flag and resets
        // PubBean.gamesState to 0 before the manager for this type tears down.
        PublicBean.isFinish=true;
        finish();
        PublicBean.getInstance().setShowAd(false);
        PubBean.gamesState=0;
        if (ad_type==1){
            videoManager.onDestroy();
        }else  if (ad_type==7||ad_type==4||ad_type==6){
            mActivityManager.onDestroy();
        }
    }


    @Override
    public void onUserLeaveHint() {
        // Only the manager for types 4, 6 and 7 is told when the user leaves, as with the Home
        // key.
        if (ad_type==7||ad_type==4 ||ad_type==6){
            mActivityManager.onUserLeaveHint();
        }
        super.onUserLeaveHint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For types 4, 6 and 7 the manager's answer decides whether the touch is consumed.
        if (ad_type==7||ad_type==4 ||ad_type==6){
            return mActivityManager.onTouchEvent(event);
        }else{
            return  super.onTouchEvent(event);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the ad screen cannot be left with it; other keys keep their
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return  true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Debug.zPrintLog(TAG+"onConfigurationChanged 横竖屏切换回调方法");
    }
    @Override
    protected void onPause() {
        super.onPause();
        Debug.zPrintLog(TAG+"onPause");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Debug.zPrintLog(TAG+"onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Debug.zPrintLog(TAG+"onStop");
        // The show-ad flag is set true in onCreate and onRestart, and cleared here and in onDestroy.
        PublicBean.getInstance().setShowAd(false);
    }
}
