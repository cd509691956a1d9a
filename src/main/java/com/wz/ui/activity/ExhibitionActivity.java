/*
 * Shows an alliance member's exhibition in a WebView, either online from the showroom base address
 * plus an id passed in the intent, or from local HTML pages of a package that has already been
 * downloaded and unpacked. onCreate reads the extras, builds the views, shows any local pages
 * through showDownLoadFile, then WebSetting configures the WebView and posts a delayed online
 * load. When a page reaches 100% progress, the spinner gives way to the WebView and the download
 * area becomes clickable. A click either offers to open an unpacked folder named after the member,
 * or asks to download name.zip after a server call on a worker thread. Scan results and parsed
 * responses are kept in fields that dialog and button callbacks read later, when they fire.
 */
package com.wz.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wz.R;
import com.wz.base.JBaseActivity;
import com.wz.download.DownloadService;
import com.wz.model.DownFileModel;
import com.wz.model.UserFlieDownModel;
import com.wz.netwrok.HttpHelper;
import com.wz.utils.FileUtils;
import com.wz.utils.GsonUtil;
import com.wz.utils.Imei;
import com.wz.utils.LogHelper;
import com.wz.utils.ToastUtil;
import com.wz.view.widgets.MessageDialogDown;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.xutils.ex.DbException;

/**
 * 在主界面点击某个联盟商的时候跳到当前页面  根据传过去的用户id加载数据 显示头部 
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class ExhibitionActivity extends JBaseActivity {

	
	/**
	 * The single WebView. It is moved in and out of fl_exhibition as the spinner or the choice
	 * view takes its place, and onDestroy destroys it.
	 */
	private WebView show_netUrl;
	/**	返回键*/
	private LinearLayout ll_back;
	
	/**
	 * Download area. Its click listener is attached only in the progress callbacks, once a page
	 * has fully loaded.
	 */
	private RelativeLayout down_rl;
	/**
	 * Download icon. Its background is set after a page loads, and it is hidden whenever local
	 * pages are shown.
	 */
	private ImageView tv_down;
	/**	标题*/
	private TextView tv_title;
	
	private Button empty_btn; //假展会
	private Button real_btn; //真展会
	
	/**
	 * Host frame whose children are swapped between loadingView, selectView and the WebView.
	 */
	private FrameLayout fl_exhibition;
	
	private Context mContext;
	/**	联盟商id*/
	private String user_id;
	private String name; //用户名称
	private String pic; //用户头像
	
	private String loginUser_id; //根据登录用户的展会id 加载展会
	private String loginName;//名称
	private String loginUser_pic; //头像
	
	private String loginMarker;
	
	/**
	 * Device id from the most recent getDownLoginFileData call.
	 */
	private String udid;
	/**
	 * Raw response text. It is written on the worker thread and read afterwards inside
	 * runOnUiThread.
	 */
	private String strDown;
	
	/**
	 * Parsed download info for the non-offline path. getDownLoginFileData resets userDownInfo to
	 * null first, so a failed request cannot reuse an old result.
	 */
	private UserFlieDownModel userDown;
	private UserFlieDownModel.DownUserFileInfo userDownInfo;
	
	/**
	 * Parsed download info for the offline path. getDownFileData resets downInfo to null before
	 * each request.
	 */
	private DownFileModel downFile;
	private DownFileModel.DownInfo downInfo;
	
	/**
	 * True while network images are blocked. The progress callback clears it at 100% so images
	 * load after the rest of the page.
	 */
	boolean   blockLoadingNetworkImage = false;
	
	/** 在没有下载该数据包的时候消失的加载动画View*/
	private View loadingView;
	
	
	
	/**
	 * Extras used for local display: loadName, loadpath for a single page, and htmlpath for a list
	 * of pages.
	 */
	private String mLoadName; //传递过来的文件的文件名
	private int mHtmlNum; //前一个界面传递过来的是真展会也是假展会
	private String mLoadPath; //前一个界面传递过来的文件的路径
	private ArrayList<String> mHtmlPath;
	
	
	//判断是否是登录请求数据;为1 表示是联盟商请求数据 不为1表示是网络展会请求数据
	private String OfflineMarker;
	/**
	 * Compared as marker.equals(OfflineMarker), so a missing marker extra (null) goes to
	 * DownLoadUser instead of throwing.
	 */
	private String marker="1";
	
	//用来记录展会的真假
	
	private ArrayList<String> htmlPaths =new ArrayList<String>();
	/**
	 * The scan loops assign these for every folder visited, so after a scan they hold the last
	 * folder name seen, which need not be the matching one.
	 */
	private String fileName,ufileName;
	/**
	 * The last .html path found in the matching folder during the latest scan.
	 */
	private String htmlPath,userHtmlPath;
	/**
	 * Names of download folders equal to name. It is cleared after the view dialog is built.
	 */
	private ArrayList<String> fileNames=new ArrayList<String>();

	
	/**
	 * Inflated once in initView and reused each time the real/empty choice is shown.
	 */
	private View selectView;
	/**
	 * Hides the base activity's action bar.
	 */
	@Override
	public void initJabActionBar() {
		jabHideActionBar();
	}
	
	/**
	 * Main-thread handler for the delayed online load. onDestroy removes its pending callbacks.
	 */
	Handler handler = new Handler();
	
	/**
	 * Order matters: mContext must be set before initView, because createLoadingView inflates with
	 * it, and the views must exist before showDownLoadFile and WebSetting use them.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On SDK levels above GINGERBREAD, permits everything in the main thread policy, so disk
		// or network access on the UI thread is not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {   
	           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
	            StrictMode.setThreadPolicy(policy);   
	        }
		//接收传入的id
		user_id = getIntent().getStringExtra("netUrl");
		// name and pic label the member and are passed to the download manager. marker picks which
		// download path a click takes.
		name=getIntent().getStringExtra("name");
		pic=getIntent().getStringExtra("pic");
		OfflineMarker=getIntent().getStringExtra("marker");
		
		// mHtmlNum defaults to 1 when the extra is absent.
		mLoadName=getIntent().getStringExtra("loadName");
		mHtmlNum=getIntent().getIntExtra("mHtmlNum", 1);
		mHtmlPath=getIntent().getStringArrayListExtra("htmlpath");
		mLoadPath=getIntent().getStringExtra("loadpath");
		
		// Must run before initView, whose findViewById calls look in this layout.
		setContentView(R.layout.exhibition_activity);
		
		mContext=this;
		String str="http://www.showroom.example/"+user_id; 
		if(str == null){
			ToastUtil.showToast(this, "获取连接失败");
			finish();
		}
	
		initView(); //初始化控件
		
		
		// When both login id and login name are given, the title is set and that member's page
		// loads immediately, before the delayed load in WebSetting.
		loginUser_id=getIntent().getStringExtra("user_id");
		loginName=getIntent().getStringExtra("user_name");
		loginUser_pic=getIntent().getStringExtra("user_pic");
		
		if(loginUser_id!=null&&loginName!=null){
			tv_title.setText(loginName);
			show_netUrl.loadUrl("http://www.showroom.example/"+loginUser_id);
		}
		

		// Runs before WebSetting, so the clients installed by Setting are then replaced with
		// identical ones. The delayed load from WebSetting can still replace a local page if the
		// name and netUrl extras are both present.
		showDownLoadFile();
		
		WebSetting();
	}
	/**
	 * 加载下载的文件 并显示在view中
	 */
	private void showDownLoadFile() {
		if (mLoadName != null&&mLoadPath!= null) {
			tv_down.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			tv_title.setText(mLoadName);
			Setting(); // webview在本地加载
			// Local pages are decoded as UTF-8 when they declare no charset.
			show_netUrl.getSettings().setDefaultTextEncodingName("utf-8");
			show_netUrl.loadUrl("file://"+mLoadPath);
		
		}else if(mLoadName != null&&mHtmlPath.size() !=0){
			tv_down.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			// The WebView was already detached in initView, so this removal is a no-op that leaves
			// the frame in a known state.
			fl_exhibition.removeView(show_netUrl);
			tv_title.setText(mLoadName);
			fl_exhibition.addView(selectView);
			empty_btn = (Button) selectView.findViewById(R.id.empty_btn);//假展会
			real_btn = (Button) selectView.findViewById(R.id.real_btn);//真展会
			empty_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes the choice view and the hidden spinner before putting the WebView
					// back.
					fl_exhibition.removeAllViews();
					fl_exhibition.addView(show_netUrl);
					// Reinstalls the settings and clients before the local page loads.
					Setting();
					String empty = mHtmlPath.get(1);
					show_netUrl.loadUrl("file://"+empty);
					
				}
			});
			real_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String realStr = mHtmlPath.get(0);
					fl_exhibition.removeAllViews();
					fl_exhibition.addView(show_netUrl);
					Setting();
					show_netUrl.loadUrl("file://"+realStr);
				}
			});
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		// The spinner starts rotating here and stays in the frame until a page reaches 100%.
		loadingView=createLoadingView();
		selectView = createSelectView();
		
		ll_back=(LinearLayout) findViewById(R.id.ll_back);
		
		down_rl=(RelativeLayout) findViewById(R.id.down_rl);
		tv_down = (ImageView) findViewById(R.id.down_tv);
		
		tv_title=(TextView) findViewById(R.id.tv_title);
		show_netUrl=(WebView) findViewById(R.id.webview);
		fl_exhibition=(FrameLayout) findViewById(R.id.rl_exhibition);
		// The WebView is detached and replaced with the spinner; the progress callback reattaches
		// it.
		fl_exhibition.removeView(show_netUrl);
		fl_exhibition.addView(loadingView);
		//点击返回键回到首页
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void WebSetting() {
		 show_netUrl.getSettings().setBuiltInZoomControls(true);
			show_netUrl.getSettings().setJavaScriptEnabled(true);
		 	show_netUrl.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);      
		 	show_netUrl.getSettings().setBlockNetworkImage(true);     //把图片加载放在最后来加载渲染.
		 	blockLoadingNetworkImage = true;
	    	show_netUrl.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	    	show_netUrl.getSettings().setDomStorageEnabled(true);
	    	show_netUrl.getSettings().setDatabaseEnabled(true);
	        String cacheDirPath=getFilesDir().getAbsolutePath()+"/webview"; 
	        show_netUrl.getSettings().setDatabasePath(cacheDirPath);
	        show_netUrl.getSettings().setAppCacheEnabled(true);
	        show_netUrl.getSettings().setAppCachePath(cacheDirPath);
	        show_netUrl.getSettings().setAppCacheMaxSize(10000);
			// shouldOverrideUrlLoading loads every link in this same WebView and returns true, so
			// links do not open another app.
			show_netUrl.setWebViewClient(new WebViewClient(){

				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}
				@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) { 

					 view.loadUrl(url);
					 return true;
				}
	    		
	    	});
					    	
	    	// Fires on every page that reaches 100%. It swaps the WebView in, attaches the
	    	// download listener (the same object each time) and unblocks images once.
	    	show_netUrl.setWebChromeClient(new WebChromeClient(){
					@Override
					public void onProgressChanged(WebView view, int newProgress) {   
						if (newProgress >= 100) {
							tv_down.setBackgroundResource(R.drawable.zaixian_download);
							fl_exhibition.removeAllViews();
							fl_exhibition.addView(show_netUrl);
							
							down_rl.setOnClickListener(mDownFileOnClickListener);
							 if (blockLoadingNetworkImage) { 
								 show_netUrl.getSettings().setBlockNetworkImage(false);
								 blockLoadingNetworkImage = false;
						 }
						}
					} 
		});
		
	// Loads the member page only when both name and user_id came in the intent.
	Runnable r = new Runnable(){
			@Override
			public void run() {
				if(name != null && user_id!= null){
					tv_title.setText(name);
					
					show_netUrl.loadUrl("http://www.showroom.example/"+user_id);
				}
			}
		};
		
	// Delay of 600 ms. onDestroy cancels it if the activity goes away first.
	handler.postDelayed(r, 600);
		
}

	/**
	 * 展会的Web设置
	 */
	private void Setting() {
		show_netUrl.getSettings().setBuiltInZoomControls(true);
		show_netUrl.getSettings().setJavaScriptEnabled(true);
		show_netUrl.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	 	show_netUrl.getSettings().setBlockNetworkImage(true);     //把图片加载放在最后来加载渲染.
	 	blockLoadingNetworkImage = true;
    	show_netUrl.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    	show_netUrl.getSettings().setDomStorageEnabled(true);
    	show_netUrl.getSettings().setDatabaseEnabled(true);
        String cacheDirPath=getFilesDir().getAbsolutePath()+"/webview"; 
        show_netUrl.getSettings().setDatabasePath(cacheDirPath);
        show_netUrl.getSettings().setAppCacheEnabled(true);
        show_netUrl.getSettings().setAppCachePath(cacheDirPath);
        show_netUrl.getSettings().setAppCacheMaxSize(10000);
		show_netUrl.setWebViewClient(new WebViewClient(){

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 

				 view.loadUrl(url);
				 return true;
			}
			
			
		});
		
		show_netUrl.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {   
				if (newProgress >= 100) {
					tv_down.setBackgroundResource(R.drawable.zaixian_download);
					fl_exhibition.removeAllViews();
					fl_exhibition.addView(show_netUrl);
					
					down_rl.setOnClickListener(mDownFileOnClickListener);
					 if (blockLoadingNetworkImage) { 
						 show_netUrl.getSettings().setBlockNetworkImage(false);
						 blockLoadingNetworkImage = false;
				 }
				}
			} 
		});
}


	/**
	 * Stops any load in progress when the activity is no longer visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		show_netUrl.stopLoading();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// pauseTimers pauses JavaScript timers for all WebViews in the process, not just this one;
		// onResume resumes them.
		show_netUrl.pauseTimers();
	}

	@Override
	public void onResume() {
		super.onResume();
		show_netUrl.resumeTimers();

	}
	
	/**
	 * Pending runnables are removed so none loads into a destroyed WebView. The view is detached
	 * from the frame before destroy().
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		fl_exhibition.removeView(show_netUrl);
		show_netUrl.removeAllViews();
		show_netUrl.destroy(); 
	}
	
	/**
	 * Back finishes the activity, and the event is still passed on to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**下载数据**/
	private View.OnClickListener mDownFileOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(marker.equals(OfflineMarker)){ //登录的
				DownLoadOffline();
			}else{ //未登录的
				DownLoadUser();
			}
		}
	};
	
	//未登录用户下载数据
		private void DownLoadUser() {
			// Target archive is <download dir>/<name>.zip.
			File outputFile = new File(FileUtils.getDownLoadDir(),name+".zip");
			File[] files=FileUtils.getDownloadFiles();
			if(files!=null){
				for (File file : files) {
					ufileName=file.getName();
					if(ufileName.equals(name)){
						fileNames.add(ufileName);
						File[] mListFiles=file.listFiles();
						// File sorting compares path names, so for example a.html comes before
						// b.html and becomes index 0.
						Arrays.sort(mListFiles);
						htmlPaths.clear();
						for (File mFile : mListFiles) {
							// Matches any name containing .html, for example index.html or
							// page.html.bak.
							if(mFile.getName()!=null&&mFile.getName().contains(".html")){
								userHtmlPath=mFile.getPath();
								htmlPaths.add(userHtmlPath);
								}
							}
						}
					}
			if(fileNames!=null&&fileNames.size()!=0){
				// The first matching folder name becomes the title when the user confirms.
				final String string = fileNames.get(0);
			   	final MessageDialogDown messageDialog = new MessageDialogDown(ExhibitionActivity.this);  
			   	messageDialog.setTitle("查看");  
			   	messageDialog.setContent("文件已下载,是否查看文件？？？");  
			   	messageDialog.setOktv("查看文件");
			   	messageDialog.setOnDialogFinishListener(new MessageDialogDown.OnDialogFinishListener(){
		  			public void onFinish(String content){
		  				tv_title.setText(string);
		  				// Reads the fields when the dialog is confirmed, not when it is built. Any
		  				// count other than two loads the last found page directly, for example one
		  				// file, or the third of three in sorted order. Exactly two shows the
		  				// real/empty choice.
		  				if (ufileName != null&&userHtmlPath!= null&&htmlPaths.size()!=2) {
							tv_down.setVisibility(View.GONE);
							loadingView.setVisibility(View.GONE);
							show_netUrl.getSettings().setJavaScriptEnabled(true);
							show_netUrl.getSettings().setDefaultTextEncodingName("utf-8");
							show_netUrl.loadUrl("file://"+userHtmlPath);
						}else if(ufileName!=null&&htmlPaths.size()!=0){
							tv_down.setVisibility(View.GONE);
							loadingView.setVisibility(View.GONE);
							fl_exhibition.removeView(show_netUrl);
							fl_exhibition.addView(selectView);
							empty_btn = (Button) selectView.findViewById(R.id.empty_btn);//假展会
							real_btn = (Button) selectView.findViewById(R.id.real_btn);//真展会
							empty_btn.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									fl_exhibition.removeAllViews();
									fl_exhibition.addView(show_netUrl);
									// Needs two entries in htmlPaths, which holds in this branch.
									String empty = htmlPaths.get(1);
									show_netUrl.loadUrl("file://"+empty);
								}
							});
							real_btn.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									String realStr = htmlPaths.get(0);
									fl_exhibition.removeAllViews();
									fl_exhibition.addView(show_netUrl);
									show_netUrl.loadUrl("file://"+realStr);
								}
							});
							
						
						}
		  			}
				});
			   	fileNames.clear();
	     	   	messageDialog.show();
				
			}else{
				// Checks that the file name equals name + ".zip". For example, name "a/b" gives
				// file name "b.zip", so the check fails and the method returns with a toast.
				if (!isInDownLoadDir(outputFile)) {
					ToastUtil.showToast(mContext, "获取连接失败");
					return;
				}
			   	final MessageDialogDown messageDialog = new MessageDialogDown(ExhibitionActivity.this);
			   	
			   	messageDialog.setTitle("下载");  
			    messageDialog.setContent("你确定要下载文件！！！！");  
			   	messageDialog.setOnDialogFinishListener(new MessageDialogDown.OnDialogFinishListener(){
		  			public void onFinish(String content){
		  				userLoadData(outputFile);
		  			}
				});
			   	
			 	messageDialog.show();	
			}
			}
		}
		
		
		/**
		 * Fetches file info asynchronously. The runnable runs on the UI thread only after a
		 * successful parse, then builds a DownInfo and queues the download.
		 */
		private void userLoadData(final File outputFile) {
			getDownLoginFileData(new Runnable(){
				@Override
				public void run(){
			DownFileModel.DownInfo downUserFile=null;
			if(userDownInfo==null){
				return;
			}
			if(downUserFile==null){
				downUserFile=new DownFileModel.DownInfo();
			}
			downUserFile.setFsize(userDownInfo.getBytes());
			downUserFile.setF_md5(userDownInfo.getMd5());
			// list_id must be a decimal integer string, since parseInt throws otherwise and
			// nothing here catches it.
			if(userDownInfo.getList_id()!=null){
				downUserFile.setUid(Integer.parseInt(userDownInfo.getList_id()));
			}
			downUserFile.setPic(pic);
			downUserFile.setFile(userDownInfo.getFile());
			try {
			// Arguments: URL, display name, target path, picture, uid, size, "1" (the offline path
			// passes "0"), true for resumable, false, and no callback.
			DownloadService.getDownloadManager().startDownload(
					downUserFile.getFile(),
					name,
					outputFile.getAbsolutePath(),
					pic,
					downUserFile.getUid(),
					downUserFile.getFsize(),
					"1",
					true, //断点
					false,
					null  //回调
					);
			ToastUtil.showToast(mContext, "添加成功");
			
		} catch (DbException e) {
			e.printStackTrace();
			ToastUtil.showToast(mContext, "添加下载失败");
		}
			
				}
			});
	}
	
	
	/**
	 * Same flow as DownLoadUser, but fileNames is cleared before the scan. The two-page branch
	 * requires exactly two .html files, and file info comes from the offline endpoint.
	 */
	private void DownLoadOffline() {
		File outputFile = new File(FileUtils.getDownLoadDir(),name+".zip");
		File[] files=FileUtils.getDownloadFiles();
		if(files!=null){
			fileNames.clear();
			for (File file : files) {
				fileName=file.getName();
				if(fileName.equals(name)){
						fileNames.add(fileName);
						File[] mListFiles=file.listFiles();
						Arrays.sort(mListFiles);
						htmlPaths.clear();
						for (File mFile : mListFiles) {
							if(mFile.getName()!=null&&mFile.getName().contains(".html")){
									htmlPath=mFile.getPath();
									htmlPaths.add(htmlPath);
								
							}
						}
						
					}
				}
			
				
		
		if(fileNames!=null&&fileNames.size()!=0){
			final String string = fileNames.get(0);
		   	final MessageDialogDown messageDialog = new MessageDialogDown(ExhibitionActivity.this);  
		   	messageDialog.setTitle("查看");  
		   	messageDialog.setContent("文件已下载,是否查看文件？？？");  
		   	messageDialog.setOktv("查看文件");
		   	messageDialog.setOnDialogFinishListener(new MessageDialogDown.OnDialogFinishListener(){
	  			public void onFinish(String content){
	  				tv_title.setText(string);
	  				// If the matching folder has no .html files and htmlPath is still null,
	  				// neither branch runs and only the title changes.
	  				if (fileName != null&&htmlPath!= null&&htmlPaths.size()!=2) {
						tv_down.setVisibility(View.GONE);
						loadingView.setVisibility(View.GONE);
						show_netUrl.getSettings().setJavaScriptEnabled(true);
						show_netUrl.getSettings().setDefaultTextEncodingName("utf-8");
						show_netUrl.loadUrl("file://"+htmlPath);
					}else if(fileName!=null&&htmlPaths.size()==2){
						tv_down.setVisibility(View.GONE);
						loadingView.setVisibility(View.GONE);
						fl_exhibition.removeView(show_netUrl);
						fl_exhibition.addView(selectView);
						empty_btn = (Button) selectView.findViewById(R.id.empty_btn);//假展会
						real_btn = (Button) selectView.findViewById(R.id.real_btn);//真展会
						empty_btn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								fl_exhibition.removeAllViews();
								fl_exhibition.addView(show_netUrl);
								String empty = htmlPaths.get(1);
								show_netUrl.loadUrl("file://"+empty);
							}
						});
						real_btn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String realStr = htmlPaths.get(0);
								fl_exhibition.removeAllViews();
								fl_exhibition.addView(show_netUrl);
								show_netUrl.loadUrl("file://"+realStr);
							}
						});
						
					
					}
	  			}
			});
		   	fileNames.clear();
     	   	messageDialog.show();
			
		}else{
			if (!isInDownLoadDir(outputFile)) {
				ToastUtil.showToast(mContext, "获取连接失败");
				return;
			}
		   	final MessageDialogDown messageDialog = new MessageDialogDown(ExhibitionActivity.this);
		   	
		   	messageDialog.setTitle("下载");  
		    messageDialog.setContent("你确定要下载文件！！！！");  
		   	messageDialog.setOnDialogFinishListener(new MessageDialogDown.OnDialogFinishListener(){
	  			public void onFinish(String content){
	  				// The POST is synchronous, so it runs on a new thread. startDownload and the
	  				// toasts go back to the UI thread. A null downInfo ends silently.
	  				new Thread(new Runnable(){
	  					@Override
	  					public void run(){
	  				getDownFileData();
	  				runOnUiThread(new Runnable(){
	  					@Override
	  					public void run(){
	  				if(downInfo==null){
	  					return;
	  				}
	  				try {
	  					
	  					DownloadService.getDownloadManager().startDownload(
	  							downInfo.getFile(),
	  							name,
	  							outputFile.getAbsolutePath(),
	  							pic,
	  							downInfo.getUid(),
	  							downInfo.getFsize(),
	  							"0",
	  							true, //断点
	  							false,
	  							null  //回调
	  					);
	  					ToastUtil.showToast(mContext, "添加成功");
	  					
	  				} catch (DbException e) {
	  					e.printStackTrace();
	  					ToastUtil.showToast(mContext, "添加下载失败");
	  				}
	  					}
	  				});
	  					}
	  				}).start();
				}
			});
		   	
		 	messageDialog.show();	
		}
		}
   }

	/**
	 * 下载文件必须直接位于下载目录中
	 */
	private boolean isInDownLoadDir(File outputFile) {
		return outputFile.getName().equals(name + ".zip");
	}

	/**
	 * Blocking POST with device id and member id; it must run off the UI thread. It resets
	 * downInfo first, so a null response or a parse failure leaves it null.
	 */
	private void getDownFileData() {
		downInfo=null;
		//android唯一标识串号
		String udid=new Imei().getUdid(this);
		List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>(); 
		parms.add(new BasicNameValuePair("udid",udid));
		parms.add(new BasicNameValuePair("user_id", user_id));
		String json = HttpHelper.onHttpPost("https://api.showroom.example/index.php/AppOfflineAlliance/getFileInfo", parms);
		LogHelper.d("tag------------------", json);
		if(json!=null){
			parseData(json);
		}
	}

	/**
	 * Parameters are built on the caller's thread and the POST runs on a new thread. Any exception
	 * becomes a null response and a network-error toast. Parsing, field updates and next all run
	 * on the UI thread, and next runs only when userDownInfo is non-null.
	 */
	private void getDownLoginFileData(final Runnable next) {
		//android唯一标识串号
		udid=new Imei().getUdid(this);
		final List<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>(); 
		parms.add(new BasicNameValuePair("udid",udid));
		parms.add(new BasicNameValuePair("user_id", user_id));
		userDownInfo=null;
		new Thread(new Runnable(){
			@Override
			public void run(){
		try {
			strDown = HttpHelper.onHttpPost("https://api.showroom.example/AppFileDownload/getFileInfo", parms);
		} catch (Exception e) {
			strDown=null;
		}
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
		if(strDown==null){
			ToastUtil.showToast(mContext, "网络异常");
			return;
		}
		
		parseUserData(strDown);
		if(userDownInfo==null){
			return;
		}
		// Overrides the server's file name and picture with the values from the intent.
		userDownInfo.setFile_name(name);
		userDownInfo.setPic(pic);
		
		next.run();
			}
		});
			}
		}).start();
	}
	
	/**
	 * A parse failure gives a toast and leaves userDownInfo null. With status 0 the server's info
	 * text is shown, but data is still assigned and may be non-null.
	 */
	private void parseUserData(String result) {
		try {
			userDown = GsonUtil.json2Bean(result, UserFlieDownModel.class);
		} catch (Exception e) {
			userDown=null;
		}
		
		if(userDown==null){
			ToastUtil.showToast(mContext, "请求网络失败");
			return;
		}
		if(userDown.status==0){
			ToastUtil.showToast(mContext, userDown.info);
		}
		userDownInfo=userDown.data;
	 }
	
	/**
	 * Runs on the worker thread. A parse exception returns early, leaving downInfo as the caller
	 * reset it. A body without data leaves it null too.
	 */
	private void parseData(String result) {
		try {
			downFile= GsonUtil.json2Bean(result, DownFileModel.class);
		} catch (Exception e) {
			return;
		}
		if(downFile!=null&&downFile.data!=null){
			downInfo = downFile.data;	
		} 
	}
	
	/**
	 * 创建一个旋转的加载动画
	 * 
	 * @return 加载动画View
	 */
	private View createLoadingView() {
		View loadingView = View.inflate(mContext, R.layout.exhibition_load,
				null);
		ImageView load_iv = (ImageView) loadingView
				.findViewById(R.id.load_iv);

		// 设置旋转的动画
		RotateAnimation anim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(2000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setInterpolator(new LinearInterpolator());

		load_iv.startAnimation(anim);

		return loadingView;

	}
	
	/**
	 * Inflated with no parent, so the layout root's own layout_ attributes are ignored until
	 * addView gives it frame parameters.
	 */
	private View createSelectView() {
		return View.inflate(mContext,
				R.layout.exhibition_select, null);
	}
}
