/*
 * Plays one video ad full screen, then shows its landing page. onCreate puts a VideoView in a
 * black box, starts the file, logs the start and preloads the landing page through VideoQPView.
 * Completion runs playEnd, which logs the end, marks the ad played in DBTool, reports success and
 * opens VideoQp; a player error reports failure and finishes the activity. Whether the host is
 * adFlyhiActivity decides the reporting: own videos use DBTool.isUp with PubBean's listener and
 * callback, scene videos use isDonw and report to no one. The one shared instance holds the
 * current video's state, which onCreate resets each time.
 */
package yw.mz.game.b.views.videos.players;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import yw.mz.game.b.Init;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.log.Debug;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.PubBean;
import yw.mz.game.b.views.adFlyhiActivity;
import yw.mz.game.b.views.cp.CPgestureListener;
import yw.mz.game.b.views.videos.OnListenerVideo;
import yw.mz.game.b.views.vidoqp.VideoQPView;
import yw.mz.game.b.views.vidoqp.VideoQp;

/**
 * 视频广告页面：自有视频（adFlyhiActivity）和场景视频（xx.adFlyhiTActivity）共用。
 * 场景视频的广告是下架标记（DBTool.isDonw），没有监听也没有 Init 的回调。
 */
public class MVideoPlayActivityManager {
    private static String TAG = "MVideoPlayActivityManager   ";
    private static MVideoPlayActivityManager instance;
    private static Activity mAct;
    private BeanData mBeanData;
    private int hengOrShu;
    private int upOrDown;
    private Init.IPlayBack mBack;
    private OnListenerVideo mListener;
    private VideoView videoView;
    /**
     * Set once playback completes, so onRestart does not replay a finished video while its landing
     * page is up.
     */
    private boolean isEnd;

    public static MVideoPlayActivityManager getInstance(Activity act) {
        mAct = act;
        if (instance == null) {
            instance = new MVideoPlayActivityManager();
        }
        return instance;
    }

    public void onCreate(BeanData beanData, int hs) {
        Debug.mPrintLog(TAG + "onCreate  视频文件=" + beanData.getMovie_files());
        mBeanData = beanData;
        hengOrShu = hs;
        isEnd = false;
        // Example: from adFlyhiActivity the row is updated under isUp and PubBean's callback hears
        // Suc or Fail; from any other activity it is updated under isDonw, and both reporters stay
        // null.
        boolean isOwn = mAct instanceof adFlyhiActivity;
        upOrDown = isOwn ? DBTool.isUp : DBTool.isDonw;
        mBack = isOwn ? PubBean.getInstance().getVideoBack() : null;
        mListener = isOwn ? PubBean.getInstance().getmOnListenerVideo() : null;

        RelativeLayout box = new RelativeLayout(mAct);
        box.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(mAct);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        box.addView(videoView, lp);
        mAct.setContentView(box);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playEnd();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Debug.mPrintLog(TAG + "视频播放错误 what=" + what + " extra=" + extra);
                if (mListener != null) {
                    mListener.onPlayFail("video play error " + what);
                }
                if (mBack != null) {
                    mBack.Fail(Init.PlayFail);
                }
                mAct.finish();
                // Returning true tells MediaPlayer the error is handled, so the completion
                // listener does not also run playEnd.
                return true;
            }
        });
        videoView.setVideoPath(beanData.getMovie_files());
        videoView.start();
        LogCommitUtiles.commitVideoPlayBegin(beanData);
        if (mListener != null) {
            mListener.onPlayStart();
        }
        // 播放的同时预加载落地页，播完时已经准备好
        VideoQPView.getInstance(mAct).yjz(beanData, mListener);
    }

    /**
     * Runs from the completion listener; the state update passes the ad's style as text and the
     * own or scene marker chosen in onCreate.
     */
    private void playEnd() {
        Debug.mPrintLog(TAG + "视频播放完成");
        isEnd = true;
        LogCommitUtiles.commitVideoPlayEnd(mBeanData);
        DBTool.getInstance(mAct).updateState(mBeanData.getId(), DBTool.stateIsPlay, mBeanData.getStyle() + "", upOrDown, false);
        if (mListener != null) {
            mListener.onPlaySuccess();
        }
        if (mBack != null) {
            mBack.Suc();
        }
        // 落地页，关闭时结束页面
        VideoQp.getInstance(mAct, mBack, mBeanData.getVdPich5Url(), null, mBeanData).show();
    }

    public void onResume() {
        Debug.mPrintLog(TAG + "onResume  hs=" + hengOrShu);
        CPgestureListener.setOrientation(mAct, hengOrShu);
    }

    public void onRestart() {
        // 从后台回来时接着播放，播完后不再播放
        if (!isEnd) {
            videoView.start();
        }
    }

    public void onDestroy() {
        Debug.mPrintLog(TAG + "onDestroy");
        videoView.stopPlayback();
    }
}
