/*
 * Fetches a video list for one class name over HTTP and shows it in a list where at most one row
 * plays at a time through the shared static WlMediaManager player. getView inflates the layout and
 * calls initView, which registers for EventBus events and starts getVideoDetail, whose response
 * builds a VideoAdapter. Tapping a row's start button marks that row as playing and asks
 * WlMediaManager to prepare the video into the row's TextureView. Player events from EventBus then
 * update the row's flags, and onScroll moves the picture between the row and
 * VideoAreaActivity.smallVideo. Playback state is shared through static fields on WlMediaManager
 * and VideoAreaActivity, and through two static timers.
 */
package com.oblania.ordergoods.szx.old;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmelix.video.jcvideoplayer.JCVideoPlayer;
import com.galmelix.video.wlvideoplayer.PlayerEven;
import com.galmelix.video.wlvideoplayer.Utils;
import com.galmelix.video.wlvideoplayer.WlMediaManager;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.VideoListBean;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.utils.ShareHelper;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.ILoadingLayout;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoNewFragmentPage extends Fragment implements AbsListView.OnScrollListener{
	private LayoutInflater mLayoutInflater;
	private Activity mContext;
	private View view;
	private EmptyLayout emptyLayout;
	private PullToRefreshListView lvVideo;

	private VideoAdapter videoAdapter;
	private List<VideoListBean.VideoListData> videoList = new ArrayList<VideoListBean.VideoListData>();
	boolean isOver = false;
	/**
	 * Class name sent in the list request URL built by getVideoDetail.
	 */
	private String _classname;
	/**
	 * Both timers are static, so every instance of this fragment shares them, and starting one
	 * from any row cancels the one already running.
	 */
	private static Timer mUpdateProgressTimer;
	private static Timer mDismissControlViewTimer;
	public VideoNewFragmentPage(LayoutInflater mLayoutInflater, Activity mContext,String _classname) {
		super();
		this.mLayoutInflater = mLayoutInflater;
		this.mContext = mContext;
		this._classname=_classname;
	}

	@Override
	public View getView() {
		view = mLayoutInflater.inflate(R.layout.fragment_home_video, null,
				false);
		initView();
		return view;
	}

	private void initView() {
		emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_video_area);
		// The empty layout stays visible with a fixed height of 1800 while the first request is in
		// flight; onResponse hides it.
		emptyLayout.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
		layoutParams.height = 1800;
		emptyLayout.setLayoutParams(layoutParams);
		lvVideo = (PullToRefreshListView) view.findViewById(R.id.lv_video_area);
		lvVideo.getRefreshableView().setOnScrollListener(this);
		setPullToRefreshListView(lvVideo, false, false);
		EventBus.getDefault().register(this);
		getVideoDetail();
		// Tapping the empty area shows the loading state and sends the list request again.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				getVideoDetail();
			}
		});
	}
	private void setPullToRefreshListView(
			PullToRefreshListView mPullToRefreshListView, boolean isDownRefes,
			boolean isUpRefes) {
		ILoadingLayout mLoadingLayout;
		// The up flag is checked first, so passing true for both gives BOTH mode. With both false,
		// as initView passes, pulling is disabled.
		if (isUpRefes) {
			mPullToRefreshListView.setMode(PullToRefreshBase.PtrMode.BOTH);
			mLoadingLayout = mPullToRefreshListView.getLoadingLayoutProxy(
					false, isUpRefes);
			mLoadingLayout.setPullLabel("上拉刷新...");
			mLoadingLayout.setRefreshingLabel("正在载入...");
			mLoadingLayout.setReleaseLabel("放开刷新...");
		} else if (isDownRefes) {
			mPullToRefreshListView.setMode(PullToRefreshBase.PtrMode.PULL_DOWN_TO_REFRESH);
			mLoadingLayout = mPullToRefreshListView.getLoadingLayoutProxy(
					isDownRefes, false);
			mLoadingLayout.setPullLabel("下拉刷新...");
			mLoadingLayout.setRefreshingLabel("正在载入...");
			mLoadingLayout.setReleaseLabel("放开刷新...");
		} else {
			mPullToRefreshListView.setMode(PullToRefreshBase.PtrMode.DISABLED);
		}
	}
	public void getVideoDetail() {
		// The URL is the service URL followed by the path from ApiOld.getVideoList. The callback
		// replaces the list and rebuilds the adapter.
		OkHttpClientManager.getAsyn(UserModel.getUser().getServiceUrl()+ApiOld.getVideoList(_classname,UserModel.getUser().getServiceUrl(),UserModel.getUser().getSupplierId()), new OkHttpClientManager.ResultCallback<VideoListBean>() {

			@Override
			public void onResponse(VideoListBean response) {
				Log.e("result",response.toString());
				emptyLayout.setVisibility(View.GONE);
				// When success is "1" but the result is null, the NODATA state is shown and the
				// adapter is still rebuilt around the previous videoList. Any other success value
				// only shows the server message as a toast.
				if (response.getSuccess().equals("1")) {
					if(response.getResult()!=null){
						// videoList is replaced, not refilled, so the new adapter and onPause both
						// work on this new list object.
						videoList= response.getResult();
					}else{
						emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.setErrorType(EmptyLayout.NODATA);
					}
					videoAdapter = new VideoAdapter(videoList);
					lvVideo.setAdapter(videoAdapter);
				} else {
					ToastUtil.showToast(mContext,response.getMessage());
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showToast(mContext,""+e);
				Log.e("result", ""+e);
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only acts while the player reports playing and the current item of the shared list is
		// flagged as playing.
		if(WlMediaManager.isPlaying&&VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).isPlay()){
			// Playing item still visible: render into its own TextureView, otherwise into the floating small video
			if(WlMediaManager.NOW_ITEM >= (firstVisibleItem-1) && WlMediaManager.NOW_ITEM <=(visibleItemCount+firstVisibleItem-2)){
				VideoAreaActivity.smallVideo.setVisibility(View.GONE);
				try {
					View itemView = absListView.getChildAt(WlMediaManager.NOW_ITEM + 1 - firstVisibleItem);
					ViewHolder holder = (ViewHolder) itemView.getTag();
					SurfaceTexture surfaceTexture =holder.videoTtv.getSurfaceTexture();
					// A new Surface is wrapped around the row's SurfaceTexture each time, so video
					// output follows the row back onto the screen.
					Surface surface = new Surface(surfaceTexture);
					WlMediaManager.intance().mediaPlayer.setSurface(surface);
				} catch (Exception e) {
				}
			}else if(VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).isEnd()){
				VideoAreaActivity.smallVideo.setVisibility(View.GONE);

			}else{
				VideoAreaActivity.smallVideo.setVisibility(View.VISIBLE);

				try {
					SurfaceTexture surfaceTexture =VideoAreaActivity.smallVideo.getSurfaceTexture();
					Surface surface = new Surface(surfaceTexture);
					Log.e("surfaceTextures==",surface+"");
					WlMediaManager.intance().mediaPlayer.setSurface(surface);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// When leaving for full screen, isFull is set and the player is kept. Otherwise playback
		// is torn down and every item is reset so rows redraw in the stopped state.
		if(!WlMediaManager.isFull){
			// Stop and release each have their own try, so release still runs if stop throws.
			try {
				WlMediaManager.mediaPlayer.stop();
			} catch (Exception e) {
			}
			try {
				WlMediaManager.mediaPlayer.release();
			} catch (Exception e) {
			}
			for (int i = 0; i <videoList.size(); i++) {
				videoList.get(i).setPlay(false);
				videoList.get(i).setPause(false);
				videoList.get(i).setEnd(false);
				videoList.get(i).setLoaded(false);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Coming back from full screen: the flag is cleared, playback resumes and is drawn again
		// into the TextureView saved in VideoAreaActivity.nowTtv.
		if(WlMediaManager.isFull){
			WlMediaManager.isFull = false;
			TextureView nowTtv = VideoAreaActivity.nowTtv;
			SurfaceTexture surfaceTexture;
			try {
				surfaceTexture = nowTtv.getSurfaceTexture();
				Surface surface = new Surface(surfaceTexture);
				WlMediaManager.mediaPlayer.start();
				WlMediaManager.intance().mediaPlayer.setSurface(surface);
			} catch (Exception e) {
			}
			videoAdapter.notifyDataSetChanged();
		}else{
			// The try also covers the case where no adapter exists yet because the list has not
			// loaded.
			try {
				WlMediaManager.isPlaying = false;
				videoAdapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the EventBus subscription made in initView, cancels both shared timers, and
		// stops and releases the player.
		EventBus.getDefault().unregister(this);
		cancelProgressTimer();
		cancelDismissControlViewTimer();
		try {
			WlMediaManager.mediaPlayer.stop();
		} catch (Exception e) {
		}
		try {
			WlMediaManager.mediaPlayer.release();
		} catch (Exception e) {
		}
	}

	/**
	 * EventBus calls methods with this name on the main thread. mEven 1 means playback can start,
	 * and 2 means playback ended; other values are ignored.
	 */
	public void onEventMainThread(PlayerEven e) {
		e.getMsg();
		int mEven = e.getmEven();
		if (mEven == 1) {
			Log.e("even", "开始播放");
			WlMediaManager.intance().mediaPlayer.start();
			try {
				// Marking the current item loaded makes getView hide its spinner and background
				// image.
				videoList.get(WlMediaManager.NOW_ITEM).setLoaded(true);
				videoAdapter.notifyDataSetChanged();
			} catch (Exception e1) {
			}
		} else if (mEven == 2) {
			Log.e("even", "播放结束");
			cancelProgressTimer();
			cancelDismissControlViewTimer();
			VideoAreaActivity.smallVideo.setVisibility(View.GONE);

			try {
				// The end flags are written to VideoAreaActivity.nowVideoList, the list the start
				// button last handed over. The adapter refresh then shows the row's poster and
				// start button again.
				VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).setPlay(false);
				VideoAreaActivity.nowVideoList.get(WlMediaManager.NOW_ITEM).setEnd(true);
				videoAdapter.notifyDataSetChanged();
			} catch (Exception e2) {
				Log.e("even", "出错了");
			}
		}
	}

	public void startProgressTimer(final SeekBar skProgress,
								   final TextView tvTimeCurrent, final TextView tvTimeTotal) {
		// A cancelled Timer cannot be scheduled again, so the old one is cancelled and a new one
		// is created.
		cancelProgressTimer();
		mUpdateProgressTimer = new Timer();
		mUpdateProgressTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (mContext != null && (mContext instanceof Activity)) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								WlMediaManager.position = WlMediaManager.mediaPlayer
										.getCurrentPosition();
								WlMediaManager.duration = WlMediaManager.mediaPlayer
										.getDuration();
								// Progress is a percentage, with a zero duration treated as 1 to
								// avoid dividing by zero. For example, position 30000 and duration
								// 120000 give 30000 * 100 / 120000 = 25.
								int progress = WlMediaManager.position
										* 100
										/ (WlMediaManager.duration == 0 ? 1
										: WlMediaManager.duration);
								skProgress.setProgress(progress);
								tvTimeCurrent.setText(Utils
										.stringForTime(WlMediaManager.position));
								tvTimeTotal.setText(Utils
										.stringForTime(WlMediaManager.duration));
							} catch (Exception e) {
							}
						}
					});
				}
			}

		}, 0, 300);
	}

	/**
	 * One-shot timer: after 2500 ms it hides the background image, start button, spinner and
	 * bottom controls of the given row on the UI thread.
	 */
	private void startDismissControlViewTimer(final ImageView pBgIv,final ImageView pStartIv,
											  final ProgressBar pLoadingPb,final LinearLayout llBottomControl) {
		cancelDismissControlViewTimer();
		mDismissControlViewTimer = new Timer();
		mDismissControlViewTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (mContext!=null && (mContext instanceof Activity)) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pBgIv.setVisibility(View.GONE);
							pStartIv.setVisibility(View.GONE);
							pLoadingPb.setVisibility(View.GONE);
							llBottomControl.setVisibility(View.GONE);
						}
					});
				}
			}
		}, 2500);
	}
	/**
	 * Safe to call before any timer exists; the field keeps the cancelled Timer until the next
	 * start replaces it.
	 */
	private void cancelDismissControlViewTimer() {
		if (mDismissControlViewTimer != null) {
			mDismissControlViewTimer.cancel();
		}
	}
	private void cancelProgressTimer() {
		if (mUpdateProgressTimer != null) {
			mUpdateProgressTimer.cancel();
		}
	}

	/**
	 * Throws if called before the first list response has created the adapter.
	 */
	public void notifyDataChange() {
		videoAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds a row's views so recycled rows skip the findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView tvOtherTitle;
		public TextView tvFrom;
		LinearLayout llShare;
		private ImageView pStartIv,pBgIv,ivFullScreen;
		private ProgressBar pLoadingPb;
		private TextureView videoTtv;
		private LinearLayout llBottomControl,llTitleContainer;
		private SeekBar skProgress;
		private TextView tvTimeCurrent, tvTimeTotal;
		public TextView tvMainTitle;
		JCVideoPlayer video;
	}

	/**
	 * Renders each item according to its flags: play, pause, end, loaded and show. Changing a flag
	 * and calling notifyDataSetChanged is how every control in this file updates the UI.
	 */
	public class VideoAdapter extends BaseAdapter {

		private List<VideoListBean.VideoListData> mList;
		private int pauseBtn = R.drawable.click_video_pause_selector;
		private int startBtn = R.drawable.click_video_play_selector;

		public VideoAdapter(List<VideoListBean.VideoListData> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
		@Override
		public View getView(final int num, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;

			// A new row gets its layout inflated and its holder filled once; a recycled row reuses
			// the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.item_video_new, null);
				holder.tvMainTitle =(TextView) view.findViewById(R.id.tv_item_video_main_title);
				holder.tvOtherTitle = (TextView) view.findViewById(R.id.tv_item_video_second_title);
				holder.tvFrom = (TextView) view.findViewById(R.id.tv_item_video_where_from);
				holder.llShare= (LinearLayout) view.findViewById(R.id.tv_item_video_share);
				holder.video=(JCVideoPlayer)view.findViewById(R.id.tv_item_video_video);
				holder.pStartIv=(ImageView) view.findViewById(R.id.start);
				holder.pBgIv =(ImageView) view.findViewById(R.id.iv_wl_bg);
				holder.pLoadingPb=(ProgressBar) view.findViewById(R.id.loading);
				holder.videoTtv=(TextureView) view.findViewById(R.id.ttv_wlplyer);
				holder.llBottomControl=(LinearLayout) view.findViewById(R.id.bottom_control);
				holder.tvTimeCurrent=(TextView) view.findViewById(R.id.current);
				holder.tvTimeTotal=(TextView) view.findViewById(R.id.total);
				holder.skProgress=(SeekBar) view.findViewById(R.id.progress);
				holder.ivFullScreen=(ImageView) view.findViewById(R.id.fullscreen);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			final VideoListBean.VideoListData videoData = mList.get(num);
			holder.tvOtherTitle.setText(videoData.getFsubTitle());
			holder.tvMainTitle.setText(videoData.getFTitle());
			holder.tvFrom.setText("来源:"+videoData.getFSource());
			Glide.with(mContext).load(videoData.getFImageUrl()).error(R.drawable.iv_defalute_icon)
					.placeholder(R.drawable.iv_product_detail_defalute).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.pBgIv);
			final TextureView mTextureView=holder.videoTtv;
			// Listeners are set again on every bind because recycled views would otherwise keep
			// callbacks for an earlier position.
			holder.llShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// The share path carries the current supplier's name, the video URL and the
					// user's recommender id as comma-separated values after the _c, _g and _r
					// markers.
					String _path = String.format("/pages/welcome/welcome?param=_c,%s,_g,%s,_r,%s", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getFName(),videoData.getFVidelUrl(),UserModel.getUser().getFRecommerID());
					ShareHelper.wechatMin(videoData.getFTitle(), videoData.getFImageUrl(),videoData.getFsubTitle(), _path , mContext.getString(R.string.app_id_wechat));
				}
			});
			
			holder.pStartIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// On a playing row the button only toggles pause. The flag is flipped before
					// the player call so the icon redraws to match.
					if (mList.get(num).isPlay()) {
						if(mList.get(num).isPause()){
							mList.get(num).setPause(false);
							notifyDataSetChanged();
							WlMediaManager.mediaPlayer.start();
						}else{
							mList.get(num).setPause(true);
							notifyDataSetChanged();
							WlMediaManager.mediaPlayer.pause();
						}
					}else{
						// Starting a new row makes this adapter's list the shared current list and
						// resets all other rows through setPlay. It then records the index in
						// NOW_ITEM before preparing playback into this row's TextureView.
						VideoAreaActivity.nowVideoList = mList;
						VideoAreaActivity.smallVideo.setVisibility(View.GONE);
						mList.get(num).setPlay(true);
						WlMediaManager.isPlaying = true;
						setPlay(num);
						WlMediaManager.NOW_ITEM=num;
						WlMediaManager.intance().prepareToPlay(mContext,videoData.getFVidelUrl() ,mTextureView);
					}
				}

			});

			if (mList.get(num).isPlay()) {
				holder.pStartIv.setVisibility(View.GONE);
				holder.pBgIv.setVisibility(View.VISIBLE);
				holder.pLoadingPb.setVisibility(View.VISIBLE);
				holder.llBottomControl.setVisibility(View.VISIBLE);

				// Each bind of a playing row restarts the shared progress timer, so only the row
				// bound most recently gets progress updates.
				startProgressTimer(holder.skProgress,holder.tvTimeCurrent,holder.tvTimeTotal);
				final TextureView fullTtv = holder.videoTtv;
				// Full screen sets isFull first, so onPause keeps the player, and saves this row's
				// TextureView so onResume can draw into it again.
				holder.ivFullScreen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						WlMediaManager.isFull = true;
						VideoAreaActivity.nowTtv = fullTtv;
						WlMediaManager.mediaPlayer.pause();
						Intent intent = new Intent(mContext, VideoFullActivity.class);
						mContext.startActivity(intent);
					}
				});
				holder.videoTtv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Tapping the video flips isShow, which switches between hiding all
						// controls and showing them with the auto-hide timer.
						if (mList.get(num).isShow()) {
							mList.get(num).setShow(false);
							notifyDataSetChanged();
						} else {
							mList.get(num).setShow(true);
							notifyDataSetChanged();
						}
					}
				});
				// The visibility blocks below run in order, and each later block overrides the
				// earlier ones. For example, a row with isShow false that is not yet loaded shows
				// the start button here, then the loading block hides it again.
				if (mList.get(num).isShow()) {
					holder.pBgIv.setVisibility(View.GONE);
					holder.pStartIv.setVisibility(View.GONE);
					holder.pLoadingPb.setVisibility(View.GONE);
					holder.llBottomControl.setVisibility(View.GONE);
				}else{
					startDismissControlViewTimer(holder.pBgIv,holder.pStartIv,holder.pLoadingPb,holder.llBottomControl);
					holder.pStartIv.setVisibility(View.VISIBLE);
					holder.pLoadingPb.setVisibility(View.GONE);
					holder.llBottomControl.setVisibility(View.VISIBLE);
				}
				holder.skProgress
						.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

							@Override
							public void onStopTrackingTouch(SeekBar arg0) {

							}

							@Override
							public void onStartTrackingTouch(SeekBar arg0) {

							}

							@Override
							public void onProgressChanged(SeekBar seekBar,
														  int progress, boolean fromUser) {

								if (fromUser) {
									// Maps the 0–100 bar back to a time. For example, progress 25
									// with duration 120000 seeks to 30000.
									int time = progress
											* WlMediaManager.mediaPlayer.getDuration()
											/ 100;
									WlMediaManager.mediaPlayer.seekTo(time);

								}
							}
						});
				if (mList.get(num).isLoaded()) {
					holder.pLoadingPb.setVisibility(View.GONE);
					holder.pBgIv.setVisibility(View.GONE);

				} else {
					holder.pLoadingPb.setVisibility(View.VISIBLE);
					holder.pStartIv.setVisibility(View.GONE);

				}
				if(mList.get(num).isPause()){
					// While paused the button shows the play drawable; while playing it shows
					// pause.
					holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
				}else{
					holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(pauseBtn));
				}
				 // An ended row falls back to the idle look, with poster and start button and no
				 // controls, even though it may still be flagged as playing.
				 if (mList.get(num).isEnd()) {
					 holder.pStartIv.setVisibility(View.VISIBLE);
					 holder.pBgIv.setVisibility(View.VISIBLE);
					 holder.pLoadingPb.setVisibility(View.GONE);
					 holder.llBottomControl.setVisibility(View.GONE);
				}
			} else {
				holder.pStartIv.setVisibility(View.VISIBLE);
				holder.pBgIv.setVisibility(View.VISIBLE);
				holder.pLoadingPb.setVisibility(View.GONE);
				holder.llBottomControl.setVisibility(View.GONE);
				holder.pStartIv.setImageDrawable(mContext.getResources().getDrawable(startBtn));
			}

			return view;

		}


		/**
		 * Clears play, pause, end and loaded flags on every item, then marks only item num as
		 * playing, so at most one row in the list is playing.
		 */
		public void setPlay(int num) {
			int size = mList.size();
			for (int i = 0; i < size; i++) {
				mList.get(i).setPlay(false);
				mList.get(i).setPause(false);
				mList.get(i).setEnd(false);
				mList.get(i).setLoaded(false);
			}
			mList.get(num).setPlay(true);
			notifyDataSetChanged();
		}

	}
}
