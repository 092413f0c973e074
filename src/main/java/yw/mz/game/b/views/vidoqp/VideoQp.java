/*
 * Shows a transparent, untitled dialog that hosts an in-video HTML page view taken from
 * VideoQPView, with a close button in a top corner. Each onStart rebuilds the layout, attaches the
 * page view and polls its success state. A failed wait logs a failure and closes the dialog; a
 * success logs and may fire the ad's impression URLs. Every close goes through dismiss, which also
 * finishes the host Activity and clears the page view's ok flag. onStop detaches the page view and
 * cancels polling so a later onStart can attach it again.
 */
package yw.mz.game.b.views.vidoqp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

import yw.mz.game.b.Init;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.HomeWatcher;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.util.constant;

/****
 * 视频流中h5弹框
 */
public class VideoQp extends Dialog {

    private  static String TAG="VideoQp  ";
    private Activity mContext;
    private Init.IPlayBack mPlayBack;
    private String mUrl; //主链接
    private String parms;
    private RelativeLayout box;
    /**
     * Count of failed polls in the current wait; timeIsOk raises it once per retry, and it goes
     * back to 0 on success, on giving up and in onStop.
     */
    int ci;
    private BeanData mzBeanData;
    private  static  VideoQp  instance=null;
    private HomeWatcher watcher;
    private VideoQPView mQPView;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the dialog;
     * timeIsOk schedules its polls here and onStop clears them all with a null token.
     */
    private final Handler handler = new Handler();
    /**
     * Builds a fresh dialog on every call and stores it in the static field, with every space
     * stripped from url, so "a b.html" becomes "ab.html"; a null url throws before any dialog is
     * made.
     */
    public static VideoQp getInstance(Activity context,  Init.IPlayBack playBack,String url,String parms,BeanData  beanData) {
        instance=new VideoQp(context,playBack,url.replaceAll(" ", ""),parms,beanData);

        return instance;
    }

    private VideoQp(Activity context,  Init.IPlayBack playBack,String url,String parms,BeanData  beanData) {
        super(context, android.R.style.Holo_ButtonBar_AlertDialog);
        this.parms = parms;
        this.mUrl = url;
        this.mContext = context;
        this.mPlayBack = playBack;
        this.mzBeanData=beanData;

        // isSuc, the back-key rule, dismiss and initContentView all work on this one page view.
        mQPView=VideoQPView.getInstance(mContext);
    }

    public boolean  isSuc(){
        return mQPView.isSuc();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content view is only set later in onStart, so this feature request still comes
        // before it, as Window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        Debug.mPrintLog(TAG + "dalog"+"   onCreate");
        //屏蔽back键
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(KeyEvent.KEYCODE_BACK == keyCode){
                    Debug.mPrintLog(TAG + "dalog中监听到                   onKeyDown   点击back键");
                    // While the page reports success the back press is consumed and the dialog
                    // stays; otherwise the dialog closes and false lets the event go on.
                    if (mQPView.isSuc()){return true;}
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        // The back key, the close button and a failed wait all end here, so the host Activity is
        // finished along with the dialog, and the page view's ok flag is cleared before the window
        // goes.
        mContext.finish();
        Debug.mPrintLog(TAG + "dalog"+"   dismiss");
        mQPView.setPOk(false);
        super.dismiss();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Debug.mPrintLog(TAG + "dalog"+"   onStart");
        // The layout is rebuilt on each start because onStop empties box, and polling starts only
        // once the page view is attached.
        initContentView();
        //判断此时页面是否展示
        timeIsOk(new VideoQPView.BCresult() {
            @Override
            public void backResultss(boolean flag, boolean isNetFail) {
                if (!flag) {
                    //h5页面没有成功显示
                    LogCommitUtiles.commitQPShowFail(mzBeanData);
                    dismiss();
                } else {
                    LogCommitUtiles.commitH5ShowSuc(mzBeanData);
                    //广告来源不为"0"且有曝光地址时上报曝光
                    if (mzBeanData.getAdSource() != null && !"0".equals(mzBeanData.getAdSource())) {
                        if (mzBeanData.getImpression() != null && !"".equals(mzBeanData.getImpression())) {
                            constant.getListUrl(mzBeanData.getImpression(), mContext);
                        }
                    }
                    Debug.mPrintLog(TAG + " 视频落地页屏显示成功后 日志回传");
                    Debug.mPrintLog(TAG + "webView已经加载是已经成功的把不用做判断了");
                }
            }
        });

    }


    @SuppressLint("ResourceAsColor")
    private   void  initContentView(){
        // The root layout is the dialog's whole content and stays transparent, so only box and the
        // close button show.
        RelativeLayout  mRelativeLayout = new RelativeLayout(mContext.getApplicationContext());
        mRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        setContentView(mRelativeLayout);

        box= new RelativeLayout(mContext.getApplicationContext());
        RelativeLayout.LayoutParams boxLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout.addView(box, boxLP);

        //绘制关闭按钮
        ImageView ivClose = new ImageView(mContext.getApplicationContext());
        RelativeLayout.LayoutParams ivCloseRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ivCloseRl.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // PubBean's size picks the corner: with the 1280x720 landscape seed the width is larger,
        // so the button sits top right with 36px margins; 720x1280 puts it top left.
        if (PubBean.getInstance().getActWight() >  PubBean.getInstance().getActHight()){
            ivCloseRl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivCloseRl.setMargins(0, 36, 36, 0);
        } else {
            ivCloseRl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ivCloseRl.setMargins(36, 36, 0, 0);
        }

        // Try-with-resources closes the asset stream; if the asset cannot be read, the drawable
        // named fly_close is looked up by name instead.
        try (InputStream close = mContext.getAssets().open("FlyhiFile/fly_close.png")) {
            ivClose.setImageBitmap(BitmapFactory.decodeStream(close));
        } catch (Exception e) {
            Debug.mPrintLog(TAG+"关闭图片读取异常="+e.toString());
            ivClose.setImageResource(constant.getIntResous(mContext,"drawable","fly_close"));
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Debug.mPrintLog(TAG + "  点击左上角叉叉关闭全屏");
                LogCommitUtiles.getInstance(mContext);
                LogCommitUtiles. commitH5Close(mzBeanData);
                dismiss();
            }
        });
        mRelativeLayout.addView(ivClose, ivCloseRl);


        // The page view is bound to this dialog and the ad data before it is added to box, which
        // centers it vertically at full width.
        mQPView.setClick(this,mzBeanData);
         /*webView*/
        box.setBackgroundColor(Color.TRANSPARENT);
        box.addView(mQPView.getViews(),mQPView.getParams());
    }


    /**
     * Polls the page state once right away and then once a second. Success on any check reports
     * true and stops. After the first check and five retries all fail (about 5 seconds), it
     * reports false. isNetFail is always false from here. ci goes back to 0 either way, so the
     * next show starts a fresh count. onStop (a close stops too) ends the polling; onStart starts
     * it again.
     */
    private void timeIsOk(final VideoQPView.BCresult  back) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isSuc()) {
                    back.backResultss(true, false);
                    ci = 0;
                } else {
                    Debug.mPrintLog(TAG + "webView 循环失败的次数ci=" + ci);
                    // A failed check with ci at 0 through 4 schedules another; the sixth failure
                    // finds ci at 5 and reports false.
                    if (ci >= 5) {
                        back.backResultss(false, false);
                        ci = 0;
                    } else {
                        ci++;
                        handler.postDelayed(this, 1000);
                    }

                }
            }
        };
        handler.post(runnable);
    }




    @Override
    protected void onStop() {
        super.onStop();

        // Detaching the page view lets the next onStart add it to a new box; Android rejects
        // adding a view that still has a parent.
        box.removeAllViews();
        // Dropping every pending poll means no result arrives for a dialog that is no longer
        // showing, and resetting ci gives the next start a full count.
        handler.removeCallbacksAndMessages(null);
        ci = 0;
        Debug.mPrintLog(TAG + "dialog 走  onStop()  清空webView");

    }



}
