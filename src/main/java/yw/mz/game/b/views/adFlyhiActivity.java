/*
 * A single host Activity for several full-screen ad formats. onCreate reads the ad record, ad type
 * and orientation from the launching Intent. It then sets fullscreen and keep-screen-on flags and
 * a nominal screen size, creates the matching manager singleton, and forwards lifecycle and touch
 * events to it. The ad type, orientation and ad data are held in static fields, so they are shared
 * by every instance and keep their values after the Activity is destroyed. Back key presses are
 * swallowed, so the ad screens have to close themselves.
 */
package yw.mz.game.b.views;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;
import yw.mz.game.b.views.KP.KPActivtityManager;
import yw.mz.game.b.views.cp.CPActivtityManager;
import yw.mz.game.b.views.qp.QPActivtityManager;
import yw.mz.game.b.views.videos.players.MVideoPlayActivityManager;
import yw.mz.game.b.xx.model.PublicBean;

public class adFlyhiActivity extends Activity {
    private static final String TAG = "adFlyhiActivity  ";
    /**
     * Set in onCreate and read by the later callbacks. Only the values 1, 4, 6 and 7 get a
     * manager.
     */
    private static int ad_type;//广告类型
    public static final String BEAN_DATE_KEY = "beanData";
    public static final String AD_TEPY_KEY = "ad_type";
    public static final String AD_HENGSHU_KEY = "HengShu";
    /**
     * A value of 1 gives width 1280 and height 720; any other value swaps them.
     */
    private static int HengShu;//横竖请求
    private static BeanData beanData = null;//广告数据
    QPActivtityManager qpManager;//全屏广告管理
    KPActivtityManager kpManager;//开屏广告管理
    MVideoPlayActivityManager videoManager;//视频广告管理
    CPActivtityManager cpManager;//插屏广告管理


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.mPrintLog(TAG + "onCreate");
        // Marks an ad as showing; onDestroy clears it again.
        PublicBean.getInstance().setShowAd(true);
        // requestWindowFeature has to run before any content view is set, which is why it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //通知手机屏幕一直亮着
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This is null when the extra is absent. Only the video manager receives it.
        beanData = (BeanData) getIntent().getSerializableExtra(BEAN_DATE_KEY);
        //广告类型
        ad_type = getIntent().getIntExtra(AD_TEPY_KEY, 0);
        //请求horizonalScreen值默认为1
        HengShu = getIntent().getIntExtra(AD_HENGSHU_KEY, 1);
        //当控制开关为开启动态请求时候
        HengShu = PubBean.directionControl == 2 ? HengShu : PubBean.directionControl;
        if (HengShu == 1) {
            PubBean.getInstance().setActWight(1280);
            PubBean.getInstance().setActHight(720);
        } else {
            PubBean.getInstance().setActWight(720);
            PubBean.getInstance().setActHight(1280);
        }
        // An unknown type leaves every manager null. The later callbacks only call a manager whose
        // type matched, so for an unknown type they only do the default work.
        switch (ad_type) {
            case 1://视频广告
                videoManager = MVideoPlayActivityManager.getInstance(this);
                videoManager.onCreate(beanData, HengShu);
                break;
            case 6://开屏广告
                kpManager = KPActivtityManager.getInstance(this);
                kpManager.onCreate(HengShu);
                break;
            case 4://全屏广告
                qpManager = QPActivtityManager.getInstance(this);
                qpManager.onCreate(HengShu);
                break;
            case 7://插屏广告
                cpManager = CPActivtityManager.getInstance(this);
                cpManager.onCreate(HengShu);
                break;
            default:
                Debug.mPrintLog(TAG + "出现异常，传过来的广告类型不合法");
                break;
        }
        Debug.mPrintLog(TAG + " ad_type=" + ad_type + "  0=h  1=s横竖=" + HengShu);
    }

    @Override
    protected void onResume() {
        Debug.mPrintLog(TAG + "onResume");
        if (ad_type == 1) {
            videoManager.onResume();
        } else if (ad_type == 7) {
            cpManager.onResume();
        } else if (ad_type == 4) {
            qpManager.onResume();
        } else if (ad_type == 6) {
            kpManager.onResume();
        }
        // After the manager resumes, the nominal size is replaced by values from
        // constant.getScreen for this Activity, with 0 used for width and 1 for height.
        PubBean.getInstance().setActWight(constant.getScreen(this, 0));
        PubBean.getInstance().setActHight(constant.getScreen(this, 1));
        super.onResume();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Debug.mPrintLog(TAG + "onRestart");
        if (ad_type == 1) {
            // Only the video format takes part in onRestart.
            videoManager.onRestart();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared placement id and the showing flag before the active manager is torn
        // down.
        PubBean.placementId=0;
        Debug.mPrintLog(TAG + "onDestroy");
        PublicBean.getInstance().setShowAd(false);
        if (ad_type == 1) {
            videoManager.onDestroy();
        } else if (ad_type == 7) {
            cpManager.onDestroy();
        } else if (ad_type == 4) {
            qpManager.onDestroy();
        } else if (ad_type == 6) {
            kpManager.onDestroy();
        }
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ad_type == 7) {
            // Video ads (type 1) fall through to the default touch handling. The other three
            // formats let their manager decide whether the touch is consumed.
            return cpManager.onTouchEvent(event);
        } else if (ad_type == 4) {
            return qpManager.onTouchEvent(event);
        } else if (ad_type == 6) {
            return kpManager.onTouchEvent(event);
        }
        return super.onTouchEvent(event);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back so it does not close this screen. Every other key goes
            // to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Debug.mPrintLog(TAG + "onConfigurationChanged 横竖屏切换回调方法");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Debug.mPrintLog(TAG + "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Debug.mPrintLog(TAG + "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Debug.mPrintLog(TAG + "onStop");
    }
}
