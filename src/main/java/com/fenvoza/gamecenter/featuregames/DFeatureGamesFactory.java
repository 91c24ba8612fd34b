/*
 * Supplies the next recommended game for feature views. getGameList queues a job on the shared
 * handler thread. That job posts the installed package names to a recommendation server, parses
 * the returned list and caches the images, then sends code 1 to a handler on that thread. That
 * handler passes code 2 to mainHandler, which resets every registered FeatureView. getOneGame
 * rotates through the list, skipping installed games, and falls back to DFeatureGameDataCenter
 * when the list is empty or fully installed.
 */
package com.fenvoza.gamecenter.featuregames;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fenvoza.gamecenter.DoodleMobileAnaylise;
import com.fenvoza.gamecenter.FeatureView;
import com.fenvoza.gamecenter.event.DHandlerThread;
import com.fenvoza.gamecenter.net.DFetchManager;
import com.fenvoza.gamecenter.net.DNetworkStatus;
import com.fenvoza.gamecenter.utils.DBase64;
import com.fenvoza.gamecenter.utils.DFillPro;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DFeatureGamesFactory {
	private static final String TAG = "DFeatureGamesFactory";
	/**
	 * Set before the job is queued, so repeated getGameList calls do nothing; this class clears it
	 * only when the request fails, so after a success the list is not fetched again.
	 */
	public static boolean HAVEREQUEST = false;
	private static String mResult = null;
	/**
	 * Scratch image buffer shared by isImageExist and parse, as in the data center.
	 */
	private static byte[] mImage = null;
	public static StringBuffer gInstalledPackageNamesBuf= null;
	/**
	 * Next position getGame hands out, advanced on every call.
	 */
	private static int mGameListIndex = 0;
	private static DFeatureGame dg = null;
	private static ArrayList<DFeatureGame> mGameList = new ArrayList<DFeatureGame>();
	/**
	 * Views reset after a fresh list is parsed.
	 */
	private static ArrayList<FeatureView> mFeatureViewList = new ArrayList<FeatureView>();
	
	/**
	 * Needed to create the inner runnable and handlers; constructing it during class
	 * initialisation also creates mainHandler.
	 */
	public static DFeatureGamesFactory gInstance = new DFeatureGamesFactory();
	public static Context gContext = null;
	private static DMHandler dmHandler = null;
	/**
	 * Bitmaps kept here are recycled together by bitmapClear.
	 */
	public static  List<Bitmap> bitmapList = new LinkedList<Bitmap>();
	/**
	 * Takes the next game in rotation; if the list is empty, it borrows one from the data center
	 * and appends it, so that game joins the rotation.
	 */
	public static DFeatureGame getOneGame(Context context){
		try {
			dg = getGame();
			//本地本地游戏没有配置
			if (dg == null) {
				dg = DFeatureGameDataCenter.getDataCenterOneFeatureGame(context);
				if (dg == null) {
					return null;
				}else {
					Log.w(TAG, "All pop games are installed, datacenter dmgame name : "+dg.mGameName);
					mGameList.add(dg);
				}
			}
			// index counts games tried; when it reaches the list size every entry has been seen,
			// so the data center is asked instead and its answer, possibly null, is returned.
			// Example: size 3, rotation at 1, games 1 and 2 installed: tries 1, then 2, then
			// returns game 0.
			int index = 1;
			// A store link without '=' throws here, and the catch returns whatever dg held at that
			// moment.
			while (!isPackageUnInstall(context, dg.mMarketUri.split("=")[1])) {
				if (index == mGameList.size()) {
					dg = DFeatureGameDataCenter.getDataCenterOneFeatureGame(context);
					if (dg != null) {
						Log.i(TAG, "index : "+index+" | dmgame name : "+dg.mGameName);
					}
					break;
				}
				dg = getGame();
				index++;
	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dg;
			
	}
	/**
	 * Returns the game at the rotation index and advances it, wrapping once past the end; size 2
	 * gives 0, 1, 0, 1. Null only for an empty list.
	 */
	private static DFeatureGame getGame(){
		
		if (mGameList.size() <= 0) {
			return null;
		}
		if (mGameListIndex >= mGameList.size()) {
			mGameListIndex = 0;
		}
		return mGameList.get(mGameListIndex++);
	}
	/**
	 * Posts form field pi with the installed package names, URL-encoded as UTF-8, to one of two
	 * endpoints chosen by the app type flag, with 4 s to connect and 20 s to read. Only a 200
	 * reply replaces mResult; any other status or an exception returns false.
	 */
	private static boolean sendRequest() {
		HttpPost httpRequest = new HttpPost("http://feature-server.example:8080/feature_server_v3/recommands");
		if (DoodleMobileAnaylise.gAppType == 1) {
			httpRequest = new HttpPost("http://featured-apps.example:8080/feature_appserver/recommands");
		}
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("pi", DoodleMobileAnaylise.getInstalledAllDMPkgName()));
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "utf-8");
			httpRequest.setEntity(httpentity);
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 4000);
			client.getParams().setParameter("http.socket.timeout", 20000);
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				mResult = EntityUtils.toString(httpResponse.getEntity());
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Expects an object whose data field is a JSON array held as a string, hence the second parse.
	 * The list is cleared first, so a failure partway leaves it empty or partial.
	 */
	private static boolean parse(String result,Context context){
		try {
			if (result == null) {
				Log.w(TAG, "result = null, httpResponse.getEntity() is null");
				return false;
			}
			
			JSONObject json = new JSONObject(result);
			String data = (String) json.get("data");
			JSONArray jsons = new JSONArray(data);
			DFeatureGame dg = null;
			mGameList.clear();
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject temp = (JSONObject) jsons.get(i);
				String gameName = (String) temp.get("gamename");//游戏名称   乱七八糟的腐烂的信使
				String companyName = (String) temp.get("companyname");//公司名称  大黑猩猩
				String marketUri = (String) temp.get("marketuri");//market中应用的uri
				String featureUri = (String) temp.get("featureuri");//游戏featureview中的图片url
				// When the cache has no non-empty copy, the image is downloaded and saved;
				// otherwise isImageExist has already put the cached bytes in mImage.
				if (isImageExist(featureUri, context)==false) {
					mImage = DFetchManager.getImageFromNet(featureUri);
					if (mImage != null && mImage.length != 0) {
						try {
							String fileName = new String(DBase64.encode(featureUri.getBytes()));
							if (DFillPro.SDCard.hasSDCard()) {
								DFillPro.SDCard.saveFile(fileName, mImage);
							}else{
								DFillPro.innerPhone.saveFile(fileName, mImage, context);
							}
						} catch (Exception ep) {
							ep.printStackTrace();
						} 
					}
				}
				if (mImage != null) {
					dg = new DFeatureGame(companyName, gameName, marketUri, featureUri, mImage);
					mGameList.add(dg);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		
	}
    /**
     * Same cache lookup as the data center: the Base64 of the address bytes names the file, empty
     * external files are deleted, and found bytes stay in mImage for parse.
     */
    private static boolean isImageExist(String url,Context context){
    	try {
    		String fileName = null;
    		mImage = null;
    		fileName = new String(DBase64.encode(url.getBytes()));
    		if (DFillPro.SDCard.hasSDCard()) {
    			mImage = DFillPro.SDCard.getFile(fileName);
    			if (mImage != null && mImage.length==0) {
    				DFillPro.SDCard.deleteFile(fileName);
    				mImage = null;
    			}
    		}else{
    			mImage = DFillPro.innerPhone.getFile(fileName, context);
    		}
    		if (mImage != null&&mImage.length>0) {
				return true;
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return false;
    }
    /**
     * True only when the package manager throws NameNotFoundException; other exceptions propagate
     * to the caller.
     */
    public static boolean isPackageUnInstall(Context context, String packageName)
    {

      try
      {
        context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

        return false;
      }
      catch (PackageManager.NameNotFoundException e)
      {
      }
      return true;
    }
	/**
	 * Returns at once without network or while HAVEREQUEST is set; otherwise saves the context and
	 * queues the job on the shared thread. If that thread cannot be obtained, nothing is queued
	 * and HAVEREQUEST stays set.
	 */
	public static void getGameList(Context context) {
		if (!DNetworkStatus.isNetworkAvailable(context)) {
			Log.w(TAG, "no network to download featureview image");
			return ;
		}
		if (HAVEREQUEST) {
			return;
		}else {
			HAVEREQUEST = true;
		}
		try {
			gInstance.context = context;
			DHandlerThread dhandler=DHandlerThread.getInstance();
			if( dhandler !=null ){
				// Each call replaces dmHandler with one bound to the handler thread's looper, so
				// the job and its message both run there.
				dmHandler = gInstance.new DMHandler(dhandler.getLooper());
				dmHandler.post(gInstance.new gameListRunnale());
			}
		} catch (Exception e) {
			Log.w(TAG, "getGameList() error"+e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Adds the view unless that same object is already listed, compared with == rather than
	 * equals.
	 */
	public static void registerFeatureView(FeatureView mfv){
		try {
			int size = mFeatureViewList.size();
			boolean conta = false;
			for (int i = 0; i < size; i++) {
				if (mFeatureViewList.get(i)==mfv) {
					conta = true;
					break;
				}
			}
			if (!conta) {
				mFeatureViewList.add(mfv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
   /**
    * Runs on the handler thread and always sends res as the message code; res becomes 1 after a
    * successful parse and this class never resets it.
    */
   private class gameListRunnale implements Runnable{
	   public void run(){
		   if( sendRequest()){
			   if (parse(mResult, gInstance.context)) {
				   res = 1;
			}
		   }else{
			   // a failed request lets the next start ask again
			   HAVEREQUEST = false;
		   }
		   dmHandler.sendEmptyMessage(res);

	   }
   }
   /**
    * Relays code 1 to mainHandler as code 2, so views are reset on mainHandler's thread; code 0 is
    * dropped.
    */
   private class DMHandler extends Handler{
  	 public DMHandler(Looper looper){
  		super(looper);
  	}
  	 public void handleMessage(Message msg){
  		 if( msg.what == 1 ){
  			mainHandler.sendEmptyMessage(2);
  		 }
  	 }
   }
	/**
	 * Context saved by getGameList for the job's parse.
	 */
	Context context = null;
	int res = 0;
	/**
	 * Built without an explicit looper, so it binds to the thread that first initialised this
	 * class, which must have a looper.
	 */
	public Handler mainHandler = new Handler(){
		public void handleMessage(Message msg){
			if (msg.what == 2) {
				int size = mFeatureViewList.size();
				for (int i = 0; i < size; i++) {
					mFeatureViewList.get(i).reset();
				}
			}
		}
	};
	/**
	 * Recycles every bitmap not yet recycled, then empties the list; if an exception stops the
	 * loop, it returns false and the list is not cleared.
	 */
	public static  boolean bitmapClear(){
		boolean ret = true;
		try {
			for( int i=0; i<bitmapList.size(); i++ ){
				if( !bitmapList.get(i).isRecycled() ){
					bitmapList.get(i).recycle();
				}
			}
			bitmapList.clear();
		} catch (Exception e) {
			Log.w(TAG, "bitmapClear \t"+e.getMessage());
			ret = false;
		}
		return ret;
	}

}
